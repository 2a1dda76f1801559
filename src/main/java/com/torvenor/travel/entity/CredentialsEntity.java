/*
 * Single public field credentialsType, read and written directly without accessors.
 */
package com.torvenor.travel.entity;

public class CredentialsEntity {

    /**
     * 证件类型
     */
    public String credentialsType;
}
