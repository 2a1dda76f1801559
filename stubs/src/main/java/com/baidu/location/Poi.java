// Stand-in for Baidu location SDK Poi: a point of interest near a location.
package com.baidu.location;

public class Poi {
    private final String mName;

    public Poi(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
