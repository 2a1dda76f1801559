/*
 * Cabin classes keyed by their one-letter code, with a display name for each and lookups by code
 * or by display name.
 */
package com.torvenor.travel.flight.model;

import unnamed.AppLogger;
import unnamed.TextUtil2;

public enum CabinRankTypes {

    Y("Y"),
    C("C"),
    F("F");

    private String key;
    private CabinRankTypes(String key){
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Every current constant has a case, so the key-plus-suffix fallback is reached only by a
     * constant added without one.
     */
    public String getDisplayName(){
        switch (this){
            case Y: return "经济舱";
            case C: return "商务舱";
            case F: return "头等舱";
        }
        return key+"舱";
    }

    /**
     * Looks up a constant by its exact name. valueOf throws on an unknown name or on null; the
     * exception is logged, and economy Y is returned instead. For example, "C" gives C, while "c"
     * or "X" gives Y.
     */
    public static CabinRankTypes parseOrDefault(String cabinRank) {
        CabinRankTypes type = null;
        try{
            type = CabinRankTypes.valueOf(cabinRank);
        }catch (Exception ex){
            AppLogger.logError(ex, "Failed create CabinRankType  by: %s",cabinRank);
        }

        if (type == null){
            type = CabinRankTypes.Y;
        }
        return type;
    }

    /**
     * Reverse lookup by display name. Empty input and names that match no constant both return
     * null, not a default.
     */
    public static CabinRankTypes findByDisplayName(String displayName) {
        if (TextUtil2.isEmpty(displayName)){
            return null;
        }
        for (CabinRankTypes types : CabinRankTypes.values()){
            if (types.getDisplayName().equals(displayName)){
                return types;
            }
        }
        return null;
    }
}
