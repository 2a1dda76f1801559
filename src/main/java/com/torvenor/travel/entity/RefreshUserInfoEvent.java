package com.torvenor.travel.entity;

/**
 * 刷新用户信息事件
 */
public class RefreshUserInfoEvent {
}
