package com.torvenor.travel.entity;

/**
 * Describe:获取keystore请求参数
 */
public class KeystoreReq {
}
