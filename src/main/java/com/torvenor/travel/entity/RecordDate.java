/*
 * An empty class with no fields, constructors or methods declared.
 */
package com.torvenor.travel.entity;

public class RecordDate {
}
