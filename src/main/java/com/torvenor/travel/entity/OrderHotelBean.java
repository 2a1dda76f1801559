/*
 * Adds no members; only combines OrderHotel's fields with Serializable.
 */
package com.torvenor.travel.entity;

import java.io.Serializable;

public class OrderHotelBean extends OrderHotel implements Serializable {



}
