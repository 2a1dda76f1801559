// Stand-in for the QiYu/NIM customer-service SDK RecentContact: the latest message of one conversation, as a contact list shows it.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * A plain class copied from one message here, whereas the NIM SDK's RecentContact is an interface
 * with more fields, such as the unread count.
 */
public class RecentContact {

    private final String contactId;
    private final SessionTypeEnum sessionType;
    private String recentMessageId;
    private int msgType;
    private String content;
    private MsgStatusEnum msgStatus;
    private long time;

    public RecentContact(IMMessage message) {
        this.contactId = message.getSessionId();
        this.sessionType = message.getSessionType();
        this.recentMessageId = message.getUuid();
        this.msgType = message.getMsgType().getValue();
        this.content = message.getContent();
        this.msgStatus = message.getStatus();
        this.time = message.getTime();
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgStatus(MsgStatusEnum msgStatus) {
        this.msgStatus = msgStatus;
    }

    public long getTime() {
        return time;
    }
}
