/*
 * Part of the stand-in server for the app's servers: the endpoints of the user centre.
 * Member API (memberapi host, lib/core/module/user/constant/UserUrlConstants): profile, sign-in, VIP
 * permission, profile changes, upload grant, points account, grade, feedback; the avatar file server
 * that the upload grant names; account cancellation (user/api/request/StudyRecordApi.logoutUser);
 * the system messages (g/e/m/f RequestType.GET_SYSTEMMESSAGE: examapi + GET_SYSTEMMESSAGE); the study
 * records of the gateway (+/home/getAllInfo, +/home/getCourseRecord); and the analysis server that
 * receives logs, tokens and device data (app/request/LogUploader, app/upload/UploadThread, LogRequest,
 * app/watchdog/request/AnalysisApiClient); the plain pages of the table webPages (each its path, title and
 * paragraphs): the privacy policy and user agreement (PrivacyActivity, the login's agreement links), the
 * permission rules (PrivacySettingActivity) and the study service page (StudyServiceActivity's default).
 * Every answer is computed from the data and the request.
 */
package standin.server;

import static standin.server.StandInServer.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class UserEndpoints {

    static final String DAY = "yyyy-MM-dd";
    static final String UPLOAD_PATH = "/upload/image";

    static void register(final StandInServer server) {
        for (final JsonObject page : server.store.find("webPages", null)) {
            server.route(DataStore.text(page, "path"), new StandInServer.Endpoint() {
                @Override
                public Object handle(StandInRequest request) {
                    StringBuilder body = new StringBuilder();
                    for (com.google.gson.JsonElement paragraph : page.getAsJsonArray("text")) {
                        body.append("<p>").append(HomeEndpoints.html(paragraph.getAsString())).append("</p>");
                    }
                    return HomeEndpoints.page(DataStore.text(page, "title"), body.toString());
                }
            });
        }
        server.route("/mapi/member/getUserData", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return userData(server, request);
            }
        });
        server.route("/mapi/member/getIsSignIn", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return isSignIn(server, request);
            }
        });
        server.route("/mapi/member/signIn", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return signIn(server, request);
            }
        });
        server.route("/mapi/member/getPermission", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return permission(server, request);
            }
        });
        server.route("/mapi/member/updateUserInfo", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return updateUserInfo(server, request);
            }
        });
        server.route("/mapi/member/getUploadFileServerUrl", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return uploadGrant(server, request);
            }
        });
        server.route(UPLOAD_PATH, new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws Exception {
                return uploadImage(server, request);
            }
        });
        server.route("/mapi/member/getUserCostInfo", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return costInfo(server, request);
            }
        });
        server.route("/mapi/member/getGradeInfo", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return gradeInfo(server, request);
            }
        });
        server.route("/mapi/member/uploadFeedback", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return feedback(server, request.param("userID"), request.param("content"), request.param("phone"));
            }
        });
        server.route("/mapi/login/logoutUser", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return cancelAccount(server, request);
            }
        });
        server.route(server.appConfig.getProperty("GET_SYSTEMMESSAGE"), new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return systemMessages(server, request);
            }
        });
        server.gatewayRoute("+/home/getAllInfo", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws Exception {
                return studyHead(server, request);
            }
        });
        server.gatewayRoute("+/home/getCourseRecord", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws Exception {
                return courseRecords(server, request);
            }
        });
        // The analysis server: log files, then the log entry naming the stored file.
        server.route("/analysisApi/upload/getUploadFile.shtm", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return uploadLog(server, request);
            }
        });
        server.route("/analysisApi/log/insertLog.shtm", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return insertLog(server, request);
            }
        });
        server.route("/analysisApi/uploadFeedback.shtm", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return feedback(server, request.param("userID"), request.param("content"), request.param("email"));
            }
        });
        String[][] records = {
                {"/analysisApi/uploadToken.shtm", "token", "userid", "token", "platform"},
                {"/analysisApi/batchUploadBaseInfo.shtm", "deviceInfo", "content"},
                {"/analysisApi/uploadUseTime.shtm", "useTime", "deviceid", "totaltime"},
                {"/analysisApi/updateAppMemberLevel.shtm", "memberLevel", "deviceid", "memberLevel"},
                {"/analysisApi/user/insertUser.shtm", "user", "uid", "memberid"},
        };
        for (final String[] record : records) {
            server.route(record[0], new StandInServer.Endpoint() {
                @Override
                public Object handle(StandInRequest request) {
                    return analytics(server, request, record);
                }
            });
        }
    }

    // ---- member API ----

    static JsonObject user(StandInServer server, String uid) {
        return uid.isEmpty() ? null : server.store.first("users", byField("uid", uid));
    }

    static DataStore.Filter byField(final String field, final String value) {
        return new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return value.equals(DataStore.text(record, field));
            }
        };
    }


    static JsonObject noUser() {
        return answer(0, "用户不存在");
    }

    static long points(JsonObject user) {
        return user.has("points") ? user.get("points").getAsLong() : 0;
    }

    /** The title of the highest grade whose minimum the points reach. */
    static String gradeTitle(StandInServer server, long points) {
        String title = "";
        long best = -1;
        for (JsonObject grade : server.store.find("grades", null)) {
            long min = grade.get("minPoints").getAsLong();
            if (min <= points && min > best) {
                best = min;
                title = DataStore.text(grade, "title");
            }
        }
        return title;
    }

    static JsonObject userData(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request.param("userID"));
        if (user == null) {
            return noUser();
        }
        JsonObject info = new JsonObject();
        info.addProperty("current_sore", points(user));
        info.addProperty("iconUrl", StartEndpoints.absolute(request, DataStore.text(user, "iconUrl")));
        info.addProperty("mobilePhone", DataStore.text(user, "mobilePhone"));
        info.addProperty("nickName", DataStore.text(user, "nickName"));
        info.addProperty("personalInfo", DataStore.text(user, "signature"));
        JsonObject data = new JsonObject();
        data.addProperty("gradeTitle", gradeTitle(server, points(user)));
        data.add("userInfo", info);
        JsonObject answer = answer(1, "成功");
        answer.add("data", data);
        answer.addProperty("systemTime", new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).format(new Date()));
        return answer;
    }

    static String today() {
        return new SimpleDateFormat(DAY, Locale.US).format(new Date());
    }

    /** Days signed in a row, counting back from today (or from yesterday when today is not signed yet). */
    static int streak(StandInServer server, String uid) {
        Set<String> days = new HashSet<String>();
        for (JsonObject row : server.store.where("signIns", "uid", uid)) {
            days.add(DataStore.text(row, "date"));
        }
        SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.US);
        long day = System.currentTimeMillis();
        if (!days.contains(format.format(new Date(day)))) {
            day -= 24L * 3600 * 1000;
        }
        int n = 0;
        while (days.contains(format.format(new Date(day)))) {
            n++;
            day -= 24L * 3600 * 1000;
        }
        return n;
    }

    static boolean signedToday(StandInServer server, String uid) {
        final String today = today();
        for (JsonObject row : server.store.where("signIns", "uid", uid)) {
            if (today.equals(DataStore.text(row, "date"))) {
                return true;
            }
        }
        return false;
    }

    static long signInScore(StandInServer server) {
        JsonObject rule = server.store.first("signInRules", null);
        return rule == null ? 0 : rule.get("score").getAsLong();
    }

    /** flag "1" with the streak when the user signed in today, else "0" with the reward. */
    static JsonObject isSignIn(StandInServer server, StandInRequest request) {
        String uid = request.param("userID");
        if (user(server, uid) == null) {
            return noUser();
        }
        JsonObject data = new JsonObject();
        boolean signed = signedToday(server, uid);
        data.addProperty("flag", signed ? "1" : "0");
        data.addProperty("num", String.valueOf(streak(server, uid)));
        data.addProperty("score", String.valueOf(signInScore(server)));
        JsonObject answer = answer(1, "成功");
        answer.add("data", data);
        return answer;
    }

    /**
     * Stores today's sign-in and adds the reward to the user's points (flag 0, num = the streak);
     * a second sign-in on the same day is refused with flag -4.
     */
    static synchronized JsonObject signIn(StandInServer server, StandInRequest request) {
        String uid = request.param("userID");
        JsonObject user = user(server, uid);
        if (user == null) {
            return noUser();
        }
        JsonObject data = new JsonObject();
        JsonObject answer;
        if (signedToday(server, uid)) {
            data.addProperty("flag", -4);
            data.addProperty("num", streak(server, uid));
            answer = answer(1, "今天已签到");
        } else {
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("date", today());
            server.store.insert("signIns", row);
            long score = signInScore(server);
            addPoints(server, uid, score, "daily sign-in");
            data.addProperty("flag", 0);
            data.addProperty("num", streak(server, uid));
            answer = answer(1, "签到成功");
        }
        answer.add("data", data);
        return answer;
    }

    static void addPoints(StandInServer server, String uid, long change, String reason) {
        JsonObject user = user(server, uid);
        JsonObject fields = new JsonObject();
        fields.addProperty("points", points(user) + change);
        server.store.update("users", byField("uid", uid), fields);
        JsonObject log = new JsonObject();
        log.addProperty("uid", uid);
        log.addProperty("change", change);
        log.addProperty("reason", reason);
        log.addProperty("time", new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).format(new Date()));
        server.store.insert("pointLog", log);
    }

    /** The VIP entry: exclusiveFlag "1" only while the user's membership row is valid. */
    static JsonObject permission(StandInServer server, StandInRequest request) {
        String uid = request.param("userID");
        if (user(server, uid) == null) {
            return noUser();
        }
        String today = today();
        boolean vip = false;
        boolean bookAddress = false;
        for (JsonObject row : server.store.where("vipMembers", "uid", uid)) {
            if (DataStore.text(row, "validUntil").compareTo(today) >= 0) {
                vip = true;
                bookAddress |= "true".equals(DataStore.text(row, "bookAddress"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("exclusiveFlag", vip ? "1" : "0");
        data.addProperty("addressFlag", bookAddress ? "1" : "0");
        JsonObject answer = answer(1, "成功");
        answer.add("data", data);
        return answer;
    }

    /** Changes the one field that type names; an empty nickname is refused. */
    static JsonObject updateUserInfo(StandInServer server, StandInRequest request) {
        String uid = request.param("userID");
        if (user(server, uid) == null) {
            return noUser();
        }
        Map<String, String> fieldOfType = new LinkedHashMap<String, String>();
        fieldOfType.put("iconUrl", "iconUrl");
        fieldOfType.put("nickName", "nickName");
        fieldOfType.put("personalInfo", "signature");
        String type = request.param("type");
        String field = fieldOfType.get(type);
        if (field == null) {
            return answer(0, "未知类型" + type);
        }
        String value = request.param(type).trim();
        if (value.isEmpty() && !"personalInfo".equals(type)) {
            return answer(0, type + " is empty");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty(field, value);
        server.store.update("users", byField("uid", uid), fields);
        JsonObject answer = answer(1, "修改成功");
        JsonObject data = new JsonObject();
        data.addProperty(type, value);
        answer.add("data", data);
        return answer;
    }

    /** A one-use grant for the file server: the app posts it with the picture to fileServerUrl. */
    static JsonObject uploadGrant(StandInServer server, StandInRequest request) {
        JsonObject grant = new JsonObject();
        grant.addProperty("securecode", UUID.randomUUID().toString().replace("-", ""));
        grant.addProperty("origin", "member");
        grant.addProperty("time", new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).format(new Date()));
        server.store.insert("uploadGrants", grant);
        JsonObject picParam = new JsonObject();
        picParam.addProperty("fileServerUrl", StartEndpoints.absolute(request, UPLOAD_PATH));
        picParam.addProperty("origin", DataStore.text(grant, "origin"));
        picParam.addProperty("securecode", DataStore.text(grant, "securecode"));
        picParam.addProperty("time", DataStore.text(grant, "time"));
        JsonObject answer = answer("1", "成功");
        answer.add("picParam", picParam);
        return answer;
    }

    /** Stores the picture of a multipart upload that carries a granted securecode and serves it at {url}; answers [{url}]. */
    static JsonArray uploadImage(StandInServer server, StandInRequest request) throws Exception {
        List<Part> parts = multipart(request.body);
        Map<String, String> fields = new LinkedHashMap<String, String>();
        Part file = null;
        for (Part part : parts) {
            if (part.fileName != null) {
                file = part;
            } else {
                fields.put(part.name, part.content);
            }
        }
        String code = fields.containsKey("securecode") ? fields.get("securecode") : "";
        if (code.isEmpty() || server.store.delete("uploadGrants", byField("securecode", code)) == 0) {
            throw new IllegalArgumentException("upload without a valid securecode");
        }
        if (file == null || file.content.isEmpty()) {
            throw new IllegalArgumentException("upload without a file");
        }
        JsonObject row = new JsonObject();
        row.addProperty("origin", fields.containsKey("origin") ? fields.get("origin") : "");
        row.addProperty("field", file.name);
        row.addProperty("fileName", file.fileName);
        row.addProperty("length", file.content.length());
        row.addProperty("content", file.content);
        row.addProperty("data", java.util.Base64.getEncoder().encodeToString(file.bytes));
        JsonObject stored = server.store.insert("uploads", row);
        String path = "/upload/files/" + DataStore.text(stored, "id") + "/" + file.fileName;
        String url = StartEndpoints.absolute(request, path);
        // the file server serves the stored picture at the address it answers with
        final byte[] picture = file.bytes;
        server.route(path, new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return picture;
            }
        });
        JsonObject urlFields = new JsonObject();
        urlFields.addProperty("url", url);
        server.store.update("uploads", byField("id", DataStore.text(stored, "id")), urlFields);
        JsonArray answer = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("url", url);
        answer.add(item);
        return answer;
    }

    /** The points balance and the user's point changes, newest first. */
    static JsonObject costInfo(StandInServer server, StandInRequest request) {
        String uid = request.param("userID");
        JsonObject user = user(server, uid);
        if (user == null) {
            return noUser();
        }
        List<JsonObject> log = server.store.where("pointLog", "uid", uid);
        Collections.reverse(log);
        JsonObject data = new JsonObject();
        data.addProperty("beanCount", points(user));
        data.add("costInfoList", DataStore.toArray(log));
        JsonObject answer = answer(1, "成功");
        answer.add("data", data);
        return answer;
    }

    /** The grade rule: the address of its picture (gradeRules), which the level page loads as an image. */
    static JsonObject gradeInfo(StandInServer server, StandInRequest request) {
        List<JsonObject> rules = server.store.find("gradeRules", null);
        JsonObject data = new JsonObject();
        data.addProperty("gradeRule", rules.isEmpty() ? "" : StartEndpoints.absolute(request, DataStore.text(rules.get(0), "image")));
        JsonObject answer = answer(1, "成功");
        answer.add("data", data);
        return answer;
    }

    /** Stores a feedback text with its contact; empty text is refused. */
    static JsonObject feedback(StandInServer server, String uid, String content, String contact) {
        if (content.trim().isEmpty()) {
            return answer("0", "反馈内容为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("content", content);
        row.addProperty("contact", contact);
        row.addProperty("time", new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).format(new Date()));
        server.store.insert("feedback", row);
        return answer("1", "提交成功");
    }

    /** Account cancellation: the user is locked and their sessions end. */
    static JsonObject cancelAccount(StandInServer server, StandInRequest request) {
        String uid = request.param("uid");
        if (user(server, uid) == null) {
            return noUser();
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("locked", true);
        fields.addProperty("cancelled", true);
        server.store.update("users", byField("uid", uid), fields);
        server.store.delete("sessions", byField("uid", uid));
        return answer(1, "注销成功");
    }

    // ---- messages ----

    /** The messages for everyone (no uid) and for the asking user, newest first. */
    static JsonObject systemMessages(StandInServer server, StandInRequest request) {
        final String uid = request.param("userID");
        if (uid.isEmpty()) {
            return answer("0", "用户不存在");
        }
        List<JsonObject> messages = server.store.find("messages", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                String to = DataStore.text(record, "uid");
                return to.isEmpty() || to.equals(uid);
            }
        });
        Collections.sort(messages, newestFirst("time"));
        JsonArray list = new JsonArray();
        for (JsonObject message : messages) {
            JsonObject item = new JsonObject();
            item.addProperty("id", DataStore.text(message, "id"));
            item.addProperty("addTime", DataStore.text(message, "time"));
            String title = DataStore.text(message, "title");
            String content = DataStore.text(message, "content");
            item.addProperty("context", title.isEmpty() ? content : title + ": " + content);
            item.addProperty("type", DataStore.text(message, "type").isEmpty() ? "1" : DataStore.text(message, "type"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("systemMessage", list);
        JsonObject answer = answer("1", "成功");
        answer.add("data", data);
        return answer;
    }

    static Comparator<JsonObject> newestFirst(final String field) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return DataStore.text(b, field).compareTo(DataStore.text(a, field));
            }
        };
    }

    // ---- study records (gateway) ----

    static String gatewayUser(StandInServer server, StandInRequest request) throws StandInServer.GatewayError {
        String uid = request.param("userID");
        if (user(server, uid) == null) {
            throw new StandInServer.GatewayError(-1, "用户不存在");
        }
        return uid;
    }

    /** Counts of the user's logins, watched videos, papers and answers, and the share answered right. */
    static JsonObject studyHead(StandInServer server, StandInRequest request) throws StandInServer.GatewayError {
        String uid = gatewayUser(server, request);
        List<JsonObject> answers = server.store.where("answers", "uid", uid);
        int right = 0;
        for (JsonObject answer : answers) {
            if ("true".equals(DataStore.text(answer, "correct"))) {
                right++;
            }
        }
        JsonObject head = new JsonObject();
        head.addProperty("loginNums", String.valueOf(server.store.where("sessions", "uid", uid).size()
                + server.store.where("signIns", "uid", uid).size()));
        head.addProperty("cwareLearnTimes", String.valueOf(server.store.where("studyRecords", "uid", uid).size()));
        head.addProperty("numOfTestPapers", String.valueOf(server.store.where("records", "uid", uid).size()));
        head.addProperty("numOfAnswers", String.valueOf(answers.size()));
        head.addProperty("accuracy", answers.isEmpty() ? "0%" : (right * 100 / answers.size()) + "%");
        return head;
    }

    /**
     * The user's video records, newest first, items pageNumStart..pageNumEnd (1-based, inclusive); a video's
     * nextBeginTime is the point the user stopped at, as saveNextBeginTime keeps it, where it is kept.
     */
    static JsonObject courseRecords(StandInServer server, StandInRequest request) throws StandInServer.GatewayError {
        String uid = gatewayUser(server, request);
        int from;
        int to;
        try {
            from = Integer.parseInt(request.param("pageNumStart"));
            to = Integer.parseInt(request.param("pageNumEnd"));
        } catch (NumberFormatException e) {
            throw new StandInServer.GatewayError(-2, "页码范围有误");
        }
        List<JsonObject> records = server.store.where("studyRecords", "uid", uid);
        Collections.sort(records, newestFirst("updateTime"));
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 1) - 1; i < Math.min(to, records.size()); i++) {
            final JsonObject record = records.get(i);
            record.remove("id");
            JsonObject kept = server.store.first("nextBeginTimes", new DataStore.Filter() {
                @Override
                public boolean accept(JsonObject row) {
                    return DataStore.text(row, "uid").equals(DataStore.text(record, "uid"))
                            && DataStore.text(row, "cwareid").equals(DataStore.text(record, "cwareId"))
                            && DataStore.text(row, "videoid").equals(DataStore.text(record, "videoId"));
                }
            });
            if (kept != null) {
                record.addProperty("nextBeginTime", DataStore.text(kept, "nextBeginTime"));
            }
            record.addProperty("videoImg", StartEndpoints.absolute(request, DataStore.text(record, "videoImg")));
            list.add(record);
        }
        JsonObject result = new JsonObject();
        result.add("recordList", list);
        return result;
    }

    // ---- analysis server ----

    /**
     * A log file in a multipart body is stored and its address answered as result; a form that
     * names a stored file in content (the second step of app/upload/LogUploader) is recorded as a log.
     */
    static JsonObject uploadLog(StandInServer server, StandInRequest request) {
        List<Part> parts = multipart(request.body);
        Part file = null;
        Map<String, String> fields = new LinkedHashMap<String, String>(request.params);
        for (Part part : parts) {
            if (part.fileName != null) {
                file = part;
            } else {
                fields.put(part.name, part.content);
            }
        }
        if (file != null) {
            if (file.content.isEmpty()) {
                return answer("0", "文件为空");
            }
            JsonObject row = new JsonObject();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                row.addProperty(field.getKey(), field.getValue());
            }
            row.addProperty("fileName", file.fileName);
            row.addProperty("content", file.content);
            JsonObject stored = server.store.insert("logFiles", row);
            JsonObject answer = answer("1", "成功");
            answer.addProperty("result", StartEndpoints.absolute(request, "/analysisApi/logs/" + DataStore.text(stored, "id")));
            return answer;
        }
        return insertLog(server, request);
    }

    /** Records a log entry; its content is required. */
    static JsonObject insertLog(StandInServer server, StandInRequest request) {
        if (request.param("content").isEmpty()) {
            return answer("0", "内容为空");
        }
        JsonObject row = new JsonObject();
        for (Map.Entry<String, String> field : request.params.entrySet()) {
            row.addProperty(field.getKey(), field.getValue());
        }
        server.store.insert("logs", row);
        JsonObject answer = answer("1", "成功");
        answer.addProperty("result", request.param("content"));
        return answer;
    }

    /** Stores what arrives under its kind; the fields after the kind are required. */
    static JsonObject analytics(StandInServer server, StandInRequest request, String[] record) {
        for (int i = 2; i < record.length; i++) {
            if (request.param(record[i]).isEmpty()) {
                return answer("0", "缺少参数" + record[i]);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("kind", record[1]);
        for (Map.Entry<String, String> field : request.params.entrySet()) {
            row.add(field.getKey(), new JsonPrimitive(field.getValue()));
        }
        server.store.insert("analytics", row);
        return answer("1", "成功");
    }

    // ---- multipart ----

    static class Part {
        String name = "";
        String fileName;
        String content = "";
        /** The part's bytes as sent. */
        byte[] bytes = new byte[0];
    }

    /** The parts of a multipart/form-data body (the boundary is its first line). */
    static List<Part> multipart(String body) {
        List<Part> parts = new ArrayList<Part>();
        if (!body.startsWith("--")) {
            return parts;
        }
        int eol = body.indexOf("\r\n");
        if (eol < 0) {
            return parts;
        }
        String boundary = body.substring(0, eol);
        for (String chunk : body.split(java.util.regex.Pattern.quote(boundary))) {
            if (chunk.isEmpty() || chunk.startsWith("--")) {
                continue;
            }
            int headersEnd = chunk.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            Part part = new Part();
            for (String header : chunk.substring(0, headersEnd).split("\r\n")) {
                if (header.toLowerCase(Locale.US).startsWith("content-disposition")) {
                    part.name = attribute(header, "name");
                    part.fileName = attribute(header, "filename");
                }
            }
            String content = chunk.substring(headersEnd + 4);
            content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
            part.bytes = content.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            part.content = new String(part.bytes, java.nio.charset.StandardCharsets.UTF_8);
            parts.add(part);
        }
        return parts;
    }

    static String attribute(String header, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }
}
