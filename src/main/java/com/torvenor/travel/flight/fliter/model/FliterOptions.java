/*
 * Gson target for fliter_option.json; its list field holds the parsed options.
 */
package com.torvenor.travel.flight.fliter.model;

import java.util.List;

public class FliterOptions {
    List<FliterOption> list;
}
