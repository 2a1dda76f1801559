// Stand-in for the app's backend: each user's passengers, mailing addresses and invoice titles
// (add, list, update, delete).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProfileApi extends Api {

    ProfileApi(TravelServer server, Store store) {
        super(server, store);
    }

    @Override
    JsonElement handle(String path, Call c) {
        switch (path) {
            case "api/user/addpassenger":
                return addPassenger(c);
            case "api/user/showpassenger":
                return showPassengers(c);
            case "api/user/updatepassenger":
                return updatePassenger(c);
            case "api/user/delpassenger":
                return deletePassenger(c);
            case "api/user/addaddress":
                return addAddress(c);
            case "api/user/getaddress":
                return page(c, user(c).addresses);
            case "api/user/updateaddress":
                return updateAddress(c);
            case "api/user/deleteaddress":
                return remove(c, user(c).addresses, "地址");
            case "api/user/addinvoicetitle":
                return saveInvoice(c, true);
            case "api/user/queryinvoicetitle":
                return page(c, user(c).invoiceTitles);
            case "api/user/updateinvoicetitle":
                return saveInvoice(c, false);
            case "api/user/deleteinvoicetitle":
                return remove(c, user(c).invoiceTitles, "发票抬头");
            default:
                return null;
        }
    }

    // ------------------------------------------------------------ passengers

    /** The passenger's document number, whichever name the screen used for it. */
    private static String cardNo(JsonObject p) {
        for (String k : new String[]{"cardNumber", "cardNo", "identityNo", "documentNo", "passportNumber", "passportNo"}) {
            String v = str(p, k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private JsonElement addPassenger(Call c) {
        Store.User u = user(c);
        JsonObject p = new JsonObject();
        copyFields(c, p);
        String card = cardNo(p);
        if (card == null) {
            throw error(TravelServer.BAD_REQUEST, "请输入证件号码");
        }
        for (JsonObject old : u.passengers.values()) {
            if (card.equalsIgnoreCase(cardNo(old))) {
                throw error(TravelServer.USER_EXISTS, "该乘机人已存在");
            }
        }
        String id = store.nextId();
        normalizePassenger(p, id, u);
        u.passengers.put(id, p);
        c.message("添加成功");
        return p.deepCopy();
    }

    private void normalizePassenger(JsonObject p, String id, Store.User u) {
        put(p, "id", id);
        put(p, "userId", String.valueOf(u.id));
        String card = cardNo(p);
        if (str(p, "cardNumber") == null) {
            put(p, "cardNumber", card);
        }
        if (str(p, "cardNo") == null) {
            put(p, "cardNo", card);
        }
        String type = str(p, "passengerType");
        if (type == null) {
            type = str(p, "psgType");
        }
        if (type == null) {
            type = "0";
        }
        put(p, "passengerType", type);
        put(p, "psgType", type);
        // the app's types (PsgType): 0 adult, 1 child, 2 infant
        String typeName = "1".equals(type) ? "儿童" : "2".equals(type) ? "婴儿" : "成人";
        put(p, "passengerTypeName", typeName);
        put(p, "psgTypeName", typeName);
        if (str(p, "cardType") == null) {
            put(p, "cardType", "1");
        }
        if (str(p, "mobile") != null) {
            put(p, "mobile", Crypto.plainMobile(str(p, "mobile")));
        }
    }

    private JsonElement showPassengers(Call c) {
        Store.User u = user(c);
        String card = c.s("cardNumber");
        String type = c.s("passengerType");
        JsonArray a = new JsonArray();
        for (JsonObject p : u.passengers.values()) {
            if (card != null && !card.equalsIgnoreCase(cardNo(p))) {
                continue;
            }
            if (type != null && !type.equals(str(p, "passengerType"))) {
                continue;
            }
            a.add(p.deepCopy());
        }
        return a;
    }

    private JsonElement updatePassenger(Call c) {
        Store.User u = user(c);
        JsonObject p = u.passengers.get(c.need("id", "id"));
        if (p == null) {
            throw error(TravelServer.NOT_FOUND, "乘机人不存在");
        }
        copyFields(c, p);
        normalizePassenger(p, c.s("id"), u);
        c.message("修改成功");
        return p.deepCopy();
    }

    private JsonElement deletePassenger(Call c) {
        Store.User u = user(c);
        JsonObject p = u.passengers.remove(c.need("id", "id"));
        if (p == null) {
            throw error(TravelServer.NOT_FOUND, "乘机人不存在");
        }
        c.message("删除成功");
        return p;
    }

    // ------------------------------------------------------------ addresses

    private JsonElement addAddress(Call c) {
        Store.User u = user(c);
        JsonObject a = new JsonObject();
        String id = store.nextId();
        fillAddress(c, a, id);
        u.addresses.put(id, a);
        c.message("添加成功");
        return obj("id", id, "userId", u.id);
    }

    private JsonElement updateAddress(Call c) {
        Store.User u = user(c);
        JsonObject a = u.addresses.get(c.need("id", "id"));
        if (a == null) {
            throw error(TravelServer.NOT_FOUND, "地址不存在");
        }
        fillAddress(c, a, c.s("id"));
        c.message("修改成功");
        return new JsonObject();
    }

    /** Stores the address under the names the add screen sends and the names the list reads. */
    private static void fillAddress(Call c, JsonObject a, String id) {
        copyFields(c, a);
        put(a, "id", id);
        String name = c.any("name", "userName");
        String phone = Crypto.plainMobile(c.any("phone", "mobile"));
        if (name == null || phone == null || c.s("address") == null) {
            throw error(TravelServer.BAD_REQUEST, "请填写完整的地址信息");
        }
        put(a, "name", name);
        put(a, "userName", name);
        put(a, "phone", phone);
        put(a, "mobile", phone);
        String province = c.s("province") == null ? "" : c.s("province");
        String city = c.s("city") == null ? "" : c.s("city");
        put(a, "region", province.equals(city) ? city : province + city);
        if (str(a, "zipCode") == null) {
            put(a, "zipCode", "");
        }
    }

    // ------------------------------------------------------------ invoice titles

    private JsonElement saveInvoice(Call c, boolean add) {
        Store.User u = user(c);
        JsonObject t;
        String id;
        if (add) {
            id = store.nextId();
            t = new JsonObject();
        } else {
            id = c.need("id", "id");
            t = u.invoiceTitles.get(id);
            if (t == null) {
                throw error(TravelServer.NOT_FOUND, "发票抬头不存在");
            }
        }
        if (c.s("title") == null) {
            throw error(TravelServer.BAD_REQUEST, "请输入发票抬头");
        }
        copyFields(c, t);
        put(t, "id", id);
        // MyInvoiceActivity reads 1 as the default title and 2 as not the default
        int normal = c.i("isNormal", 0) == 1 || u.invoiceTitles.isEmpty() ? 1 : 2;
        if (normal == 1) {
            for (JsonObject other : u.invoiceTitles.values()) {
                put(other, "isNormal", 2);
            }
        }
        put(t, "isNormal", normal);
        if (str(t, "num") == null) {
            put(t, "num", "");
        }
        if (str(t, "type") == null) {
            put(t, "type", "1");
        }
        u.invoiceTitles.put(id, t);
        c.message(add ? "添加成功" : "修改成功");
        return new JsonObject();
    }

    // ------------------------------------------------------------ shared

    private static JsonElement page(Call c, Map<String, JsonObject> items) {
        List<JsonObject> all = new ArrayList<>(items.values());
        int size = c.i("pageSize", 0);
        int page = c.i("page", 1);
        if (size > 0) {
            int from = Math.max(0, (page - 1) * size);
            all = from >= all.size() ? new ArrayList<JsonObject>() : all.subList(from, Math.min(all.size(), from + size));
        }
        return list(all);
    }

    private static JsonElement remove(Call c, Map<String, JsonObject> items, String what) {
        if (items.remove(c.need("id", "id")) == null) {
            throw error(TravelServer.NOT_FOUND, what + "不存在");
        }
        c.message("删除成功");
        return new JsonObject();
    }
}
