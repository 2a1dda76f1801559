package com.torvenor.travel.entity;

/**
 * 刷新缓存事件
 */
public class RefreshCacheEvent {
}
