// Stand-in for Baidu location SDK Poi: a point of interest near a location.
package com.baidu.location;

public class Poi {
    private final String mId;
    private final String mName;
    private final double mRank;

    public Poi(String id, String name, double rank) {
        mId = id;
        mName = name;
        mRank = rank;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "Poi{id=" + mId + ", name=" + mName + ", rank=" + mRank + '}';
    }
}
