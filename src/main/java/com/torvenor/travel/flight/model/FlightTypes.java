/*
 * Flight trip kinds, each with a numeric type, a display name and a search code.
 */
package com.torvenor.travel.flight.model;

public enum FlightTypes {

    Single("Single",1),
    Double("Double",2),
    International("International",3),
    Series("Series",4);

    private int type;
    /**
     * Only the number is stored; the label argument is not kept.
     */
    private FlightTypes(String label, int type){
        this.type = type;
    }

    /**
     * Returns the numeric type, for example 2 for Double. matchesType compares against the same
     * value.
     */
    public int getCount(){
        return type;
    }

    public boolean matchesType(int parameter) {
        return parameter == this.type;
    }
    public String getDisplayName(){

        switch (this){
            case Single: return "单程";
            case Double: return "往返";
            case International: return "国际/港澳台";
        }
        // Series has no case here and falls through to this fallback.
        return "？";
    }

    public String getCode(){

        switch (this){
            case Single: return "OW";
            case Double: return "RT";
            case Series: return "";
        }
        // International has no case here and falls through to this fallback, while Series returns
        // an empty code.
        return "？";
    }
}
