/*
 * Numbers the filter categories 0 to 5 and maps each to the layout for its panel; FliterModel
 * compares incoming int types with matches().
 */
package com.torvenor.travel.flight.fliter.model;

import com.torvenor.travel.R;

public enum FliterTypes {
    FireDate("FireDate", 0),
    FireArriveDate("FireArriveDate", 1),
    AirPort("AirPort", 2),
    Model("Model", 3),
    CabinRank("CabinRank", 4),
    Company("Company", 5),
    ;

    private int type;

    FliterTypes(String name, int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean matches(int otherType) {
        return otherType == type;
    }

    /**
     * Only FireArriveDate uses the start/end date layout, and every other constant shares the
     * selector layout. The trailing 0 is reached only by a constant that has no case here.
     */
    public int getLayoutRes() {
        switch (this) {
            case FireDate:
                return R.layout.flight_fliter_selector;
            case FireArriveDate:
                return R.layout.flight_fliter_start_end_date;
            case AirPort:
                return R.layout.flight_fliter_selector;
            case Model:
                return R.layout.flight_fliter_selector;
            case CabinRank:
                return R.layout.flight_fliter_selector;
            case Company:
                return R.layout.flight_fliter_selector;
        }
        return 0;
    }
}
