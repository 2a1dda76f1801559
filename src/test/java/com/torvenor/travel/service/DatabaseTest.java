/*
 * Checks AirTickDbHelper.findCityCode on the Robolectric application by serializing each result
 * with Gson, so the city code and the international flag are compared in one string.
 */
package com.torvenor.travel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.db.AirTickDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @Test
    public void findCityCodeLooksUpDomesticThenInternationalCities() {
        AirTickDbHelper helper = new AirTickDbHelper(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        // A domestic name maps to its code with international false and a foreign name to true; a
        // name with no entry returns null.
        assertEquals("{\"cityThreeCode\":\"CTU\",\"international\":false}", gson.toJson(helper.findCityCode("成都")));
        assertEquals("{\"cityThreeCode\":\"SEL\",\"international\":true}", gson.toJson(helper.findCityCode("首尔")));
        assertNull(helper.findCityCode("火星"));
    }
}
