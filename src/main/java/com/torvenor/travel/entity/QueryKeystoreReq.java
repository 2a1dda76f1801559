/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.torvenor.travel.entity;

public class QueryKeystoreReq {
}
