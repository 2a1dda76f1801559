package com.torvenor.travel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.entity.Login;
import com.torvenor.travel.entity.Register;
import com.torvenor.travel.entity.SmsCode;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.utils.SHA256Util;
import com.torvenor.travel.utils.UserInfoManger;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.TravelServer;

/** Test support: one API replacement per test JVM (AppConfig points at it before TravelApi loads), a signed-in user, waiting. */
public final class ApiServer {

    private static TravelServer server;

    private ApiServer() {
    }

    public static synchronized TravelServer start() {
        if (server == null) {
            server = TravelServer.start(0);
            AppConfig.Url.setBaseUrl(server.url());
        }
        // ARouter inits once per JVM and keeps the first test's Application: navigation must start from this test's one
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Registers a user on the replacement and logs in through TravelApi; the user is saved as the app saves it. */
    public static UserInfo signIn(String phone, String password) {
        start();
        TravelReq<SmsCode> codeReq = new TravelReq<>();
        SmsCode smsCode = new SmsCode();
        smsCode.setMobile(phone);
        smsCode.setSmsType("register");
        codeReq.setData(smsCode);
        TravelApi.getInstance().sendSmsCode(codeReq).blockingFirst();
        TravelReq<Register> registerReq = new TravelReq<>();
        Register register = new Register();
        register.setMobile(phone);
        register.setSmsCode(TravelServer.lastSmsCode(phone));
        register.setPassword(SHA256Util.getSHA256(password));
        registerReq.setData(register);
        TravelApi.getInstance().registerUser(registerReq).blockingFirst();
        TravelReq<Login> loginReq = new TravelReq<>();
        Login login = new Login();
        login.setMobile(phone);
        login.setPassword(SHA256Util.getSHA256(password));
        loginReq.setData(login);
        UserInfo user = TravelApi.getInstance().userLogin(loginReq).blockingFirst().getData();
        UserInfoManger.getInstance().saveUserInfo(user);
        return user;
    }

    /** Runs the main looper (its clock too, so delayed tasks run) until the condition holds, at most 30 s. */
    public static void await(Callable<Boolean> condition) {
        await(condition, 30000);
    }

    public static void await(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
