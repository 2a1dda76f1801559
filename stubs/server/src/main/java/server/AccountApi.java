// Stand-in for the app's backend: accounts (SMS codes, sign-up, password and SMS login, third-party
// login, password reset, profile, daily sign-in, wallet keystore, invitations and sharing).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenor.travel.utils.SHA256Util;

final class AccountApi extends Api {

    AccountApi(TravelServer server, Store store) {
        super(server, store);
    }

    @Override
    JsonElement handle(String path, Call c) {
        switch (path) {
            case "api/user/getsmscode":
                return getSmsCode(c);
            case "api/user/register":
                return register(c);
            case "api/user/login":
                return login(c);
            case "api/user/smscodelogin":
                return smsCodeLogin(c);
            case "api/user/resetpassword":
                return resetPassword(c);
            case "api/user/verification":
                return verification(c);
            case "api/user/dailylanding":
                return dailyLanding(c);
            case "api/user/homepage":
            case "api/user/getuserdata":
                return c.multipart ? updateUserData(c) : profile(user(c), null);
            case "api/user/updateuserdata":
                return updateUserData(c);
            case "api/user/certificates":
                return certificates(c);
            case "api/invite/startup":
                return startUp(c);
            case "api/user/thirdpartycheck":
                return thirdPartyCheck(c);
            case "api/user/thirdpartylogin":
                return thirdPartyLogin(c);
            case "api/user/querykeystore":
                return queryKeyStore(c);
            case "api/user/delkeystore":
                return delKeyStore(c);
            case "api/user/register/h5":
                return shareCode(c);
            case "api/user/share":
                return share(c);
            default:
                return null;
        }
    }

    /** The UserInfo the app keeps after a login (mobile AES-encrypted, as the app decrypts it). */
    JsonObject userInfo(Store.User u, String token, boolean firstLogin) {
        JsonObject o = obj(
                "id", u.id,
                "userId", u.id,
                "username", u.mobile,
                "mobile", Crypto.encrypt(u.mobile),
                "phone", Crypto.encrypt(u.mobile),
                "nickName", u.nickName,
                "sex", "男".equals(u.sex) ? "M" : "女".equals(u.sex) ? "F" : null,
                "birthday", u.birthday,
                "pictureUrl", u.pictureUrl,
                "xnCoin", u.xnCoin,
                "starPower", u.starPower,
                "isFirstLogin", firstLogin ? "1" : "0",
                "userSig", SHA256Util.getSHA256("sig:" + u.id + ":" + u.mobile),
                "invitationCode", u.invitationCode,
                "unionId", u.unionId,
                "accountAddr", u.accountAddr,
                "landingDays", u.landingDays);
        if (token != null) {
            put(o, "token", token);
        }
        if (u.keyStore != null) {
            JsonObject ks = keystore(u);
            o.add("keystoreResp", ks);
            o.add("userWallet", ks.deepCopy());
        }
        return o;
    }

    /**
     * The user as the profile answers give it: the sex as MyInfoActivity reads it there ("1" man, "0" woman), and no
     * user name, as the user has none of its own (MyFragment then shows the masked mobile).
     */
    private JsonObject profile(Store.User u, String token) {
        JsonObject o = userInfo(u, token, false);
        put(o, "sex", "男".equals(u.sex) ? "1" : "女".equals(u.sex) ? "0" : null);
        put(o, "username", null);
        return o;
    }

    private JsonObject keystore(Store.User u) {
        return obj("userId", u.id, "xnCoin", String.valueOf(u.xnCoin), "starPower", u.starPower,
                "accountAddr", u.accountAddr, "keyStore", u.keyStore, "keystore", u.keyStore);
    }

    private String mobile(Call c) {
        String m = Crypto.plainMobile(c.s("mobile"));
        if (m == null) {
            throw error(TravelServer.BAD_REQUEST, "请输入手机号");
        }
        return m;
    }

    private static String password(Call c) {
        String p = c.s("password");
        if (p == null) {
            throw error(TravelServer.BAD_REQUEST, "请输入密码");
        }
        return p.trim().toLowerCase();
    }

    private JsonElement getSmsCode(Call c) {
        String mobile = mobile(c);
        String type = c.s("smsType") == null ? "login" : c.s("smsType");
        Store.User u = store.byMobile.get(mobile);
        if ("register".equals(type) && u != null) {
            throw error(TravelServer.USER_EXISTS, "该手机号已注册");
        }
        if ("forgetpwd".equals(type) && u == null) {
            throw error(TravelServer.NO_USER, "该手机号未注册");
        }
        store.newSmsCode(mobile, type);
        c.message("验证码已发送");
        JsonObject o = obj("id", u == null ? 0 : u.id, "mobile", Crypto.encrypt(mobile),
                "last_smscode_time", now(), "isFirstLogin", u == null || u.keyStore == null ? "1" : "0");
        if (u != null) {
            put(o, "username", u.mobile);
            put(o, "invitation_code", u.invitationCode);
            put(o, "xnCoin", u.xnCoin);
            put(o, "starPower", u.starPower);
        }
        return o;
    }

    private JsonElement register(Call c) {
        String mobile = mobile(c);
        String password = password(c);
        if (store.byMobile.containsKey(mobile)) {
            throw error(TravelServer.USER_EXISTS, "该手机号已注册");
        }
        store.useSmsCode(mobile, c.s("smsCode"));
        Store.User u = store.addUser(mobile, password);
        u.channelCode = c.s("channelCode");
        Store.User inviter = store.userByInvitation(u.channelCode);
        if (inviter != null) {
            inviter.xnCoin += 10;
            inviter.starPower += 1;
        }
        c.message("注册成功");
        return userInfo(u, null, true);
    }

    private JsonElement login(Call c) {
        String mobile = mobile(c);
        String password = password(c);
        Store.User u = store.byMobile.get(mobile);
        if (u == null) {
            throw error(TravelServer.NO_USER, "该手机号未注册");
        }
        if (!u.password.equalsIgnoreCase(password)) {
            throw error(TravelServer.WRONG_PASSWORD, "密码错误");
        }
        openWallet(u, c.s("cipher"));
        String token = store.newToken(u);
        c.message("登录成功");
        return userInfo(u, token, u.logins == 1);
    }

    private JsonElement smsCodeLogin(Call c) {
        String mobile = mobile(c);
        store.useSmsCode(mobile, c.s("smsCode"));
        Store.User u = store.byMobile.get(mobile);
        if (u == null) {
            // a first SMS login opens the account
            u = store.addUser(mobile, "");
        }
        openWallet(u, c.s("cipher"));
        String token = store.newToken(u);
        c.message("登录成功");
        return userInfo(u, token, u.logins == 1);
    }

    private static void openWallet(Store.User u, String cipher) {
        if (u.keyStore == null && cipher != null && !cipher.isEmpty()) {
            String[] w = Crypto.newWallet(cipher);
            u.accountAddr = w[0];
            u.keyStore = w[1];
        }
    }

    private JsonElement resetPassword(Call c) {
        String mobile = mobile(c);
        String password = password(c);
        Store.User u = store.byMobile.get(mobile);
        if (u == null) {
            throw error(TravelServer.NO_USER, "该手机号未注册");
        }
        store.useSmsCode(mobile, c.s("smsCode"));
        u.password = password;
        store.dropTokens(u);
        c.message("密码重置成功");
        return userInfo(u, null, false);
    }

    private JsonElement verification(Call c) {
        Store.User u = optUser(c);
        if (u == null) {
            String m = Crypto.plainMobile(c.s("mobile"));
            u = m == null ? null : store.byMobile.get(m);
        }
        String device = c.any("imei", "macAddress");
        if (device == null) {
            device = c.envField("deviceID");
        }
        String risk = "none";
        String level = "0";
        if (u == null) {
            risk = "unknownUser";
            level = "2";
        } else if (device != null && !u.devices.contains(device)) {
            if (!u.devices.isEmpty()) {
                risk = "newDevice";
                level = "1";
            }
            u.devices.add(device);
        }
        return obj("id", store.nextId(), "userId", u == null ? 0 : u.id, "code", "0".equals(level) ? "pass" : "review",
                "level", level, "uid", u == null ? null : SHA256Util.getSHA256("uid:" + u.id).substring(0, 16), "riskType", risk);
    }

    private JsonElement dailyLanding(Call c) {
        Store.User u = user(c);
        String today = today();
        if (today.equals(u.lastLanding)) {
            c.message("今日已签到");
        } else {
            u.lastLanding = today;
            u.landingDays++;
            u.xnCoin += 1;
            c.message("签到成功");
        }
        return obj("landingDays", u.landingDays, "xnCoin", u.xnCoin, "date", today);
    }

    private JsonElement updateUserData(Call c) {
        Store.User u = user(c);
        String nick = c.any("nickName", "nickname", "nick_name");
        if (nick != null) {
            u.nickName = nick;
        }
        String sex = c.s("sex");
        if (sex != null) {
            u.sex = sex;
        }
        String birthday = c.s("birthday");
        if (birthday != null) {
            u.birthday = birthday;
        }
        String picture = c.any("pictureUrl", "picture_url", "portrait");
        if (picture != null) {
            u.pictureUrl = picture.startsWith("http") ? picture : server.url() + "avatar/" + u.id + "/" + picture;
        }
        return profile(u, c.token());
    }

    /** Identity card photos for real-name verification: both sides are needed. */
    private JsonElement certificates(Call c) {
        Store.User u = user(c);
        int files = 0;
        for (java.util.Map.Entry<String, JsonElement> e : c.data.entrySet()) {
            if (e.getKey().endsWith("Size") && e.getValue().getAsInt() > 0) {
                files++;
            }
        }
        if (files < 2) {
            throw error(TravelServer.BAD_REQUEST, "请上传证件正反面照片");
        }
        c.message("提交成功，等待审核");
        return obj("userId", u.id, "status", "1");
    }

    private JsonElement startUp(Call c) {
        Store.User u = user(c);
        u.startUps++;
        return obj("userId", u.id, "startUps", u.startUps);
    }

    private JsonElement thirdPartyCheck(Call c) {
        String unionId = c.need("unionId", "unionId");
        Store.User u = store.userByUnionId(unionId);
        if (u == null) {
            c.code = TravelServer.THIRD_PARTY_NEW;
            c.message("请绑定手机号");
            return obj("unionId", unionId, "isFirstLogin", "1");
        }
        String token = store.newToken(u);
        c.code = TravelServer.THIRD_PARTY_BOUND;
        c.message("登录成功");
        return userInfo(u, token, false);
    }

    private JsonElement thirdPartyLogin(Call c) {
        String unionId = c.need("unionId", "unionId");
        String mobile = mobile(c);
        store.useSmsCode(mobile, c.any("code", "smsCode"));
        Store.User u = store.byMobile.get(mobile);
        if (u == null) {
            u = store.addUser(mobile, "");
        }
        u.unionId = unionId;
        String name = c.s("name");
        if (name != null) {
            u.nickName = name;
        }
        String icon = c.s("iconUrl");
        if (icon != null && u.pictureUrl.isEmpty()) {
            u.pictureUrl = icon;
        }
        String gender = c.s("gender");
        if (gender != null) {
            u.sex = gender.startsWith("女") || gender.equalsIgnoreCase("f") || gender.equals("2") ? "女" : "男";
        }
        openWallet(u, c.s("cipher"));
        String token = store.newToken(u);
        c.message("登录成功");
        return userInfo(u, token, u.logins == 1);
    }

    private JsonElement queryKeyStore(Call c) {
        Store.User u = user(c);
        JsonObject o = keystore(u);
        put(o, "passwd", null);
        return o;
    }

    private JsonElement delKeyStore(Call c) {
        Store.User u = user(c);
        if (u.keyStore == null) {
            throw error(TravelServer.NOT_FOUND, "没有可删除的密钥");
        }
        u.keyStore = null;
        c.message("密钥已删除");
        return obj("userId", u.id, "accountAddr", u.accountAddr);
    }

    private JsonElement shareCode(Call c) {
        Store.User u = user(c);
        String url = server.url() + "h5/register?channelCode=" + u.invitationCode;
        return obj("title", u.nickName + "邀请您注册", "content", "注册即可领取旅行币，邀请码 " + u.invitationCode,
                "imgUrl", server.url() + "static/share.png", "url", url, "shareUrl", url, "invitationCode", u.invitationCode);
    }

    private JsonElement share(Call c) {
        Store.User u = optUser(c);
        String type = c.s("type") == null ? "app" : c.s("type");
        String typeId = c.s("typeId");
        String url = server.url() + "h5/share/" + type + (typeId == null ? "" : "/" + typeId)
                + (u == null ? "" : "?channelCode=" + u.invitationCode);
        if (u != null) {
            u.starPower += 1;
        }
        return obj("title", "分享", "content", type + (typeId == null ? "" : " " + typeId), "url", url, "shareUrl", url,
                "imgUrl", server.url() + "static/share.png");
    }
}
