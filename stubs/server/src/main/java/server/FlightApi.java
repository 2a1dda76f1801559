// Stand-in for the app's backend: flights. Schedules and fares come from data/flights.json (every flight
// flies daily); searches filter them by city or airport, date, time window, cabin and airline; seats are
// counted per flight, day and fare class, and orders take their totals from the fares and passengers.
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

final class FlightApi extends Api {

    private final JsonObject db = TravelServer.resource("flights.json").getAsJsonObject();
    /** seats left per "flightId-classCode" */
    private final Map<String, Integer> seats = new HashMap<>();
    /** fare quotes (farePolicy) by serial number: the cabin fare ids and passenger counts */
    private final Map<String, JsonObject> quotes = new HashMap<>();
    private int serial;

    FlightApi(TravelServer server, Store store) {
        super(server, store);
    }

    @Override
    JsonElement handle(String path, Call c) {
        switch (path) {
            case "api/plane/search":
                return search(c);
            case "api/flight/search":
                return segmentSearch(c);
            case "api/abroadflight/search":
                return abroadSearch(c);
            case "api/plane/detail":
                return detail(c);
            case "api/flight/detail":
                return segmentDetail(c);
            case "api/plane/farepolicy":
                return farePolicy(c);
            case "api/plane/precisepricing":
                return precisePricing(c);
            case "api/domesticplane/checkprice":
                return checkPrice(c);
            case "api/plane/createorder":
                return createOrder(c);
            case "api/internationalplane/createorder":
                return createJourneyOrder(c);
            case "api/domesticplane/createorder":
                return createSegmentOrder(c);
            case "api/abroadflight/cheapplane":
                return cheapPlanes(c);
            case "api/flight/flterconditions":
                return filterConditions(c);
            default:
                return null;
        }
    }

    // ------------------------------------------------------------ data

    JsonObject airport(String code) {
        for (JsonElement e : db.getAsJsonArray("airports")) {
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** true when the code names this airport or its city */
    private boolean at(String airportCode, String code) {
        if (code == null) {
            return true;
        }
        JsonObject a = airport(airportCode);
        return airportCode.equalsIgnoreCase(code) || (a != null && str(a, "city").equalsIgnoreCase(code));
    }

    private boolean international(JsonObject f) {
        return !"CN".equals(str(airport(str(f, "from")), "country")) || !"CN".equals(str(airport(str(f, "to")), "country"));
    }

    private JsonObject flightByNo(String no) {
        for (JsonElement e : db.getAsJsonArray("flights")) {
            if (str(e.getAsJsonObject(), "no").equalsIgnoreCase(no)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String compact(String date) {
        return date.replace("-", "");
    }

    static String dashed(String yyyymmdd) {
        return yyyymmdd.substring(0, 4) + "-" + yyyymmdd.substring(4, 6) + "-" + yyyymmdd.substring(6, 8);
    }

    static String flightId(JsonObject f, String date) {
        return str(f, "no") + "-" + compact(date);
    }

    /** [flight, date] of a flight id "CA1501-20190101" */
    private Object[] flightOf(String flightId) {
        if (flightId == null) {
            throw error(TravelServer.BAD_REQUEST, "flightId is required");
        }
        int dash = flightId.indexOf('-');
        JsonObject f = dash < 0 ? null : flightByNo(flightId.substring(0, dash));
        if (f == null || flightId.length() < dash + 9) {
            throw error(TravelServer.NOT_FOUND, "航班不存在");
        }
        return new Object[]{f, dashed(flightId.substring(dash + 1, dash + 9))};
    }

    private JsonObject cabin(JsonObject f, String classCode) {
        for (JsonElement e : f.getAsJsonArray("cabins")) {
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(classCode)) {
                return e.getAsJsonObject();
            }
        }
        throw error(TravelServer.NOT_FOUND, "舱位不存在");
    }

    int seatsLeft(String flightId, JsonObject cabin) {
        String k = flightId + "-" + str(cabin, "code");
        Integer n = seats.get(k);
        return n == null ? (int) num(cabin, "seats") : n;
    }

    void takeSeats(String flightId, JsonObject cabin, int n) {
        seats.put(flightId + "-" + str(cabin, "code"), seatsLeft(flightId, cabin) - n);
    }

    void returnSeats(String cabinFareId, int n) {
        Object[] fd = flightOf(cabinFareId.substring(0, cabinFareId.lastIndexOf('-')));
        JsonObject cab = cabin((JsonObject) fd[0], cabinFareId.substring(cabinFareId.lastIndexOf('-') + 1));
        takeSeats(flightId((JsonObject) fd[0], (String) fd[1]), cab, -n);
    }

    private static String arrivalDate(JsonObject f, String date) {
        Date d = parseDate(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.add(Calendar.DAY_OF_MONTH, (int) num(f, "days"));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
    }

    private static String week(String date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(parseDate(date));
        return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private double fullFare(JsonObject f) {
        return fullFare(f, "Y");
    }

    /** The full fare of a cabin type: its dearest fare. */
    private double fullFare(JsonObject f, String type) {
        double full = 0;
        for (JsonElement e : f.getAsJsonArray("cabins")) {
            if (type.equals(str(e.getAsJsonObject(), "type"))) {
                full = Math.max(full, num(e.getAsJsonObject(), "price"));
            }
        }
        return full;
    }

    /** The fare as tenths of its cabin's full fare ("6.0"; "10" full fare): the V1 screens add 折 and show "10" as 全价. */
    private String discount(JsonObject f, JsonObject cab) {
        double d = Math.round(num(cab, "price") * 100 / fullFare(f, str(cab, "type"))) / 10.0;
        return d >= 10 ? "10" : String.valueOf(d);
    }

    /** The flight as the list and detail beans name its fields (both spellings). */
    private JsonObject flightBean(JsonObject f, String date) {
        JsonObject from = airport(str(f, "from"));
        JsonObject to = airport(str(f, "to"));
        String no = str(f, "no");
        String airline = no.substring(0, 2);
        String arrDate = arrivalDate(f, date);
        JsonObject o = obj(
                "flightId", flightId(f, date),
                "airline", airline,
                "airline_cnname", str(db.getAsJsonObject("airlines"), airline),
                "flight_number", no, "flightNumber", no,
                "departure_airport", str(from, "code"), "departureAirport", str(from, "code"),
                "departure_airport_cnname", str(from, "name"),
                "departure_city", str(from, "city"), "departureCity", str(from, "city"),
                "departure_city_cnname", str(from, "cityName"),
                "departure_date", date, "departureDate", date,
                "departure_time", str(f, "dep"), "departureTime", str(f, "dep"),
                "departure_terminal", str(f, "depTerm"), "dep_term", str(f, "depTerm"),
                "arrival_airport", str(to, "code"), "arrivalAirport", str(to, "code"),
                "arrival_airport_cnname", str(to, "name"),
                "arrival_city", str(to, "city"), "arrivalCity", str(to, "city"),
                "arrival_city_cnname", str(to, "cityName"),
                "arrival_date", arrDate, "arrivalDate", arrDate,
                "arrival_time", str(f, "arr"), "arrivalTime", str(f, "arr"),
                "arrival_terminal", str(f, "arrTerm"), "arr_term", str(f, "arrTerm"),
                "equipment", str(f, "equipment"),
                "meal", str(f, "meal"),
                "stop", str(f, "stop"),
                "week", week(date),
                "code_share", null,
                "ChangeRuleModel", "");
        return o;
    }

    /** The cheapest fare of the flight that still has seats, in the cabin asked for ("" = any). */
    private JsonObject cheapest(JsonObject f, String date, String cabinClass) {
        JsonObject best = null;
        for (JsonElement e : f.getAsJsonArray("cabins")) {
            JsonObject cab = e.getAsJsonObject();
            if (cabinClass != null && !cabinClass.isEmpty() && !cabinMatches(cab, cabinClass)) {
                continue;
            }
            if (seatsLeft(flightId(f, date), cab) <= 0) {
                continue;
            }
            if (best == null || num(cab, "price") < num(best, "price")) {
                best = cab;
            }
        }
        return best;
    }

    private static boolean cabinMatches(JsonObject cab, String cabinClass) {
        if (cabinClass.contains(",")) { // several ranks ticked in the list screen's filter panel
            for (String one : cabinClass.split(",")) {
                if (cabinMatches(cab, one)) {
                    return true;
                }
            }
            return false;
        }
        String t = str(cab, "type");
        String want = cabinClass.toUpperCase();
        if (want.startsWith("E") || want.equals("0")) {
            want = "Y";
        } else if (want.startsWith("B") || want.equals("1")) {
            want = "C";
        } else if (want.startsWith("F") || want.equals("2")) {
            want = "F";
        } else if (want.startsWith("P")) {
            want = "W";
        }
        return t.equals(want);
    }

    // ------------------------------------------------------------ search

    private JsonElement search(Call c) {
        String from = null;
        String to = null;
        String date = null;
        String earliest = "00:00";
        String latest = "23:59";
        JsonArray segments = c.arr("segment");
        if (segments == null) {
            segments = c.arr("segments");
        }
        if (segments != null && segments.size() > 0) {
            JsonObject s = segments.get(0).getAsJsonObject();
            from = str(s, "departureCode");
            to = str(s, "destinationCode");
            if (to == null) {
                to = str(s, "arrivalCode");
            }
            date = str(s, "departureDate");
            if (str(s, "earliesTime") != null) {
                earliest = str(s, "earliesTime");
            }
            if (str(s, "latestTime") != null) {
                latest = str(s, "latestTime");
            }
        } else {
            from = c.any("departureCode", "depCode", "fromCity", "orgCity", "departureCity");
            to = c.any("destinationCode", "arrivalCode", "arrCode", "toCity", "dstCity", "arrivalCity");
            date = c.any("departureDate", "depDate", "fromDate", "date");
        }
        if (from == null || to == null || date == null || parseDate(date) == null) {
            throw error(TravelServer.BAD_REQUEST, "请选择出发城市、到达城市和日期");
        }
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parseDate(date));
        String cabinClass = c.s("cabinClass");
        JsonArray airlines = c.arr("airLine");
        final String sort = c.any("sortType", "sort", "orderBy");
        List<JsonObject> found = new ArrayList<>();
        boolean past = date.compareTo(today()) < 0;
        for (JsonElement e : db.getAsJsonArray("flights")) {
            JsonObject f = e.getAsJsonObject();
            if (past || !at(str(f, "from"), from) || !at(str(f, "to"), to)) {
                continue;
            }
            if (str(f, "dep").compareTo(earliest) < 0 || str(f, "dep").compareTo(latest) > 0) {
                continue;
            }
            if (airlines != null && airlines.size() > 0 && !airlines.toString().contains("\"" + str(f, "no").substring(0, 2) + "\"")) {
                continue;
            }
            JsonObject cab = cheapest(f, date, cabinClass);
            if (cab == null) {
                continue;
            }
            JsonObject b = flightBean(f, date);
            put(b, "flight_number", str(f, "no").substring(2)); // the V1 list puts the airline code before it
            put(b, "price", money(num(cab, "price")));
            put(b, "cabinName", str(cab, "name"));
            put(b, "classCode", str(cab, "code"));
            put(b, "cabinType", str(cab, "type"));
            put(b, "discount", discount(f, cab));
            put(b, "seat", String.valueOf(seatsLeft(str(b, "flightId"), cab)));
            found.add(b);
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                if (sort != null && sort.toLowerCase().contains("price")) {
                    int p = Double.compare(num(a, "price"), num(b, "price"));
                    return sort.toLowerCase().contains("desc") ? -p : p;
                }
                int t = str(a, "departure_time").compareTo(str(b, "departure_time"));
                return sort != null && sort.toLowerCase().contains("desc") ? -t : t;
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject o : found) {
            list.add(o);
        }
        String serialNo = "S" + compact(today()) + (++serial);
        return obj("serialNo", serialNo, "flightList", list, "flights", list.deepCopy(), "total", list.size());
    }

    // ------------------------------------------------------------ detail and fares

    private JsonElement detail(Call c) {
        String flightId = c.s("flightId");
        if (flightId == null && c.s("flightNum") != null && c.s("departureDate") != null) {
            flightId = c.s("flightNum") + "-" + compact(c.s("departureDate"));
        }
        Object[] fd = flightOf(flightId);
        JsonObject f = (JsonObject) fd[0];
        String date = (String) fd[1];
        JsonObject detail = flightBean(f, date);
        put(detail, "flight_number", str(f, "no").substring(2)); // the V1 detail puts the airline code before it
        JsonArray fares = new JsonArray();
        JsonObject cheapest = null;
        for (JsonElement e : f.getAsJsonArray("cabins")) {
            JsonObject cab = e.getAsJsonObject();
            int left = seatsLeft(flightId, cab);
            JsonArray psgFares = new JsonArray();
            psgFares.add(obj("price", money(num(cab, "price")), "discount", discount(f, cab), "psgType", "0"));
            fares.add(obj("cabinFareId", flightId + "-" + str(cab, "code"), "cabinName", str(cab, "name"),
                    "cabinType", str(cab, "type"), "classCode", str(cab, "code"),
                    "seat", left <= 0 ? "0" : left >= 9 ? "A" : String.valueOf(left), "psgFares", psgFares));
            if (left > 0 && (cheapest == null || num(cab, "price") < num(cheapest, "price"))) {
                cheapest = cab;
            }
        }
        if (cheapest != null) {
            put(detail, "price", money(num(cheapest, "price")));
            put(detail, "cabinName", str(cheapest, "name"));
            put(detail, "cabinType", str(cheapest, "type"));
            put(detail, "classCode", str(cheapest, "code"));
            put(detail, "discount", discount(f, cheapest));
        }
        return obj("serialNo", c.s("serialNo"), "detail", detail, "psgFareList", fares);
    }

    /** The cabin fare ids of a request: cabinFareIdList, or flightIdList + classCodeList. */
    private List<String> cabinFareIds(Call c) {
        List<String> ids = new ArrayList<>();
        // an order quoted by farePolicy books the fares of its quote
        JsonObject quote = c.s("priceSerialNumber") == null ? null : quotes.get(c.s("priceSerialNumber"));
        if (quote != null) {
            for (JsonElement e : quote.getAsJsonArray("cabinFareIds")) {
                ids.add(e.getAsString());
            }
            return ids;
        }
        JsonArray list = c.arr("cabinFareIdList");
        if (list != null) {
            for (JsonElement e : list) {
                ids.add(e.getAsString());
            }
        }
        JsonArray flights = c.arr("flightIdList");
        JsonArray codes = c.arr("classCodeList");
        if (ids.isEmpty() && flights != null && codes != null) {
            for (int i = 0; i < Math.min(flights.size(), codes.size()); i++) {
                ids.add(flights.get(i).getAsString() + "-" + codes.get(i).getAsString());
            }
        }
        if (ids.isEmpty() && c.s("cabinFareId") != null) {
            ids.add(c.s("cabinFareId"));
        }
        if (ids.isEmpty() && c.s("flightId") != null && c.s("classCode") != null) {
            ids.add(c.s("flightId") + "-" + c.s("classCode"));
        }
        if (ids.isEmpty()) {
            throw error(TravelServer.BAD_REQUEST, "请选择舱位");
        }
        return ids;
    }

    /** One fare per passenger type ("0" adult, "1" child, "2" infant, the app's PsgType). */
    private JsonObject fare(String cabinFareId, String psgType) {
        int cut = cabinFareId.lastIndexOf('-');
        Object[] fd = flightOf(cabinFareId.substring(0, cut));
        JsonObject f = (JsonObject) fd[0];
        JsonObject cab = cabin(f, cabinFareId.substring(cut + 1));
        JsonObject tax = db.getAsJsonObject("tax").getAsJsonObject(international(f) ? "international" : "domestic");
        boolean child = "1".equals(psgType) || "CHD".equalsIgnoreCase(psgType);
        boolean infant = "2".equals(psgType) || "INF".equalsIgnoreCase(psgType);
        double base = num(cab, "price");
        double airportTax = num(tax, "airport");
        double oil = num(tax, "oil");
        // children and infants pay a share of the full fare of their cabin (economy: the full Y fare)
        double full = "Y".equals(str(cab, "type")) ? fullFare(f) : num(cab, "price");
        if (child) {
            base = Math.round(full * num(db, "childRate") / 10.0) * 10;
            airportTax = 0;
            oil = oil / 2;
        } else if (infant) {
            base = Math.round(full * num(db, "infantRate") / 10.0) * 10;
            airportTax = 0;
            oil = 0;
        }
        return obj("passenger_type", psgType, "base_fare", base, "airport_tax", airportTax, "oil_tax", oil,
                "l_reward_fare", 0, "service_fare", 0, "total_fare", base + airportTax + oil, "is_convert", false,
                "fare_basis", str(cab, "code"), "office", "SERVER", "cabinFareId", cabinFareId);
    }

    private JsonElement farePolicy(Call c) {
        List<String> ids = cabinFareIds(c);
        JsonArray psgList = c.arr("psgList");
        List<String> types = new ArrayList<>();
        if (psgList != null) {
            for (JsonElement e : psgList) {
                String t = str(e.getAsJsonObject(), "type");
                if (!types.contains(t)) {
                    types.add(t);
                }
            }
        }
        if (types.isEmpty()) {
            types.add("0");
        }
        for (String id : ids) {
            int cut = id.lastIndexOf('-');
            Object[] fd = flightOf(id.substring(0, cut));
            JsonObject cab = cabin((JsonObject) fd[0], id.substring(cut + 1));
            if (seatsLeft(id.substring(0, cut), cab) <= 0) {
                throw error(TravelServer.SOLD_OUT, "该舱位已售完");
            }
        }
        JsonArray data = new JsonArray();
        double total = 0;
        for (String t : types) {
            double sum = 0;
            JsonObject first = null;
            for (String id : ids) {
                JsonObject fare = fare(id, t);
                sum += num(fare, "total_fare");
                if (first == null) {
                    first = fare;
                } else {
                    put(first, "base_fare", num(first, "base_fare") + num(fare, "base_fare"));
                    put(first, "airport_tax", num(first, "airport_tax") + num(fare, "airport_tax"));
                    put(first, "oil_tax", num(first, "oil_tax") + num(fare, "oil_tax"));
                }
            }
            put(first, "total_fare", sum);
            // the fill-order screens tell the fares apart by ADT / CHD / INF
            String pt = psgType(t);
            put(first, "passenger_type", "1".equals(pt) ? "CHD" : "2".equals(pt) ? "INF" : "ADT");
            data.add(first);
            total += sum;
        }
        String serialNumber = "P" + compact(today()) + (++serial);
        JsonObject quote = obj("cabinFareIds", GsonList.of(ids), "types", GsonList.of(types));
        quotes.put(serialNumber, quote);
        return obj("code", "0", "serialNo", serialNumber, "totalPrice", total,
                "detail", obj("serialnumber", serialNumber, "data", data));
    }

    // ------------------------------------------------------------ orders

    private static int count(JsonArray a) {
        return a == null ? 0 : a.size();
    }

    private JsonElement createOrder(Call c) {
        Store.User u = user(c);
        List<String> ids = cabinFareIds(c);
        JsonArray adults = c.arr("passengerList");
        if (adults == null) {
            adults = c.arr("passengers");
        }
        JsonArray passengers = new JsonArray();
        addPassengers(passengers, adults, "0");
        addPassengers(passengers, c.arr("chdPassengerList"), "1");
        if (c.s("contact") == null && c.s("mobile") == null) {
            throw error(TravelServer.BAD_REQUEST, "请填写联系人");
        }
        JsonObject order = placeOrder(u, ids, passengers, c.s("contact"), c.s("mobile"), c.s("tripType"));
        double total = num(order, "amount");
        c.message("下单成功");
        return obj("orderMainId", str(order, "orderMainId"), "TOOrderID", str(order, "orderNo"), "orderNo", str(order, "orderNo"),
                "IsSuccess", true, "Desc", "下单成功", "OrderStatus", str(order, "status"), "PNR", str(order, "pnr"),
                "SaleTotal", total, "amount", money(total), "DepCityName", str(order, "depCityName"),
                "DesCityName", str(order, "desCityName"), "orderEndDate", str(order, "payDeadline"),
                "IOOrderInfoList", new JsonArray());
    }

    /** "0" adult, "1" child, "2" infant (the app's PsgType), from the many spellings the screens use. */
    static String psgType(String t) {
        if (t == null) {
            return "0";
        }
        String x = t.trim().toUpperCase();
        if (x.equals("CHD") || x.equals("1") || x.startsWith("CHILD") || x.equals("儿童")) {
            return "1";
        }
        if (x.equals("INF") || x.equals("2") || x.startsWith("INFANT") || x.equals("婴儿")) {
            return "2";
        }
        return "0";
    }

    /** Takes the seats and books an unpaid order; the total comes from the fares of each passenger. */
    JsonObject placeOrder(Store.User u, List<String> ids, JsonArray passengers, String contact, String mobile, String tripType) {
        int n = passengers.size();
        if (n == 0) {
            throw error(TravelServer.BAD_REQUEST, "请添加乘机人");
        }
        // every cabin must still hold all the passengers before any seat is taken
        for (String id : ids) {
            int cut = id.lastIndexOf('-');
            JsonObject cab = cabin((JsonObject) flightOf(id.substring(0, cut))[0], id.substring(cut + 1));
            if (seatsLeft(id.substring(0, cut), cab) < n) {
                throw error(TravelServer.SOLD_OUT, "该舱位已售完或余票不足");
            }
        }
        double total = 0;
        double tax = 0;
        JsonArray segments = new JsonArray();
        for (String id : ids) {
            int cut = id.lastIndexOf('-');
            Object[] fd = flightOf(id.substring(0, cut));
            JsonObject f = (JsonObject) fd[0];
            JsonObject cab = cabin(f, id.substring(cut + 1));
            takeSeats(id.substring(0, cut), cab, n);
            for (JsonElement e : passengers) {
                // the order detail rows read the passenger's name as fullName
                put(e.getAsJsonObject(), "fullName", str(e.getAsJsonObject(), "Name") == null ? str(e.getAsJsonObject(), "name") : str(e.getAsJsonObject(), "Name"));
                put(e.getAsJsonObject(), "passengerType", str(e.getAsJsonObject(), "psgType")); // 0 adult, 1 child, 2 infant
                JsonObject fare = fare(id, str(e.getAsJsonObject(), "psgType"));
                total += num(fare, "total_fare");
                tax += num(fare, "airport_tax") + num(fare, "oil_tax");
            }
            JsonObject seg = flightBean(f, (String) fd[1]);
            put(seg, "cabinFareId", id);
            put(seg, "classCode", str(cab, "code"));
            put(seg, "cabinName", str(cab, "name"));
            put(seg, "cabinType", str(cab, "type"));
            put(seg, "adultPrice", num(fare(id, "0"), "base_fare"));
            put(seg, "childPrice", num(fare(id, "1"), "base_fare"));
            segments.add(seg);
        }
        JsonObject first = segments.get(0).getAsJsonObject();
        boolean intl = international(flightByNo(str(first, "flight_number")));
        JsonObject order = server.orders().newOrder(u, "plane", total, intl);
        put(order, "international", intl);
        put(order, "tripType", tripType == null ? (ids.size() > 1 ? "2" : "1") : tripType);
        put(order, "tax", tax);
        put(order, "contact", contact);
        put(order, "mobile", Crypto.plainMobile(mobile));
        put(order, "pnr", Crypto.randomHex(3).toUpperCase());
        put(order, "depCityName", str(first, "departure_city_cnname"));
        put(order, "desCityName", str(first, "arrival_city_cnname")); // a round trip's destination: the outbound arrival
        put(order, "title", str(first, "departure_city_cnname") + "-" + str(first, "arrival_city_cnname"));
        put(order, "segments", segments);
        put(order, "passengers", passengers);
        put(order, "psgInfo", Crypto.encrypt(passengers.toString()));
        return order;
    }

    private static void addPassengers(JsonArray into, JsonArray from, String type) {
        if (from == null) {
            return;
        }
        for (JsonElement e : from) {
            JsonObject p = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : obj("Name", Call.text(e));
            String name = str(p, "Name") == null ? str(p, "name") : str(p, "Name");
            if (name == null) {
                throw error(TravelServer.BAD_REQUEST, "请填写乘机人姓名");
            }
            String t = "0".equals(type) ? psgType(str(p, "PsgType") == null ? str(p, "passengerType") : str(p, "PsgType")) : type;
            put(p, "psgType", t);
            put(p, "passengerType", t);
            put(p, "name", name);
            into.add(p);
        }
    }

    /** Gives back the seats of a closed or refunded plane order. */
    void releaseSeats(JsonObject order) {
        JsonArray segs = order.getAsJsonArray("segments");
        JsonArray psgs = order.getAsJsonArray("passengers");
        if (segs == null || psgs == null) {
            return;
        }
        for (JsonElement e : segs) {
            returnSeats(str(e.getAsJsonObject(), "cabinFareId"), psgs.size());
        }
    }

    /** Moves a paid plane order to another flight and class; the fare difference is recorded. */
    JsonObject endorse(JsonObject order, String flightId, String classCode) {
        JsonArray segs = order.getAsJsonArray("segments");
        JsonArray psgs = order.getAsJsonArray("passengers");
        if (segs == null || psgs == null) {
            throw error(TravelServer.BAD_STATE, "该订单不能改签");
        }
        Object[] fd = flightOf(flightId);
        JsonObject f = (JsonObject) fd[0];
        JsonObject cab = cabin(f, classCode);
        if (seatsLeft(flightId, cab) < psgs.size()) {
            throw error(TravelServer.SOLD_OUT, "该舱位已售完或余票不足");
        }
        JsonObject old = segs.get(0).getAsJsonObject();
        JsonObject seg = flightBean(f, (String) fd[1]);
        if (!str(seg, "departure_city").equals(str(old, "departure_city")) || !str(seg, "arrival_city").equals(str(old, "arrival_city"))) {
            throw error(TravelServer.BAD_REQUEST, "改签航班须与原航班同一航线");
        }
        String newFareId = flightId + "-" + str(cab, "code");
        double diff = 0;
        for (JsonElement p : psgs) {
            String t = str(p.getAsJsonObject(), "psgType");
            diff += Math.max(0, num(fare(newFareId, t), "base_fare") - num(fare(str(old, "cabinFareId"), t), "base_fare"));
        }
        returnSeats(str(old, "cabinFareId"), psgs.size());
        takeSeats(flightId, cab, psgs.size());
        put(seg, "cabinFareId", flightId + "-" + str(cab, "code"));
        put(seg, "classCode", str(cab, "code"));
        put(seg, "cabinName", str(cab, "name"));
        put(seg, "cabinType", str(cab, "type"));
        put(seg, "adultPrice", Math.max(num(cab, "price"), num(old, "adultPrice")));
        put(seg, "childPrice", num(old, "childPrice"));
        segs.set(0, seg);
        JsonArray changes = order.getAsJsonArray("endorsements");
        if (changes == null) {
            changes = new JsonArray();
            order.add("endorsements", changes);
        }
        JsonObject change = obj("endorseId", "E" + str(order, "orderNo") + (changes.size() + 1), "orgFlightNo", str(old, "flight_number"),
                "orgDepartureDate", str(old, "departure_date"), "flightNo", str(seg, "flight_number"),
                "departureDate", str(seg, "departure_date"), "classNo", str(cab, "code"), "priceDifference", money(diff),
                "createTime", now());
        // the fare difference is owed by the traveller; it is recorded, not charged here
        put(change, "payState", diff > 0 ? "unpaid" : "none");
        changes.add(change);
        JsonObject r = change.deepCopy();
        put(r, "endorseOrderId", str(change, "endorseId"));
        put(r, "endorseFee", "0"); // the change fee: the replacement charges none; the fare difference is priceDifference
        put(r, "saleTotal", money(num(order, "amount") + diff));
        put(r, "orderMainId", str(order, "orderMainId"));
        put(r, "orderAmount", money(diff));
        put(r, "IsSuccess", true);
        put(r, "Desc", "改签成功");
        return r;
    }

    // ------------------------------------------------------------ the segment screens (api/flight/*, api/domesticPlane/*)

    private String cityCode(String code) {
        JsonObject a = airport(code);
        return a == null ? code : str(a, "city");
    }

    private String cityLabel(String code) {
        for (JsonElement e : db.getAsJsonArray("airports")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "city").equalsIgnoreCase(code) || str(a, "code").equalsIgnoreCase(code) || str(a, "cityName").equals(code)) {
                return str(a, "cityName");
            }
        }
        return code;
    }

    /** A city given by code or Chinese name, as its city code. */
    private String toCityCode(String s) {
        for (JsonElement e : db.getAsJsonArray("airports")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "cityName").equals(s)) {
                return str(a, "city");
            }
        }
        return s;
    }

    private static String duration(JsonObject f) {
        int dep = minutes(str(f, "dep"));
        int arr = minutes(str(f, "arr")) + 24 * 60 * (int) num(f, "days");
        int m = arr - dep;
        return (m / 60) + "h" + (m % 60 < 10 ? "0" : "") + (m % 60) + "m";
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private static String rankOf(String cabinType) {
        return "F".equals(cabinType) ? "F" : "C".equals(cabinType) ? "C" : "Y";
    }

    /** The cabin ranks the international V3 screens ask for and show. */
    private static String v3Rank(String cabinType) {
        return "F".equals(cabinType) ? "First" : "C".equals(cabinType) ? "Business" : "W".equals(cabinType) ? "PremiumEconomy" : "Economy";
    }

    private static String rankName(String cabinType) {
        return "F".equals(cabinType) ? "头等舱" : "C".equals(cabinType) ? "商务舱" : "经济舱";
    }

    /** A flight as FlightSegmentResult.FlightObject, with the cabins of the rank asked for ("" = all). */
    private JsonObject flightObject(JsonObject f, String date, String rank) {
        JsonObject from = airport(str(f, "from"));
        JsonObject to = airport(str(f, "to"));
        String fid = flightId(f, date);
        JsonObject tax = db.getAsJsonObject("tax").getAsJsonObject(international(f) ? "international" : "domestic");
        JsonArray cabins = new JsonArray();
        double full = fullFare(f);
        for (JsonElement e : f.getAsJsonArray("cabins")) {
            JsonObject cab = e.getAsJsonObject();
            if (rank != null && !rank.isEmpty() && !cabinMatches(cab, rank)) {
                continue;
            }
            int left = Math.max(0, seatsLeft(fid, cab));
            double disc = Math.round(num(cab, "price") * 100 / fullFare(f, str(cab, "type"))) / 10.0; // tenths: 10 full fare
            cabins.add(obj("indexKey", fid + "-" + str(cab, "code"), "cabinCode", str(cab, "code"), "subCabinCode", "",
                    "facePrice", num(cab, "price"), "cabinSellPrice", num(cab, "price"), "discount", disc, "realDiscount", disc,
                    "cabinRank", rankOf(str(cab, "type")), "cabinRankDetail", str(cab, "name"), "restSeatNumber", left,
                    "canIndendentSale", true, "specialPriceCabin", disc < 6, "takenSeat", left == 0, "policy", new JsonArray()));
        }
        JsonObject o = obj("indexKey", fid, "flightNo", str(f, "no"), "planeModel", str(f, "equipment"),
                "planeModelName", str(f, "equipment"), "airCompanyName", str(db.getAsJsonObject("airlines"), str(f, "no").substring(0, 2)),
                "shareFlightNo", false, "realFlightNo", null, "fromAirport", str(from, "code"), "fromAirportCN", str(from, "name"),
                "toAirport", str(to, "code"), "toAirportCN", str(to, "name"), "fromDate", date + " " + str(f, "dep"),
                "toDate", arrivalDate(f, date) + " " + str(f, "arr"), "flightDuration", duration(f), "fromTower", str(f, "depTerm"),
                "toTower", str(f, "arrTerm"), "crossDay", num(f, "days") > 0, "stopCount", (int) num(f, "stop"),
                "mealType", "1".equals(str(f, "meal")) ? "有餐食" : "无餐食", "airportFee", num(tax, "airport"), "fuelTax", num(tax, "oil"),
                "fullPriceCabin", obj("yprice", money(full), "ychildPrice", money(Math.round(full * num(db, "childRate") / 10.0) * 10),
                        "yinfantPrice", money(Math.round(full * num(db, "infantRate") / 10.0) * 10)),
                "cabinInfo", cabins);
        put(o, "price", cabins.size() == 0 ? null : money(lowest(o))); // the list row's "from" price
        return o;
    }

    private JsonObject segmentResult(String fromCity, String toCity, String date, String rank, String onlyFlight) {
        String fromCode = toCityCode(fromCity);
        String toCode = toCityCode(toCity);
        JsonArray flights = new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        if (date.compareTo(today()) >= 0) {
            for (JsonElement e : db.getAsJsonArray("flights")) {
                JsonObject f = e.getAsJsonObject();
                if (!at(str(f, "from"), fromCode) || !at(str(f, "to"), toCode)) {
                    continue;
                }
                if (onlyFlight != null && !onlyFlight.equalsIgnoreCase(str(f, "no"))) {
                    continue;
                }
                JsonObject o = flightObject(f, date, rank);
                if (o.getAsJsonArray("cabinInfo").size() > 0) {
                    list.add(o);
                }
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(a, "fromDate").compareTo(str(b, "fromDate"));
            }
        });
        for (JsonObject o : list) {
            flights.add(o);
        }
        return obj("indexKey", cityCode(fromCode) + "-" + cityCode(toCode) + "-" + compact(date), "fromCity", fromCode,
                "fromCityCN", cityLabel(fromCode), "toCity", toCode, "toCityCN", cityLabel(toCode), "fromDate", date,
                "flightObject", flights);
    }

    private String day(String s, String what) {
        Date d = parseDate(s);
        if (d == null) {
            throw error(TravelServer.BAD_REQUEST, "请选择" + what);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
    }

    private JsonElement segmentSearch(Call c) {
        String from = c.need("fromCity", "fromCity");
        String to = c.need("toCity", "toCity");
        String date = day(c.s("fromDate"), "出发日期");
        String rank = c.s("cabinRank");
        if (rank != null && rank.contains("000")) { // the filter panel's "不限"
            rank = null;
        }
        JsonArray segs = new JsonArray();
        segs.add(narrow(segmentResult(from, to, date, rank, null), c.obj("filter"), c.s("sort")));
        if ("true".equals(c.s("reversal")) && c.s("reversalFromDate") != null) {
            segs.add(segmentResult(to, from, day(c.s("reversalFromDate"), "返程日期"), rank, null));
        }
        return obj("flightSegmentResult", segs);
    }

    /** The flights of a segment that the list screen's filter keeps, in the order of its sort ("price_asc", "time_desc"). */
    private static JsonObject narrow(JsonObject seg, JsonObject filter, final String sort) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement e : seg.getAsJsonArray("flightObject")) {
            JsonObject o = e.getAsJsonObject();
            String dep = str(o, "fromDate").substring(11);
            if (filter == null || (anyOf(filter.get("airCompanyCode"), str(o, "flightNo").substring(0, 2))
                    && anyOf(filter.get("planeModel"), str(o, "planeModel")) && anyOf(filter.get("formAirport"), str(o, "fromAirport"))
                    && anyOf(filter.get("toAirport"), str(o, "toAirport")) && inWindow(filter.get("flightTimeList"), dep)
                    && (!"true".equals(str(filter, "directFlightFlag")) || num(o, "stopCount") == 0))) {
                kept.add(o);
            }
        }
        if (sort != null) {
            Collections.sort(kept, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int r = sort.startsWith("price") ? Double.compare(lowest(a), lowest(b)) : str(a, "fromDate").compareTo(str(b, "fromDate"));
                    return sort.endsWith("desc") ? -r : r;
                }
            });
        }
        JsonArray flights = new JsonArray();
        for (JsonObject o : kept) {
            flights.add(o);
        }
        seg.add("flightObject", flights);
        return seg;
    }

    private static double lowest(JsonObject flightObject) {
        double min = Double.MAX_VALUE;
        for (JsonElement e : flightObject.getAsJsonArray("cabinInfo")) {
            min = Math.min(min, num(e.getAsJsonObject(), "cabinSellPrice"));
        }
        return min;
    }

    /** true when the choice (a code or a list of codes) is absent, holds "000" (any) or names the value */
    private static boolean anyOf(JsonElement choice, String value) {
        JsonArray codes = choice != null && choice.isJsonArray() ? choice.getAsJsonArray() : new JsonArray();
        if (choice != null && choice.isJsonPrimitive()) {
            codes.add(choice);
        }
        if (codes.size() == 0 || codes.contains(new com.google.gson.JsonPrimitive("000"))) {
            return true;
        }
        for (JsonElement e : codes) {
            if (e.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /** true when the departure time "HH:mm" falls in one of the windows ("06:00-12:00"), or any is allowed */
    private static boolean inWindow(JsonElement windows, String dep) {
        if (anyOf(windows, null)) {
            return true;
        }
        for (JsonElement e : windows.getAsJsonArray()) {
            String[] w = e.getAsString().split("-");
            if (dep.compareTo(w[0]) >= 0 && dep.compareTo(w[1]) < 0) {
                return true;
            }
        }
        return false;
    }

    private JsonElement segmentDetail(Call c) {
        String no = c.need("flightNo", "flightNo");
        JsonObject f = flightByNo(no);
        if (f == null) {
            throw error(TravelServer.NOT_FOUND, "航班不存在");
        }
        String date = day(c.s("fromDate"), "出发日期");
        String from = c.s("fromCity") == null ? str(f, "from") : c.s("fromCity");
        String to = c.s("toCity") == null ? str(f, "to") : c.s("toCity");
        JsonObject seg = segmentResult(from, to, date, c.s("cabinClass"), no);
        if (seg.getAsJsonArray("flightObject").size() == 0) {
            throw error(TravelServer.NOT_FOUND, "航班不存在");
        }
        JsonArray segs = new JsonArray();
        segs.add(seg);
        return obj("flightSegmentResult", segs);
    }

    /** cabinFareIds of flightInfos / segments ({flightNo, departureDate, cabinCode}). */
    private List<String> segmentFareIds(JsonArray infos) {
        List<String> ids = new ArrayList<>();
        if (infos != null) {
            for (JsonElement e : infos) {
                JsonObject i = e.getAsJsonObject();
                String date = str(i, "departureDate");
                if (date == null && str(i, "departureDateTime") != null) {
                    date = str(i, "departureDateTime");
                }
                ids.add(str(i, "flightNo") + "-" + compact(day(date, "出发日期")) + "-" + str(i, "cabinCode"));
            }
        }
        if (ids.isEmpty()) {
            throw error(TravelServer.BAD_REQUEST, "请选择航班和舱位");
        }
        return ids;
    }

    private JsonElement checkPrice(Call c) {
        List<String> ids = segmentFareIds(c.arr("flightInfos"));
        JsonObject r = new JsonObject();
        String[][] kinds = {{"adult", "0"}, {"child", "1"}, {"infant", "2"}};
        for (String id : ids) {
            int cut = id.lastIndexOf('-');
            JsonObject cab = cabin((JsonObject) flightOf(id.substring(0, cut))[0], id.substring(cut + 1));
            if (seatsLeft(id.substring(0, cut), cab) <= 0) {
                throw error(TravelServer.SOLD_OUT, "该舱位已售完");
            }
            for (String[] k : kinds) {
                JsonObject fare = fare(id, k[1]);
                add(r, k[0] + "Price", num(fare, "base_fare"));
                add(r, k[0] + "CostPrice", num(fare, "base_fare"));
                add(r, k[0] + "AirportFee", num(fare, "airport_tax"));
                add(r, k[0] + "FuelFee", num(fare, "oil_tax"));
                if (!"adult".equals(k[0])) {
                    add(r, k[0] + "SalePrice", num(fare, "base_fare"));
                }
            }
        }
        return r;
    }

    private static void add(JsonObject o, String k, double v) {
        put(o, k, num(o, k) + v);
    }

    private JsonElement createSegmentOrder(Call c) {
        Store.User u = user(c);
        List<String> ids = segmentFareIds(c.arr("segments"));
        JsonArray passengers = new JsonArray();
        JsonArray given = c.arr("passengers");
        if (given != null) {
            for (JsonElement e : given) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (str(p, "name") == null) {
                    throw error(TravelServer.BAD_REQUEST, "请填写乘机人姓名");
                }
                String t = psgType(str(p, "passengerType"));
                put(p, "psgType", t);
                put(p, "Name", str(p, "name"));
                put(p, "IDNumber", str(p, "cardNo"));
                passengers.add(p);
            }
        }
        String contact = c.s("contactPersonName");
        String mobile = c.s("contactPersonMobile");
        if (contact == null || mobile == null) {
            throw error(TravelServer.BAD_REQUEST, "请填写联系人");
        }
        JsonObject order = placeOrder(u, ids, passengers, contact, mobile, ids.size() > 1 ? "2" : "1");
        JsonObject invoice = c.obj("invoice");
        if (invoice != null && "1".equals(str(invoice, "needInvoice"))) {
            order.add("invoice", invoice.deepCopy());
        }
        c.message("下单成功");
        return obj("orderCode", str(order, "orderNo"), "payEndTime", str(order, "payDeadline"), "amount", str(order, "amount"));
    }

    // ------------------------------------------------------------ the international V3 screens (solutions of journeys)

    private JsonObject v3Segment(JsonObject f, String date, JsonObject cab) {
        JsonObject from = airport(str(f, "from"));
        JsonObject to = airport(str(f, "to"));
        String arrDate = arrivalDate(f, date);
        String fid = flightId(f, date);
        return obj("segmentId", fid + "-" + str(cab, "code"), "airline", str(f, "no").substring(0, 2),
                "airlineName", str(db.getAsJsonObject("airlines"), str(f, "no").substring(0, 2)), "flightNum", str(f, "no"),
                "departure", str(from, "code"), "departureCity", str(from, "city"), "departureName", str(from, "name"),
                "departureTerminal", str(f, "depTerm"), "departureDate", millis(date, str(f, "dep")),
                "arrival", str(to, "code"), "arrivalCity", str(to, "city"), "arrivalName", str(to, "name"),
                "arrivalTerminal", str(f, "arrTerm"), "arrivalDate", millis(arrDate, str(f, "arr")),
                "strDepartureDate", date + " " + str(f, "dep") + ":00", "strDepartureTime", str(f, "dep"), "strArrivalDate", arrDate + " " + str(f, "arr") + ":00", "strArrivalTime", str(f, "arr"),
                "bookingCode", str(cab, "code"), "cabinClass", v3Rank(str(cab, "type")), "availabilityCount", Math.max(0, seatsLeft(fid, cab)),
                "equipment", str(f, "equipment"), "flightTime", minutes(str(f, "arr")) + 24 * 60 * (int) num(f, "days") - minutes(str(f, "dep")),
                "codeShare", "false", "opFltAirline", "", "opFltNo", "", "stayTime", "", "stopover", str(f, "stop"));
    }

    private static double millis(String date, String hhmm) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(date + " " + hhmm).getTime();
        } catch (java.text.ParseException e) {
            throw error(TravelServer.BAD_REQUEST, "日期格式错误");
        }
    }

    /** A solution: fares and taxes of the fare ids (one per journey), keyed by the flight ids. */
    private JsonObject solution(List<String> fareIds, List<String> flightIds) {
        double adt = 0, adtTax = 0, chd = 0, chdTax = 0, inf = 0, infTax = 0;
        for (String id : fareIds) {
            JsonObject a = fare(id, "0");
            JsonObject ch = fare(id, "1");
            JsonObject in = fare(id, "2");
            adt += num(a, "base_fare");
            adtTax += num(a, "airport_tax") + num(a, "oil_tax");
            chd += num(ch, "base_fare");
            chdTax += num(ch, "airport_tax") + num(ch, "oil_tax");
            inf += num(in, "base_fare");
            infTax += num(in, "airport_tax") + num(in, "oil_tax");
        }
        JsonObject journeys = new JsonObject();
        for (int i = 0; i < flightIds.size(); i++) {
            JsonArray j = new JsonArray();
            j.add(flightIds.get(i));
            journeys.add("journey_" + i, j);
        }
        if (flightIds.size() == 1) {
            journeys.add("journey_1", com.google.gson.JsonNull.INSTANCE); // one way: no return journey (the app tests journey_1 for null)
        }
        String key = String.join("|", fareIds);
        return obj("solutionId", key, "solutionKey", key, "fareType", "PUBLIC", "platingCarrier", fareIds.get(0).substring(0, 2),
                "currency", "CNY", "adtFare", (int) adt, "adtTax", (int) adtTax, "chdFare", (int) chd, "chdTax", (int) chdTax,
                "infFare", (int) inf, "infTax", (int) infTax, "qCharge", 0, "platformServiceFee", 0, "tktFee", 0,
                "fareRule", "起飞前24小时外退票收取10%手续费", "comments", "", "afterSaleRule", "退改签以航司规定为准",
                "merchantFee", "0", "rule", "", "journeys", journeys);
    }

    /** Bookable cheapest cabins of each flight on a route and day, as [flight, cabin]. */
    private List<JsonObject[]> routeOffers(String fromCity, String toCity, String date, String rank) {
        List<JsonObject[]> out = new ArrayList<>();
        if (date.compareTo(today()) < 0) {
            return out;
        }
        for (JsonElement e : db.getAsJsonArray("flights")) {
            JsonObject f = e.getAsJsonObject();
            if (!at(str(f, "from"), toCityCode(fromCity)) || !at(str(f, "to"), toCityCode(toCity))) {
                continue;
            }
            JsonObject cab = cheapest(f, date, rank);
            if (cab != null) {
                out.add(new JsonObject[]{f, cab});
            }
        }
        return out;
    }

    private JsonElement abroadSearch(Call c) {
        String from = c.need("fromCity", "fromCity");
        String to = c.need("toCity", "toCity");
        String date = day(c.s("fromDate"), "出发日期");
        String rank = c.s("cabinRank");
        if (rank != null && rank.matches("[0-3]")) { // the international screens number them 0 economy, 1 premium economy, 2 first, 3 business
            rank = new String[]{"Economy", "PremiumEconomy", "First", "Business"}[Integer.parseInt(rank)];
        }
        boolean back = c.i("reversal", 0) == 1 || "true".equals(c.s("reversal"));
        List<JsonObject[]> go = routeOffers(from, to, date, rank);
        List<JsonObject[]> ret = new ArrayList<>();
        String backDate = null;
        if (back) {
            backDate = day(c.s("reversalFromDate"), "返程日期");
            ret = routeOffers(to, from, backDate, rank);
        }
        JsonArray segments = new JsonArray();
        JsonArray flights = new JsonArray();
        JsonArray solutions = new JsonArray();
        JsonArray models = new JsonArray();
        JsonArray fromAirports = new JsonArray();
        JsonArray toAirports = new JsonArray();
        JsonArray companies = new JsonArray();
        List<String[]> goIds = new ArrayList<>();
        List<String[]> backIds = new ArrayList<>();
        for (int pass = 0; pass < 2; pass++) {
            List<JsonObject[]> list = pass == 0 ? go : ret;
            String d = pass == 0 ? date : backDate;
            for (JsonObject[] fc : list) {
                JsonObject seg = v3Segment(fc[0], d, fc[1]);
                segments.add(seg);
                JsonArray ids = new JsonArray();
                ids.add(str(seg, "segmentId"));
                String flightKey = flightId(fc[0], d);
                flights.add(obj("flightId", flightKey, "journeyTime", String.valueOf((int) num(seg, "flightTime")),
                        "lastTktTime", d + " 00:00", "transferCount", "0", "segmengtIds", ids));
                (pass == 0 ? goIds : backIds).add(new String[]{str(seg, "segmentId"), flightKey});
                addOnce(models, str(seg, "equipment"));
                addOnce(pass == 0 ? fromAirports : toAirports, str(seg, "departure"));
                addOnce(pass == 0 ? toAirports : fromAirports, str(seg, "arrival"));
                addOnce(companies, str(seg, "airlineName"));
            }
        }
        for (String[] g : goIds) {
            if (!back) {
                solutions.add(solution(java.util.Collections.singletonList(g[0]), java.util.Collections.singletonList(g[1])));
                continue;
            }
            for (String[] b : backIds) {
                solutions.add(solution(java.util.Arrays.asList(g[0], b[0]), java.util.Arrays.asList(g[1], b[1])));
            }
        }
        String key = "K" + compact(today()) + (++serial);
        return obj("searchKey", key, "shoppingKey", key, "solutions", solutions, "flights", flights, "segments", segments,
                "flightModels", models, "fromAirports", fromAirports, "toAirports", toAirports, "companies", companies);
    }

    private static void addOnce(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) {
                return;
            }
        }
        a.add(v);
    }

    /** Fare ids of journeys [{flightNum, departureDate, bookingCode}] in journey_0, journey_1, ... */
    private List<String> journeyFareIds(JsonObject journeys, JsonArray segmentsWithJourney) {
        List<String> ids = new ArrayList<>();
        List<JsonArray> lists = new ArrayList<>();
        if (journeys != null) {
            for (int i = 0; i < 6; i++) {
                JsonElement e = journeys.get("journey_" + i);
                if (e != null && e.isJsonArray()) {
                    lists.add(e.getAsJsonArray());
                }
            }
        }
        if (segmentsWithJourney != null) {
            for (JsonElement e : segmentsWithJourney) {
                JsonElement j = e.getAsJsonObject().get("journey");
                if (j != null && j.isJsonArray()) {
                    lists.add(j.getAsJsonArray());
                }
            }
        }
        for (JsonArray l : lists) {
            for (JsonElement e : l) {
                JsonObject j = e.getAsJsonObject();
                ids.add(str(j, "flightNum") + "-" + compact(day(str(j, "departureDate"), "出发日期")) + "-" + str(j, "bookingCode"));
            }
        }
        if (ids.isEmpty()) {
            throw error(TravelServer.BAD_REQUEST, "请选择航班");
        }
        return ids;
    }

    private JsonElement precisePricing(Call c) {
        JsonObject pricing = c.obj("pricing");
        if (pricing == null) {
            return farePolicy(c);
        }
        List<String> ids = journeyFareIds(pricing.getAsJsonObject("journeys"), null);
        JsonArray segs = new JsonArray();
        JsonArray segIds = new JsonArray();
        List<String> flightIds = new ArrayList<>();
        int minutes = 0;
        for (String id : ids) {
            int cut = id.lastIndexOf('-');
            Object[] fd = flightOf(id.substring(0, cut));
            JsonObject cab = cabin((JsonObject) fd[0], id.substring(cut + 1));
            int need = (int) num(pricing, "adults") + (int) num(pricing, "children");
            if (seatsLeft(id.substring(0, cut), cab) < Math.max(1, need)) {
                throw error(TravelServer.SOLD_OUT, "该舱位已售完或余票不足");
            }
            JsonObject seg = v3Segment((JsonObject) fd[0], (String) fd[1], cab);
            segs.add(seg);
            segIds.add(str(seg, "segmentId"));
            flightIds.add(id.substring(0, cut));
            minutes += (int) num(seg, "flightTime");
        }
        JsonObject flight = obj("flightId", String.join("|", flightIds), "journeyTime", String.valueOf(minutes),
                "lastTktTime", today() + " 23:59", "transferCount", String.valueOf(ids.size() - 1), "segmengtIds", segIds);
        return obj("segments", segs, "solution", solution(ids, flightIds), "flight", flight);
    }

    private JsonElement createJourneyOrder(Call c) {
        Store.User u = user(c);
        List<String> ids = journeyFareIds(null, c.arr("segments"));
        JsonArray passengers = new JsonArray();
        JsonArray given = c.arr("passengers");
        if (given != null) {
            for (JsonElement e : given) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                String name = (str(p, "lastName") == null ? "" : str(p, "lastName")) + (str(p, "firstName") == null ? "" : "/" + str(p, "firstName"));
                if (name.isEmpty() || str(p, "cardNum") == null) {
                    throw error(TravelServer.BAD_REQUEST, "请填写乘机人姓名和证件");
                }
                put(p, "psgType", psgType(str(p, "psgType")));
                put(p, "Name", name);
                put(p, "IDNumber", str(p, "cardNum"));
                passengers.add(p);
            }
        }
        String contact = c.s("contactPersonName");
        String mobile = c.s("contactPersonMobile");
        if (contact == null || mobile == null) {
            throw error(TravelServer.BAD_REQUEST, "请填写联系人");
        }
        JsonObject order = placeOrder(u, ids, passengers, contact, mobile, ids.size() > 1 ? "2" : "1");
        if (c.s("totalAmount") != null) { // the app's total: the fares and taxes with its 3 % charge, as it pays them
            put(order, "amount", money(Double.parseDouble(c.s("totalAmount"))));
            put(order, "orderAmount", str(order, "amount"));
        }
        JsonObject invoice = c.obj("invoice");
        if (invoice != null && str(invoice, "invoiceTitle") != null) {
            order.add("invoice", invoice.deepCopy());
        }
        c.message("下单成功");
        return obj("Desc", "下单成功", "PNR", str(order, "pnr"), "DepCityName", str(order, "depCityName"),
                "DesCityName", str(order, "desCityName"), "TOOrderID", str(order, "orderNo"), "orderMainId", str(order, "orderMainId"),
                "orderEndDate", str(order, "payDeadline"), "OrderStatus", Integer.parseInt(str(order, "status")),
                "orderNum", str(order, "orderNo"), "totalAmount", num(order, "amount"));
    }

    // ------------------------------------------------------------ offers

    /** Lowest fares from tomorrow on, one per route, for the home page and the cheap-ticket list. */
    private List<JsonObject> offers(Boolean international) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("flights")) {
            JsonObject f = e.getAsJsonObject();
            if (international != null && international(f) != international) {
                continue;
            }
            JsonObject cab = cheapest(f, date, "Y");
            if (cab == null) {
                continue;
            }
            JsonObject b = flightBean(f, date);
            put(b, "price", money(num(cab, "price")));
            put(b, "discount", discount(f, cab));
            out.add(b);
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(num(a, "price"), num(b, "price"));
            }
        });
        return out;
    }

    JsonArray homeItems() {
        JsonArray models = new JsonArray();
        JsonArray citys = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject b : offers(null)) {
            JsonObject model = obj("setOutCity", str(b, "departure_city_cnname"), "setOutCode", str(b, "departure_city"),
                    "arriveCity", str(b, "arrival_city_cnname"), "arriveCode", str(b, "arrival_city"),
                    "setOutDate", str(b, "departure_date"), "setOutWeakDay", str(b, "week"), "price", str(b, "price"),
                    "discount", str(b, "discount"), "cabinClass", "0", "queryType", "0", "airType", "0", "id", str(b, "flightId"));
            models.add(obj("isPrimordial", true, "herf", "air", "type", 1, "img", "", "navTitle", str(b, "departure_city_cnname")
                    + "-" + str(b, "arrival_city_cnname"), "model", model));
            if (!seen.contains(str(b, "departure_city"))) {
                seen.add(str(b, "departure_city"));
                citys.add(obj("cityName", str(b, "departure_city_cnname"), "cityCode", str(b, "departure_city"), "countryType", "0"));
            }
        }
        JsonArray items = new JsonArray();
        items.add(obj("title", "特价机票", "models", models, "citys", citys));
        return items;
    }

    private JsonElement cheapPlanes(Call c) {
        String city = c.any("cityID", "cityName");
        JsonArray planes = new JsonArray();
        JsonArray cities = new JsonArray();
        Map<String, JsonObject> byCity = new java.util.LinkedHashMap<>();
        // the cities are destinations: the home page searches them from its own city (上海), or the one asked for
        String origin = city == null ? str(db, "homeCity") : toCityCode(city);
        for (JsonObject b : offers(Boolean.TRUE)) {
            String from = str(b, "departure_city");
            String to = str(b, "arrival_city");
            if (from.equals(origin) && !byCity.containsKey(to)) {
                JsonObject ci = obj("cityName", str(b, "arrival_city_cnname"), "cityCode", to, "fromCity", from,
                        "fromCityName", str(b, "departure_city_cnname"), "toCityName", str(b, "arrival_city_cnname"),
                        "minPrice", num(b, "price"));
                byCity.put(to, ci);
                cities.add(ci);
            }
            if (city != null && !city.equals(from) && !city.equals(str(b, "departure_city_cnname"))) {
                continue;
            }
            planes.add(obj("href", "air", "img", server.url() + "static/city/" + str(b, "arrival_city") + ".jpg", "primordial", true,
                    "model", obj("airType", "1", "queryType", "1", "cabinClass", "0", "price", str(b, "price"), "discount", str(b, "discount"),
                            "setOutCity", str(b, "departure_city_cnname"), "setOutCode", from, "setOutDate", str(b, "departure_date"),
                            "setOutWeakDay", str(b, "week"), "arriveCity", str(b, "arrival_city_cnname"),
                            "arriveCode", str(b, "arrival_city"), "arriveDate", str(b, "arrival_date"))));
        }
        return obj("planes", planes, "cities", cities);
    }

    /** The filter choices of a route: airlines, airports, cabins, plane models and departure times of its flights. */
    private JsonElement filterConditions(Call c) {
        String from = c.any("fromCity", "departureCode");
        String to = c.any("toCity", "destinationCode");
        JsonArray companys = new JsonArray();
        JsonArray fromAirports = new JsonArray();
        JsonArray toAirports = new JsonArray();
        JsonArray cabinRanks = new JsonArray();
        JsonArray planeModels = new JsonArray();
        List<String> seen = new ArrayList<>();
        JsonObject names = db.getAsJsonObject("airlines");
        for (JsonElement e : db.getAsJsonArray("flights")) {
            JsonObject f = e.getAsJsonObject();
            if ((from != null && !at(str(f, "from"), toCityCode(from))) || (to != null && !at(str(f, "to"), toCityCode(to)))) {
                continue;
            }
            String al = str(f, "no").substring(0, 2);
            if (!seen.contains("al" + al)) {
                seen.add("al" + al);
                companys.add(obj("companyId", al, "companyName", str(names, al)));
            }
            if (!seen.contains("fa" + str(f, "from"))) {
                seen.add("fa" + str(f, "from"));
                fromAirports.add(obj("fromAirportId", str(f, "from"), "fromAirportName", str(airport(str(f, "from")), "name")));
            }
            if (!seen.contains("ta" + str(f, "to"))) {
                seen.add("ta" + str(f, "to"));
                toAirports.add(obj("toAirportId", str(f, "to"), "toAirportName", str(airport(str(f, "to")), "name")));
            }
            if (!seen.contains("pm" + str(f, "equipment"))) {
                seen.add("pm" + str(f, "equipment"));
                planeModels.add(obj("planeModelId", str(f, "equipment"), "planeModelName", str(f, "equipment")));
            }
            for (JsonElement ce : f.getAsJsonArray("cabins")) {
                String t = rankOf(str(ce.getAsJsonObject(), "type"));
                if (!seen.contains("cr" + t)) {
                    seen.add("cr" + t);
                    cabinRanks.add(obj("cabinRankId", t, "cabinRankName", rankName(t)));
                }
            }
        }
        JsonArray times = new JsonArray();
        times.add(obj("takeoffTimeId", "00:00-06:00", "takeoffTime", "00:00-06:00"));
        times.add(obj("takeoffTimeId", "06:00-12:00", "takeoffTime", "06:00-12:00"));
        times.add(obj("takeoffTimeId", "12:00-18:00", "takeoffTime", "12:00-18:00"));
        times.add(obj("takeoffTimeId", "18:00-24:00", "takeoffTime", "18:00-24:00"));
        return obj("companys", companys, "fromAirports", fromAirports, "toAirports", toAirports, "cabinRanks", cabinRanks,
                "planeModels", planeModels, "takeoffTimes", times);
    }

    /** Small helper: a JSON array of strings. */
    static final class GsonList {
        private GsonList() {
        }

        static JsonArray of(List<String> items) {
            JsonArray a = new JsonArray();
            for (String s : items) {
                a.add(s);
            }
            return a;
        }
    }
}
