/*
 * Declares an empty class with nothing beyond its implicit constructor.
 */
package com.torvenor.travel.entity;

public class StartUpReq {
}
