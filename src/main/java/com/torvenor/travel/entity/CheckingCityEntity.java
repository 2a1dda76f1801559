/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.torvenor.travel.entity;

public class CheckingCityEntity {
}
