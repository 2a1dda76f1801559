/*
 * Lists the two flight areas, each giving a display label for the flight tabs; the code string
 * passed to each constant is not kept.
 */
package com.torvenor.travel.home.model;

public enum AreaTypes {

    Inland("Inland"),
    International("international");


    AreaTypes(String code) {
    }

    public String getLabel() {

        switch (this) {

            case Inland:
                return "国内特价";
            case International:
                return "国外特价";
        }
        return "特价";

    }

    /**
     * Any other name, null included, yields Inland.
     */
    public static AreaTypes fromName(String name) {

        if ("国际".equals(name)) {
            return International;
        }
        return Inland;

    }


}
