/*
 * Reports the inherited orderType as its item type, which a multi-item list adapter uses to pick a
 * row layout.
 */
package com.torvenor.travel.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RefundOrderEntity extends BaseOrderEntity implements MultiItemEntity{
    public RefundOrderEntity() {
    }

    @Override
    public int getItemType() {
        return orderType;
    }
}
