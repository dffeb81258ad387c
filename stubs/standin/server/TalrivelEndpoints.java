/*
 * Part of the stand-in server for the app's servers: the endpoints of the com.talrivel app family (com.talrivel.utils.Address).
 * Answers are the family's envelope {success, message, entity}. Tables (seed-talrivel.json):
 * talrivelTeachers, talrivelStages, talrivelCourses, talrivelKpoints (chapters have parentId 0),
 * talrivelPurchases (userId, courseId), talrivelHistory, talrivelBranches, talrivelSubjects,
 * talrivelApplyRecords; users (seed.json) for login and profile. A section of a course that is not
 * free may be played only by a user who bought the course here (the purchase check).
 * An audio section's videourl is the 32-character item name of the download SDK's media service
 * (stubs/com/calvelia/sdk/MediaServer), whose streams are served here under CALVELIA_STREAMS on the
 * host calvelia.standin.example: ITEM/index.m3u8 lists one 10-second segment ITEM/N.ts for each ten
 * seconds of the section's length, each segment's bytes made from the item name and N.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

class TalrivelEndpoints {

    static final String CALVELIA_STREAMS = "/standin/calvelia/";
    static final int SEGMENT_SECONDS = 10;
    static final int SEGMENT_BYTES = 8 * 1024;

    static void register(final StandInServer server) {
        for (JsonObject section : server.store.where("talrivelKpoints", "fileType", "AUDIO")) {
            final String item = DataStore.text(section, "videourl");
            final int segments = (number(DataStore.text(section, "length"), 0) + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS;
            server.route(CALVELIA_STREAMS + item + "/index.m3u8", new StandInServer.Endpoint() {
                @Override
                public Object handle(StandInRequest request) {
                    return streamPlaylist(segments);
                }
            });
            for (int n = 0; n < segments; n++) {
                final int segment = n;
                server.route(CALVELIA_STREAMS + item + "/" + n + ".ts", new StandInServer.Endpoint() {
                    @Override
                    public Object handle(StandInRequest request) {
                        byte[] bytes = new byte[SEGMENT_BYTES];
                        // Each segment is seeded random noise of SEGMENT_BYTES, not the MPEG-TS
                        // packets that HLS segments carry. A player gets the same bytes for the
                        // same item and N on every request, but no audio it can decode.
                        new Random((item + segment).hashCode()).nextBytes(bytes);
                        return bytes;
                    }
                });
            }
        }
        server.route("/webapp/audio/teacherList", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return teacherList(server, request);
            }
        });
        server.route("/webapp/audio/stageList", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return ok(DataStore.toArray(server.store.find("talrivelStages", null)));
            }
        });
        server.route("/webapp/audio/courseList", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return audioCourse(server, request);
            }
        });
        server.route("/webapp/course/details", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return courseDetails(server, request);
            }
        });
        server.route("/webapp/course/verificationPlay", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return verificationPlay(server, request);
            }
        });
        server.route("/webapp/history/list", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return historyList(server, request);
            }
        });
        server.route("/webapp/history/add", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return addHistory(server, request);
            }
        });
        server.route("/webapp/history/single", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return singleHistory(server, request);
            }
        });
        server.route("/webapp/history/delete", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return deleteHistory(server, request);
            }
        });
        server.route("/webapp/user/login", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return login(server, request);
            }
        });
        server.route("/webapp/user/info", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return userInfo(server, request);
            }
        });
        server.route("/webapp/user/ruidou", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return ruidou(server, request);
            }
        });
        server.route("/webapp/book/typeList", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return bookTypes(server);
            }
        });
        server.route("/webapp/fenxiao/menu", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                JsonObject entity = new JsonObject();
                entity.add("fenXiaoListList", DataStore.toArray(server.store.find("talrivelBranches", null)));
                return ok(entity);
            }
        });
        server.route("/webapp/fenxiao/page", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return branchPage(server, request);
            }
        });
        server.route("/webapp/website/addApplyRecord", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return applyRecord(server, request);
            }
        });
    }

    /** One page of the audio teachers (page.currentPage from 1, page.pageSize). */
    static JsonObject teacherList(StandInServer server, StandInRequest request) {
        List<JsonObject> teachers = server.store.find("talrivelTeachers", null);
        int size = number(request.param("page.pageSize"), 8);
        int current = Math.max(1, number(request.param("page.currentPage"), 1));
        JsonArray items = new JsonArray();
        for (int i = (current - 1) * size; i < teachers.size() && i < current * size; i++) {
            items.add(teachers.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("currentPage", current);
        page.addProperty("pageSize", size);
        page.addProperty("totalResultSize", teachers.size());
        page.addProperty("totalPageSize", size <= 0 ? 0 : (teachers.size() + size - 1) / size);
        JsonObject entity = new JsonObject();
        entity.add("teacherList", items);
        entity.add("page", page);
        return ok(entity);
    }

    /** The teacher's audio course of a stage with its chapters; section addresses only where the user may play. */
    static JsonObject audioCourse(StandInServer server, StandInRequest request) {
        final String teacherId = request.param("queryCourse.teacherId");
        final String stage = request.param("queryCourse.stage");
        JsonObject course = server.store.first("talrivelCourses", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return teacherId.equals(DataStore.text(record, "teacherId")) && stage.equals(DataStore.text(record, "stage"));
            }
        });
        if (course == null) {
            return fail("暂无课程");
        }
        JsonObject entity = new JsonObject();
        entity.add("course", course);
        entity.add("courseKpoints", chapters(server, course, mayPlay(server, course, request.param("userId"))));
        return ok(entity);
    }

    /** A course with its packages (the course itself) and the chapters of the package asked for. */
    static JsonObject courseDetails(StandInServer server, StandInRequest request) {
        JsonObject course = server.store.first("talrivelCourses", byField("id", request.param("courseId")));
        if (course == null) {
            return fail("课程不存在");
        }
        boolean bought = mayPlay(server, course, request.param("userId"));
        JsonArray packages = new JsonArray();
        packages.add(course);
        JsonObject entity = new JsonObject();
        entity.add("course", course);
        entity.add("coursePackageList", packages);
        entity.add("courseKpoints", chapters(server, course, false));
        entity.addProperty("isok", bought);
        return ok(entity);
    }

    /** The purchase check: a section's type and address for a user who may play it, else a refusal. */
    static JsonObject verificationPlay(StandInServer server, StandInRequest request) {
        JsonObject section = server.store.first("talrivelKpoints", byField("id", request.param("kpointId")));
        if (section == null || "0".equals(DataStore.text(section, "parentId"))) {
            return fail("课程节点不存在");
        }
        JsonObject course = server.store.first("talrivelCourses", byField("id", DataStore.text(section, "courseId")));
        if (course == null || !mayPlay(server, course, request.param("userId"))) {
            JsonObject entity = new JsonObject();
            entity.addProperty("isok", false);
            JsonObject answer = fail("请购买后观看");
            answer.add("entity", entity);
            return answer;
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("isok", true);
        entity.addProperty("fileType", DataStore.text(section, "fileType"));
        entity.addProperty("videoUrl", StartEndpoints.absolute(request, DataStore.text(section, "videourl")));
        return ok(entity);
    }

    /** The HLS playlist of an audio item's stream: its segments 0.ts, 1.ts, ... of SEGMENT_SECONDS each. */
    static String streamPlaylist(int segments) {
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
        for (int n = 0; n < segments; n++) {
            playlist.append("#EXTINF:").append(SEGMENT_SECONDS).append(",\n").append(n).append(".ts\n");
        }
        return playlist.append("#EXT-X-ENDLIST\n").toString();
    }

    /** The user's play history (of one type when asked), newest first, one page: as history entries and as courses. */
    static JsonObject historyList(StandInServer server, StandInRequest request) {
        final String userId = request.param("userId");
        final String type = request.param("type");
        if (userId.isEmpty() || "0".equals(userId)) {
            return fail("请登录");
        }
        List<JsonObject> rows = server.store.find("talrivelHistory", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return userId.equals(DataStore.text(record, "userId"))
                        && (type.isEmpty() || type.equals(DataStore.text(record, "type")));
            }
        });
        int size = number(request.param("page.pageSize"), 10);
        int current = Math.max(1, number(request.param("page.currentPage"), 1));
        JsonArray items = new JsonArray();
        JsonArray courses = new JsonArray();
        for (int i = rows.size() - 1 - (current - 1) * size; i >= 0 && items.size() < size; i--) {
            JsonObject row = rows.get(i);
            JsonObject course = server.store.first("talrivelCourses", byField("id", DataStore.text(row, "courseId")));
            row.addProperty("courseLogoUrl", course == null ? "" : DataStore.text(course, "mobileLogo"));
            items.add(row);
            JsonObject played = new JsonObject();
            played.addProperty("id", number(DataStore.text(row, "kpointId"), 0));
            played.addProperty("courseId", number(DataStore.text(row, "courseId"), 0));
            played.addProperty("name", DataStore.text(row, "kpointName"));
            played.addProperty("endPlayTime", DataStore.text(row, "endPlayTime"));
            played.addProperty("mobileLogo", DataStore.text(row, "courseLogoUrl"));
            courses.add(played);
        }
        JsonObject page = new JsonObject();
        page.addProperty("currentPage", current);
        page.addProperty("pageSize", size);
        page.addProperty("totalResultSize", rows.size());
        page.addProperty("totalPageSize", size <= 0 ? 0 : (rows.size() + size - 1) / size);
        JsonObject entity = new JsonObject();
        entity.add("studyhistoryList", items);
        entity.add("studyList", courses);
        entity.add("page", page);
        return ok(entity);
    }

    /** Adds the user's entry for a section, or updates its end position and time. */
    static JsonObject addHistory(StandInServer server, StandInRequest request) {
        final String userId = request.param("userId");
        final String kpointId = request.param("kpointId");
        if (userId.isEmpty() || "0".equals(userId) || kpointId.isEmpty()) {
            return fail("参数错误");
        }
        DataStore.Filter same = new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return userId.equals(DataStore.text(record, "userId")) && kpointId.equals(DataStore.text(record, "kpointId"));
            }
        };
        String now = new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).format(new Date());
        server.store.delete("talrivelHistory", same);
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("courseId", number(request.param("courseId"), 0));
        row.addProperty("kpointId", number(kpointId, 0));
        row.addProperty("kpointName", request.param("kpointName"));
        row.addProperty("endPlayTime", request.param("endPlayTime"));
        row.addProperty("type", request.param("type"));
        row.addProperty("learnTime", now);
        server.store.insert("talrivelHistory", row);
        return ok(new JsonObject());
    }

    static JsonObject singleHistory(StandInServer server, StandInRequest request) {
        final String userId = request.param("userId");
        final String kpointId = request.param("kpointId");
        JsonObject row = server.store.first("talrivelHistory", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return userId.equals(DataStore.text(record, "userId")) && kpointId.equals(DataStore.text(record, "kpointId"));
            }
        });
        return row == null ? fail("暂无播放记录") : ok(row);
    }

    static JsonObject deleteHistory(StandInServer server, StandInRequest request) {
        int n = server.store.delete("talrivelHistory", byField("id", request.param("studyhistoryId")));
        return n == 0 ? fail("记录不存在") : ok(new JsonObject());
    }

    /** Account (user name or mobile) and password against the users; the entity carries the userId. */
    static JsonObject login(StandInServer server, StandInRequest request) {
        final String account = request.param("account");
        JsonObject user = server.store.first("users", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return !account.isEmpty() && (account.equals(DataStore.text(record, "userName"))
                        || account.equals(DataStore.text(record, "mobilePhone")));
            }
        });
        if (user == null || !DataStore.text(user, "password").equals(request.param("password"))) {
            return fail("账号或密码错误");
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("userId", number(DataStore.text(user, "uid"), 0));
        return ok(entity);
    }

    static JsonObject userInfo(StandInServer server, StandInRequest request) {
        JsonObject user = server.store.first("users", byField("uid", request.param("userId")));
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject dto = new JsonObject();
        dto.addProperty("userId", number(DataStore.text(user, "uid"), 0));
        dto.addProperty("showname", DataStore.text(user, "nickName"));
        dto.addProperty("email", DataStore.text(user, "email"));
        dto.addProperty("mobile", DataStore.text(user, "mobilePhone"));
        dto.addProperty("userInfo", DataStore.text(user, "signature"));
        // the avatar's path on the image host (Address.IMAGE_NET goes before it), also of an uploaded one's address
        dto.addProperty("avatar", DataStore.text(user, "iconUrl").replaceFirst("^[a-z]+://[^/]*", ""));
        JsonObject entity = new JsonObject();
        entity.add("userExpandDto", dto);
        return ok(entity);
    }

    /** The user's points balance. */
    static JsonObject ruidou(StandInServer server, StandInRequest request) {
        JsonObject user = server.store.first("users", byField("uid", request.param("userId")));
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("userInfo", DataStore.text(user, "points"));
        return ok(entity);
    }

    static JsonObject bookTypes(StandInServer server) {
        List<JsonObject> subjects = server.store.find("talrivelSubjects", null);
        JsonObject entity = new JsonObject();
        for (JsonObject subject : subjects) {
            if (subject.has("default") && subject.get("default").getAsBoolean()) {
                entity.addProperty("defaultSubjectId", subject.get("subjectId").getAsInt());
            }
            subject.remove("default");
        }
        entity.add("subjectList", DataStore.toArray(subjects));
        return ok(entity);
    }

    /** A branch's page: its referrals and referral earnings. */
    static String branchPage(StandInServer server, StandInRequest request) {
        JsonObject branch = server.store.first("talrivelBranches", byField("id", request.param("id")));
        if (branch == null) {
            return "<html><body><p>分校不存在</p></body></html>";
        }
        return "<html><body><h3>" + escape(DataStore.text(branch, "name")) + "</h3>"
                + "<p>推荐人数: " + escape(DataStore.text(branch, "referrals")) + "</p>"
                + "<p>推荐收益: " + escape(DataStore.text(branch, "earnings")) + "</p></body></html>";
    }

    static JsonObject applyRecord(StandInServer server, StandInRequest request) {
        JsonObject row = new JsonObject();
        for (String name : new String[]{"websiteInstall.ip", "websiteInstall.brand", "websiteInstall.modelNumber",
                "websiteInstall.size", "websiteUse.userId", "websiteUse.state", "websiteLogin.type"}) {
            row.addProperty(name, request.param(name));
        }
        server.store.insert("talrivelApplyRecords", row);
        return ok(new JsonObject());
    }

    /**
     * Chapters (parentId 0) of the course, numbered from 1 in their order, with their sections;
     * addresses (item names, see the class comment) kept only when withAddresses.
     */
    private static JsonArray chapters(StandInServer server, JsonObject course, boolean withAddresses) {
        String courseId = DataStore.text(course, "id");
        JsonArray chapters = new JsonArray();
        for (JsonObject chapter : server.store.where("talrivelKpoints", "courseId", courseId)) {
            if (!"0".equals(DataStore.text(chapter, "parentId"))) {
                continue;
            }
            JsonArray sections = new JsonArray();
            for (JsonObject section : server.store.where("talrivelKpoints", "parentId", DataStore.text(chapter, "id"))) {
                if (!withAddresses) {
                    section.remove("videourl");
                }
                sections.add(section);
            }
            chapter.addProperty("chapterNum", chapters.size() + 1);
            chapter.add("childKpoints", sections);
            chapters.add(chapter);
        }
        return chapters;
    }

    /** A free course, or one the user bought. */
    private static boolean mayPlay(StandInServer server, JsonObject course, final String userId) {
        JsonElement free = course.get("free");
        if (free != null && free.getAsBoolean()) {
            return true;
        }
        final String courseId = DataStore.text(course, "id");
        return !userId.isEmpty() && server.store.first("talrivelPurchases", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return userId.equals(DataStore.text(record, "userId")) && courseId.equals(DataStore.text(record, "courseId"));
            }
        }) != null;
    }

    private static DataStore.Filter byField(final String field, final String value) {
        return new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return value != null && value.equals(DataStore.text(record, field));
            }
        };
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject ok(JsonElement entity) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "");
        answer.add("entity", entity);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }
}
