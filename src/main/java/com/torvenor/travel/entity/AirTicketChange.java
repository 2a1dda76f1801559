package com.torvenor.travel.entity;

/**
 * Declares an empty class with no fields or methods.
 */
public class AirTicketChange {
}
