/*
 * Part of the stand-in server for the app's servers: the endpoints of the app's start. Gateway key
 * and server time (com/obdera/dlnet/mivonix/PublicKeyRequester, ServiceTimeRequester), the
 * open-screen advert (app/home/api/HomeApi.loadOpenScreenInfo), the token
 * (com/obdera/framework/session/TokenFetcher: courseapi + GET_TOKEN_API) and the update check
 * (app/update/UpdateRequester).
 */
package standin.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

class StartEndpoints {

    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    static void register(final StandInServer server) {
        server.gatewayRoute("+/key/public", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return server.crypto.publicKey();
            }
        });
        server.gatewayRoute("+/server/time", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return String.valueOf(System.currentTimeMillis());
            }
        });
        server.route("/mapi/main/getOpenScreenInfo", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws ParseException {
                return openScreen(server, request);
            }
        });
        server.route(server.appConfig.getProperty("GET_TOKEN_API"), new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws Exception {
                return token(server, request);
            }
        });
        server.route("/analysisApi/upgrade/constraintUpgradeNew.shtm", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return update(server, request);
            }
        });
    }

    /** The open-screen banner whose period holds now: code 1 with its picture and link, else code 0. */
    static JsonObject openScreen(StandInServer server, StandInRequest request) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Date now = new Date();
        JsonObject answer = new JsonObject();
        for (JsonObject banner : server.store.where("banners", "type", "openscreen")) {
            if (!now.before(format.parse(DataStore.text(banner, "start")))
                    && !now.after(format.parse(DataStore.text(banner, "end")))) {
                JsonObject data = new JsonObject();
                data.addProperty("displayUrl", absolute(request, DataStore.text(banner, "imageUrl")));
                data.addProperty("turnUrl", absolute(request, DataStore.text(banner, "linkUrl")));
                data.addProperty("title", DataStore.text(banner, "title"));
                answer.addProperty("code", 1);
                answer.addProperty("msg", "成功");
                answer.add("data", data);
                return answer;
            }
        }
        answer.addProperty("code", 0);
        answer.addProperty("msg", "暂无开屏广告");
        return answer;
    }

    /**
     * A new token for the asking app version, kept in the "tokens" table; its values travel
     * DES-encoded in paramValue. Every parameter of the request is required.
     */
    static JsonObject token(StandInServer server, StandInRequest request) throws Exception {
        JsonObject answer = new JsonObject();
        String[] required = {"pkey", "platformSource", "version", "time"};
        for (String name : required) {
            if (request.param(name).isEmpty()) {
                answer.addProperty("code", "0");
                answer.addProperty("msg", "缺少参数" + name);
                return answer;
            }
        }
        long hours = Long.parseLong(server.settings.getProperty("token.timeout.hours"));
        String timeout = new SimpleDateFormat(DATE_FORMAT, Locale.US)
                .format(new Date(System.currentTimeMillis() + hours * 3600 * 1000));
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("version", request.param("version"));
        token.addProperty("platformSource", request.param("platformSource"));
        token.addProperty("timeout", timeout);
        server.store.insert("tokens", token);

        JsonObject value = new JsonObject();
        value.addProperty("token", DataStore.text(token, "token"));
        value.addProperty("longtime", server.settings.getProperty("token.longtime"));
        value.addProperty("timeout", timeout);
        answer.addProperty("code", "1");
        answer.addProperty("msg", "成功");
        answer.addProperty("paramValue", server.crypto.desEncode(value.toString()));
        return answer;
    }

    /**
     * The newest version above the asking one (for its appkey, or for every app where a version
     * names none): code 1 with its fields, forced ("2") when any skipped version is forced; code 0
     * when the app is up to date.
     */
    static JsonObject update(StandInServer server, StandInRequest request) {
        JsonObject answer = new JsonObject();
        long current;
        try {
            current = Long.parseLong(request.param("versioncode"));
        } catch (NumberFormatException e) {
            answer.addProperty("code", "0");
            answer.addProperty("msg", "版本号有误");
            return answer;
        }
        String appkey = request.param("appkey");
        List<JsonObject> versions = server.store.find("versions", null);
        JsonObject newest = null;
        boolean forced = false;
        for (JsonObject version : versions) {
            String key = DataStore.text(version, "appkey");
            if (!key.isEmpty() && !key.equals(appkey)) {
                continue;
            }
            long code = version.get("vercode").getAsLong();
            if (code <= current) {
                continue;
            }
            forced |= "2".equals(DataStore.text(version, "update"));
            if (newest == null || code > newest.get("vercode").getAsLong()) {
                newest = version;
            }
        }
        if (newest == null) {
            answer.addProperty("code", "0");
            answer.addProperty("msg", "已是最新版本");
            return answer;
        }
        answer.addProperty("code", "1");
        answer.addProperty("update", forced ? "2" : DataStore.text(newest, "update"));
        answer.addProperty("vercode", DataStore.text(newest, "vercode"));
        answer.addProperty("vername", DataStore.text(newest, "vername"));
        answer.addProperty("info", DataStore.text(newest, "info"));
        answer.addProperty("Downloadpath", absolute(request, DataStore.text(newest, "Downloadpath")));
        answer.addProperty("ignoreday", DataStore.text(newest, "ignoreday"));
        return answer;
    }

    /** A path of the data made into a URL on the host the request came to. */
    static String absolute(StandInRequest request, String path) {
        if (path.isEmpty() || path.contains("://")) {
            return path;
        }
        return "http://" + (request.host == null ? "127.0.0.1" : request.host) + path;
    }
}
