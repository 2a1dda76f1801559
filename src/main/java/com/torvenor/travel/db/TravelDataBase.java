/*
 * Holds the database name and version constant that DbOpenHelper reads.
 */
package com.torvenor.travel.db;

public class TravelDataBase {
    /**
     * 数据库名称
     */
    public static final String NAME = "TravelDataBase";

    /**
     * 数据库版本
     */
    public static final int VERSION = 1;
}
