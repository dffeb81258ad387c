/*
 * Part of the stand-in server for the app's servers: the endpoints of login and account.
 * The member host (memberapi + app/login/model/LoginType paths): password and platform login,
 * phone and user-name checks, SMS codes, register, password change, offline time, login count; the
 * device removal of the study API (ApiRequests.REMOVE_EQUIPMENT); the session check of the watchdog
 * (app/upload/WatchDog2: portal /api/index.php, cmd ucChkUserLogin) and its user-warning request;
 * the web session's pages (app/helper/WebCookieHelper: config ADD_COOKIE and CLEAR_COOKIE, and lawapi's
 * /m_member/mycenter/logout.shtm), which set and expire its cookies.
 *
 * Data: users (seed.json and seed-login.json), devices (each user's bound devices; deviceLimits
 * holds a user's limit, without a row there is none), loginSettings, sessions (one per login: uid, sid, the device
 * "mid", state active / ended / replaced), smsCodes (the codes issued, readable by a test through
 * StandInServer.start().store), platformAccounts (WeChat / QQ / Weibo union ids bound to a user).
 * The stand-in is the user's phone: it prints each code it sends ("[standin] sms to PHONE: CODE"); the
 * system property standin.sms.code makes every code that one, for a scripted run.
 */
package standin.server;

import static standin.server.StandInServer.answer;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

class LoginEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final StandInServer server) {
        server.route("/mapi/member/login", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return passwordLogin(server, request);
            }
        });
        server.route("/mapi/member/getOfflineTime", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return offlineTime(server, request);
            }
        });
        server.route("/mapi/member/getLoginTimes", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return loginTimes(server, request);
            }
        });
        server.route("/mapi/member/checkMobile", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return checkMobile(server, request);
            }
        });
        server.route("/mapi/member/checkUserName", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return checkUserName(server, request);
            }
        });
        server.route("/mapi/member/sendLoginMessage", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return sendCode(server, request);
            }
        });
        server.route("/mapi/member/thirdPartyLogin", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return platformLogin(server, request);
            }
        });
        server.route("/mapi/member/wx/getAccessToken", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return wxAccessToken(server, request);
            }
        });
        server.route("/oauth2.0/me", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return qqMe(server, request);
            }
        });
        server.route("/mapi/member/bindThirdParty", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return bindPlatform(server, request);
            }
        });
        server.route("/mapi/member/confirmOldUser", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return confirmOldUser(server, request);
            }
        });
        server.route("/mapi/member/register", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return register(server, request);
            }
        });
        server.route("/mapi/member/updatePassword", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return updatePassword(server, request);
            }
        });
        server.route("/mobilewap/member/findPassword", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return findPassword(server, request);
            }
        });
        server.route("/mapi/user/removeEquipment", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return removeDevices(server, request);
            }
        });
        server.route("/mapi/versionm/classroom/member/getUsserWaring", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return userWarning(server, request);
            }
        });
        server.route("/api/index.php", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return sessionCheck(server, request);
            }
        });
        server.route(server.appConfig.getProperty("ADD_COOKIE"), new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws Exception {
                return addCookie(server, request);
            }
        });
        StandInServer.Endpoint endSession = new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                for (String name : SESSION_COOKIES) {
                    request.setCookies.add(name + "=; Path=/; Max-Age=0; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
                }
                return HomeEndpoints.page("退出登录", "<p>已退出登录。</p>");
            }
        };
        server.route(server.appConfig.getProperty("CLEAR_COOKIE"), endSession);
        server.route("/m_member/mycenter/logout.shtm", endSession);
    }

    /** The web session's cookies, named as the addCookie page's parameters. */
    static final String[] SESSION_COOKIES = {"sid", "cdeluid", "username"};

    /**
     * The web session's start (sid, cdeluid, username): while the sid is the user's active session,
     * sets the session cookies from the three values; else sets none.
     */
    static String addCookie(StandInServer server, StandInRequest request) throws java.io.UnsupportedEncodingException {
        boolean active = false;
        for (JsonObject session : server.store.where("sessions", "sid", request.param("sid"))) {
            active |= DataStore.text(session, "uid").equals(request.param("cdeluid"))
                    && "active".equals(DataStore.text(session, "state"));
        }
        if (!active) {
            return HomeEndpoints.page("登录状态", "<p>登录已失效，请重新登录。</p>");
        }
        for (String name : SESSION_COOKIES) {
            request.setCookies.add(name + "=" + java.net.URLEncoder.encode(request.param(name), "UTF-8") + "; Path=/; HttpOnly");
        }
        return HomeEndpoints.page("登录状态", "<p>" + HomeEndpoints.html(request.param("username")) + " 已登录。</p>");
    }

    static String setting(StandInServer server, String name) {
        List<JsonObject> rows = server.store.where("loginSettings", "name", name);
        return rows.isEmpty() ? "" : DataStore.text(rows.get(0), "value");
    }


    /** The user whose user name or mobile phone is the given account, or null. */
    static JsonObject findUser(StandInServer server, final String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        return server.store.first("users", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject user) {
                return account.equals(DataStore.text(user, "userName"))
                        || account.equals(DataStore.text(user, "mobilePhone"));
            }
        });
    }

    /**
     * LoginType.LOGIN_POST (userName, userPsw, the device mid): -5 unknown user, -14 locked, -1
     * wrong password, -12 when the device is new and the user's devices are at their limit, else 0
     * with the user and a new session.
     */
    static JsonObject passwordLogin(StandInServer server, StandInRequest request) {
        JsonObject user = findUser(server, request.param("userName"));
        if (user == null) {
            return answer("-5", "用户名不存在");
        }
        if (user.has("locked") && user.get("locked").getAsBoolean()) {
            return answer("-14", "账号已被锁定");
        }
        if (!DataStore.text(user, "password").equals(request.param("userPsw"))) {
            return answer("-1", "密码错误");
        }
        return startSession(server, user, request.param("mid"));
    }

    /**
     * Binds the device when it is new and the limit allows it (else -12 with the user name), ends
     * the user's earlier sessions (those of other devices become "replaced", which their next
     * session check answers with -7) and answers code 0 with the user's fields and the new sid.
     */
    static JsonObject startSession(StandInServer server, JsonObject user, final String mid) {
        final String uid = DataStore.text(user, "uid");
        if (!mid.isEmpty()) {
            List<JsonObject> devices = server.store.where("devices", "uid", uid);
            boolean known = false;
            for (JsonObject device : devices) {
                known |= mid.equals(DataStore.text(device, "deviceId"));
            }
            if (!known) {
                if (devices.size() >= deviceLimit(server, uid)) {
                    JsonObject refused = answer("-12", "账号已在多设备登录");
                    refused.addProperty("ssouid", uid);
                    refused.addProperty("username", DataStore.text(user, "userName"));
                    return refused;
                }
                JsonObject device = new JsonObject();
                device.addProperty("uid", uid);
                device.addProperty("deviceId", mid);
                device.addProperty("name", "");
                device.addProperty("boundAt", now());
                server.store.insert("devices", device);
            }
        }
        JsonObject ended = new JsonObject();
        ended.addProperty("state", "ended");
        server.store.update("sessions", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject session) {
                return uid.equals(DataStore.text(session, "uid")) && "active".equals(DataStore.text(session, "state"))
                        && mid.equals(DataStore.text(session, "mid"));
            }
        }, ended);
        JsonObject replaced = new JsonObject();
        replaced.addProperty("state", "replaced");
        server.store.update("sessions", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject session) {
                return uid.equals(DataStore.text(session, "uid")) && "active".equals(DataStore.text(session, "state"));
            }
        }, replaced);
        JsonObject session = new JsonObject();
        session.addProperty("uid", uid);
        session.addProperty("sid", UUID.randomUUID().toString().replace("-", ""));
        session.addProperty("mid", mid);
        session.addProperty("state", "active");
        session.addProperty("loginAt", now());
        server.store.insert("sessions", session);

        JsonObject answer = answer("0", "登录成功");
        answer.addProperty("ssouid", uid);
        answer.addProperty("sid", DataStore.text(session, "sid"));
        answer.addProperty("username", DataStore.text(user, "userName"));
        answer.addProperty("fullname", DataStore.text(user, "fullName"));
        answer.addProperty("nickName", DataStore.text(user, "nickName"));
        answer.addProperty("sex", DataStore.text(user, "sex"));
        answer.addProperty("iconUrl", DataStore.text(user, "iconUrl"));
        answer.addProperty("mobilePhone", DataStore.text(user, "mobilePhone"));
        answer.addProperty("email", DataStore.text(user, "email"));
        answer.addProperty("schoolID", DataStore.text(user, "schoolID"));
        answer.addProperty("notify", "");
        // a user without a phone is asked to bind one (AccountLoginController.redirectToBindPhone)
        answer.addProperty("bindCode", DataStore.text(user, "mobilePhone").isEmpty() ? "-5" : "0");
        return answer;
    }

    /** The user's row of deviceLimits; a user without one may bind any number of devices. */
    static int deviceLimit(StandInServer server, String uid) {
        List<JsonObject> rows = server.store.where("deviceLimits", "uid", uid);
        return rows.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(DataStore.text(rows.get(0), "limit"));
    }

    static String now() {
        return new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).format(new Date());
    }

    /** LoginType.OFFLINE_TIME (uid): code 1 with the minutes the app may be used offline. */
    static JsonObject offlineTime(StandInServer server, StandInRequest request) {
        if (server.store.where("users", "uid", request.param("uid")).isEmpty()) {
            return answer("0", "用户不存在");
        }
        JsonObject answer = answer("1", "成功");
        answer.addProperty("result", Long.parseLong(setting(server, "offlineMinutes")));
        return answer;
    }

    /** LoginType.USER_LOGIN_TIMES (userID): code 1 with how many sessions the user has opened. */
    static JsonObject loginTimes(StandInServer server, StandInRequest request) {
        String uid = request.param("userID");
        if (server.store.where("users", "uid", uid).isEmpty()) {
            return answer("0", "用户不存在");
        }
        JsonObject answer = answer("1", "成功");
        answer.addProperty("result", server.store.where("sessions", "uid", uid).size());
        return answer;
    }

    /**
     * The watchdog's session check (cmd ucChkUserLogin, sid, ssouid), answered in XML: 1 while the
     * session is active, -7 when another device's login replaced it, -19 when the sid is unknown
     * or ended.
     */
    static String sessionCheck(StandInServer server, StandInRequest request) {
        String code;
        if (!"ucChkUserLogin".equals(request.param("cmd"))) {
            code = "0";
        } else {
            code = "-19";
            for (JsonObject session : server.store.where("sessions", "sid", request.param("sid"))) {
                if (!DataStore.text(session, "uid").equals(request.param("ssouid"))) {
                    continue;
                }
                String state = DataStore.text(session, "state");
                code = "active".equals(state) ? "1" : "replaced".equals(state) ? "-7" : "-19";
            }
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><code>" + code + "</code></result>";
    }

    static String randomCode() {
        return System.getProperty("standin.sms.code", String.valueOf(100000 + RANDOM.nextInt(900000)));
    }

    /** The phone a code goes to: the number itself, or the phone of the user the account names. */
    static String phoneOf(StandInServer server, String account) {
        if (account.matches("1\\d{10}")) {
            return account;
        }
        JsonObject user = findUser(server, account);
        return user == null ? "" : DataStore.text(user, "mobilePhone");
    }

    /** LoginType.PHONE_NUM_CHECK (mobilePhone): code 1, bindFlag 1 when a user has the phone, else 0. */
    static JsonObject checkMobile(StandInServer server, StandInRequest request) {
        String phone = request.param("mobilePhone");
        if (!phone.matches("1\\d{10}")) {
            return answer("-1", "手机号格式错误");
        }
        JsonObject answer = answer("1", "成功");
        answer.addProperty("bindFlag", server.store.where("users", "mobilePhone", phone).isEmpty() ? "0" : "1");
        return answer;
    }

    /** LoginType.USERNAME_CHECK (userName), in XML: code 1 when the name is taken, 0 when free. */
    static String checkUserName(StandInServer server, StandInRequest request) {
        boolean taken = !server.store.where("users", "userName", request.param("userName")).isEmpty();
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><code>" + (taken ? "1" : "0")
                + "</code><msg>" + (taken ? "用户名已存在" : "用户名可用") + "</msg></result>";
    }

    /**
     * LoginType.SEND_LOGIN_MESSAGE (phone: a number or, from the device change, an account): issues
     * a six-digit code to the phone (printed in the log), keeps it in smsCodes and answers code 1
     * with codeVerify, the digest of the code and the key the app checks it with; code 2 when the
     * account has no phone.
     */
    static JsonObject sendCode(StandInServer server, StandInRequest request) {
        String phone = phoneOf(server, request.param("phone"));
        if (phone.isEmpty()) {
            return answer("2", "该账号未绑定手机号");
        }
        String code = randomCode();
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("account", request.param("phone"));
        sms.addProperty("code", code);
        sms.addProperty("sentAt", now());
        sms.addProperty("sentAtMillis", System.currentTimeMillis());
        server.store.insert("smsCodes", sms);
        System.out.println("[standin] sms to " + phone + ": " + code);
        JsonObject answer = answer("1", "验证码已发送");
        answer.addProperty("codeVerify", md5(code + setting(server, "smsCodeKey")));
        return answer;
    }

    /** The newest code issued to the phone within smsCodeMinutes, or null. */
    static JsonObject validCode(StandInServer server, String phone) {
        long maxAge = Long.parseLong(setting(server, "smsCodeMinutes")) * 60 * 1000;
        JsonObject newest = null;
        for (JsonObject sms : server.store.where("smsCodes", "phone", phone)) {
            if (System.currentTimeMillis() - sms.get("sentAtMillis").getAsLong() <= maxAge) {
                newest = sms;
            }
        }
        return newest;
    }

    /**
     * LoginType.THIRD_PARTY_LOGIN (loginType mobile / qq1 / webchat1 / weibo, unionID): a phone
     * login needs a code issued to that phone in time (else -1) and a user with the phone (else -4:
     * the app lets him set a password); a platform login needs the union id bound to a user
     * (platformAccounts, else -4: the app opens the binding screen).
     */
    static JsonObject platformLogin(StandInServer server, StandInRequest request) {
        String loginType = request.param("loginType");
        String unionId = request.param("unionID");
        if (unionId.isEmpty()) {
            return answer("-1", "缺少参数");
        }
        JsonObject user;
        if ("mobile".equals(loginType)) {
            if (validCode(server, unionId) == null) {
                return answer("-1", "请先获取验证码");
            }
            List<JsonObject> users = server.store.where("users", "mobilePhone", unionId);
            user = users.isEmpty() ? null : users.get(0);
        } else {
            user = null;
            for (JsonObject bound : server.store.where("platformAccounts", "unionID", unionId)) {
                if (loginType.equals(DataStore.text(bound, "loginType"))) {
                    List<JsonObject> users = server.store.where("users", "uid", DataStore.text(bound, "uid"));
                    user = users.isEmpty() ? null : users.get(0);
                }
            }
        }
        if (user == null) {
            return answer("-4", "账号未绑定");
        }
        if (user.has("locked") && user.get("locked").getAsBoolean()) {
            return answer("-14", "账号已被锁定");
        }
        return startSession(server, user, request.param("mid"));
    }

    /**
     * LoginType.THIRD_PARTY_BIND (loginType = the platform, unionID, mobile = an account, passwd,
     * type): binds the platform account to the user when the password is right (code 1). Type 2
     * (the "已有账号" page): the app then logs in with the platform account. Type 1 (the "未注册用户"
     * page): a new phone is registered first as register does, and the app logs in with this answer,
     * which carries a new session.
     */
    static JsonObject bindPlatform(StandInServer server, StandInRequest request) {
        boolean register = "1".equals(request.param("type"));
        JsonObject user = findUser(server, request.param("mobile"));
        if (user == null && register) {
            JsonObject refused = registerRefusal(server, request.param("mobile"), request.param("passwd"));
            if (refused != null) {
                return refused;
            }
            user = createUser(server, request.param("mobile"), request.param("passwd"));
        }
        if (user == null) {
            return answer("-5", "用户名不存在");
        }
        if (!DataStore.text(user, "password").equals(request.param("passwd"))) {
            return answer("-1", "密码错误");
        }
        final String loginType = request.param("loginType");
        final String unionId = request.param("unionID");
        if (unionId.isEmpty() || loginType.isEmpty()) {
            return answer("-1", "缺少参数");
        }
        server.store.delete("platformAccounts", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject bound) {
                return unionId.equals(DataStore.text(bound, "unionID")) && loginType.equals(DataStore.text(bound, "loginType"));
            }
        });
        JsonObject bound = new JsonObject();
        bound.addProperty("loginType", loginType);
        bound.addProperty("unionID", unionId);
        bound.addProperty("uid", DataStore.text(user, "uid"));
        server.store.insert("platformAccounts", bound);
        if (register) {
            JsonObject answer = startSession(server, user, request.param("mid"));
            if ("0".equals(DataStore.text(answer, "code"))) {
                answer.addProperty("code", "1");
                answer.addProperty("msg", "绑定成功");
            }
            return answer;
        }
        JsonObject answer = answer("1", "绑定成功");
        answer.addProperty("ssouid", DataStore.text(user, "uid"));
        answer.addProperty("username", DataStore.text(user, "userName"));
        answer.addProperty("nickName", DataStore.text(user, "nickName"));
        answer.addProperty("sex", DataStore.text(user, "sex"));
        answer.addProperty("sid", "");
        return answer;
    }

    /** LoginType.CONFIRM_OLD_USER (mobile): code 1 when a user has the phone, else 0. */
    static JsonObject confirmOldUser(StandInServer server, StandInRequest request) {
        return server.store.where("users", "mobilePhone", request.param("mobile")).isEmpty()
                ? answer("0", "该手机号未注册") : answer("1", "成功");
    }

    /**
     * LoginType.REGISTER (mobile, passwd): needs a code issued to the phone in time (else -1) and a
     * phone no user has (else -3); creates the user (named by the phone) and logs him in (code 1).
     */
    static JsonObject register(StandInServer server, StandInRequest request) {
        String phone = request.param("mobile");
        String password = request.param("passwd");
        JsonObject refused = registerRefusal(server, phone, password);
        if (refused != null) {
            return refused;
        }
        JsonObject answer = startSession(server, createUser(server, phone, password), request.param("mid"));
        answer.addProperty("code", "1");
        return answer;
    }

    /** Why the phone and password can't register (-1 or -3, as register answers), or null. */
    static JsonObject registerRefusal(StandInServer server, String phone, String password) {
        if (!phone.matches("1\\d{10}") || password.isEmpty()) {
            return answer("-1", "手机号或密码错误");
        }
        if (validCode(server, phone) == null) {
            return answer("-1", "请先获取验证码");
        }
        if (findUser(server, phone) != null) {
            return answer("-3", "该手机号已注册");
        }
        return null;
    }

    /** A new user named by the phone. */
    static JsonObject createUser(StandInServer server, String phone, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(30000 + server.store.find("users", null).size() + 1));
        user.addProperty("userName", phone);
        user.addProperty("password", password);
        user.addProperty("mobilePhone", phone);
        user.addProperty("nickName", phone);
        user.addProperty("sex", "");
        user.addProperty("level", "1");
        user.addProperty("points", 0);
        user.addProperty("signature", "");
        user.addProperty("iconUrl", "");
        user.addProperty("locked", false);
        return server.store.insert("users", user);
    }

    /** LoginType.UPDATE_PASSWORD (uid, oldpassword, newpassword): code 1 when the old one is right. */
    static JsonObject updatePassword(StandInServer server, StandInRequest request) {
        final String uid = request.param("uid");
        List<JsonObject> users = server.store.where("users", "uid", uid);
        if (users.isEmpty()) {
            return answer("0", "用户不存在");
        }
        if (!DataStore.text(users.get(0), "password").equals(request.param("oldpassword"))) {
            return answer("0", "原密码错误");
        }
        if (request.param("newpassword").isEmpty()) {
            return answer("0", "请输入新密码");
        }
        setPassword(server, uid, request.param("newpassword"));
        return answer("1", "修改成功");
    }

    static void setPassword(StandInServer server, final String uid, String password) {
        JsonObject fields = new JsonObject();
        fields.addProperty("password", password);
        server.store.update("users", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject user) {
                return uid.equals(DataStore.text(user, "uid"));
            }
        }, fields);
    }

    /**
     * The find-password page (LoginType.FIND_PASSWORD_INDEX, shown in LoginRestPswActivity): a GET
     * gives the form; its POST (mobile, code, newpassword) sets the password of the phone's user
     * when the code is the one issued to the phone in time.
     */
    static String findPassword(StandInServer server, StandInRequest request) {
        String message = "";
        if ("POST".equals(request.method)) {
            String phone = request.param("mobile");
            JsonObject sms = validCode(server, phone);
            List<JsonObject> users = server.store.where("users", "mobilePhone", phone);
            if (users.isEmpty()) {
                message = "该手机号未注册";
            } else if (sms == null || !DataStore.text(sms, "code").equals(request.param("code"))) {
                message = "验证码错误";
            } else if (request.param("newpassword").isEmpty()) {
                message = "请输入新密码";
            } else {
                setPassword(server, DataStore.text(users.get(0), "uid"), request.param("newpassword"));
                message = "密码已重置，请重新登录";
            }
        }
        return "<html><head><meta charset=\"utf-8\"><title>找回密码</title></head><body>"
                + "<p id=\"message\">" + message + "</p>"
                + "<form method=\"get\" action=\"/mapi/member/sendLoginMessage\" target=\"sms\">"
                + "<input name=\"phone\" placeholder=\"手机号\"><button>获取验证码</button></form>"
                + "<form method=\"post\" action=\"/mobilewap/member/findPassword\">"
                + "<input name=\"mobile\" placeholder=\"手机号\"><input name=\"code\" placeholder=\"验证码\">"
                + "<input name=\"newpassword\" type=\"password\" placeholder=\"新密码\"><button>重置密码</button></form>"
                + "<iframe name=\"sms\" style=\"display:none\"></iframe></body></html>";
    }

    /**
     * ApiRequests.removeEquipmentRequest (deviceID = the account SmsVerificationActivity names, else
     * the userID): unbinds the user's devices, so his next login binds the device it comes from.
     */
    static JsonObject removeDevices(StandInServer server, StandInRequest request) {
        JsonObject named = findUser(server, request.param("deviceID"));
        List<JsonObject> users = server.store.where("users", "uid", request.param("userID"));
        final JsonObject user = named != null ? named : users.isEmpty() ? null : users.get(0);
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "用户不存在");
            return answer;
        }
        server.store.delete("devices", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject device) {
                return DataStore.text(user, "uid").equals(DataStore.text(device, "uid"));
            }
        });
        answer.addProperty("code", 1);
        answer.addProperty("msg", "设备已解绑");
        return answer;
    }

    /**
     * The watchdog's user warning (userID): code 1 with flag 0 and a message when the user's
     * newest session was replaced by another device's login, else code 0 (nothing to warn of).
     */
    static JsonObject userWarning(StandInServer server, StandInRequest request) {
        List<JsonObject> sessions = server.store.where("sessions", "uid", request.param("userID"));
        for (JsonObject session : sessions) {
            if ("active".equals(DataStore.text(session, "state"))) {
                return answer("0", "");
            }
        }
        if (!sessions.isEmpty() && "replaced".equals(DataStore.text(sessions.get(sessions.size() - 1), "state"))) {
            JsonObject answer = answer("1", "您的账号已在其它终端登录");
            answer.addProperty("flag", "0");
            return answer;
        }
        return answer("0", "");
    }

    static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * LoginType.GET_ACCESS_TOKEN (retCode, the code WeChat handed the app): stands for the member
     * host's exchange with WeChat. A code of wxAuthCodes counts once: code 1 with the WeChat
     * account's unionid, else 0.
     */
    static JsonObject wxAccessToken(StandInServer server, StandInRequest request) {
        final String code = request.param("retCode");
        List<JsonObject> codes = server.store.find("wxAuthCodes", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject row) {
                return code.equals(DataStore.text(row, "code")) && !"true".equals(DataStore.text(row, "used"));
            }
        });
        if (code.isEmpty() || codes.isEmpty()) {
            return answer("0", "无效的授权码");
        }
        JsonObject used = new JsonObject();
        used.addProperty("used", true);
        server.store.update("wxAuthCodes", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject row) {
                return code.equals(DataStore.text(row, "code"));
            }
        }, used);
        JsonObject answer = answer("1", "成功");
        answer.addProperty("unionid", DataStore.text(codes.get(0), "unionid"));
        answer.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
        return answer;
    }

    /**
     * QQ's account query (graph.qq.com /oauth2.0/me, QqLoginController.requestUnionId): the QQ
     * account of the access token (qqTokens, the tokens the QQ sign-in stand-in hands out) with
     * its union id, in QQ's callback form; an error object for an unknown token.
     */
    static String qqMe(StandInServer server, StandInRequest request) {
        List<JsonObject> tokens = server.store.where("qqTokens", "access_token", request.param("access_token"));
        JsonObject body = new JsonObject();
        if (tokens.isEmpty()) {
            body.addProperty("error", 100016);
            body.addProperty("error_description", "access token check failed");
        } else {
            body.addProperty("client_id", server.appConfig.getProperty("qqappid"));
            body.addProperty("openid", DataStore.text(tokens.get(0), "openid"));
            if ("1".equals(request.param("unionid"))) {
                body.addProperty("unionid", DataStore.text(tokens.get(0), "unionid"));
            }
        }
        return "callback( " + body + " );";
    }
}
