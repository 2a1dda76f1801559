/*
 * Empty class with only a no-argument constructor calling super.
 */
package com.torvenor.travel.entity;

public class UserData {

    public UserData() {
        super();
    }

}
