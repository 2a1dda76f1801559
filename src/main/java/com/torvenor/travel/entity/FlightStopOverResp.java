/*
 * Declares an empty class that has no fields or methods.
 */
package com.torvenor.travel.entity;

public class FlightStopOverResp {}
