package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.qiyukf.unicorn.SdkCore;

import java.util.UUID;

/**
 * The SDK's stored settings: device id and account, failed message ids, the staff met last,
 * the earphone mode and each conversation's session and evaluation state.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    private static SharedPreferences prefs() {
        return SdkCore.getContext().getSharedPreferences("ysf_sdk", Context.MODE_PRIVATE);
    }

    /** Made once per install and kept. */
    public static String getDeviceId() {
        String id = prefs().getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** The service account of this device, made from the device id and kept. */
    public static String getAccount() {
        String account = prefs().getString("account", null);
        if (account == null) {
            account = ("ysf" + getDeviceId().substring(0, 16)).toLowerCase();
            prefs().edit().putString("account", account).apply();
        }
        return account;
    }

    public static String getSavedAccount() {
        return getAccount();
    }

    public static String getFailedMessageIds() {
        return prefs().getString("failed_ids", null);
    }

    /** null clears the list; an id is added to it. */
    public static void setFailedMessageIds(String id) {
        String value = null;
        if (id != null) {
            String ids = getFailedMessageIds();
            value = ids == null || ids.length() == 0 ? id : ids + "," + id;
        }
        prefs().edit().putString("failed_ids", value).apply();
    }

    public static String getStaffId() {
        return prefs().getString("staff_id", null);
    }

    public static void saveStaffId(String staffId) {
        prefs().edit().putString("staff_id", staffId).apply();
    }

    public static boolean isEarphoneMode() {
        return prefs().getBoolean("earphone_mode", false);
    }

    public static void setEarphoneMode(boolean earphone) {
        prefs().edit().putBoolean("earphone_mode", earphone).apply();
    }

    public static long getSessionId(String key) {
        return prefs().getLong("session_id_" + key, 0);
    }

    public static void setSessionId(String key, long sessionId) {
        prefs().edit().putLong("session_id_" + key, sessionId).apply();
    }

    /** 0: not evaluated yet, 1: evaluation asked for, 2: evaluated; -1 when nothing is stored. */
    public static int getRecordedState(String key) {
        return prefs().getInt("evaluation_state_" + key, -1);
    }

    public static void setEvaluationState(String key, int state) {
        prefs().edit().putInt("evaluation_state_" + key, state).apply();
    }

    public static void setRobotMode(String key, int robot) {
        prefs().edit().putInt("robot_mode_" + key, robot).apply();
    }

    public static void setEvaluationRecord(String key, String record) {
        prefs().edit().putString("evaluation_record_" + key, record).apply();
    }

    /** The evaluation options the service gave with the session; the default ones when none. */
    public static EvaluationConfig getEvaluationSetting(String key) {
        String json = prefs().getString("evaluation_setting_" + key, null);
        if (json == null) {
            return EvaluationConfig.createDefault();
        }
        EvaluationConfig config = new EvaluationConfig();
        config.bindJson(JsonUtils.parseObject(json));
        return config;
    }

    public static void setEvaluationSetting(String key, EvaluationConfig config) {
        String json = config == null || config.getJson() == null ? null : config.getJson().toString();
        prefs().edit().putString("evaluation_setting_" + key, json).apply();
    }
}
