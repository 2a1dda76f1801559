package com.torvenor.travel.api.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * getItemType returns msgType, so the list adapter picks each item's layout from this value.
 */
public class MsgEntity implements MultiItemEntity {

  public static final int service_msg = 0;

  public int msgType;

  public MsgEntity(int msgType) {
    this.msgType = msgType;
  }

  @Override public int getItemType() {
    return msgType;
  }
}
