/*
 * Carries a Class that only a constructor sets; the no-argument form leaves it null.
 */
package com.torvenor.travel.entity;

public class RefreshEvent {
    private Class clazz;

    public Class getClazz() {
        return clazz;
    }

    public RefreshEvent() {
    }

    public RefreshEvent(Class clazz) {
        this.clazz = clazz;
    }
}
