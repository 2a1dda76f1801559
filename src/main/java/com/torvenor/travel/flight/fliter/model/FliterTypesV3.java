/*
 * Numbers the V3 filter categories 0 to 6, splitting airports into departure and arrival and
 * adding stopover cities. FliterModelV3 and FliterModelINTV3 compare incoming int types against
 * these with matches().
 */
package com.torvenor.travel.flight.fliter.model;

import com.torvenor.travel.R;

public enum FliterTypesV3 {
    FireDate("FireDate", 0),
    FromAirport("FromAirport", 1),
    ToAirport("ToAirport", 2),
    Model("Model", 3),
    CabinRank("CabinRank", 4),
    Company("Company", 5),
    StopoverCity("StopoverCity", 6),
    ;

    private int type;

    FliterTypesV3(String name, int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean matches(int otherType) {
        return otherType == type;
    }

    /**
     * All seven constants return the same selector layout; 0 comes back only for a constant that
     * has no case here.
     */
    public int getLayoutRes() {
        switch (this) {
            case FireDate:
                return R.layout.flight_fliter_selector;
            case FromAirport:
                return R.layout.flight_fliter_selector;
            case ToAirport:
                return R.layout.flight_fliter_selector;
            case Model:
                return R.layout.flight_fliter_selector;
            case CabinRank:
                return R.layout.flight_fliter_selector;
            case Company:
                return R.layout.flight_fliter_selector;
            case StopoverCity:
                return R.layout.flight_fliter_selector;
        }
        return 0;
    }
}
