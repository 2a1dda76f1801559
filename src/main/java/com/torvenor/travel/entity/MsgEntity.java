package com.torvenor.travel.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * getItemType returns the type given to the constructor, letting a multi-type list adapter choose
 * a layout; service_msg is 0.
 */
public class MsgEntity implements MultiItemEntity {
    public static final int service_msg = 0;
    public int msgType;
    public MsgEntity(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public int getItemType() {
        return msgType;
    }
}
