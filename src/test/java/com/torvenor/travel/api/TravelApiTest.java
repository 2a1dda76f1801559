package com.torvenor.travel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.entity.Login;
import com.torvenor.travel.entity.Register;
import com.torvenor.travel.entity.SmsCode;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.utils.AESUtil;
import com.torvenor.travel.utils.SHA256Util;
import com.torvenor.travel.utils.UserInfoManger;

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
        TravelReq<SmsCode> codeReq = new TravelReq<>();
        SmsCode smsCode = new SmsCode();
        smsCode.setMobile(phone);
        smsCode.setSmsType("register");
        codeReq.setData(smsCode);
        assertEquals("0000", TravelApi.getInstance().sendSmsCode(codeReq).blockingFirst().getCode());

        TravelReq<Register> registerReq = new TravelReq<>();
        Register register = new Register();
        register.setMobile(phone);
        register.setSmsCode(TravelServer.lastSmsCode(phone));
        register.setPassword(SHA256Util.getSHA256("secret12"));
        registerReq.setData(register);
        TravelResp<UserInfo> registered = TravelApi.getInstance().registerUser(registerReq).blockingFirst();
        assertEquals(registered.getMsg(), "0000", registered.getCode());

        TravelReq<Login> loginReq = new TravelReq<>();
        Login login = new Login();
        login.setMobile(phone);
        login.setPassword(SHA256Util.hash("secret12"));
        loginReq.setData(login);
        TravelResp<UserInfo> loggedIn = TravelApi.getInstance().userLogin(loginReq).blockingFirst();
        assertEquals("0000", loggedIn.getCode());
        UserInfo user = loggedIn.getData();
        assertNotNull(user.getToken());
        assertEquals(phone, AESUtil.decrypt(user.getMobile()));

        // the next request carries the saved user's id and token, the app's version and platform
        UserInfoManger.getInstance().saveUserInfo(user);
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
