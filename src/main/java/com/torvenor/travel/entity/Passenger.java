/*
 * Inherits every member of PsgInfo unchanged and declares none of its own.
 */
package com.torvenor.travel.entity;

public class Passenger extends PsgInfo {
}
