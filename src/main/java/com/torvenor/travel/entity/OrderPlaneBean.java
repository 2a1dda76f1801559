package com.torvenor.travel.entity;

import java.io.Serializable;

/**
 * 每一个乘机人的订单信息
 */
public class OrderPlaneBean extends OrderPlane implements Serializable {
}
