package com.torvenor.travel.entity;

/**
 * Describe:我的点评信息
 */
public class MyReviewEntity {
}
