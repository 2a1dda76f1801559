package com.torvenor.travel.api.entity;

/**
 * Declares no fields or methods, so every instance carries no state.
 */
public class SessionEntity {
}
