// Stand-in for the QiYu/NIM customer-service SDK message store: keeps every conversation's messages in memory and tells the observers.
package com.qiyukf.nimlib.session;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.sdk.auth.AuthService;
import com.qiyukf.nimlib.sdk.auth.AuthServiceObserver;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements every service interface in one object, because NIMClient here returns this same
 * instance for any requested class; the NIM SDK hands out a separate service per interface.
 */
public final class LocalMsgService implements MsgService, MsgServiceObserve, AuthService, AuthServiceObserver {

    /** Hands a message the user sent to the other side of its conversation. */
    public interface Outbox {
        void onSent(IMMessage message);
    }

    /**
     * Conversations live only in these maps and are lost with the object, as on NIMClient.reset;
     * the NIM SDK keeps message history in a local database.
     */
    private final Map<String, List<IMMessage>> conversations = new HashMap<>();
    private final Map<String, RecentContact> recentContacts = new HashMap<>();
    private final List<Observer> incomingObservers = new ArrayList<>();
    private final List<Observer> incomingListObservers = new ArrayList<>();
    private final List<Observer> statusObservers = new ArrayList<>();
    private final List<Observer> commandObservers = new ArrayList<>();
    private final List<Observer> sessionEventObservers = new ArrayList<>();
    private final List<Observer> onlineObservers = new ArrayList<>();
    private MsgAttachmentParser parser;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;
    private int sessionMode;
    /**
     * Starts as LOGINED with no login call, unlike the NIM SDK, whose client is unlogged until a
     * login succeeds.
     */
    private StatusCode status = StatusCode.LOGINED;
    private Outbox outbox;

    private static String key(String account, SessionTypeEnum type) {
        return type + "/" + account;
    }

    private List<IMMessage> conversation(IMMessage message) {
        String key = key(message.getSessionId(), message.getSessionType());
        List<IMMessage> list = conversations.get(key);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(key, list);
        }
        return list;
    }

    private void store(IMMessage message) {
        List<IMMessage> list = conversation(message);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTheSame(message)) {
                list.set(i, message);
                return;
            }
        }
        list.add(message);
        recentContacts.put(key(message.getSessionId(), message.getSessionType()), new RecentContact(message));
    }

    public IMMessage queryMessageByUuid(String uuid) {
        for (List<IMMessage> list : conversations.values()) {
            for (IMMessage message : list) {
                if (message.getUuid().equals(uuid)) {
                    return message;
                }
            }
        }
        return null;
    }

    public RecentContact queryRecentContact(String account, SessionTypeEnum sessionType) {
        return recentContacts.get(key(account, sessionType));
    }

    public void updateRecentContact(RecentContact contact) {
        recentContacts.put(key(contact.getContactId(), contact.getSessionType()), contact);
    }

    /**
     * Observers run at once on the caller's thread, while the NIM SDK delivers its observer
     * callbacks on the main thread.
     */
    private static void notifyAll(List<Observer> observers, Object event) {
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onEvent(event);
        }
    }

    private static void register(List<Observer> observers, Observer observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void setOutbox(Outbox outbox) {
        this.outbox = outbox;
    }

    /** Parses an attachment's wire text with the registered parser. */
    public MsgAttachment parse(String json) {
        return parser == null ? null : parser.parse(json);
    }

    @Override
    public void saveMessage(IMMessage message, boolean notify) {
        if (message.getStatus() == MsgStatusEnum.sending) {
            message.setStatus(MsgStatusEnum.success);
        }
        store(message);
        if (notify) {
            notifyIncoming(Collections.singletonList(message));
        }
        if (message.getDirect() == MsgDirectionEnum.Out && outbox != null) {
            outbox.onSent(message);
        }
    }

    @Override
    public void updateMessage(IMMessage message, boolean notify) {
        store(message);
        if (notify) {
            notifyAll(statusObservers, message);
        }
    }

    @Override
    public void updateMessageStatus(IMMessage message, boolean notify) {
        updateMessage(message, notify);
    }

    @Override
    public void deleteMessage(IMMessage message) {
        List<IMMessage> list = conversation(message);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTheSame(message)) {
                list.remove(i);
                return;
            }
        }
    }

    @Override
    public void deliver(IMMessage message, boolean notify) {
        if (message instanceof IMMessageImpl) {
            ((IMMessageImpl) message).setDirection(MsgDirectionEnum.In);
        }
        if (message.getStatus() == MsgStatusEnum.sending) {
            message.setStatus(chattingAccount.equals(message.getSessionId()) ? MsgStatusEnum.read : MsgStatusEnum.unread);
        }
        store(message);
        if (notify) {
            notifyIncoming(Collections.singletonList(message));
        }
    }

    private void notifyIncoming(List<IMMessage> messages) {
        notifyAll(incomingListObservers, messages);
        notifyAll(incomingObservers, messages);
    }

    /** Tells the command observers about a command from the service. */
    public void notifyCommand(Object notification) {
        notifyAll(commandObservers, notification);
    }

    /** Tells the session screens about a session event from the service. */
    public void notifySessionEvent(Object event) {
        notifyAll(sessionEventObservers, event);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        this.chattingAccount = account == null ? MSG_CHATTING_ACCOUNT_NONE : account;
        this.chattingType = sessionType;
    }

    @Override
    public List<IMMessage> queryMessageList(String account, SessionTypeEnum sessionType) {
        List<IMMessage> list = conversations.get(key(account, sessionType));
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<>(list);
    }

    @Override
    public void observeIncomingMessage(Observer observer, boolean register) {
        register(incomingObservers, observer, register);
    }

    @Override
    public void observeIncomingMessages(Observer observer, boolean register) {
        register(incomingListObservers, observer, register);
    }

    @Override
    public void observeMessageStatus(Observer observer, boolean register) {
        register(statusObservers, observer, register);
    }

    @Override
    public void observeCommandNotification(Observer observer, boolean register) {
        register(commandObservers, observer, register);
    }

    @Override
    public void observeSessionEvents(Observer observer, boolean register) {
        register(sessionEventObservers, observer, register);
    }

    @Override
    public void setSessionMode(int mode) {
        this.sessionMode = mode;
    }

    @Override
    public int getSessionMode() {
        return sessionMode;
    }

    @Override
    public void observeOnlineStatus(Observer observer, boolean register) {
        register(onlineObservers, observer, register);
    }

    public StatusCode getStatus() {
        return status;
    }

    /** Changes the login status and tells the observers. */
    public void setStatus(StatusCode status) {
        this.status = status;
        notifyAll(onlineObservers, status);
    }
}
