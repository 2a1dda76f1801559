package com.torvenor.travel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.entity.Login;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.utils.AESUtil;
import com.torvenor.travel.utils.SHA256Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class TravelApiTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @Test
    public void registerThenLogInCarriesTheStampedFields() {
        String phone = "13900001111";
        // register (SMS code, then the account) and log in through TravelApi; the user is saved as the app saves it
        UserInfo user = ApiServer.signIn(phone, "secret12");
        assertNotNull(user.getToken());
        assertEquals(phone, AESUtil.decrypt(user.getMobile()));
        Login login = new Login();
        login.setMobile(phone);
        login.setPassword(SHA256Util.hash("secret12"));

        // the next request carries the saved user's id and token, the app's version and platform
        TravelReq<Login> again = new TravelReq<>();
        again.setData(login);
        TravelApi.getInstance().userLogin(again).blockingFirst();
        JsonObject sent = TravelServer.lastEnvelope("api/user/login");
        assertEquals(user.getToken(), sent.get("token").getAsString());
        assertEquals(user.getId(), sent.get("userID").getAsInt());
        assertEquals("Android", sent.get("platform").getAsString());
        assertNotNull(sent.get("appVersion").getAsString());
    }
}
