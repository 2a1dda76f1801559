/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.torvenor.travel.entity;

public class VerificationEvent {
}
