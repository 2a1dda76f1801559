// Stand-in for the Tencent IM SDK TIMGroupPendencyItem: one group invitation; accept joins the group.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMLocalStore;

public class TIMGroupPendencyItem {
    private final long id;
    private final String groupId;
    private final String fromUser;
    /**
     * The receiving user, request message and handled message are stored, but this stub has no
     * getter for them, unlike the SDK's class, which offers getToUser, getRequestMsg and
     * getHandledMsg.
     */
    private final String toUser;
    private final String requestMsg;
    private final String handledMsg;
    private final long addTime;
    private final TIMGroupPendencyGetType pendencyType;
    private final TIMGroupPendencyHandledStatus handledStatus;

    public TIMGroupPendencyItem(long id, String groupId, String fromUser, String toUser, String requestMsg,
                                String handledMsg, long addTime, TIMGroupPendencyGetType pendencyType,
                                TIMGroupPendencyHandledStatus handledStatus) {
        this.id = id;
        this.groupId = groupId;
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.requestMsg = requestMsg;
        this.handledMsg = handledMsg;
        this.addTime = addTime;
        this.pendencyType = pendencyType;
        this.handledStatus = handledStatus;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public long getAddTime() {
        return addTime;
    }

    public TIMGroupPendencyGetType getPendencyType() {
        return pendencyType;
    }

    public TIMGroupPendencyHandledStatus getHandledStatus() {
        return handledStatus;
    }

    public void accept(String msg, TIMCallBack cb) {
        try {
            TIMLocalStore.handlePendency(id, true, msg);
            TIMLocalStore.done(cb);
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void refuse(String msg, TIMCallBack cb) {
        try {
            TIMLocalStore.handlePendency(id, false, msg);
            TIMLocalStore.done(cb);
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }
}
