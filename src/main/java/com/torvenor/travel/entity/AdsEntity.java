package com.torvenor.travel.entity;

/**
 * Holds one package-private address string and has no accessors.
 */
public class AdsEntity {
    String address;

}
