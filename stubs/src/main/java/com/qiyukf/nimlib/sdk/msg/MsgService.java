// Stand-in for the QiYu/NIM customer-service SDK MsgService: stores, updates and delivers messages.
package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgService {

    String MSG_CHATTING_ACCOUNT_NONE = "";

    /** Stores a message the user sends; notify tells the incoming observers too. */
    void saveMessage(IMMessage message, boolean notify);

    void updateMessage(IMMessage message, boolean notify);

    void updateMessageStatus(IMMessage message, boolean notify);

    void deleteMessage(IMMessage message);

    /** Stores a local message as received in its conversation. */
    void deliver(IMMessage message, boolean notify);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    void setChattingAccount(String account, SessionTypeEnum sessionType);

    List<IMMessage> queryMessageList(String account, SessionTypeEnum sessionType);

    void observeIncomingMessage(Observer observer, boolean register);
}
