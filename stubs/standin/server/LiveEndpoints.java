/*
 * Part of the stand-in server for the app's servers: the endpoints of live classes and replays.
 * Live course info, live room info, replay room info and the resume points (app/net/request/ApiRequests:
 * LIVE_INFO, ROOM_INFO, REPLAY_INFO, NEXT_BEGIN_TIME on the courseapi host) and the upload of resume
 * points (live/replay/upload/ReplayRequestFactory: mapi.example /mapi/course/saveNextBeginTime).
 * Tables (seed-live.json): liveCourses (with the uids that bought them), liveLessons, liveRooms,
 * liveReplays, liveReplayPages, nextBeginTimes. A lesson's status comes from its room's times and whether a replay exists.
 * For the live-class SDK's stand-in (stubs/com/bokecc, through the host cc.standin.example of the hosts
 * file): a cc room's intro with its stream while it is live, a replay's video and its document track;
 * the stream and the video are media files made from the cc ids, as CourseEndpoints makes a video's.
 */
package standin.server;

import static standin.server.StandInServer.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * register binds fixed request paths to handlers, and adds one media route per liveRooms and
 * liveReplays row present when it runs, so rows added afterwards get no stream or video route. The
 * handlers read the DataStore tables on each request. Access checks go through the course's buyers
 * array or ShopEndpoints.ownsCourse. A lesson's status compares the current clock against the
 * room's start and end times, parsed with StartEndpoints.DATE_FORMAT. saveNextBeginTime updates
 * the row matching uid, cwareid and videoid, or inserts one, and nextBeginTime reads those rows
 * back by uid and courseware or cw id.
 */
class LiveEndpoints {

    /** Where the cc rooms' streams and the replays' videos are served (String.format with the cc id). */
    static final String STREAM_PATH = "/standin/cc/live/%s.mp4";
    static final String REPLAY_PATH = "/standin/cc/replay/%s.mp4";

    /** Lesson status as the chapter list reads it. */
    static final String NOT_STARTED = "1";
    static final String LIVE = "2";
    static final String REPLAY = "3";
    static final String IN_PRODUCTION = "4";

    static void register(final StandInServer server) {
        server.route("/mapi/live/getLiveCourseInfo", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws ParseException {
                return liveCourseInfo(server, request);
            }
        });
        server.route("/mapi/live/getLiveRoomInfo", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return liveRoomInfo(server, request);
            }
        });
        server.route("/mapi/live/getReplayRoomInfo", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return replayRoomInfo(server, request);
            }
        });
        server.route("/mapi/live/getNextBeginTime", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return nextBeginTime(server, request);
            }
        });
        server.route("/standin/cc/room", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws ParseException {
                return ccRoom(server, request);
            }
        });
        for (JsonObject room : server.store.find("liveRooms", null)) {
            mediaRoute(server, STREAM_PATH, DataStore.text(room, "ccRoomId"));
        }
        for (JsonObject replay : server.store.find("liveReplays", null)) {
            mediaRoute(server, REPLAY_PATH, DataStore.text(replay, "ccRecordId"));
        }
        server.route("/standin/cc/replay/meta", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return replayMeta(server, request);
            }
        });
        server.route("/mapi/course/saveNextBeginTime", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return saveNextBeginTime(server, request);
            }
        });
    }

    /** The course's title, picture and chapters with each lesson's status; liveMap names the room live now. */
    static JsonObject liveCourseInfo(StandInServer server, StandInRequest request) throws ParseException {
        JsonObject course = server.store.first("liveCourses", byField("liveId", request.param("liveID")));
        if (course == null) {
            return answer(0, "课程不存在");
        }
        if (!bought(server, course, request.param("userID"))) {
            return answer(0, "您还没有购买该课程");
        }
        Map<String, JsonArray> chapters = new LinkedHashMap<String, JsonArray>();
        JsonObject liveMap = new JsonObject();
        liveMap.addProperty("liveFlag", "0");
        for (JsonObject lesson : server.store.where("liveLessons", "liveId", DataStore.text(course, "liveId"))) {
            JsonObject room = server.store.first("liveRooms", byField("liveRoomId", DataStore.text(lesson, "liveRoomId")));
            String status = status(server, lesson, room);
            JsonObject video = new JsonObject();
            video.addProperty("videoID", DataStore.text(lesson, "videoId"));
            video.addProperty("videoName", DataStore.text(lesson, "videoName"));
            video.addProperty("cwareID", DataStore.text(lesson, "cwareId"));
            video.addProperty("cwID", DataStore.text(lesson, "cwId"));
            video.addProperty("liveRoomID", DataStore.text(lesson, "liveRoomId"));
            video.addProperty("backRoomID", DataStore.text(lesson, "backRoomId"));
            video.addProperty("liveStatus", status);
            video.addProperty("startTime", room == null ? 0 : time(DataStore.text(room, "startTime")));
            String chapter = DataStore.text(lesson, "chapterName");
            if (!chapters.containsKey(chapter)) {
                chapters.put(chapter, new JsonArray());
            }
            chapters.get(chapter).add(video);
            if (LIVE.equals(status) && "0".equals(DataStore.text(liveMap, "liveFlag"))) {
                liveMap.addProperty("liveFlag", "1");
                liveMap.addProperty("liveInfo", DataStore.text(room, "name"));
                liveMap.addProperty("liveRoomID", DataStore.text(lesson, "liveRoomId"));
                liveMap.addProperty("videoID", DataStore.text(lesson, "videoId"));
                liveMap.addProperty("cwareID", DataStore.text(lesson, "cwareId"));
            }
        }
        JsonArray chapterList = new JsonArray();
        for (Map.Entry<String, JsonArray> chapter : chapters.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("chapterName", chapter.getKey());
            item.addProperty("videoCount", String.valueOf(chapter.getValue().size()));
            item.add("videoList", chapter.getValue());
            chapterList.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("selCourseTitle", DataStore.text(course, "title"));
        result.addProperty("imageUrl", StartEndpoints.absolute(request, DataStore.text(course, "imageUrl")));
        result.add("chapterList", chapterList);
        result.add("liveMap", liveMap);
        JsonObject answer = answer(1, "成功");
        answer.add("result", result);
        return answer;
    }

    /** The room's cc login data (room id, cc user) and its times, for a buyer of the room's course. */
    static JsonObject liveRoomInfo(StandInServer server, StandInRequest request) {
        String roomId = request.param("liveID");
        JsonObject lesson = server.store.first("liveLessons", byField("liveRoomId", roomId));
        JsonObject room = server.store.first("liveRooms", byField("liveRoomId", roomId));
        if (lesson == null || room == null) {
            return answer(0, "直播房间不存在");
        }
        if (!boughtLesson(server, lesson, request.param("userID"))) {
            return answer(0, "您还没有购买该课程");
        }
        JsonObject cc = new JsonObject();
        cc.addProperty("userID", DataStore.text(room, "ccUserId"));
        cc.addProperty("roomID", DataStore.text(room, "ccRoomId"));
        cc.addProperty("viewerToken", DataStore.text(room, "viewerToken"));
        cc.addProperty("viewerCustomUA", DataStore.text(room, "viewerCustomUA"));
        cc.addProperty("authType", DataStore.text(room, "authType"));
        JsonObject answer = answer(1, "成功");
        answer.add("result", roomResult(room, cc));
        return answer;
    }

    /** The replay's cc login data (room, live and record ids), for a buyer of its course. */
    static JsonObject replayRoomInfo(StandInServer server, StandInRequest request) {
        String backRoomId = request.param("videoID");
        JsonObject replay = server.store.first("liveReplays", byField("backRoomId", backRoomId));
        JsonObject lesson = server.store.first("liveLessons", byField("backRoomId", backRoomId));
        if (replay == null || lesson == null || backRoomId.isEmpty()) {
            return answer(0, "回放不存在");
        }
        if (!boughtLesson(server, lesson, request.param("userID"))) {
            return answer(0, "您还没有购买该课程");
        }
        JsonObject room = server.store.first("liveRooms", byField("liveRoomId", DataStore.text(replay, "liveRoomId")));
        JsonObject cc = new JsonObject();
        cc.addProperty("userID", DataStore.text(room, "ccUserId"));
        cc.addProperty("roomID", DataStore.text(room, "ccRoomId"));
        cc.addProperty("liveID", DataStore.text(replay, "ccLiveId"));
        cc.addProperty("recordID", DataStore.text(replay, "ccRecordId"));
        cc.addProperty("authType", DataStore.text(room, "authType"));
        JsonObject answer = answer(1, "成功");
        answer.add("result", roomResult(room, cc));
        return answer;
    }

    /** The user's stored resume points of the given courseware ids (comma-separated). */
    static JsonObject nextBeginTime(StandInServer server, StandInRequest request) {
        final String uid = request.param("userID");
        final List<String> cwareIds = new ArrayList<String>(Arrays.asList(request.param("cwareIDs").split(",")));
        JsonArray history = new JsonArray();
        for (JsonObject row : server.store.find("nextBeginTimes", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return uid.equals(DataStore.text(record, "uid")) && (cwareIds.contains(DataStore.text(record, "cwareid"))
                        || cwareIds.contains(DataStore.text(record, "cwid")));
            }
        })) {
            row.remove("id");
            history.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("history", history);
        JsonObject answer = answer(1, "成功");
        answer.add("data", data);
        answer.addProperty("systemTime", new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).format(new Date()));
        return answer;
    }

    private static void mediaRoute(final StandInServer server, String pattern, final String ccId) {
        server.route(String.format(pattern, ccId), new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return CourseEndpoints.media(ccId, "video", CourseEndpoints.VIDEO_BYTES, 0);
            }
        });
    }

    /**
     * A cc room for the live SDK's stand-in (roomid, and for a replay recordid): code 1 with the
     * room's intro, its stream's address while the room is live (else ""), and the video of the
     * room's replay recordid names (else ""); code 0 for an unknown room.
     */
    static JsonObject ccRoom(StandInServer server, StandInRequest request) throws ParseException {
        String roomId = request.param("roomid");
        JsonObject room = server.store.first("liveRooms", byField("ccRoomId", roomId));
        if (room == null || roomId.isEmpty()) {
            return answer(0, "直播间不存在");
        }
        long now = System.currentTimeMillis();
        boolean live = time(DataStore.text(room, "startTime")) <= now && now <= time(DataStore.text(room, "endTime"));
        JsonObject replay = server.store.first("liveReplays", byField("ccRecordId", request.param("recordid")));
        boolean recorded = replay != null && DataStore.text(replay, "liveRoomId").equals(DataStore.text(room, "liveRoomId"));
        JsonObject answer = answer(1, "成功");
        answer.addProperty("intro", DataStore.text(room, "intro"));
        answer.addProperty("streamUrl", live ? StartEndpoints.absolute(request, String.format(STREAM_PATH, roomId)) : "");
        answer.addProperty("videoUrl", recorded
                ? StartEndpoints.absolute(request, String.format(REPLAY_PATH, request.param("recordid"))) : "");
        return answer;
    }

    /**
     * The document track of a replay for the live SDK's stand-in (roomid and recordid): the
     * replay's pages in time order, {"pageChange":[...],"animation":[]}.
     */
    static JsonObject replayMeta(StandInServer server, StandInRequest request) {
        final String recordId = request.param("recordid");
        JsonObject replay = server.store.first("liveReplays", byField("ccRecordId", recordId));
        JsonObject room = replay == null ? null
                : server.store.first("liveRooms", byField("liveRoomId", DataStore.text(replay, "liveRoomId")));
        JsonArray pages = new JsonArray();
        if (room != null && DataStore.text(room, "ccRoomId").equals(request.param("roomid"))) {
            for (JsonObject page : server.store.where("liveReplayPages", "ccRecordId", recordId)) {
                page.remove("id");
                page.remove("ccRecordId");
                page.addProperty("url", StartEndpoints.absolute(request, DataStore.text(page, "url")));
                pages.add(page);
            }
        }
        JsonObject meta = new JsonObject();
        meta.add("pageChange", pages);
        meta.add("animation", new JsonArray());
        return meta;
    }

    /** Stores each {uid, cwareid, videoid, nextBegineTime} of the history JSON, replacing the earlier point. */
    static JsonObject saveNextBeginTime(StandInServer server, StandInRequest request) {
        JsonArray history;
        try {
            JsonElement parsed = new JsonParser().parse(request.param("history"));
            history = parsed.getAsJsonObject().getAsJsonArray("history");
        } catch (RuntimeException e) {
            return answer(0, "history格式错误");
        }
        if (history == null || history.size() == 0) {
            return answer(0, "history为空");
        }
        String now = new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).format(new Date());
        for (JsonElement item : history) {
            JsonObject point = item.getAsJsonObject();
            final String uid = DataStore.text(point, "uid");
            final String cwareId = DataStore.text(point, "cwareid");
            final String videoId = DataStore.text(point, "videoid");
            if (uid.isEmpty() || cwareId.isEmpty() || videoId.isEmpty()) {
                continue;
            }
            DataStore.Filter same = new DataStore.Filter() {
                @Override
                public boolean accept(JsonObject record) {
                    return uid.equals(DataStore.text(record, "uid")) && cwareId.equals(DataStore.text(record, "cwareid"))
                            && videoId.equals(DataStore.text(record, "videoid"));
                }
            };
            JsonObject row = new JsonObject();
            row.addProperty("nextBeginTime", DataStore.text(point, "nextBegineTime"));
            row.addProperty("updateTime", now);
            if (server.store.update("nextBeginTimes", same, row) == 0) {
                JsonObject lesson = server.store.first("liveLessons", byField("videoId", videoId));
                row.addProperty("uid", uid);
                row.addProperty("cwareid", cwareId);
                row.addProperty("videoid", videoId);
                row.addProperty("cwid", lesson == null ? "" : DataStore.text(lesson, "cwId"));
                row.addProperty("videoName", lesson == null ? "" : DataStore.text(lesson, "videoName"));
                server.store.insert("nextBeginTimes", row);
            }
        }
        return answer(1, "成功");
    }

    private static JsonObject roomResult(JsonObject room, JsonObject cc) {
        JsonObject result = new JsonObject();
        result.add("cc", cc);
        for (String field : new String[]{"name", "intro", "teacherName", "teacherIntro", "startTime", "endTime"}) {
            result.addProperty(field, DataStore.text(room, field));
        }
        return result;
    }

    /** Before the room's start: not started; during it: live; after it: replay when one exists, else in production. */
    private static String status(StandInServer server, JsonObject lesson, JsonObject room) throws ParseException {
        if (room == null) {
            return IN_PRODUCTION;
        }
        long now = System.currentTimeMillis();
        if (now < time(DataStore.text(room, "startTime"))) {
            return NOT_STARTED;
        }
        if (now <= time(DataStore.text(room, "endTime"))) {
            return LIVE;
        }
        String backRoomId = DataStore.text(lesson, "backRoomId");
        boolean recorded = !backRoomId.isEmpty() && server.store.first("liveReplays", byField("backRoomId", backRoomId)) != null;
        return recorded ? REPLAY : IN_PRODUCTION;
    }

    private static boolean boughtLesson(StandInServer server, JsonObject lesson, String uid) {
        JsonObject course = server.store.first("liveCourses", byField("liveId", DataStore.text(lesson, "liveId")));
        return course != null && bought(server, course, uid);
    }

    /** A buyer named in the course's row, or one whose paid shop order holds the course. */
    private static boolean bought(StandInServer server, JsonObject course, String uid) {
        JsonArray buyers = course.getAsJsonArray("buyers");
        if (uid.isEmpty()) {
            return false;
        }
        if (ShopEndpoints.ownsCourse(server, uid, DataStore.text(course, "liveId"))) {
            return true;
        }
        if (buyers == null) {
            return false;
        }
        for (JsonElement buyer : buyers) {
            if (uid.equals(buyer.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static long time(String text) throws ParseException {
        return new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).parse(text).getTime();
    }

    private static DataStore.Filter byField(final String field, final String value) {
        return new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return value != null && value.equals(DataStore.text(record, field));
            }
        };
    }

}
