package com.torvenor.travel.entity;

import java.io.Serializable;

/**
 * 订单详情，返回实体类
 */
public class OrderDetailResp extends OrderMainBean implements Serializable {

}
