/*
 * Declares nothing beyond the class itself and its implicit constructor.
 */
package com.torvenor.travel.entity;

public class RecordDateReq {
}
