/*
 * A type with no fields. Serialized, it becomes an object with no members.
 */
package com.torvenor.travel.entity;

public class UpdateUserData {
}
