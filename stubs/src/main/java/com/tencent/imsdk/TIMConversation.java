// Stand-in for the Tencent IM SDK TIMConversation: the logged-in user's conversation with a user or
// a group, read from and written to the in-process store.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return TIMLocalStore.unread(type, peer);
    }

    /** Marks every message of the conversation read. */
    public void setReadMessage() {
        TIMLocalStore.setRead(type, peer);
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        try {
            TIMLocalStore.send(type, peer, msg);
            TIMLocalStore.done(cb, msg);
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    /**
     * Up to count messages sent before lastMsg (or the newest ones when lastMsg is null), oldest
     * first.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        try {
            List<TIMMessage> all = TIMLocalStore.messages(type, peer);
            int end = all.size();
            if (lastMsg != null) {
                int i = all.indexOf(lastMsg);
                if (i >= 0) {
                    end = i;
                }
            }
            int start = Math.max(0, end - count);
            TIMLocalStore.done(cb, (List<TIMMessage>) new ArrayList<>(all.subList(start, end)));
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    /** The newest message, or null. */
    public TIMMessage getLastMsg() {
        try {
            List<TIMMessage> all = TIMLocalStore.messages(type, peer);
            return all.isEmpty() ? null : all.get(all.size() - 1);
        } catch (TIMLocalStore.Failure f) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TIMConversation)) {
            return false;
        }
        TIMConversation c = (TIMConversation) o;
        return type == c.type && peer.equals(c.peer);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + peer.hashCode();
    }
}
