package com.torvenor.travel.entity;

/**
 * Describe: 多通道请求参数
 */
public class MultipassEntity {
}
