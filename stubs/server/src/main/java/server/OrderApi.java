// Stand-in for the app's backend: orders (list, detail, cancel, refund, change of flight) and payments.
// Payment calls only hand back what the app needs to start Alipay, WeChat Pay or the web cashier; an
// order becomes paid only when a payment callback (the provider's notify path) says so.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenor.travel.utils.SHA256Util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

final class OrderApi extends Api {

    static final String WAIT_PAY = "1";
    static final String PAID = "3";
    static final String REFUNDING = "4";
    static final String REFUNDED = "5";
    static final String CLOSED = "7";
    /** minutes an unpaid order is kept */
    static final int PAY_MINUTES = 30;

    OrderApi(TravelServer server, Store store) {
        super(server, store);
    }

    @Override
    JsonElement handle(String path, Call c) {
        switch (path) {
            case "api/order/getorderlistnew":
                return orderList(c);
            case "api/order/getordernew":
            case "api/order/getplaneordernew":
            case "api/order/getinternationalplaneordernew":
                return detail(order(c));
            case "api/plane/cancelorder":
                return cancel(c);
            case "api/hotel/cancelordernew":
                return cancelHotel(c);
            case "api/plane/refundticket":
                return refund(c);
            case "api/plane/endorse":
                return endorse(c);
            case "api/plane/endorse/detail":
                return endorseDetail(c);
            case "api/pay/alipay":
                return aliPay(c);
            case "api/pay/wechatpay":
                return wechatPay(c);
            case "api/pay/yeepay":
            case "api/domesticplane/orderpay":
                return yeePay(c);
            case "api/pay/notify":
            case "api/plane/notify/zlw/paycallbackinfodom":
                return payNotify(c);
            default:
                return null;
        }
    }

    static String stateText(String state) {
        switch (state) {
            case "0":
                return "待确认";
            case WAIT_PAY:
                return "待支付";
            case PAID:
                return "已支付";
            case REFUNDING:
                return "退款中";
            case REFUNDED:
                return "已退款";
            case "6":
                return "退款失败";
            default:
                return "已关闭";
        }
    }

    /** The state in the codes of the ticket order screen's status text (OrderStatus: -1 待支付, 3 已出票, 7 退票成功, 11 已取消, ...). */
    static int ticketStatus(String state) {
        switch (state) {
            case "0":
                return 15;
            case WAIT_PAY:
                return -1;
            case PAID:
                return 3;
            case REFUNDING:
                return 18;
            case REFUNDED:
                return 7;
            case "6":
                return 12;
            default:
                return 11;
        }
    }

    /** Creates an unpaid order of the user ("plane" or "hotel"); a flight order's code starts "GJ" when it is international, "JP" otherwise. */
    JsonObject newOrder(Store.User u, String kind, double amount, boolean international) {
        String no = store.nextOrderNo(!"plane".equals(kind) ? "H" : international ? "GJ" : "JP");
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MINUTE, PAY_MINUTES);
        JsonObject o = obj("orderMainId", no, "id", Integer.valueOf(store.nextId()), "orderNo", no, "orderCode", no, "userId", String.valueOf(u.id),
                "kind", kind, "orderType", "plane".equals(kind) ? 1 : 2, "amount", money(amount), "orderAmount", money(amount),
                "createTime", now(), "payDeadline",
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(end.getTime()),
                "payEndTimeMillis", end.getTimeInMillis());
        setState(o, WAIT_PAY);
        store.orders.put(no, o);
        return o;
    }

    static void setState(JsonObject o, String state) {
        put(o, "status", state);
        put(o, "orderState", Integer.parseInt(state));
        put(o, "orderStatus", state);
        put(o, "orderStateText", stateText(state));
        put(o, "statesText", stateText(state));
    }

    /** Unpaid orders past their payment time close. */
    private static void expire(JsonObject o) {
        if (WAIT_PAY.equals(str(o, "status")) && System.currentTimeMillis() > (long) num(o, "payEndTimeMillis")) {
            setState(o, CLOSED);
            put(o, "closeReason", "支付超时");
        }
    }

    private JsonObject order(Call c) {
        Store.User u = user(c);
        String no = c.any("orderMainId", "orderNo", "orderId", "orderID", "TOOrderID", "orderCode", "id", "orgOrderId", "QDOrderID", "thirdOrderID");
        if (no == null && c.obj("params") != null) {
            // a Params sent whole (TravelReq<Params>, the V2 order detail) holds its entries under "params"
            no = Call.text(c.obj("params").get("orderCode"));
        }
        if (no == null) {
            no = c.rawText();
            // the V2 payment screen sends its payload as JSON text: {"orderCode":...}
            if (no != null && no.trim().startsWith("{")) {
                no = Call.text(new com.google.gson.JsonParser().parse(no).getAsJsonObject().get("orderCode"));
            }
        }
        JsonObject o = no == null ? null : store.orders.get(no);
        if (o == null && no != null) {
            for (JsonObject x : store.orders.values()) {
                if (no.equals(str(x, "id"))) {
                    o = x;
                }
            }
        }
        if (o == null || !String.valueOf(u.id).equals(str(o, "userId"))) {
            throw error(TravelServer.NOT_FOUND, "订单不存在");
        }
        expire(o);
        return o;
    }

    /** The list item: the names of OrderListRespEntity and of the older list bean. */
    private static JsonObject listItem(JsonObject o) {
        JsonObject i = obj("id", str(o, "orderMainId"), "orderMainId", str(o, "orderMainId"), "orderCode", str(o, "orderNo"),
                "orderNo", str(o, "orderNo"), "orderType", (int) num(o, "orderType"), "orderState", (int) num(o, "orderState"),
                "orderStateText", str(o, "orderStateText"), "statesText", str(o, "statesText"), "status", str(o, "status"),
                "orderAmount", str(o, "amount"), "amount", str(o, "amount"), "createTime", str(o, "createTime"),
                "payEndTime", str(o, "payDeadline"), "productName", str(o, "title"));
        // the names of the older list bean (OrderMain)
        put(i, "businessType", (int) num(o, "orderType"));
        put(i, "statusText", str(o, "orderStateText"));
        put(i, "orderTime", str(o, "createTime"));
        JsonArray segs = o.getAsJsonArray("segments");
        if (segs != null) {
            JsonObject first = segs.get(0).getAsJsonObject();
            put(i, "flightNo", str(first, "flight_number"));
            put(i, "departureDate", str(first, "departure_date"));
            put(i, "departureTime", str(first, "departure_time") + ":00");
            put(i, "arrivalDate", str(first, "arrival_date"));
            put(i, "arrivalTime", str(first, "arrival_time") + ":00");
            JsonArray plan = new JsonArray();
            JsonArray planList = new JsonArray();
            for (JsonElement e : segs) {
                JsonObject s = e.getAsJsonObject();
                plan.add(obj("departureCity", str(s, "departure_city_cnname"), "arrivalCity", str(s, "arrival_city_cnname"),
                        "departureDate", str(s, "departure_date") + " " + str(s, "departure_time"),
                        "airLine", str(s, "airline_cnname") + str(s, "flight_number")));
                planList.add(obj("startAirport", str(s, "departure_airport_cnname"), "destAirport", str(s, "arrival_airport_cnname")));
            }
            i.add("planView", plan);
            i.add("planList", planList);
            put(i, "departureCity", str(o, "depCityName"));
            put(i, "arrivalCity", str(o, "desCityName"));
            put(i, "tripFlag", str(o, "tripType"));
        }
        for (String k : new String[]{"hotelName", "roomName", "checkInDate", "checkOutDate", "roomCount", "roomNights"}) {
            if (o.has(k)) {
                i.add(k, o.get(k).deepCopy());
            }
        }
        return i;
    }

    private JsonElement orderList(Call c) {
        Store.User u = user(c);
        // the My tab's V1 list (SuperOrderListActivity) sends "state" as MyFragment codes it (0 all, 3 travel,
        // -1 unpaid, 1 refunded) and keeps the rows whose orderState is that code; the V2 tab sends "states"
        String v1 = c.s("state");
        String state = v1 == null ? c.any("orderState", "status", "states")
                : "-1".equals(v1) ? WAIT_PAY : "3".equals(v1) ? PAID : "1".equals(v1) ? REFUNDED : null;
        String type = c.any("orderType", "type");
        int page = c.i("start", 0) > 0 ? 0 : c.i("page", 1);
        // pages of ten, as the app's lists count a full page, unless the request sends its own size
        int size = c.i("pageSize", c.i("size", 10));
        List<JsonObject> mine = store.ordersOf(u);
        java.util.Collections.reverse(mine);
        JsonArray out = new JsonArray();
        int skip = size > 0 ? Math.max(0, (page - 1) * size) : 0;
        for (JsonObject o : mine) {
            expire(o);
            // "0" (and "-99") ask for every state
            if (state != null && !"-99".equals(state) && !"0".equals(state) && !state.equals(str(o, "status"))) {
                continue;
            }
            if (type != null && !"0".equals(type) && !type.equals(str(o, "orderType")) && !type.equals(str(o, "kind"))) {
                continue;
            }
            if (skip > 0) {
                skip--;
                continue;
            }
            if (size > 0 && out.size() >= size) {
                break;
            }
            JsonObject item = listItem(o);
            if (v1 != null) {
                String st = str(o, "status");
                put(item, "orderState", WAIT_PAY.equals(st) ? -1 : REFUNDED.equals(st) ? 1 : Integer.parseInt(st));
            }
            out.add(item);
        }
        return out;
    }

    /** The whole order: the stored record plus the names of the detail beans (plane and hotel). */
    private static JsonObject detail(JsonObject o) {
        JsonObject d = o.deepCopy();
        d.remove("payEndTimeMillis");
        d.remove("hotel");
        int state = (int) num(o, "orderState");
        put(d, "orderId", str(o, "orderMainId"));
        put(d, "orderID", str(o, "orderMainId"));
        put(d, "orderStatus", ticketStatus(str(o, "status")));
        put(d, "status", state);
        put(d, "states", state);
        put(d, "orderStatusName", str(o, "orderStateText"));
        put(d, "addDate", str(o, "createTime"));
        JsonArray segs = o.getAsJsonArray("segments");
        if (segs != null) {
            JsonObject first = segs.get(0).getAsJsonObject();
            put(d, "internationalFlag", "true".equals(str(o, "international")) ? "1" : "0");
            put(d, "startCity", str(first, "departure_city_cnname"));
            put(d, "destCity", str(first, "arrival_city_cnname")); // a round trip's destination: the outbound arrival
            put(d, "fromCity", str(first, "departure_city"));
            put(d, "toCity", str(first, "arrival_city"));
            put(d, "receiverName", str(o, "contact"));
            put(d, "receiverTelphone", str(o, "mobile"));
            put(d, "state", str(o, "status"));
            put(d, "contactName", str(o, "contact"));
            put(d, "contactMobile", str(o, "mobile"));
            put(d, "payEndTime", str(o, "payDeadline"));
            put(d, "contactPerson", str(o, "contact"));
            put(d, "contactPhone", str(o, "mobile"));
            // the legs under the names of the international detail (PlaneOrderRespEntityV3)
            JsonArray legs = new JsonArray();
            for (JsonElement e : segs) {
                JsonObject s = e.getAsJsonObject();
                legs.add(obj("departurecity", str(s, "departure_city_cnname"), "arrivalcity", str(s, "arrival_city_cnname"),
                        "departuredate", str(s, "departure_date") + " " + str(s, "departure_time") + ":00",
                        "arrivaldate", str(s, "arrival_date") + " " + str(s, "arrival_time") + ":00",
                        "departureairport", str(s, "departure_airport_cnname"), "arrivalairport", str(s, "arrival_airport_cnname"),
                        "airline", str(s, "airline_cnname"), "flightno", str(s, "flight_number"), "bookingcode", str(s, "classCode")));
            }
            d.add("orderSegment", legs);
            // mark16 the search a change goes through: "0" the domestic ticket list, "1" the international one;
            // mark15 "1" one way, "2" more legs
            put(d, "mark16", str(d, "internationalFlag"));
            put(d, "mark15", segs.size() > 1 ? "2" : "1");
            // the change screens show the first leg's route, day and cabin from these
            put(d, "mark1", str(first, "departure_city_cnname"));
            put(d, "mark2", str(first, "arrival_city_cnname"));
            put(d, "mark3", str(first, "departure_date"));
            put(d, "mark8", str(first, "cabinName"));
            JsonArray shown = d.getAsJsonArray("segments");
            for (int k = 0; k < shown.size(); k++) {
                JsonObject g = shown.get(k).getAsJsonObject();
                put(g, "index", k + 1);
                put(g, "flightNo", str(g, "flight_number"));
                put(g, "seatClass", str(g, "cabinName"));
                put(g, "statusText", str(o, "orderStateText"));
                put(g, "departureTerminal", str(g, "departure_terminal"));
                put(g, "arrivalTerminal", str(g, "arrival_terminal"));
                put(g, "departureTime", str(g, "departure_date") + " " + str(g, "departure_time"));
                put(g, "arrivalTime", str(g, "arrival_date") + " " + str(g, "arrival_time"));
                put(g, "departureCity", str(g, "departure_city_cnname"));
                put(g, "arrivalCity", str(g, "arrival_city_cnname"));
            }
            JsonArray psgs = o.getAsJsonArray("passengers");
            JsonArray planes = new JsonArray();
            int n = 0;
            for (JsonElement e : segs) {
                JsonObject s = e.getAsJsonObject();
                n++;
                JsonObject p = s.deepCopy();
                put(p, "segmentNo", String.valueOf(n));
                put(p, "tripFlag", String.valueOf(n));
                put(p, "psgType", 0);
                // one bean carries every passenger: the adults' bean (9)
                put(p, "personType", 9);
                put(p, "psgInfo", str(o, "psgInfo"));
                put(p, "encryptedInfo", str(o, "psgInfo"));
                // each card's state in the ticket order screen's codes (OrderStatus), as the order's orderStatus
                put(p, "status", ticketStatus(str(o, "status")));
                put(p, "states", ticketStatus(str(o, "status")));
                put(p, "pnr", str(o, "pnr"));
                put(p, "airways", str(s, "airline_cnname"));
                put(p, "carrierCode", str(s, "airline"));
                put(p, "channelID", "1");
                put(p, "flightNo", str(s, "flight_number"));
                put(p, "startAddr", str(s, "departure_city_cnname"));
                put(p, "destAddr", str(s, "arrival_city_cnname"));
                put(p, "startAirport", str(s, "departure_airport_cnname"));
                put(p, "destAirport", str(s, "arrival_airport_cnname"));
                put(p, "startDate", str(s, "departure_date") + " " + str(s, "departure_time") + ":00");
                put(p, "destDate", str(s, "arrival_date") + " " + str(s, "arrival_time") + ":00");
                put(p, "singleAmount", num(s, "adultPrice"));
                put(p, "costPrice", num(s, "adultPrice"));
                put(p, "returnTotal", num(o, "refundAmount"));
                planes.add(p);
            }
            d.add("orderPlaneBeanList", planes);
        }
        JsonObject h = o.getAsJsonObject("hotel");
        if (h != null) {
            d.add("common", obj("id", str(o, "orderMainId"), "orderCode", str(o, "orderNo"), "orderType", str(o, "orderType"),
                    "productId", str(h, "hotelID"), "productName", str(h, "hotelName"), "startTime", str(h, "checkInDate"),
                    "endTime", str(h, "checkOutDate"), "orderState", str(o, "status"), "orderStateText", str(o, "orderStateText"),
                    "orderAmount", str(o, "amount"), "payAmount", num(o, "amount"), "cancelPrice", 0,
                    "createTime", str(o, "createTime"), "payType", str(o, "payType"),
                    "payEndTime", str(o, "payDeadline"), "payTime", str(o, "payTime"), "refundAmout", num(o, "refundAmount"),
                    "status", str(o, "status"), "userId", str(o, "userId"), "contactPerson", str(h, "name"),
                    "contactPhone", str(h, "phone")));
            d.add("hotel", obj("address", str(h, "address"), "addressEn", "", "latitude", "", "longitude", ""));
            d.add("orderHotelBooking", obj("id", str(o, "orderMainId"), "orderID", str(o, "orderNo"), "hotelID", str(h, "hotelID"),
                    "hotelName", str(h, "hotelName"), "roomName", str(h, "roomName"), "rateCode", str(h, "rateCode"),
                    "checkInDate", str(h, "checkInDate"), "checkOutDate", str(h, "checkOutDate"), "roomCount", str(h, "roomCount"),
                    "roomNights", str(h, "nights"), "bookingStatus", str(o, "status"), "totalAmount", num(h, "totalAmount"),
                    "guestRemarks", str(h, "guestRemarks"), "createDate", str(o, "createTime"), "currency", "CNY",
                    "userID", str(o, "userId"), "breakfast", str(h, "breakfast"),
                    // OrderDetailActivity reads the guests of each room as JSON text
                    "rooms", h.has("rooms") ? TravelServer.GSON.toJson(h.get("rooms")) : null));
            JsonArray hotels = new JsonArray();
            hotels.add(h.deepCopy());
            d.add("orderHotelBeanList", hotels);
        }
        return d;
    }

    private JsonElement cancel(Call c) {
        JsonObject o = order(c);
        String s = str(o, "status");
        if (!WAIT_PAY.equals(s) && !"0".equals(s)) {
            throw error(TravelServer.BAD_STATE, "当前订单状态不能取消");
        }
        setState(o, CLOSED);
        put(o, "closeReason", c.s("reason") == null ? "用户取消" : c.s("reason"));
        server.releaseSeats(o);
        c.message("订单已取消");
        return obj("orderMainId", str(o, "orderMainId"), "orderState", (int) num(o, "orderState"), "orderStateText", str(o, "orderStateText"));
    }

    /** A hotel booking: unpaid ones close; paid ones are cancelled before check-in and their money goes back. */
    private JsonElement cancelHotel(Call c) {
        JsonObject o = order(c);
        JsonObject h = o.getAsJsonObject("hotel");
        if (!PAID.equals(str(o, "status")) || h == null) {
            return cancel(c);
        }
        if (str(h, "checkInDate").compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date())) <= 0) {
            throw error(TravelServer.BAD_STATE, "已到入住日期，订单不能取消");
        }
        setState(o, REFUNDING);
        put(o, "closeReason", c.s("reason") == null ? "用户取消" : c.s("reason"));
        put(o, "refundAmount", num(o, "amount"));
        c.message("订单已取消，退款处理中");
        return obj("orderMainId", str(o, "orderMainId"), "orderState", (int) num(o, "orderState"), "orderStateText", str(o, "orderStateText"));
    }

    private JsonElement refund(Call c) {
        JsonObject o = order(c);
        if (!PAID.equals(str(o, "status"))) {
            throw error(TravelServer.BAD_STATE, "只有已支付的订单可以退票");
        }
        // a refund costs 10% of the fare before the flight's day and 20% on it
        double amount = num(o, "amount");
        double fee = Math.round(amount * 0.1);
        setState(o, REFUNDING);
        put(o, "refundReason", c.s("refundReason"));
        put(o, "refundFee", fee);
        put(o, "refundAmount", amount - fee);
        server.releaseSeats(o);
        c.message("退票申请已提交");
        JsonObject r = detail(o);
        put(r, "refundAmount", money(amount - fee));
        put(r, "refundFee", money(fee));
        put(r, "orderStatus", str(o, "status"));
        return r;
    }

    private JsonElement endorse(Call c) {
        JsonObject o = order(c);
        if (!PAID.equals(str(o, "status"))) {
            throw error(TravelServer.BAD_STATE, "只有已支付的订单可以改签");
        }
        JsonArray target = c.arr("FlightList");
        if (target == null || target.size() == 0) {
            throw error(TravelServer.BAD_REQUEST, "请选择改签航班");
        }
        JsonObject t = target.get(0).getAsJsonObject();
        String flightId = str(t, "TOFlightID");
        if (flightId != null && flightId.indexOf('-') < 0 && str(t, "departTime") != null) {
            // the international change screen names the flight by its number and departure time
            flightId = flightId + "-" + str(t, "departTime").replace("-", "").substring(0, 8);
        }
        String classNo = str(t, "classNo");
        JsonObject change = server.flights().endorse(o, flightId, classNo);
        c.message("改签申请已提交");
        return change;
    }

    private JsonElement endorseDetail(Call c) {
        JsonObject o = order(c);
        JsonArray changes = o.getAsJsonArray("endorsements");
        return obj("orderMainId", str(o, "orderMainId"), "endorsements", changes == null ? new JsonArray() : changes.deepCopy());
    }

    /** The order a payment is for; it must be waiting for payment. */
    private JsonObject payable(Call c) {
        JsonObject o = order(c);
        if (!WAIT_PAY.equals(str(o, "status"))) {
            throw error(TravelServer.BAD_STATE, "订单" + stateText(str(o, "status")) + "，无法支付");
        }
        String asked = c.any("totalAmount", "amount", "orderAmount");
        if (asked != null && Math.abs(Double.parseDouble(asked) - num(o, "amount")) > 0.001) {
            throw error(TravelServer.BAD_REQUEST, "支付金额与订单金额不符");
        }
        return o;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement aliPay(Call c) {
        JsonObject o = payable(c);
        String subject = c.s("subject") == null ? str(o, "title") : c.s("subject");
        String biz = "{\"out_trade_no\":\"" + str(o, "orderNo") + "\",\"total_amount\":\"" + str(o, "amount")
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"timeout_express\":\""
                + PAY_MINUTES + "m\"}";
        String unsigned = "app_id=2019000000000000&biz_content=" + enc(biz) + "&charset=utf-8&format=json"
                + "&method=alipay.trade.app.pay&notify_url=" + enc(server.url() + "api/pay/notify")
                + "&sign_type=RSA2&timestamp=" + enc(now()) + "&version=1.0";
        String sign = SHA256Util.getSHA256(unsigned);
        put(o, "payType", "aliPay");
        return obj("aliPayRes", unsigned + "&sign=" + sign, "orderNo", str(o, "orderNo"));
    }

    private JsonElement wechatPay(Call c) {
        JsonObject o = payable(c);
        String prepay = "wx" + Crypto.randomHex(14);
        String nonce = Crypto.randomHex(16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = SHA256Util.getSHA256("appid=wx0000000000000000&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000000&prepayid="
                + prepay + "&timestamp=" + ts).substring(0, 32).toUpperCase();
        put(o, "payType", "wechatPay");
        put(o, "prepayId", prepay);
        return obj("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", prepay, "noncestr", nonce,
                "timestamp", ts, "sign", sign, "package", "Sign=WXPay");
    }

    private JsonElement yeePay(Call c) {
        JsonObject o = payable(c);
        put(o, "payType", "yeePay");
        String action = server.url() + "pay/cashier";
        String html = "<html><head><meta charset=\"utf-8\"><title>收银台</title></head><body onload=\"document.forms[0].submit()\">"
                + "<form method=\"post\" action=\"" + action + "\">"
                + "<input type=\"hidden\" name=\"orderNo\" value=\"" + str(o, "orderNo") + "\"/>"
                + "<input type=\"hidden\" name=\"amount\" value=\"" + str(o, "amount") + "\"/>"
                + "<p>订单 " + str(o, "orderNo") + " 应付 ¥" + str(o, "amount") + "</p>"
                + "<input type=\"submit\" value=\"去支付\"/></form></body></html>";
        return obj("webHtml", html, "orderNo", str(o, "orderNo"));
    }

    /** The payment provider's callback: only a successful trade marks the order paid. */
    private JsonElement payNotify(Call c) {
        String no = c.any("out_trade_no", "orderNo", "orderMainId");
        JsonObject o = no == null ? null : store.orders.get(no);
        if (o == null) {
            throw error(TravelServer.NOT_FOUND, "订单不存在");
        }
        String status = c.any("trade_status", "tradeStatus", "result_code", "status");
        String paid = c.any("total_amount", "amount", "totalAmount");
        if (status == null || !(status.equals("TRADE_SUCCESS") || status.equals("SUCCESS"))) {
            c.message("ignored");
            return obj("orderNo", no, "orderState", (int) num(o, "orderState"));
        }
        expire(o);
        if (!WAIT_PAY.equals(str(o, "status"))) {
            throw error(TravelServer.BAD_STATE, "订单" + stateText(str(o, "status")));
        }
        if (paid == null || Math.abs(Double.parseDouble(paid) - num(o, "amount")) > 0.001) {
            throw error(TravelServer.BAD_REQUEST, "支付金额与订单金额不符");
        }
        setState(o, PAID);
        put(o, "payTime", now());
        return obj("orderNo", no, "orderState", (int) num(o, "orderState"));
    }
}
