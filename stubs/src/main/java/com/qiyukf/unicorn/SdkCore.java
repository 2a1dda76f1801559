// Stand-in for the QiYu/NIM customer-service SDK core: initialisation state, the session manager and the options.
package com.qiyukf.unicorn;

import android.content.Context;

import com.qiyukf.unicorn.api.YSFOptions;

import java.util.ArrayList;
import java.util.List;

import unnamed.SessionManager;
import unnamed.SessionStateStore;

public final class SdkCore {

    /** Told once the SDK has finished initialising. */
    public interface InitListener {
        void onInit();
    }

    private static Context context;
    private static YSFOptions options = new YSFOptions();
    private static SessionManager sessionManager;
    private static SessionStateStore sessionStates;
    private static boolean initialized;
    private static final List<InitListener> initListeners = new ArrayList<>();

    private SdkCore() {
    }

    /** Initialises the SDK for the application context and tells the waiting listeners. */
    public static void init(Context ctx, YSFOptions opts) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (opts != null) {
            options = opts;
        }
        if (initialized) {
            return;
        }
        sessionStates = new SessionStateStore();
        sessionManager = new SessionManager(context);
        ServiceDesk.get().attach();
        initialized = true;
        for (InitListener listener : new ArrayList<>(initListeners)) {
            listener.onInit();
        }
        initListeners.clear();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void addInitListener(InitListener listener) {
        if (listener != null && !initListeners.contains(listener)) {
            initListeners.add(listener);
        }
    }

    public static void removeInitListener(InitListener listener) {
        initListeners.remove(listener);
    }

    public static SessionManager getSessionManager() {
        return sessionManager;
    }

    public static SessionStateStore getSessionStates() {
        return sessionStates;
    }

    public static Context getContext() {
        return context;
    }

    public static YSFOptions getOptions() {
        return options;
    }

    /** True once the client is logged in to the service. */
    public static boolean isLoggedIn() {
        // Because the in-memory service begins as LOGINED, this is true as soon as init has run,
        // with no login to any server.
        return initialized && com.qiyukf.nimlib.sdk.NIMClient.getLocalService().getStatus() == com.qiyukf.nimlib.sdk.StatusCode.LOGINED;
    }
}
