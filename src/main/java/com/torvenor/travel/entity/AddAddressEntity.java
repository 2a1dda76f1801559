/*
 * Subtype of AddressEntity that adds no fields or methods.
 */
package com.torvenor.travel.entity;

public class AddAddressEntity extends AddressEntity{
}
