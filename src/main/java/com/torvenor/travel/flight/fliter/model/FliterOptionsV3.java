/*
 * Gson target for fliter_optionV3.json; its list field holds the parsed options.
 */
package com.torvenor.travel.flight.fliter.model;

import java.util.List;

public class FliterOptionsV3 {
    List<FliterOptionV3> list;
}
