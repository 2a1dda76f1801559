package com.torvenor.travel.entity;

/**
 * 此处用于放置没有返回值的实体类
 */

public class EmptyRespEntity {
}
