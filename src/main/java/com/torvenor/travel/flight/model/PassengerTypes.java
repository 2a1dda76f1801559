/*
 * Passenger categories keyed by their fare codes, with a display name and a localized label built
 * from that name.
 */
package com.torvenor.travel.flight.model;

import com.torvenor.travel.Resource;

public enum PassengerTypes {

    Adult("ADU"),
    Child("CHD"),
    Baby("INF");

    private String key;
    private PassengerTypes(String key){
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Safe with a null argument, because the stored key is never null and equals(null) returns
     * false.
     */
    public boolean matchesKey(String key){
        return this.key.equals(key);
    }

    public String getDisplayName(){

        switch (this){
            case Adult: return "成人";
            case Child: return "儿童";
            case Baby: return "婴儿";
        }
        return ""+key;
    }


    /**
     * Passes the display name through the shared flight resource formatter for ticket types.
     */
    public String getLocalizedName(){
        return Resource.Flight.formatTicketType(getDisplayName());
    }
}
