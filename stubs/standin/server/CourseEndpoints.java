/*
 * Part of the stand-in server for the app's servers: the endpoints of course lists, playback and downloads.
 * Course api (courseapi + course/request/CourseApiType paths): subjects, a subject's courses, VIP categories and
 * their courses, a course's video chapters, the HLS address of a video, the kept play positions
 * (getNextBeginTime) and the study records (BatchMessageUploader: saveBatchMessage[B]). The media the app plays and
 * downloads (each video's path and audioPath, and the HD file that the table hdVideos names for some videos) are
 * made here from the video's data: a small MP4-shaped file whose movie header (moov/mvhd) states the video's length
 * and whose payload comes from the video id, the same bytes on every request.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

class CourseEndpoints {

    static final int VIDEO_BYTES = 48 * 1024;
    static final int AUDIO_BYTES = 16 * 1024;

    /**
     * Each route is keyed by its exact path. The per-video media and playlist routes come from the
     * videos present in the store when register runs, so each video gets its file, audio and
     * playlist addresses, plus HD ones when hdVideos has a row for it.
     */
    static void register(final StandInServer server) {
        server.route("/mapi/course/getEduSubjectList", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return subjects(server);
            }
        });
        server.route("/mapi/course/getCourseList", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return courses(server, request);
            }
        });
        server.route("/mapi/course/getCategoryList", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return categories(server);
            }
        });
        server.route("/mapi/course/getCourseListByType", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return coursesOfType(server, request);
            }
        });
        server.route("/mapi/course/getVideoChapter", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return chapters(server, request);
            }
        });
        server.route("/mapi/course/getHlsUrl", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return hlsUrl(server, request);
            }
        });
        server.route("/mapi/course/getNextBeginTime", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return nextBeginTime(server, request);
            }
        });
        server.route("/mapi/course/saveBatchMessage", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return saveBatchMessage(server, request);
            }
        });
        server.route("/mapi/course/saveBatchMessageB", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return saveBatchMessageB(server, request);
            }
        });
        // Each loop pass uses its own final video and videoId, so each anonymous endpoint keeps
        // the row it was made for.
        for (final JsonObject video : server.store.find("videos", null)) {
            final String videoId = DataStore.text(video, "videoId");
            server.route(DataStore.text(video, "path"), new StandInServer.Endpoint() {
                @Override
                public Object handle(StandInRequest request) throws Exception {
                    return mediaFile(server, request, video, "video", VIDEO_BYTES);
                }
            });
            server.route(DataStore.text(video, "audioPath"), new StandInServer.Endpoint() {
                @Override
                public Object handle(StandInRequest request) throws Exception {
                    return mediaFile(server, request, video, "audio", AUDIO_BYTES);
                }
            });
            // The playlist at /hls/<videoId>.m3u8 points at the video's standard file; hlsUrl
            // hands out this address for type other than 1.
            server.route(hlsPath(videoId), new StandInServer.Endpoint() {
                @Override
                public Object handle(StandInRequest request) {
                    return playlist(request, video, DataStore.text(video, "path"));
                }
            });
            // The first hdVideos row for the video decides its HD file. A video with none gets no
            // HD file route and no -hd playlist.
            final JsonObject hd = server.store.first("hdVideos", eq("videoId", videoId));
            if (hd != null) {
                server.route(DataStore.text(hd, "path"), new StandInServer.Endpoint() {
                    @Override
                    public Object handle(StandInRequest request) throws Exception {
                        // HD files are twice the standard size, 96 KiB against 48 KiB, with a
                        // payload of their own because the kind "hd" goes into the seed.
                        return mediaFile(server, request, video, "hd", 2 * VIDEO_BYTES);
                    }
                });
                // The HD playlist lives at /hls/<videoId>-hd.m3u8, which is the path hlsUrl builds
                // when it chooses HD.
                server.route(hlsPath(videoId + "-hd"), new StandInServer.Endpoint() {
                    @Override
                    public Object handle(StandInRequest request) {
                        return playlist(request, video, DataStore.text(hd, "path"));
                    }
                });
            }
        }
    }

    /**
     * Success envelope: code "1" and a fixed message. The data key is left out entirely when data
     * is null, rather than being set to JSON null.
     */
    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", "成功");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    static JsonObject fail(String msg) {
        // Failures carry code "0" with the given message, built by StandInServer.answer.
        return StandInServer.answer("0", msg);
    }

    /** Every subject, in their sort order, under the keys SubjectListParser reads. */
    static JsonObject subjects(StandInServer server) {
        // Sorted in place by the numeric sort field; see sortBy for rows whose sort is not a
        // number.
        List<JsonObject> rows = server.store.find("subjects", null);
        sortBy(rows, "sort");
        JsonArray items = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("CourseEduID", DataStore.text(row, "subjectId"));
            item.addProperty("EduSubjectID", DataStore.text(row, "eduSubjectId"));
            item.addProperty("EduSubjectName", DataStore.text(row, "name"));
            item.addProperty("dispname", DataStore.text(row, "name"));
            // isCourse is "1" when at least one course row has this subject's subjectId, and "0"
            // otherwise.
            item.addProperty("isCourse", server.store.where("courses", "subjectId", DataStore.text(row, "subjectId")).isEmpty() ? "0" : "1");
            item.addProperty("OrderNo", DataStore.text(row, "sort"));
            item.addProperty("courseUrl", "");
            items.add(item);
        }
        return ok(items);
    }

    /** The subject's courses from startNum to endNum (counted from 1, both included). */
    static JsonObject courses(StandInServer server, StandInRequest request) {
        String subjectId = request.param("subjectId");
        // An empty subjectId is refused before the numbers are read.
        if (subjectId.isEmpty()) {
            return fail("缺少科目编号");
        }
        int start;
        int end;
        try {
            // A missing or non-numeric startNum or endNum makes parseInt throw, which becomes the
            // fail answer.
            start = Integer.parseInt(request.param("startNum"));
            end = Integer.parseInt(request.param("endNum"));
        } catch (NumberFormatException e) {
            return fail("起止序号有误");
        }
        List<JsonObject> rows = server.store.where("courses", "subjectId", subjectId);
        JsonArray items = new JsonArray();
        // Positions are 1-based and inclusive, and start is raised to 1. Example: with 5 rows,
        // startNum 0 and endNum 3 give rows 1 to 3. endNum 9 stops at row 5. When endNum is below
        // startNum the list is empty.
        for (int i = Math.max(1, start); i <= end && i <= rows.size(); i++) {
            // rowNum is the course's position in the whole subject list, not its index within this
            // page.
            items.add(course(server, rows.get(i - 1), i));
        }
        return ok(items);
    }

    static JsonObject categories(StandInServer server) {
        List<JsonObject> rows = server.store.find("courseCategories", null);
        sortBy(rows, "sort");
        JsonArray items = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("typeId", DataStore.text(row, "typeId"));
            item.addProperty("typeName", DataStore.text(row, "typeName"));
            items.add(item);
        }
        return ok(items);
    }

    /** The courses of a category, as one group (NestedCourseCwParser reads groups of courses). */
    static JsonObject coursesOfType(StandInServer server, StandInRequest request) {
        String typeId = request.param("typeId");
        // An unknown typeId is refused. A known category with no members still answers one group
        // with an empty courseList.
        if (server.store.where("courseCategories", "typeId", typeId).isEmpty()) {
            return fail("分类不存在");
        }
        JsonArray courses = new JsonArray();
        int row = 1;
        for (JsonObject member : server.store.where("courseTypeMembers", "typeId", typeId)) {
            // A member whose cwareId matches no course is skipped. In that case row is not
            // advanced, so rowNum stays gapless.
            JsonObject course = server.store.first("courses", eq("cwareId", DataStore.text(member, "cwareId")));
            if (course != null) {
                courses.add(course(server, course, row++));
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("typeId", typeId);
        group.add("courseList", courses);
        JsonArray items = new JsonArray();
        // The answer is always a one-element array holding the single group.
        items.add(group);
        return ok(items);
    }

    /** A course under the keys CourseCwListParser reads; its cware id is both CwareID and CwID. */
    static JsonObject course(StandInServer server, JsonObject row, int rowNum) {
        String cwareId = DataStore.text(row, "cwareId");
        JsonObject item = new JsonObject();
        item.addProperty("CwareID", cwareId);
        // CwareID and CwID carry the same value, because courses keep only one cware id.
        item.addProperty("CwID", cwareId);
        item.addProperty("Title", DataStore.text(row, "name"));
        item.addProperty("SelCourseTitle", DataStore.text(row, "name"));
        item.addProperty("rowNum", String.valueOf(rowNum));
        // playcount is the number of kept play positions for this cware across all users, so it
        // counts rows, not plays.
        item.addProperty("playcount", String.valueOf(server.store.where("nextBeginTimes", "cwareid", cwareId).size()));
        item.addProperty("logo", "");
        item.addProperty("courseid", DataStore.text(row, "courseId"));
        item.addProperty("tId", "");
        item.addProperty("tName", DataStore.text(row, "teacher"));
        item.addProperty("id", DataStore.text(row, "id"));
        item.addProperty("EduSubjectID", DataStore.text(row, "subjectId"));
        return item;
    }

    /**
     * The cware's videos grouped by chapter (chapterList) and the course's own data (cwareInfo),
     * under the keys CoursePlayerParser reads.
     */
    static JsonObject chapters(StandInServer server, StandInRequest request) {
        String cwId = request.param("cwID");
        JsonObject course = server.store.first("courses", eq("cwareId", cwId));
        if (course == null) {
            return fail("课程不存在");
        }
        JsonArray items = new JsonArray();
        JsonObject chapter = null;
        int order = 0;
        // Chapters are made by runs. A new chapter starts whenever a video's chapterId differs
        // from the previous video's, so videos of one chapter that are not next to each other in
        // the store become separate chapter entries.
        for (JsonObject video : server.store.where("videos", "cwareId", cwId)) {
            String chapterId = DataStore.text(video, "chapterId");
            if (chapter == null || !chapterId.equals(DataStore.text(chapter, "chapterId"))) {
                chapter = new JsonObject();
                chapter.addProperty("chapterId", chapterId);
                chapter.addProperty("chaptertName", DataStore.text(video, "chapterName"));
                // order is 0-based: the chapter's index in chapterList at the moment it is added.
                chapter.addProperty("order", items.size());
                chapter.add("videoList", new JsonArray());
                items.add(chapter);
            }
            JsonObject item = new JsonObject();
            item.addProperty("NodeID", DataStore.text(video, "videoId"));
            item.addProperty("videoname", DataStore.text(video, "title"));
            item.addProperty("title", DataStore.text(video, "title"));
            item.addProperty("demotype", "0");
            item.addProperty("length", DataStore.text(video, "length"));
            item.addProperty("modTime", "");
            item.addProperty("pointid", "");
            item.addProperty("pointname", "");
            // videoOrder counts across the whole cware from 1 and is not reset at each chapter.
            item.addProperty("videoOrder", String.valueOf(++order));
            item.addProperty("videotype", "0");
            // The paths are turned into full addresses by StartEndpoints.absolute with the
            // request, so they point back at this server.
            item.addProperty("videourl", StartEndpoints.absolute(request, DataStore.text(video, "path")));
            JsonObject hd = server.store.first("hdVideos", eq("videoId", DataStore.text(video, "videoId")));
            // videoHDurl is empty when the video has no hdVideos row; the zip URLs are always
            // empty.
            item.addProperty("videoHDurl", hd == null ? "" : StartEndpoints.absolute(request, DataStore.text(hd, "path")));
            item.addProperty("videozipurl", "");
            item.addProperty("videoHDzipurl", "");
            item.addProperty("audiourl", StartEndpoints.absolute(request, DataStore.text(video, "audioPath")));
            item.addProperty("audiozipurl", "");
            chapter.getAsJsonArray("videoList").add(item);
        }
        JsonObject info = new JsonObject();
        info.addProperty("Courseid", DataStore.text(course, "courseId"));
        info.addProperty("CwID", cwId);
        info.addProperty("CwareID", cwId);
        info.addProperty("logo", "");
        info.addProperty("SelCourseTitle", DataStore.text(course, "name"));
        info.addProperty("tCareer", "");
        info.addProperty("tId", "");
        info.addProperty("tName", DataStore.text(course, "teacher"));
        JsonObject data = new JsonObject();
        data.add("chapterList", items);
        data.add("cwareInfo", info);
        return ok(data);
    }

    static String hlsPath(String videoId) {
        return "/hls/" + videoId + ".m3u8";
    }

    /**
     * The play address of a video of the cware (M3u8ResponseListener reads code, url, spareDomain): type 1 (HD) its
     * HD file's stream where it has one, else its standard stream.
     */
    static JsonObject hlsUrl(StandInServer server, StandInRequest request) {
        final String videoId = request.param("videoID");
        final String cwareId = request.param("cwareID");
        // Both videoID and cwareID must match, so a video id asked for under another cware is
        // refused.
        JsonObject video = server.store.first("videos", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return videoId.equals(DataStore.text(record, "videoId")) && cwareId.equals(DataStore.text(record, "cwareId"));
            }
        });
        if (video == null) {
            return fail("课件中没有该视频");
        }
        // HD is chosen only when type is "1" and the video has an HD file. Any other type, or type
        // "1" without an HD file, gives the standard stream.
        boolean hd = "1".equals(request.param("type")) && server.store.first("hdVideos", eq("videoId", videoId)) != null;
        String path = hlsPath(hd ? videoId + "-hd" : videoId);
        System.out.println("[standin] hls url of video " + videoId + " type " + request.param("type") + ": " + path);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("url", StartEndpoints.absolute(request, path));
        // spareDomain repeats the request's host, or is empty when the request has none.
        answer.addProperty("spareDomain", request.host == null ? "" : request.host);
        return answer;
    }

    /** One segment: the video's file at the path (its standard or HD one), as long as the video. */
    static String playlist(StandInRequest request, JsonObject video, String path) {
        // The target duration and the single EXTINF are both the video's length in seconds.
        // PlaybackClock sums EXTINF values, so a length of 120 reads as 120000 ms.
        return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + DataStore.text(video, "length") + "\n"
                + "#EXTINF:" + DataStore.text(video, "length") + ",\n"
                + StartEndpoints.absolute(request, path) + "\n#EXT-X-ENDLIST\n";
    }

    /**
     * A media file. A signed address (pkey, uid, ptime as the download screens sign it) must carry
     * the matching pkey (else an error, not the file); an address without pkey is served as it is.
     */
    static Object mediaFile(StandInServer server, StandInRequest request, JsonObject video, String kind, int size) throws Exception {
        String pkey = request.param("pkey");
        // Only a non-empty pkey is checked; an unsigned request gets the file unchecked.
        if (!pkey.isEmpty()) {
            // The salt is read from the download.pkey.salt setting, falling back to the fixed text
            // in the call.
            String salt = server.settings.getProperty("download.pkey.salt", "PKEY_SALT_PLACEHOLDER");
            // The expected key is the lowercase hex MD5 of uid, ptime and the salt joined without
            // separators. A mismatch throws instead of answering, so the file is not served.
            if (!pkey.equals(md5(request.param("uid") + request.param("ptime") + salt))) {
                throw new SecurityException("bad pkey for " + request.path);
            }
        }
        // The video's length field is parsed as whole seconds for the movie header.
        return media(DataStore.text(video, "videoId"), kind, size, Integer.parseInt(DataStore.text(video, "length")));
    }

    /**
     * An ftyp box; a moov box whose mvhd states the length (in seconds; 0 for none, then a free box);
     * then an mdat box whose payload comes from the video id and kind.
     */
    static byte[] media(String videoId, String kind, int size, int seconds) {
        // Byte layout, big-endian: ftyp at 0 to 31, then moov at 32 to 147 (holding mvhd at 40 to
        // 147), then mdat from 148 to the end. Without a length, a free box fills 32 to 103 and
        // mdat starts at 104.
        byte[] bytes = new byte[size];
        byte[] ftyp = ascii("ftyp" + ("audio".equals(kind) ? "M4A " : "isom"));
        // The ftyp box is 32 bytes: size, type, a 4-byte brand ("M4A " for audio, else "isom"), a
        // minor version, and four 4-byte compatible brands.
        putInt(bytes, 0, 32);
        System.arraycopy(ftyp, 0, bytes, 4, 8);
        putInt(bytes, 12, 0x200);
        System.arraycopy(ascii("isomiso2avc1mp41"), 0, bytes, 16, 16);
        // 148 = 32 ftyp + 8 moov header + 108 mvhd. 104 = 32 ftyp + 72 free. The box at 32 takes
        // the size mdat - 32, which is 116 or 72.
        int mdat = seconds > 0 ? 148 : 104;
        putInt(bytes, 32, mdat - 32);
        System.arraycopy(ascii(seconds > 0 ? "moov" : "free"), 0, bytes, 36, 4);
        if (seconds > 0) {
            // The mvhd stays version 0 (byte 48 is zero). Its timescale sits at box start + 20 and
            // its duration at + 24, which are the offsets PlaybackClock reads. Here they fall at
            // 60 and 64.
            putInt(bytes, 40, 108);
            System.arraycopy(ascii("mvhd"), 0, bytes, 44, 4);
            putInt(bytes, 60, 1000); // timescale
            // The duration is in thousandths of a second against the 1000 timescale. Example: 300
            // seconds is written as 300000, which PlaybackClock turns back into 300000 ms.
            putInt(bytes, 64, seconds * 1000); // duration
            putInt(bytes, 68, 0x10000); // rate 1.0
            bytes[72] = 1; // volume 1.0
        }
        // mdat spans the rest of the array. For a 48 KiB video: 49152 - 148 = 49004 bytes, with a
        // 48996-byte payload.
        putInt(bytes, mdat, size - mdat);
        System.arraycopy(ascii("mdat"), 0, bytes, mdat + 4, 4);
        byte[] payload = new byte[size - mdat - 8];
        // The seed is the hash of kind plus video id. Every request for the same file therefore
        // gets identical bytes, while the video, audio and HD files of one video differ.
        new Random((kind + videoId).hashCode()).nextBytes(payload);
        System.arraycopy(payload, 0, bytes, mdat + 8, payload.length);
        return bytes;
    }

    /**
     * The user's kept positions in the cware (sent as eduSubjectID): the points saveNextBeginTime
     * keeps (LiveEndpoints serves that path for the course and the live replay alike).
     */
    static JsonObject nextBeginTime(StandInServer server, StandInRequest request) {
        final String uid = request.param("userID");
        // The cware id arrives in the eduSubjectID parameter, and is matched against the stored
        // cwareid field.
        final String cwareId = request.param("eduSubjectID");
        JsonArray history = new JsonArray();
        // Only rows of this user and this cware are returned; no matches give an empty history,
        // still wrapped in ok.
        for (JsonObject row : server.store.find("nextBeginTimes", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return uid.equals(DataStore.text(record, "uid")) && cwareId.equals(DataStore.text(record, "cwareid"));
            }
        })) {
            JsonObject item = new JsonObject();
            item.addProperty("uid", uid);
            item.addProperty("cwid", cwareId);
            item.addProperty("videoid", DataStore.text(row, "videoid"));
            item.addProperty("newNextBeginTime", DataStore.text(row, "nextBeginTime"));
            item.addProperty("newUpdateTime", DataStore.text(row, "updateTime"));
            history.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("history", history);
        return ok(data);
    }

    /** Stores the records of {"videoStr":[...]}; answers the count in finalList.code (1 = stored). */
    static JsonObject saveBatchMessage(StandInServer server, StandInRequest request) {
        int code;
        try {
            // Any parse failure, or a studyVideoJson that is not an object, is caught below and
            // answered as code 0.
            JsonObject json = new JsonParser().parse(request.param("studyVideoJson")).getAsJsonObject();
            // code is 1 only when every record of the batch names a video of its cware and was
            // stored. It is 0 otherwise, including for an empty or missing videoStr.
            code = storeRecords(server, request, json.getAsJsonArray("videoStr")) ? 1 : 0;
        } catch (RuntimeException e) {
            code = 0;
        }
        JsonObject finalList = new JsonObject();
        finalList.addProperty("code", code);
        JsonObject answer = new JsonObject();
        answer.add("finalList", finalList);
        return answer;
    }

    /** Stores each guid's records; answers per guid whether they were stored. */
    static JsonObject saveBatchMessageB(StandInServer server, StandInRequest request) {
        JsonArray finalList = new JsonArray();
        String code;
        try {
            JsonObject json = new JsonParser().parse(request.param("guidList")).getAsJsonObject();
            // Each guid is stored on its own, so one bad guid is answered with code 0 and does not
            // stop the others.
            for (JsonElement e : json.getAsJsonArray("guidList")) {
                JsonObject guid = e.getAsJsonObject();
                boolean stored;
                try {
                    stored = storeRecords(server, request, guid.getAsJsonObject("studyVideoJson").getAsJsonArray("videoStr"));
                } catch (RuntimeException bad) {
                    stored = false;
                }
                JsonObject item = new JsonObject();
                item.addProperty("guid", DataStore.text(guid, "guid"));
                item.addProperty("code", stored ? 1 : 0);
                item.addProperty("msg", stored ? "保存成功" : "记录有误");
                finalList.add(item);
            }
            // The outer code is "1" once every guid has been answered. If the outer JSON fails
            // partway, it is "0", and finalList still holds the guids answered before the failure.
            code = "1";
        } catch (RuntimeException e) {
            code = "0";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.add("finalList", finalList);
        return answer;
    }

    /**
     * False when a record names no video of the cware. Each record is kept as getCourseRecord answers it: the
     * course's and video's names and the video's length from the data, the point where it stopped (the end of
     * its last watched span, p2 in seconds) and the time it came, one row per user and video.
     */
    private static boolean storeRecords(StandInServer server, StandInRequest request, JsonArray records) {
        // A null or empty batch counts as not stored.
        if (records == null || records.size() == 0) {
            return false;
        }
        // Every record is matched to its video before anything is written, so a batch with one
        // unknown video stores none of its records.
        List<JsonObject> videos = new ArrayList<JsonObject>();
        for (JsonElement e : records) {
            final JsonObject record = e.getAsJsonObject();
            JsonObject video = server.store.first("videos", new DataStore.Filter() {
                @Override
                public boolean accept(JsonObject v) {
                    return DataStore.text(v, "videoId").equals(DataStore.text(record, "videoID"))
                            && DataStore.text(v, "cwareId").equals(DataStore.text(record, "cwareID"));
                }
            });
            if (video == null) {
                return false;
            }
            videos.add(video);
        }
        for (int i = 0; i < records.size(); i++) {
            JsonObject video = videos.get(i);
            JsonArray spans = records.get(i).getAsJsonObject().getAsJsonArray("timebase");
            // The user comes from the request's uid parameter, not from the record.
            final String uid = request.param("uid");
            final String videoId = DataStore.text(video, "videoId");
            String cwareId = DataStore.text(video, "cwareId");
            JsonObject course = server.store.first("courses", eq("cwareId", cwareId));
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("courseId", course == null ? "" : DataStore.text(course, "courseId"));
            row.addProperty("cwId", cwareId);
            row.addProperty("cwareId", cwareId);
            row.addProperty("cwareName", course == null ? "" : DataStore.text(course, "name"));
            row.addProperty("videoId", videoId);
            row.addProperty("videoName", DataStore.text(video, "title"));
            row.addProperty("videoTimeCount", DataStore.text(video, "length"));
            // The stop point is p2 of the last span in timebase, kept as text. With no spans it is
            // "0".
            row.addProperty("nextBeginTime", spans == null || spans.size() == 0 ? "0"
                    : DataStore.text(spans.get(spans.size() - 1).getAsJsonObject(), "p2"));
            // The time is formatted with StartEndpoints.DATE_FORMAT in the US locale.
            row.addProperty("updateTime", new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).format(new Date()));
            DataStore.Filter same = new DataStore.Filter() {
                @Override
                public boolean accept(JsonObject r) {
                    return uid.equals(DataStore.text(r, "uid")) && videoId.equals(DataStore.text(r, "videoId"));
                }
            };
            // One row per user and video. An existing row is updated, and only when update reports
            // 0 rows is a new row inserted, gaining an empty videoImg on the way.
            if (server.store.update("studyRecords", same, row) == 0) {
                row.addProperty("videoImg", "");
                server.store.insert("studyRecords", row);
            }
        }
        return true;
    }

    private static DataStore.Filter eq(final String field, final String value) {
        return new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                // value is the receiver of equals, so the comparison is against the field's text
                // as DataStore.text gives it.
                return value.equals(DataStore.text(record, field));
            }
        };
    }

    private static void sortBy(List<JsonObject> rows, final String field) {
        // Collections.sort is stable, so rows with equal sort values keep their store order.
        java.util.Collections.sort(rows, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(number(a), number(b));
            }

            private long number(JsonObject row) {
                try {
                    return Long.parseLong(DataStore.text(row, field));
                } catch (NumberFormatException e) {
                    // A sort value that is not a whole number sorts after every numeric one.
                    return Long.MAX_VALUE;
                }
            }
        });
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static void putInt(byte[] b, int at, int v) {
        // Writes v as four bytes, most significant first, matching how PlaybackClock.intAt reads
        // them.
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Two lowercase hex digits per byte, giving a 32-character MD5 text to compare with
            // pkey.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
