// Stand-in for the Tencent IM SDK TIMMessage: a message of text elements; once sent it knows its
// sender, time and conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    String sender = "";
    String peer = "";
    TIMConversationType convType = TIMConversationType.Invalid;
    long timestamp;
    long seq;
    boolean sent;

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender.equals(TIMLocalStore.loginUser());
    }

    /** Seconds since the epoch when the message was sent, 0 before. */
    public long timestamp() {
        return timestamp;
    }

    public String getMsgId() {
        return sent ? String.valueOf(seq) : "";
    }

    /** The conversation of the logged-in user that holds this message. */
    public TIMConversation getConversation() {
        if (convType == TIMConversationType.C2C && !isSelf()) {
            return new TIMConversation(convType, sender);
        }
        return new TIMConversation(convType, peer);
    }
}
