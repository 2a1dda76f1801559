package com.torvenor.travel.entity;

/**
 * Declares no fields, so every instance is interchangeable.
 */
public class HomePageReq {
}
