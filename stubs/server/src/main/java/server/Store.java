// Stand-in for the app's backend: its in-memory state (users, SMS codes, tokens, and per user the
// passengers, addresses, invoice titles and orders). All access happens under the server's lock.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    /** how long an SMS code stays valid */
    static final long CODE_TTL_MS = 5 * 60 * 1000L;

    static final class User {
        int id;
        String mobile;
        String password;
        String nickName;
        /** as the profile screen sends it: 男 or 女 */
        String sex;
        String birthday;
        String pictureUrl = "";
        String unionId;
        String channelCode;
        String invitationCode;
        String keyStore;
        String accountAddr;
        String lastLanding;
        int xnCoin;
        int starPower;
        int landingDays;
        int startUps;
        int logins;
        final List<String> devices = new ArrayList<>();
        final Map<String, JsonObject> passengers = new LinkedHashMap<>();
        final Map<String, JsonObject> addresses = new LinkedHashMap<>();
        final Map<String, JsonObject> invoiceTitles = new LinkedHashMap<>();
    }

    static final class SmsCode {
        final String code;
        final String type;
        final long expires;

        SmsCode(String code, String type, long expires) {
            this.code = code;
            this.type = type;
            this.expires = expires;
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> byMobile = new HashMap<>();
    final Map<String, User> byToken = new HashMap<>();
    final Map<String, SmsCode> codes = new HashMap<>();
    /** every order by its order number; each order's "userId" names its owner */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private int nextUserId = 10001;
    private int nextId = 1;
    private int nextOrder = 1;

    User addUser(String mobile, String password) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.password = password;
        u.nickName = "旅客" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.invitationCode = Integer.toString(u.id * 7919 % 1000000 + 1000000, 36).toUpperCase();
        users.put(u.id, u);
        byMobile.put(mobile, u);
        return u;
    }

    User userByInvitation(String code) {
        if (code == null) {
            return null;
        }
        for (User u : users.values()) {
            if (code.equalsIgnoreCase(u.invitationCode)) {
                return u;
            }
        }
        return null;
    }

    User userByUnionId(String unionId) {
        if (unionId == null) {
            return null;
        }
        for (User u : users.values()) {
            if (unionId.equals(u.unionId)) {
                return u;
            }
        }
        return null;
    }

    String newToken(User u) {
        String token = Crypto.randomHex(16);
        byToken.put(token, u);
        u.logins++;
        return token;
    }

    void dropTokens(User u) {
        java.util.Iterator<User> it = byToken.values().iterator();
        while (it.hasNext()) {
            if (it.next() == u) {
                it.remove();
            }
        }
    }

    String newSmsCode(String mobile, String type) {
        String code = Crypto.digits(6);
        codes.put(mobile, new SmsCode(code, type, System.currentTimeMillis() + CODE_TTL_MS));
        System.out.println("[server] SMS code for " + mobile + " (" + type + "): " + code);
        return code;
    }

    synchronized String lastSmsCode(String mobile) {
        SmsCode c = codes.get(mobile);
        return c == null ? null : c.code;
    }

    /** Checks the code sent to this phone and uses it up. */
    void useSmsCode(String mobile, String code) {
        SmsCode c = codes.get(mobile);
        if (c == null || code == null || !c.code.equals(code.trim())) {
            throw new TravelServer.ApiError(TravelServer.WRONG_CODE, "验证码错误");
        }
        if (System.currentTimeMillis() > c.expires) {
            codes.remove(mobile);
            throw new TravelServer.ApiError(TravelServer.WRONG_CODE, "验证码已过期");
        }
        codes.remove(mobile);
    }

    String nextId() {
        return String.valueOf(nextId++);
    }

    String nextOrderNo(String prefix) {
        return prefix + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date())
                + String.format("%06d", nextOrder++);
    }

    List<JsonObject> ordersOf(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (Call.text(o.get("userId")).equals(String.valueOf(u.id))) {
                list.add(o);
            }
        }
        return list;
    }
}
