// Stand-in for the app's backend: one incoming call, its TravelReq envelope and its payload.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

final class Call {

    final String path;
    /** the whole envelope (TravelReq, or the flat map of buildParamsBody, or multipart fields) */
    final JsonObject env;
    /** the payload: TravelReq.data or payLoad when it is an object, else the envelope itself */
    final JsonObject data;
    /** TravelReq.data as sent (may be a string or a list) */
    final JsonElement rawData;
    /** resultCode and resultMsg of a successful answer; handlers may change them */
    /** true for a multipart upload, which carries the user id but no token */
    boolean multipart;
    String code = TravelServer.OK;
    String msg = "success";

    private Call(String path, JsonObject env) {
        this.path = path;
        this.env = env;
        JsonElement d = env.get("data");
        if (d == null || d.isJsonNull()) {
            d = env.get("payLoad");
        }
        this.rawData = d;
        this.data = d != null && d.isJsonObject() ? d.getAsJsonObject() : env;
    }

    static Call parse(String path, byte[] body, String contentType) {
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            Call c = new Call(path, Multipart.fields(body, contentType));
            c.multipart = true;
            return c;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonObject env = new JsonObject();
        if (!text.isEmpty()) {
            JsonElement e;
            try {
                e = new JsonParser().parse(text);
            } catch (RuntimeException ex) {
                throw new TravelServer.ApiError(TravelServer.BAD_REQUEST, "request is not JSON");
            }
            if (e.isJsonObject()) {
                env = e.getAsJsonObject();
            }
        }
        return new Call(path, env);
    }

    void message(String msg) {
        this.msg = msg;
    }

    /** A payload field as text (then an envelope field), or null when absent or empty. */
    String s(String key) {
        String v = text(data.get(key));
        if (v == null && data != env) {
            v = text(env.get(key));
        }
        return v == null || v.isEmpty() ? null : v;
    }

    /** The first present of several names the app uses for one value. */
    String any(String... keys) {
        for (String k : keys) {
            String v = s(k);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    String need(String key, String what) {
        String v = s(key);
        if (v == null) {
            throw new TravelServer.ApiError(TravelServer.BAD_REQUEST, what + " is required");
        }
        return v;
    }

    int i(String key, int def) {
        String v = s(key);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    JsonArray arr(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    JsonObject obj(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** TravelReq.data when the app sends a plain string (TravelReq<String>). */
    String rawText() {
        return rawData != null && rawData.isJsonPrimitive() ? rawData.getAsString() : null;
    }

    String token() {
        String t = text(env.get("token"));
        return t == null || t.isEmpty() ? null : t;
    }

    String envField(String key) {
        return text(env.get(key));
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                    return String.valueOf((long) d);
                }
            }
            return p.getAsString();
        }
        return e.toString();
    }
}
