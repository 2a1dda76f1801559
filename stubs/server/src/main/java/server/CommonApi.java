// Stand-in for the app's backend: home menu and banners (data/home.json), feedback, version check,
// splash (loading) images and the piazza page address.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CommonApi extends Api {

    private final JsonObject home = TravelServer.resource("home.json").getAsJsonObject();
    private final JsonObject app = TravelServer.resource("app.json").getAsJsonObject();

    CommonApi(TravelServer server, Store store) {
        super(server, store);
    }

    @Override
    JsonElement handle(String path, Call c) {
        switch (path) {
            case "api/app/getmenu":
                return menu(c);
            case "api/app/addproblem":
                return addProblem(c);
            case "api/common/getlastversion":
                return lastVersion(c);
            case "api/common/loading":
                return loading(c);
            case "api/dynamic/redirect":
                return piazza(c);
            default:
                return null;
        }
    }

    /** Relative addresses in the data files point at this server. */
    private String abs(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http") || url.equals("air") || url.equals("hotel")) {
            return url;
        }
        return server.url() + url;
    }

    private void absolutize(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                absolutize(x);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new java.util.ArrayList<>(o.keySet())) {
                JsonElement v = o.get(k);
                if (v.isJsonPrimitive() && (k.equals("img") || k.equals("image") || k.equals("icon") || k.equals("url")
                        || k.equals("herf") || k.equals("imgMax"))) {
                    o.addProperty(k, abs(v.getAsString()));
                } else {
                    absolutize(v);
                }
            }
        }
    }

    private JsonElement menu(Call c) {
        JsonObject m = home.deepCopy();
        m.remove("_comment");
        // the home's offer sections show the current cheapest flights and the best rated hotels
        for (JsonElement e : m.getAsJsonArray("activitys")) {
            JsonObject a = e.getAsJsonObject();
            String btn = str(a, "btnType");
            JsonObject act = a.getAsJsonObject("activity");
            if ("air".equals(btn) && "tabMenu".equals(str(a, "activityUIType"))) {
                // tab 0: domestic offers; tab 1: international offers (the app fills it again from cheapPlane)
                JsonArray items = new JsonArray();
                JsonObject inland = server.flights().homeItems().get(0).getAsJsonObject();
                put(inland, "title", "国内特价");
                items.add(inland);
                JsonObject cheap = server.flights().handle("api/abroadflight/cheapplane", Call.parse("", new byte[0], null)).getAsJsonObject();
                items.add(obj("title", "国外特价", "models", new JsonArray(), "citys", new JsonArray(),
                        "intModels", cheap.get("planes"), "intCities", cheap.get("cities")));
                act.add("items", items);
            } else if ("hotel".equals(btn)) {
                // tab 0: hotels at home, tab 1: hotels abroad, each with their cities
                JsonObject cheap = server.hotels().handle("api/hotel/cheaphotel", Call.parse("", new byte[0], null)).getAsJsonObject();
                JsonArray items = new JsonArray();
                items.add(hotelItem(cheap.getAsJsonObject("inland"), "国内特价", "国内"));
                items.add(hotelItem(cheap.getAsJsonObject("overseas"), "国外特价", "国际"));
                act.add("items", items);
            } else if ("burst".equals(str(a, "activityUIType"))) {
                JsonArray items = server.flights().homeItems();
                act.add("items", items.size() > 0 ? items : new JsonArray());
            }
        }
        absolutize(m);
        put(m, "version", c.s("version"));
        return m;
    }

    /** One tab of the home's hotel section: the cheapest hotels of the cities at home or abroad. */
    private static JsonObject hotelItem(JsonObject part, String title, String area) {
        JsonArray models = new JsonArray();
        for (JsonElement e : part.getAsJsonArray("hotelList")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject model = h.getAsJsonObject("model").deepCopy();
            put(model, "airType", area);
            models.add(obj("isPrimordial", true, "herf", "hotel", "type", 2, "img", str(h, "img"), "imgMax", str(h, "imgMax"),
                    "navTitle", str(model, "nameChn"), "checkInDate", str(h, "checkInDate"),
                    "checkOutDate", str(h, "checkOutDate"), "model", model));
        }
        JsonArray citys = new JsonArray();
        for (JsonElement e : part.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            citys.add(obj("cityName", str(city, "cityName"), "cityCode", str(city, "cityCode"), "countryType", str(city, "countryType")));
        }
        return obj("title", title, "models", models, "citys", citys);
    }

    private JsonElement addProblem(Call c) {
        String content = c.s("content");
        if (content == null) {
            throw error(TravelServer.BAD_REQUEST, "请输入问题描述");
        }
        c.message("提交成功，感谢您的反馈");
        return new JsonObject();
    }

    /** Compares dotted versions: negative when a is older than b. */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).split("[^0-9]+");
        String[] y = (b == null ? "0" : b).split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** An Android release: the version getLastVersion offers and the oldest one still allowed. */
    void releaseAndroid(String version, String minVersion) {
        JsonObject a = app.getAsJsonObject("android");
        a.addProperty("version", version);
        a.addProperty("minVersion", minVersion);
    }

    /** The Android version getLastVersion offers (the update file names it). */
    String androidVersion() {
        return str(app.getAsJsonObject("android"), "version");
    }

    private JsonElement lastVersion(Call c) {
        JsonObject a = app.getAsJsonObject("android");
        JsonObject i = app.getAsJsonObject("ios");
        String mine = c.envField("appVersion");
        boolean ios = "iOS".equalsIgnoreCase(c.envField("platform"));
        boolean forced = mine != null && compareVersions(mine, str(ios ? i : a, "minVersion")) < 0;
        return obj("androidVersion", str(a, "version"), "androidDescription", str(a, "description"),
                "androidUrl", abs(str(a, "url")), "androidIsUpdate", !ios && forced,
                "iosVersion", str(i, "version"), "iosDescription", str(i, "description"),
                "iosUrl", abs(str(i, "url")), "iosIsUpdate", ios && forced);
    }

    private JsonElement loading(Call c) {
        JsonObject l = app.getAsJsonObject("loading");
        JsonArray imgs = new JsonArray();
        for (JsonElement e : l.getAsJsonArray("images")) {
            imgs.add(abs(e.getAsString()));
        }
        String have = c.s("cityListVersion");
        boolean update = have == null || !have.equals(str(l, "cityListVersion"));
        return obj("updateCity", update ? "true" : "false", "lodingImg", imgs, "cityListVersion", str(l, "cityListVersion"));
    }

    private JsonElement piazza(Call c) {
        Store.User u = optUser(c);
        String url = abs(app.get("piazza").getAsString());
        if (u != null) {
            url += "?userID=" + u.id + "&token=" + c.token();
        }
        return obj("url", url);
    }
}
