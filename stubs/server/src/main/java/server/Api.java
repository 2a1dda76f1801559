// Stand-in for the app's backend: what every area of the API shares (login check, JSON helpers).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

abstract class Api {

    final TravelServer server;
    final Store store;

    Api(TravelServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** The answer's data for a path of this area, or null when the path is not one of them. */
    abstract JsonElement handle(String path, Call c);

    /** The user of the call's token; the call fails when there is none. */
    Store.User user(Call c) {
        Store.User u = optUser(c);
        if (u == null) {
            throw new TravelServer.ApiError(TravelServer.NOT_LOGGED_IN, "请先登录");
        }
        return u;
    }

    Store.User optUser(Call c) {
        String token = c.token();
        if (token == null && c.multipart) {
            // the app's uploads send the signed-in user's id instead of the token
            String id = c.any("userId", "userID");
            try {
                return id == null ? null : store.users.get(Integer.valueOf(id.trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return token == null ? null : store.byToken.get(token);
    }

    static TravelServer.ApiError error(String code, String msg) {
        return new TravelServer.ApiError(code, msg);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) {
            o.add(k, com.google.gson.JsonNull.INSTANCE);
        } else if (v instanceof JsonElement) {
            o.add(k, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(k, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(k, (Boolean) v);
        } else {
            o.addProperty(k, v.toString());
        }
    }

    static JsonArray list(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o.deepCopy());
        }
        return a;
    }

    static String str(JsonObject o, String key) {
        return o == null ? null : Call.text(o.get(key));
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Copies the payload's fields (except the envelope's own) onto a stored item. */
    static void copyFields(Call c, JsonObject into) {
        for (java.util.Map.Entry<String, JsonElement> e : c.data.entrySet()) {
            String k = e.getKey();
            if (c.data == c.env && (k.equals("token") || k.equals("sign") || k.equals("platform") || k.equals("deviceID")
                    || k.equals("appVersion") || k.equals("longitude") || k.equals("latitude") || k.equals("userID"))) {
                continue;
            }
            into.add(k, e.getValue().deepCopy());
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String money(double v) {
        if (v == Math.rint(v)) {
            return String.valueOf((long) v);
        }
        return String.format(Locale.US, "%.2f", v);
    }

    static Date parseDate(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (ParseException e) {
            return null;
        }
    }
}
