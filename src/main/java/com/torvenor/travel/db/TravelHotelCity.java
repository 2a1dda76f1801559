/*
 * Declares an empty class with no fields or methods.
 */
package com.torvenor.travel.db;

public class TravelHotelCity {
}
