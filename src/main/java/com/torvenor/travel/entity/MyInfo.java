/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.torvenor.travel.entity;

public class MyInfo {
}
