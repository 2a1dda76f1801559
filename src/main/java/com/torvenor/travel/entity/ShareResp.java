/*
 * Declares an empty class with no members of its own.
 */
package com.torvenor.travel.entity;

public class ShareResp {
}
