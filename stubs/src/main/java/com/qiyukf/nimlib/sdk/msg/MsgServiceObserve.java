// Stand-in for the QiYu/NIM customer-service SDK MsgServiceObserve: registers observers of incoming messages, status changes and commands.
package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.Observer;

public interface MsgServiceObserve {

    void observeIncomingMessage(Observer observer, boolean register);

    void observeIncomingMessages(Observer observer, boolean register);

    void observeMessageStatus(Observer observer, boolean register);

    void observeCommandNotification(Observer observer, boolean register);

    void observeSessionEvents(Observer observer, boolean register);
}
