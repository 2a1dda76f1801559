package com.torvenor.travel.entity;

/**
 * Describe:获取最新版本本接口请求参数
 */
public class LastVersionReq {
}
