// Stand-in for the app's backend: hotels. Cities, hotels and room rates come from data/hotels.json;
// searches filter them by city, keyword, stars and price; rooms are counted per rate and night, and an
// order's total is the nightly rate times nights times rooms.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class HotelApi extends Api {

    private final JsonObject db = TravelServer.resource("hotels.json").getAsJsonObject();
    /** rooms taken per "rateCode-yyyy-MM-dd" */
    private final Map<String, Integer> taken = new HashMap<>();

    HotelApi(TravelServer server, Store store) {
        super(server, store);
    }

    @Override
    JsonElement handle(String path, Call c) {
        switch (path) {
            case "api/hotel/getcity":
                return cities(c);
            case "api/hotel/search":
                return searchCity(c);
            case "api/hotel/query":
            case "api/hotel/searchlist":
                return hotels(c, path.endsWith("query"));
            case "api/hotel/queryprice":
                return queryPrice(c);
            case "api/hotel/confirmprice":
                return confirmPrice(c);
            case "api/hotel/saveorder":
                return saveOrder(c);
            case "api/hotel/cheaphotel":
                return cheapHotels(c);
            case "api/hotel/addorderinvoice":
                return addInvoice(c);
            default:
                return null;
        }
    }

    // ------------------------------------------------------------ data

    private List<JsonObject> all(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(key)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private JsonObject city(String id) {
        for (JsonObject c : all("cities")) {
            if (str(c, "cityID").equalsIgnoreCase(id) || str(c, "name").equals(id)) {
                return c;
            }
        }
        return null;
    }

    private JsonObject hotel(String id) {
        for (JsonObject h : all("hotels")) {
            if (str(h, "id").equals(id)) {
                return h;
            }
        }
        throw error(TravelServer.NOT_FOUND, "酒店不存在");
    }

    private JsonObject rate(JsonObject h, String rateCode) {
        for (JsonElement e : h.getAsJsonArray("rooms")) {
            if (str(e.getAsJsonObject(), "rateCode").equals(rateCode)) {
                return e.getAsJsonObject();
            }
        }
        throw error(TravelServer.NOT_FOUND, "房型不存在");
    }

    /** The nights of a stay (check-in date up to the day before check-out). */
    private static List<String> nights(String in, String out) {
        Date a = parseDate(in);
        Date b = parseDate(out);
        if (a == null || b == null || !b.after(a)) {
            throw error(TravelServer.BAD_REQUEST, "请选择正确的入住和离店日期");
        }
        List<String> l = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(a);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        while (cal.getTime().before(b)) {
            l.add(f.format(cal.getTime()));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return l;
    }

    private int free(JsonObject rate, List<String> nights) {
        int min = Integer.MAX_VALUE;
        for (String n : nights) {
            Integer t = taken.get(str(rate, "rateCode") + "-" + n);
            min = Math.min(min, (int) num(rate, "count") - (t == null ? 0 : t));
        }
        return min;
    }

    private void take(String rateCode, List<String> nights, int rooms) {
        for (String n : nights) {
            Integer t = taken.get(rateCode + "-" + n);
            taken.put(rateCode + "-" + n, (t == null ? 0 : t) + rooms);
        }
    }

    void releaseRooms(JsonObject order) {
        JsonObject h = order.getAsJsonObject("hotel");
        if (h != null) {
            take(str(h, "rateCode"), nights(str(h, "checkInDate"), str(h, "checkOutDate")), -(int) num(h, "roomCount"));
        }
    }

    private static double minPrice(JsonObject h) {
        double min = Double.MAX_VALUE;
        for (JsonElement e : h.getAsJsonArray("rooms")) {
            min = Math.min(min, num(e.getAsJsonObject(), "price"));
        }
        return min;
    }

    private String image(JsonObject h) {
        return server.url() + "static/hotel/" + str(h, "id") + ".jpg";
    }

    // ------------------------------------------------------------ cities and lists

    private JsonElement cities(Call c) {
        JsonObject o = new JsonObject();
        for (String g : new String[]{"hotelCityChina", "hotelCityHongkongMacao", "hotelCityJpanKorea", "hotelCityThailand", "hotelCityEuropeAmerica"}) {
            o.add(g, new JsonArray());
        }
        for (JsonObject city : all("cities")) {
            o.getAsJsonArray(str(city, "group")).add(obj("cityID", str(city, "cityID"), "nameChn", str(city, "name"),
                    "nameEng", str(city, "nameEng"), "name", str(city, "name")));
        }
        return o;
    }

    private JsonElement searchCity(Call c) {
        String kw = c.any("keyword", "name", "cityName", "nameChn");
        if (kw == null) {
            kw = c.rawText();
        }
        if (kw == null) {
            throw error(TravelServer.BAD_REQUEST, "请输入城市名");
        }
        for (JsonObject city : all("cities")) {
            if (str(city, "name").contains(kw) || str(city, "nameEng").toLowerCase().contains(kw.toLowerCase())
                    || str(city, "cityID").equalsIgnoreCase(kw)) {
                return obj("nameChn", str(city, "name"), "cityID", str(city, "cityID"));
            }
        }
        throw error(TravelServer.NOT_FOUND, "没有找到该城市");
    }

    private JsonElement hotels(Call c, boolean queryBean) {
        String cityId = c.s("cityID");
        String kw = c.s("keyword");
        String stars = c.s("stars");
        double minP = c.s("minPrice") == null ? 0 : Double.parseDouble(c.s("minPrice"));
        double maxP = c.s("maxPrice") == null ? Double.MAX_VALUE : Double.parseDouble(c.s("maxPrice"));
        String in = c.s("checkInDate");
        String out = c.s("checkOutDate");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : all("hotels")) {
            if (cityId != null && !str(h, "cityID").equalsIgnoreCase(cityId)) {
                continue;
            }
            if (kw != null && !str(h, "name").contains(kw) && !str(h, "address").contains(kw)) {
                continue;
            }
            if (stars != null && !stars.isEmpty() && !stars.contains(str(h, "star"))) {
                continue;
            }
            double p = minPrice(h);
            if (p < minP || p > maxP) {
                continue;
            }
            found.add(h);
        }
        JsonArray rules = c.arr("sortRules");
        final String sortName = rules != null && rules.size() > 0 ? str(rules.get(0).getAsJsonObject(), "sortName") : null;
        final boolean desc = rules != null && rules.size() > 0 && "desc".equalsIgnoreCase(str(rules.get(0).getAsJsonObject(), "sortRule"));
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int r;
                if (sortName != null && sortName.toLowerCase().contains("price")) {
                    r = Double.compare(minPrice(a), minPrice(b));
                } else if (sortName != null && sortName.toLowerCase().contains("star")) {
                    r = Double.compare(num(a, "star"), num(b, "star"));
                } else {
                    r = -Double.compare(num(a, "score"), num(b, "score"));
                }
                return desc ? -r : r;
            }
        });
        // the lists ask page by page without a size: a page holds 10 hotels
        int size = c.i("pageSize", 10);
        int page = c.i("pageNum", c.i("page", 1));
        if (size > 0) {
            int from = Math.max(0, (page - 1) * size);
            found = from >= found.size() ? new ArrayList<JsonObject>() : found.subList(from, Math.min(found.size(), from + size));
        }
        JsonArray a = new JsonArray();
        for (JsonObject h : found) {
            JsonArray imgs = new JsonArray();
            imgs.add(obj("imgURL", image(h), "url", image(h), "imgTitle", str(h, "name")));
            JsonObject o = obj("id", str(h, "id"), "hotelID", str(h, "id"), "hotelId", str(h, "id"),
                    "hotelName", str(h, "name"), "nameChn", str(h, "name"), "hotelNameEn", str(h, "nameEng"),
                    "address", str(h, "address"), "addressChn", str(h, "address"), "addressEn", str(h, "addressEng"),
                    "star", (int) num(h, "star"), "score", str(h, "score"), "introduction", str(h, "intro"),
                    "price", (int) minPrice(h), "cityID", str(h, "cityID"), "checkInDate", in, "checkOutDate", out,
                    "abroad", (int) num(city(str(h, "cityID")), "abroad"), "location", obj("lon", str(h, "lon"), "lat", str(h, "lat")),
                    "imageList", imgs);
            // commentScore is a whole number in the list bean and text in the query bean
            put(o, "commentScore", queryBean ? str(h, "score") : (Object) Integer.valueOf((int) Math.round(num(h, "score"))));
            a.add(o);
        }
        return a;
    }

    // ------------------------------------------------------------ rates and orders

    private JsonObject rateInfo(JsonObject h, JsonObject r, List<String> nights, int rooms) {
        JsonArray nightly = new JsonArray();
        for (String n : nights) {
            nightly.add(obj("NightlyRate", obj("Date", n, "Rate", money(num(r, "price")))));
        }
        double total = num(r, "price") * nights.size() * rooms;
        int left = free(r, nights);
        JsonArray beds = new JsonArray();
        beds.add(obj("Bed", obj("Name", str(r, "bed"), "Desc", str(r, "bed"))));
        // free cancellation up to 18:00 the day before check-in (unix seconds)
        Calendar cancel = Calendar.getInstance();
        cancel.setTime(parseDate(nights.get(0)));
        cancel.add(Calendar.DAY_OF_MONTH, -1);
        cancel.set(Calendar.HOUR_OF_DAY, 18);
        String until = String.valueOf(cancel.getTimeInMillis() / 1000);
        return obj("RateCode", str(r, "rateCode"), "RoomNameChn", str(r, "name"), "RoomNameEng", str(r, "nameEng"),
                "TotalAmount", money(total), "CostAmount", money(total), "Currency", "CNY", "NumAdults", str(r, "adults"),
                "NumChildren", "0", "NumExtrabeds", "0", "ChildrenAgeLimit", "12", "RoomSize", str(r, "size"),
                "ConfirmType", left >= rooms ? "1" : "0", "Remarks", left >= rooms ? "" : "满房", "Promotion", "", "ForbidChannel", "",
                "Internet", "免费WiFi", "Breakfast", obj("NumBreakfasts", str(r, "breakfast"),
                        "BreakfastDesc", num(r, "breakfast") > 0 ? "含" + str(r, "breakfast") + "份早餐" : "无早餐", "BreakfastType", "1"),
                "CancelPolicy", obj("CancelType", "1", "CancelDesc", "入住前一天18:00前可免费取消", "CancelCharge", "0", "Date1", until, "Date2", until),
                "BedList", beds, "Facilities", new JsonArray(), "ImageList", new JsonArray(), "NightlyRates", nightly,
                "RoomsLeft", Math.max(0, left));
    }

    private JsonElement queryPrice(Call c) {
        JsonObject h = hotel(c.any("hotelID", "hotelId"));
        List<String> nights = nights(c.s("checkInDate"), c.s("checkOutDate"));
        int rooms = Math.max(1, c.i("roomCount", 1));
        JsonArray roomList = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject();
            JsonArray rates = new JsonArray();
            rates.add(rateInfo(h, r, nights, rooms));
            roomList.add(obj("Room", obj("RoomNameChn", str(r, "name"), "RoomNameEng", str(r, "nameEng"),
                    "MinAmount", money(num(r, "price")), "RateCodeList", rates)));
        }
        return obj("HotelID", str(h, "id"), "NameChn", str(h, "name"), "NameEng", str(h, "nameEng"), "Address", str(h, "address"),
                "Introduction", str(h, "intro"), "Remarks", "", "Latitude", str(h, "lat"), "Longitude", str(h, "lon"),
                "RoomList", roomList);
    }

    private JsonElement confirmPrice(Call c) {
        JsonObject h = hotel(c.any("hotelID", "hotelId"));
        JsonObject r = rate(h, c.need("rateCode", "rateCode"));
        List<String> nights = nights(c.s("checkInDate"), c.s("checkOutDate"));
        int rooms = Math.max(1, c.i("roomCount", 1));
        if (free(r, nights) < rooms) {
            throw error(TravelServer.SOLD_OUT, "该房型已满房");
        }
        return obj("HotelID", str(h, "id"), "NameChn", str(h, "name"), "NameEng", str(h, "nameEng"),
                "RateInfo", rateInfo(h, r, nights, rooms));
    }

    private JsonElement saveOrder(Call c) {
        Store.User u = user(c);
        JsonObject h = hotel(c.any("hotelID", "hotelId"));
        JsonObject r = rate(h, c.need("rateCode", "rateCode"));
        List<String> nights = nights(c.s("checkInDate"), c.s("checkOutDate"));
        int rooms = Math.max(1, c.i("roomCount", 1));
        if (c.s("name") == null || c.s("phone") == null) {
            throw error(TravelServer.BAD_REQUEST, "请填写入住人和联系电话");
        }
        JsonArray guests = c.arr("rooms");
        if (guests == null || guests.size() < rooms) {
            throw error(TravelServer.BAD_REQUEST, "请填写每间房的入住人姓名");
        }
        for (JsonElement room : guests) {
            for (JsonElement g : room.getAsJsonArray()) {
                if (str(g.getAsJsonObject(), "first") == null || str(g.getAsJsonObject(), "first").trim().isEmpty()
                        || str(g.getAsJsonObject(), "last") == null || str(g.getAsJsonObject(), "last").trim().isEmpty()) {
                    throw error(TravelServer.BAD_REQUEST, "请填写每间房的入住人姓名");
                }
            }
        }
        if (free(r, nights) < rooms) {
            throw error(TravelServer.SOLD_OUT, "该房型已满房");
        }
        take(str(r, "rateCode"), nights, rooms);
        double total = num(r, "price") * nights.size() * rooms;
        JsonObject order = server.orders().newOrder(u, "hotel", total, false);
        put(order, "title", str(h, "name"));
        put(order, "hotelName", str(h, "name"));
        put(order, "roomName", str(r, "name"));
        put(order, "checkInDate", c.s("checkInDate"));
        put(order, "checkOutDate", c.s("checkOutDate"));
        put(order, "roomCount", String.valueOf(rooms));
        put(order, "roomNights", String.valueOf(nights.size()));
        put(order, "hotel", obj("hotelID", str(h, "id"), "hotelName", str(h, "name"), "address", str(h, "address"),
                "rateCode", str(r, "rateCode"), "roomName", str(r, "name"), "checkInDate", c.s("checkInDate"),
                "checkOutDate", c.s("checkOutDate"), "roomCount", rooms, "nights", nights.size(), "name", c.s("name"),
                "phone", Crypto.plainMobile(c.s("phone")), "arrivalTime", c.s("arrivalTime"), "guestRemarks", c.s("guestRemarks"),
                "totalAmount", money(total), "rooms", guests.deepCopy(), "breakfast", c.s("breakfast")));
        JsonObject invoice = c.obj("invoice");
        if (invoice != null && str(invoice, "invoiceTitle") != null && !str(invoice, "invoiceTitle").isEmpty()) {
            order.add("invoice", invoice.deepCopy());
        }
        c.message("下单成功");
        return obj("orderID", str(order, "orderNo"), "addDate", str(order, "createTime"), "orderEndDate", str(order, "payDeadline"),
                "totalAmount", total);
    }

    private JsonElement cheapHotels(Call c) {
        String want = c.any("cityID", "cityName");
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        cal.add(Calendar.DAY_OF_MONTH, 1);
        String in = f.format(cal.getTime());
        cal.add(Calendar.DAY_OF_MONTH, 1);
        String out = f.format(cal.getTime());
        JsonObject inland = obj("hotelList", new JsonArray(), "cities", new JsonArray());
        JsonObject overseas = obj("hotelList", new JsonArray(), "cities", new JsonArray());
        for (JsonObject city : all("cities")) {
            JsonObject part = num(city, "abroad") > 0 ? overseas : inland;
            part.getAsJsonArray("cities").add(obj("cityCode", str(city, "cityID"), "cityName", str(city, "name"),
                    "countryType", num(city, "abroad") > 0 ? "1" : "0", "checkInDate", in, "checkOutDate", out));
        }
        List<String> night = nights(in, out);
        for (JsonObject h : all("hotels")) {
            JsonObject city = city(str(h, "cityID"));
            if (want != null && !str(city, "cityID").equalsIgnoreCase(want) && !str(city, "name").equals(want)) {
                continue;
            }
            JsonObject best = null;
            for (JsonElement e : h.getAsJsonArray("rooms")) {
                JsonObject r = e.getAsJsonObject();
                if (free(r, night) > 0 && (best == null || num(r, "price") < num(best, "price"))) {
                    best = r;
                }
            }
            if (best == null) {
                continue;
            }
            JsonObject part = num(city, "abroad") > 0 ? overseas : inland;
            part.getAsJsonArray("hotelList").add(obj("hotelId", str(h, "id"), "checkInDate", in, "checkOutDate", out,
                    "img", image(h), "imgMax", image(h), "model", obj("cityID", str(h, "cityID"), "nameChn", str(h, "name"),
                            "price", money(num(best, "price")), "stars", str(h, "star"), "desc", str(h, "intro"), "discount", "")));
        }
        return obj("inland", inland, "overseas", overseas);
    }

    JsonArray homeItems() {
        JsonObject cheap = (JsonObject) cheapHotels(Call.parse("", new byte[0], null));
        JsonArray models = new JsonArray();
        JsonArray citys = new JsonArray();
        for (JsonElement e : cheap.getAsJsonObject("inland").getAsJsonArray("hotelList")) {
            JsonObject h = e.getAsJsonObject();
            models.add(obj("isPrimordial", true, "herf", "hotel", "type", 2, "img", str(h, "img"), "imgMax", str(h, "imgMax"),
                    "navTitle", str(h.getAsJsonObject("model"), "nameChn"), "checkInDate", str(h, "checkInDate"),
                    "checkOutDate", str(h, "checkOutDate"), "model", h.getAsJsonObject("model").deepCopy()));
        }
        for (JsonElement e : cheap.getAsJsonObject("inland").getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            citys.add(obj("cityName", str(city, "cityName"), "cityCode", str(city, "cityCode"), "countryType", "0"));
        }
        JsonArray items = new JsonArray();
        items.add(obj("title", "热门酒店", "models", models, "citys", citys));
        return items;
    }

    private JsonElement addInvoice(Call c) {
        Store.User u = user(c);
        String no = c.any("orderID", "orderCode", "orderNo");
        JsonObject o = no == null ? null : store.orders.get(no);
        if (o == null || !String.valueOf(u.id).equals(str(o, "userId"))) {
            throw error(TravelServer.NOT_FOUND, "订单不存在");
        }
        if (!OrderApi.PAID.equals(str(o, "status"))) {
            throw error(TravelServer.BAD_STATE, "订单支付后才能开具发票");
        }
        if (o.has("invoiceApplied")) {
            throw error(TravelServer.BAD_STATE, "该订单已申请发票");
        }
        put(o, "invoiceApplied", now());
        put(o, "invoiceAmount", c.s("payAmount") == null ? str(o, "amount") : c.s("payAmount"));
        c.message("发票申请已提交");
        return new JsonObject();
    }
}
