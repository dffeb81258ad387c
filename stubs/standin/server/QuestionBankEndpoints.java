/*
 * Part of the stand-in server for the app's servers: the endpoints of the question bank and exams.
 * The question-bank requests (examapi + /mapi/questionbank/..., questionbank/data/request/RequestFactory), the
 * paper cost check (examapi + EXAM_COST_RUIDOU), the auto paper (mapi.example /mapi/main/getAutoPaper) and the
 * exam gateway paths of com/obdera/talvivel/newexam/gatewayapi/ExamClient. Papers, questions, points and chapters
 * come from the seed; answers are scored against the stand-in's own questions, and each user's records, answers,
 * wrong questions, favorites, notes, purchases and points are kept in the data store.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class QuestionBankEndpoints {

    /** Share of right answers under which a point counts as weak. */
    static final double WEAK_MASTERY = 0.6;
    /** Questions of an auto paper. */
    static final int AUTO_PAPER_SIZE = 10;

    private interface Handler {
        Object handle(StandInServer server, StandInRequest request) throws Exception;
    }

    private static void route(final StandInServer server, String path, final Handler handler) {
        server.route(path, new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws Exception {
                return handler.handle(server, request);
            }
        });
    }

    private static void gateway(final StandInServer server, String path, final Handler handler) {
        server.gatewayRoute(path, new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws Exception {
                return handler.handle(server, request);
            }
        });
    }

    static void register(final StandInServer server) {
        route(server, "/mapi/questionbank/getHomePage", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return homePage(s);
            }
        });
        route(server, "/mapi/questionbank/getCourseList", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return courseList(s);
            }
        });
        route(server, "/mapi/questionbank/getPointSecondThreeLevel", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return chapters(s, r.param("userID"), r.param("courseID"));
            }
        });
        route(server, "/mapi/questionbank/getPaperSecondThreeLevel", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return paperCenters(s, r.param("courseID"));
            }
        });
        route(server, "/mapi/questionbank/getExportUrl", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return exportUrl(r);
            }
        });
        route(server, "/mapi/questionbank/export", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return exportDocument(s, r);
            }
        });
        route(server, "/mapi/questionbank/getUserDataReport", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return dataReport(s, r.param("userID"));
            }
        });
        route(server, server.appConfig.getProperty("EXAM_COST_RUIDOU"), new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return cost(s, r.param("userID"), r.param("type"), r.param("rId"));
            }
        });
        route(server, "/mapi/main/getAutoPaper", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return autoPaper(s, r.param("userID"), r.param("viewType"));
            }
        });

        gateway(server, "+/paper/getPaperByPaperViewID", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return paperById(s, r.param("userID"), r.param("paperViewID"));
            }
        });
        gateway(server, "+/paper/savePaper", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return save(s, r.param("userAnserStr"), "2");
            }
        });
        gateway(server, "+/question/getPaperByPoints", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return paperByPoints(s, r);
            }
        });
        gateway(server, "+/question/savePointQuestion", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return save(s, r.param("userAnserStr"), "1");
            }
        });
        gateway(server, "+/question/getOtherValue", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return otherValue(s, r.param("userID"), r.param("questionID"));
            }
        });
        gateway(server, "+/question/getVideoList", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return videos(s, r);
            }
        });
        gateway(server, "+/question/getColumnRecord", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return columns(s, "recordColumns");
            }
        });
        gateway(server, "+/question/getRecordInfo", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return recordList(s, r);
            }
        });
        gateway(server, "+/question/getRecordQuestion", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return recordQuestions(s, r.param("userID"), r.param("quesRecordID"));
            }
        });
        gateway(server, "+/weak/getWeakInfo", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return weakPoints(s, r.param("userID"));
            }
        });
        gateway(server, "+/question/getColumnAndCount", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return bookCounts(s, r.param("userID"), r.param("type"));
            }
        });
        gateway(server, "+/error/getErrorList", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return bookPoints(s, "errors", r.param("userID"));
            }
        });
        gateway(server, "+/error/getErrorPaperList", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return bookPapers(s, "errors", r.param("userID"));
            }
        });
        gateway(server, "+/collection/getCollectQueInfo", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return bookPoints(s, "favorites", r.param("userID"));
            }
        });
        gateway(server, "+/collection/getCollectCenterAndPaper", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return bookPapers(s, "favorites", r.param("userID"));
            }
        });
        gateway(server, "+/note/getNoteInfo", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return bookPoints(s, "notes", r.param("userID"));
            }
        });
        gateway(server, "+/note/getNoteCenterAndPaper", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                return bookPapers(s, "notes", r.param("userID"));
            }
        });
        gateway(server, "+/error/getErrorQuestions", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return bookQuestions(s, "errors", r);
            }
        });
        gateway(server, "+/collection/getCollectionQuestions", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return bookQuestions(s, "favorites", r);
            }
        });
        gateway(server, "+/note/getPaperNote", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return bookQuestions(s, "notes", r);
            }
        });
        gateway(server, "+/collection/saveCollection", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return saveFavorite(s, r);
            }
        });
        gateway(server, "+/collection/deleteCollection", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return deleteOwn(s, "favorites", r.param("userID"), r.param("questionID"));
            }
        });
        gateway(server, "+/error/deleteErrorQues", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return deleteOwn(s, "errors", r.param("userID"), r.param("questionID"));
            }
        });
        gateway(server, "+/note/saveNotes", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return saveNote(s, r);
            }
        });
        gateway(server, "+/question/feelBackFont", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                JsonObject answer = new JsonObject();
                JsonArray fonts = new JsonArray();
                for (JsonObject type : s.store.find("feedbackTypes", null)) {
                    fonts.add(DataStore.text(type, "name"));
                }
                answer.add("fontList", fonts);
                return answer;
            }
        });
        gateway(server, "+/question/feedBack", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return feedBack(s, r);
            }
        });
        gateway(server, "+/question/getShareInfo", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) {
                JsonObject share = s.store.first("shareInfo", null);
                JsonObject answer = new JsonObject();
                answer.addProperty("shareTitle", DataStore.text(share, "shareTitle"));
                answer.addProperty("shareImage", StartEndpoints.absolute(r, DataStore.text(share, "shareImage")));
                answer.addProperty("shareUrl", StartEndpoints.absolute(r, DataStore.text(share, "shareUrl")));
                return answer;
            }
        });
        gateway(server, "+/query/getQuestionListByQuery", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                return search(s, r);
            }
        });
        gateway(server, "+/query/getQuestionInfo", new Handler() {
            public Object handle(StandInServer s, StandInRequest r) throws Exception {
                JsonObject question = question(s, r.param("questionID"));
                if (question == null) {
                    throw new StandInServer.GatewayError(404, "试题不存在");
                }
                return paperResult(s, r.param("userID"), Arrays.asList(question), common(r.param("userID")), null);
            }
        });
    }

    // ---------------------------------------------------------------- data helpers

    static String now() {
        return new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).format(new Date());
    }

    static JsonObject question(StandInServer s, String questionId) {
        List<JsonObject> found = s.store.where("questions", "questionId", questionId);
        return found.isEmpty() ? null : found.get(0);
    }

    static JsonObject point(StandInServer s, String pointId) {
        List<JsonObject> found = s.store.where("points", "pointId", pointId);
        return found.isEmpty() ? null : found.get(0);
    }

    static JsonObject paper(StandInServer s, String paperViewId) {
        List<JsonObject> found = s.store.where("papers", "paperViewId", paperViewId);
        return found.isEmpty() ? null : found.get(0);
    }

    static JsonObject subject(StandInServer s, String subjectId) {
        List<JsonObject> found = s.store.where("subjects", "subjectId", subjectId);
        return found.isEmpty() ? null : found.get(0);
    }

    static String subjectName(StandInServer s, String subjectId) {
        JsonObject subject = subject(s, subjectId);
        return subject == null ? "" : DataStore.text(subject, "name");
    }

    /** The subject of a question: its paper's, else its point's. */
    static String subjectOf(StandInServer s, JsonObject question) {
        JsonObject paper = paper(s, DataStore.text(question, "paperViewId"));
        if (paper != null) {
            return DataStore.text(paper, "subjectId");
        }
        JsonObject point = point(s, DataStore.text(question, "pointId"));
        return point == null ? "" : DataStore.text(point, "subjectId");
    }

    static JsonObject chapterOf(StandInServer s, String pointId) {
        for (JsonObject chapter : s.store.find("chapters", null)) {
            for (JsonElement id : chapter.getAsJsonArray("pointIds")) {
                if (id.getAsString().equals(pointId)) {
                    return chapter;
                }
            }
        }
        return null;
    }

    /** The paper's center: its own centerId, else the first center of its subject. */
    static JsonObject centerOf(StandInServer s, JsonObject paper) {
        String centerId = DataStore.text(paper, "centerId");
        for (JsonObject center : s.store.find("paperCenters", null)) {
            if (centerId.isEmpty() ? DataStore.text(center, "subjectId").equals(DataStore.text(paper, "subjectId"))
                    : DataStore.text(center, "centerId").equals(centerId)) {
                return center;
            }
        }
        return null;
    }

    static List<JsonObject> own(StandInServer s, String table, final String uid) {
        return s.store.find(table, new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return !uid.isEmpty() && uid.equals(DataStore.text(record, "uid"));
            }
        });
    }

    static boolean owns(StandInServer s, String table, final String uid, final String questionId) {
        return s.store.first(table, new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return uid.equals(DataStore.text(record, "uid")) && questionId.equals(DataStore.text(record, "questionId"));
            }
        }) != null;
    }

    /** Right answers / answers of the user's questions on a point; -1 when none answered. */
    static double mastery(StandInServer s, String uid, String pointId) {
        int answered = 0;
        int right = 0;
        for (JsonObject answer : own(s, "answers", uid)) {
            if (pointId.equals(DataStore.text(answer, "pointId")) && answer.get("answered").getAsBoolean()) {
                answered++;
                if (answer.get("right").getAsBoolean()) {
                    right++;
                }
            }
        }
        return answered == 0 ? -1 : (double) right / answered;
    }

    static JsonObject gatewayParams(String text) throws StandInServer.GatewayError {
        try {
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StandInServer.GatewayError(400, "答案无法读取");
        }
    }

    // ---------------------------------------------------------------- question-bank home and lists

    static JsonObject homePage(StandInServer s) {
        JsonArray groups = new JsonArray();
        for (JsonObject group : s.store.find("qbankHome", null)) {
            JsonObject data = new JsonObject();
            data.addProperty("typeID", group.get("typeID").getAsInt());
            data.addProperty("typeName", DataStore.text(group, "typeName"));
            JsonArray types = new JsonArray();
            if (group.has("fromSubjects") && group.get("fromSubjects").getAsBoolean()) {
                for (JsonObject subject : s.store.find("subjects", null)) {
                    JsonObject type = new JsonObject();
                    type.addProperty("viewType", Integer.parseInt(DataStore.text(subject, "subjectId")));
                    type.addProperty("viewName", DataStore.text(subject, "name"));
                    types.add(type);
                }
            } else if (group.has("typeList")) {
                types = group.getAsJsonArray("typeList");
            }
            data.add("typeList", types);
            groups.add(data);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", "成功");
        answer.addProperty("systemTime", now());
        answer.add("data", groups);
        return answer;
    }

    static JsonObject courseList(StandInServer s) {
        JsonArray courses = new JsonArray();
        for (JsonObject subject : s.store.find("subjects", null)) {
            JsonObject course = new JsonObject();
            course.addProperty("courseID", DataStore.text(subject, "subjectId"));
            course.addProperty("courseName", DataStore.text(subject, "name"));
            courses.add(course);
        }
        JsonObject answer = new JsonObject();
        answer.add("courseList", courses);
        return answer;
    }

    static JsonObject chapters(StandInServer s, String uid, String courseId) {
        JsonArray chapters = new JsonArray();
        for (JsonObject chapter : s.store.where("chapters", "subjectId", courseId)) {
            JsonObject c = new JsonObject();
            c.addProperty("chapterID", DataStore.text(chapter, "chapterId"));
            c.addProperty("chapterName", DataStore.text(chapter, "name"));
            JsonArray points = new JsonArray();
            for (JsonElement id : chapter.getAsJsonArray("pointIds")) {
                JsonObject point = point(s, id.getAsString());
                if (point == null) {
                    continue;
                }
                JsonObject p = new JsonObject();
                p.addProperty("pointID", DataStore.text(point, "pointId"));
                p.addProperty("pointName", DataStore.text(point, "name"));
                p.addProperty("master", Math.max(0, mastery(s, uid, DataStore.text(point, "pointId"))));
                points.add(p);
            }
            c.add("pointList", points);
            chapters.add(c);
        }
        JsonObject answer = new JsonObject();
        answer.add("chapterList", chapters);
        return answer;
    }

    static JsonObject paperCenters(StandInServer s, String courseId) {
        Map<String, JsonObject> centers = new LinkedHashMap<String, JsonObject>();
        for (JsonObject paper : s.store.where("papers", "subjectId", courseId)) {
            JsonObject center = centerOf(s, paper);
            String centerId = center == null ? "" : DataStore.text(center, "centerId");
            JsonObject c = centers.get(centerId);
            if (c == null) {
                c = new JsonObject();
                c.addProperty("centerID", centerId);
                c.addProperty("centerName", center == null ? "" : DataStore.text(center, "name"));
                c.addProperty("courseID", courseId);
                c.add("paperViews", new JsonArray());
                centers.put(centerId, c);
            }
            JsonObject view = new JsonObject();
            view.addProperty("centerID", centerId);
            view.addProperty("paperID", Integer.parseInt(DataStore.text(paper, "paperId")));
            view.addProperty("paperViewID", DataStore.text(paper, "paperViewId"));
            view.addProperty("paperViewName", DataStore.text(paper, "name"));
            view.addProperty("ruidou", DataStore.text(paper, "cost"));
            c.getAsJsonArray("paperViews").add(view);
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : centers.values()) {
            list.add(c);
        }
        JsonObject answer = new JsonObject();
        answer.add("paperList", list);
        return answer;
    }

    // ---------------------------------------------------------------- cost check (EXAM_COST_RUIDOU)

    /**
     * Type 3 is a paper (rId its paperViewID). A free paper, or one the user has bought, answers code 1;
     * otherwise its cost is taken from the user's points once, and a user without enough points is refused.
     */
    static JsonObject cost(StandInServer s, final String uid, String type, final String paperViewId) {
        JsonObject answer = new JsonObject();
        JsonObject paper = "3".equals(type) ? paper(s, paperViewId) : null;
        if (paper == null) {
            return code(answer, "0", "试卷不存在");
        }
        int cost = paper.get("cost").getAsInt();
        if (cost <= 0 || purchased(s, uid, paperViewId)) {
            return code(answer, "1", "成功");
        }
        List<JsonObject> users = s.store.where("users", "uid", uid);
        if (uid.isEmpty() || users.isEmpty()) {
            return code(answer, "0", "请先登录");
        }
        int points = users.get(0).get("points").getAsInt();
        if (points < cost) {
            return code(answer, "0", "本试卷需" + cost + "瑞豆，您现有" + points + "瑞豆");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("points", points - cost);
        s.store.update("users", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return uid.equals(DataStore.text(record, "uid"));
            }
        }, fields);
        JsonObject purchase = new JsonObject();
        purchase.addProperty("uid", uid);
        purchase.addProperty("paperViewId", paperViewId);
        purchase.addProperty("cost", cost);
        purchase.addProperty("time", now());
        s.store.insert("paperPurchases", purchase);
        return code(answer, "1", "成功");
    }

    static boolean purchased(StandInServer s, final String uid, final String paperViewId) {
        return s.store.first("paperPurchases", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return uid.equals(DataStore.text(record, "uid")) && paperViewId.equals(DataStore.text(record, "paperViewId"));
            }
        }) != null;
    }

    private static JsonObject code(JsonObject answer, String code, String msg) {
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    // ---------------------------------------------------------------- papers in the exam format

    static JsonObject common(String uid) {
        JsonObject common = new JsonObject();
        common.addProperty("userID", uid);
        common.addProperty("examStartTime", now());
        common.addProperty("spendTime", 0);
        return common;
    }

    /**
     * quesShowList, userAnsMap (keyed by questionID), quesTypeShowMap (keyed by relOrder, the question type) and
     * commonInfo. With a record, each question carries the user's answer of that record.
     */
    static JsonObject paperResult(StandInServer s, String uid, List<JsonObject> questions, JsonObject common,
                                  String recordId) {
        JsonArray shows = new JsonArray();
        JsonObject userAnsMap = new JsonObject();
        JsonObject typeMap = new JsonObject();
        int serial = 0;
        for (JsonObject q : questions) {
            String questionId = DataStore.text(q, "questionId");
            int type = Integer.parseInt(DataStore.text(q, "type"));
            JsonObject show = new JsonObject();
            show.addProperty("questionID", questionId);
            show.addProperty("childQuesIDs", "");
            show.addProperty("relOrder", type);
            show.addProperty("serialNum", ++serial);
            shows.add(show);

            JsonObject ans = new JsonObject();
            ans.addProperty("questionID", questionId);
            ans.addProperty("content", DataStore.text(q, "content"));
            ans.addProperty("analysis", DataStore.text(q, "analysis"));
            ans.addProperty("rightAnswer", DataStore.text(q, "answer"));
            ans.addProperty("quesType", type);
            ans.addProperty("quesViewType", type);
            ans.addProperty("relOrder", String.valueOf(type));
            ans.addProperty("score", q.get("score").getAsDouble());
            ans.addProperty("splitScore", 0);
            ans.addProperty("showSerialNum", String.valueOf(serial));
            ans.addProperty("isCollect", owns(s, "favorites", uid, questionId) ? "1" : "0");
            JsonObject paper = paper(s, DataStore.text(q, "paperViewId"));
            ans.addProperty("isPaper", paper == null ? "0" : "1");
            ans.addProperty("paperViewID", DataStore.text(q, "paperViewId"));
            ans.addProperty("courseID", subjectOf(s, q));
            JsonObject point = point(s, DataStore.text(q, "pointId"));
            ans.addProperty("pointNames", point == null ? "" : DataStore.text(point, "name"));
            if (recordId != null) {
                JsonObject given = recordAnswer(s, uid, recordId, questionId);
                ans.addProperty("userAnswer", given == null ? "" : DataStore.text(given, "userAnswer"));
                ans.addProperty("isAnswer", given != null && given.get("answered").getAsBoolean() ? "1" : "0");
                ans.addProperty("isRight", given != null && given.get("right").getAsBoolean() ? "1" : "0");
                ans.addProperty("userScore", given == null ? 0 : given.get("score").getAsDouble());
            } else {
                ans.addProperty("userAnswer", "");
                ans.addProperty("isAnswer", "0");
                ans.addProperty("isRight", "0");
                ans.addProperty("userScore", 0);
            }
            JsonArray options = new JsonArray();
            int sequence = 0;
            for (JsonElement o : q.getAsJsonArray("options")) {
                String text = o.getAsString();
                int dot = text.indexOf(". ");
                JsonObject option = new JsonObject();
                option.addProperty("questionID", questionId);
                option.addProperty("quesValue", dot < 0 ? text : text.substring(0, dot));
                option.addProperty("quesOption", dot < 0 ? text : text.substring(dot + 2));
                option.addProperty("sequence", ++sequence);
                options.add(option);
            }
            ans.add("optionList", options);
            JsonArray points = new JsonArray();
            if (point != null) {
                JsonObject chapter = chapterOf(s, DataStore.text(point, "pointId"));
                JsonObject p = new JsonObject();
                p.addProperty("questionID", questionId);
                p.addProperty("pointID", DataStore.text(point, "pointId"));
                p.addProperty("pointName", DataStore.text(point, "name"));
                p.addProperty("courseID", DataStore.text(point, "subjectId"));
                p.addProperty("chapterID", chapter == null ? "" : DataStore.text(chapter, "chapterId"));
                p.addProperty("chapterName", chapter == null ? "" : DataStore.text(chapter, "name"));
                points.add(p);
            }
            ans.add("pointList", points);
            JsonArray viewTypes = new JsonArray();
            viewTypes.add(7);
            ans.add("viewTypeList", viewTypes);
            userAnsMap.add(questionId, ans);

            if (!typeMap.has(String.valueOf(type))) {
                List<JsonObject> types = s.store.where("questionTypes", "type", String.valueOf(type));
                JsonObject t = new JsonObject();
                t.addProperty("relOrder", type);
                t.addProperty("viewTypeName", types.isEmpty() ? "" : DataStore.text(types.get(0), "name"));
                t.addProperty("quesTypeDesc", "");
                t.addProperty("firstSerialNum", String.valueOf(serial));
                t.addProperty("showSerialNum", "1");
                t.addProperty("splitScoreType", "0");
                typeMap.add(String.valueOf(type), t);
            }
        }
        JsonObject result = new JsonObject();
        result.add("commonInfo", common);
        result.add("quesShowList", shows);
        result.add("userAnsMap", userAnsMap);
        result.add("quesTypeShowMap", typeMap);
        return result;
    }

    static JsonObject recordAnswer(StandInServer s, final String uid, final String recordId, final String questionId) {
        return s.store.first("answers", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return uid.equals(DataStore.text(record, "uid")) && recordId.equals(DataStore.text(record, "recordId"))
                        && questionId.equals(DataStore.text(record, "questionId"));
            }
        });
    }

    /** A paper's questions; a paid paper the user has not bought (see cost) is refused. */
    static JsonObject paperById(StandInServer s, String uid, String paperViewId) throws StandInServer.GatewayError {
        JsonObject paper = paper(s, paperViewId);
        if (paper == null) {
            throw new StandInServer.GatewayError(404, "试卷不存在");
        }
        if (paper.get("cost").getAsInt() > 0 && !purchased(s, uid, paperViewId)) {
            throw new StandInServer.GatewayError(403, "该试卷尚未购买");
        }
        JsonObject common = common(uid);
        common.addProperty("paperViewID", paperViewId);
        common.addProperty("paperID", DataStore.text(paper, "paperId"));
        common.addProperty("paperName", DataStore.text(paper, "name"));
        common.addProperty("courseID", DataStore.text(paper, "subjectId"));
        common.addProperty("courseName", subjectName(s, DataStore.text(paper, "subjectId")));
        common.addProperty("contestTimeLimit", DataStore.text(paper, "duration"));
        common.addProperty("method", "1");
        common.addProperty("mode", "1");
        common.addProperty("needCache", "1");
        return paperResult(s, uid, s.store.where("questions", "paperViewId", paperViewId), common, null);
    }

    /** Up to qnum questions of the given points (comma-separated). */
    static JsonObject paperByPoints(StandInServer s, StandInRequest r) {
        String uid = r.param("userID");
        final Set<String> pointIds = new HashSet<String>(Arrays.asList(r.param("pointIDs").split(",")));
        List<JsonObject> questions = s.store.find("questions", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return pointIds.contains(DataStore.text(record, "pointId"));
            }
        });
        int qnum = number(r.param("qnum"), questions.size());
        if (qnum > 0 && questions.size() > qnum) {
            questions = questions.subList(0, qnum);
        }
        JsonObject common = common(uid);
        common.addProperty("pointIDs", r.param("pointIDs"));
        common.addProperty("courseID", r.param("courseID"));
        common.addProperty("courseName", r.param("courseName"));
        common.addProperty("qnum", String.valueOf(questions.size()));
        JsonObject point = point(s, r.param("pointIDs").split(",")[0]);
        JsonObject chapter = point == null ? null : chapterOf(s, DataStore.text(point, "pointId"));
        common.addProperty("chapterID", chapter == null ? "" : DataStore.text(chapter, "chapterId"));
        common.addProperty("paperName", point == null ? "" : DataStore.text(point, "name"));
        return paperResult(s, uid, questions, common, null);
    }

    static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * A practice paper of the subject (viewType): the user's wrong questions first, then those not yet answered,
     * then the rest, AUTO_PAPER_SIZE at most. The answer is {code, msg, data}.
     */
    static JsonObject autoPaper(StandInServer s, String uid, String subjectId) {
        List<JsonObject> wrong = new ArrayList<JsonObject>();
        List<JsonObject> fresh = new ArrayList<JsonObject>();
        List<JsonObject> rest = new ArrayList<JsonObject>();
        for (JsonObject q : s.store.find("questions", null)) {
            if (!subjectId.equals(subjectOf(s, q))) {
                continue;
            }
            String questionId = DataStore.text(q, "questionId");
            if (owns(s, "errors", uid, questionId)) {
                wrong.add(q);
            } else if (!owns(s, "answers", uid, questionId)) {
                fresh.add(q);
            } else {
                rest.add(q);
            }
        }
        List<JsonObject> questions = new ArrayList<JsonObject>(wrong);
        questions.addAll(fresh);
        questions.addAll(rest);
        if (questions.size() > AUTO_PAPER_SIZE) {
            questions = questions.subList(0, AUTO_PAPER_SIZE);
        }
        JsonObject answer = new JsonObject();
        if (questions.isEmpty()) {
            return code(answer, "0", "该科目暂无试题");
        }
        JsonObject common = common(uid);
        common.addProperty("courseID", subjectId);
        common.addProperty("courseName", subjectName(s, subjectId));
        common.addProperty("paperName", "Smart practice");
        common.addProperty("qnum", String.valueOf(questions.size()));
        answer.addProperty("code", 1);
        answer.addProperty("msg", "成功");
        answer.add("data", paperResult(s, uid, questions, common, null));
        return answer;
    }

    // ---------------------------------------------------------------- scoring

    /** Multiple-choice answers compare as sets of letters; others as trimmed text. */
    static boolean isRight(JsonObject question, String given) {
        String right = DataStore.text(question, "answer").trim();
        String g = given.trim();
        if ("2".equals(DataStore.text(question, "type"))) {
            char[] a = right.toCharArray();
            char[] b = g.toCharArray();
            Arrays.sort(a);
            Arrays.sort(b);
            return Arrays.equals(a, b);
        }
        return right.equals(g);
    }

    /**
     * Scores the submitted answers (the app's userAnsMap) against the stand-in's own questions: an objective
     * question answered right earns its score; a subjective one is kept unscored. Stores one record and an
     * answer row per question, adds each wrong question to the user's wrong questions, and answers the record.
     */
    static JsonObject save(StandInServer s, String userAnswers, String type) throws StandInServer.GatewayError {
        JsonObject submitted = gatewayParams(userAnswers);
        JsonObject common = submitted.has("commonInfo") && submitted.get("commonInfo").isJsonObject()
                ? submitted.getAsJsonObject("commonInfo") : new JsonObject();
        String uid = DataStore.text(common, "userID");
        if (uid.isEmpty()) {
            throw new StandInServer.GatewayError(401, "请先登录");
        }
        JsonObject answers = submitted.has("userAnsMap") && submitted.get("userAnsMap").isJsonObject()
                ? submitted.getAsJsonObject("userAnsMap") : new JsonObject();
        String paperViewId = "2".equals(type) ? DataStore.text(common, "paperViewID") : "";
        JsonObject paper = paperViewId.isEmpty() ? null : paper(s, paperViewId);
        if ("2".equals(type) && (paper == null || paper.get("cost").getAsInt() > 0 && !purchased(s, uid, paperViewId))) {
            throw new StandInServer.GatewayError(403, "该试卷无法提交");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        double score = 0;
        double total = 0;
        int correct = 0;
        String subjectId = paper == null ? DataStore.text(common, "courseID") : DataStore.text(paper, "subjectId");
        for (Map.Entry<String, JsonElement> entry : answers.entrySet()) {
            JsonObject q = question(s, entry.getKey());
            if (q == null || paper != null && !paperViewId.equals(DataStore.text(q, "paperViewId"))) {
                continue;
            }
            String given = entry.getValue().isJsonObject() ? DataStore.text(entry.getValue().getAsJsonObject(), "userAnswer") : "";
            boolean answered = !given.trim().isEmpty();
            boolean objective = !"4".equals(DataStore.text(q, "type"));
            boolean right = answered && objective && isRight(q, given);
            double points = right ? q.get("score").getAsDouble() : 0;
            total += q.get("score").getAsDouble();
            score += points;
            correct += right ? 1 : 0;
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("questionId", entry.getKey());
            row.addProperty("pointId", DataStore.text(q, "pointId"));
            row.addProperty("paperViewId", DataStore.text(q, "paperViewId"));
            row.addProperty("userAnswer", given);
            row.addProperty("answered", answered && objective);
            row.addProperty("right", right);
            row.addProperty("score", points);
            row.addProperty("time", now());
            rows.add(row);
            if (answered && objective && !right && !owns(s, "errors", uid, entry.getKey())) {
                JsonObject error = new JsonObject();
                error.addProperty("uid", uid);
                error.addProperty("questionId", entry.getKey());
                error.addProperty("time", now());
                s.store.insert("errors", error);
            }
        }
        if (rows.isEmpty()) {
            throw new StandInServer.GatewayError(400, "没有该试卷的作答");
        }
        JsonObject record = new JsonObject();
        record.addProperty("uid", uid);
        record.addProperty("type", type);
        record.addProperty("paperViewId", paperViewId);
        record.addProperty("paperId", paper == null ? "" : DataStore.text(paper, "paperId"));
        record.addProperty("paperName", paper != null ? DataStore.text(paper, "name")
                : DataStore.text(common, "paperName").isEmpty() ? "Practice" : DataStore.text(common, "paperName"));
        record.addProperty("subjectId", subjectId);
        record.addProperty("quesTotal", rows.size());
        record.addProperty("quesCorrect", correct);
        record.addProperty("score", score);
        record.addProperty("totalScore", total);
        record.addProperty("spendTime", DataStore.text(common, "spendTime"));
        record.addProperty("createTime", now());
        record = s.store.insert("records", record);
        for (JsonObject row : rows) {
            row.addProperty("recordId", DataStore.text(record, "id"));
            s.store.insert("answers", row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("quesRecordID", DataStore.text(record, "id"));
        result.addProperty("score", score);
        result.addProperty("totalScore", total);
        result.addProperty("quesTotal", rows.size());
        result.addProperty("quesCorrect", correct);
        return result;
    }

    // ---------------------------------------------------------------- in-question extras

    /**
     * The wrong answer given most often to the question (weekOption, "" when nobody answered it wrong), the share
     * of right answers of all users and of this user, their answer count, and the user's note.
     */
    static JsonObject otherValue(StandInServer s, final String uid, final String questionId) {
        List<JsonObject> all = s.store.where("answers", "questionId", questionId);
        int allAnswered = 0;
        int allRight = 0;
        int mine = 0;
        int mineRight = 0;
        Map<String, Integer> wrong = new HashMap<String, Integer>();
        String weekOption = "";
        for (JsonObject a : all) {
            if (!a.get("answered").getAsBoolean()) {
                continue;
            }
            allAnswered++;
            allRight += a.get("right").getAsBoolean() ? 1 : 0;
            if (!a.get("right").getAsBoolean()) {
                String given = DataStore.text(a, "userAnswer");
                wrong.put(given, wrong.containsKey(given) ? wrong.get(given) + 1 : 1);
                if (weekOption.isEmpty() || wrong.get(given) > wrong.get(weekOption)) {
                    weekOption = given;
                }
            }
            if (uid.equals(DataStore.text(a, "uid"))) {
                mine++;
                mineRight += a.get("right").getAsBoolean() ? 1 : 0;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("weekOption", weekOption);
        result.addProperty("allRightRate", allAnswered == 0 ? 0 : (double) allRight / allAnswered);
        result.addProperty("userRightRate", mine == 0 ? 0 : (double) mineRight / mine);
        result.addProperty("userAnswerCount", mine);
        JsonObject note = s.store.first("notes", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return uid.equals(DataStore.text(record, "uid")) && questionId.equals(DataStore.text(record, "questionId"));
            }
        });
        if (note != null) {
            JsonObject info = new JsonObject();
            info.addProperty("notesID", DataStore.text(note, "id"));
            info.addProperty("notesContent", DataStore.text(note, "content"));
            result.add("noteInfo", info);
        }
        return result;
    }

    static JsonObject videos(StandInServer s, StandInRequest r) {
        JsonArray teacher = new JsonArray();
        for (JsonObject v : s.store.where("questionVideos", "questionId", r.param("questionID"))) {
            teacher.add(StartEndpoints.absolute(r, DataStore.text(v, "teacher")));
        }
        JsonObject result = new JsonObject();
        result.add("teacherVideoList", teacher);
        result.add("questionVideoList", teacher.deepCopy());
        return result;
    }

    static Object saveFavorite(StandInServer s, StandInRequest r) throws StandInServer.GatewayError {
        String uid = r.param("userID");
        String questionId = r.param("questionID");
        if (uid.isEmpty() || question(s, questionId) == null) {
            throw new StandInServer.GatewayError(400, "试题不存在");
        }
        if (!owns(s, "favorites", uid, questionId)) {
            JsonObject favorite = new JsonObject();
            favorite.addProperty("uid", uid);
            favorite.addProperty("questionId", questionId);
            favorite.addProperty("time", now());
            s.store.insert("favorites", favorite);
        }
        return "1";
    }

    static Object deleteOwn(StandInServer s, String table, final String uid, final String questionId)
            throws StandInServer.GatewayError {
        int n = s.store.delete(table, new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return uid.equals(DataStore.text(record, "uid")) && questionId.equals(DataStore.text(record, "questionId"));
            }
        });
        if (n == 0) {
            throw new StandInServer.GatewayError(404, "该题不在列表中");
        }
        return "1";
    }

    /** One note per user and question: a new text replaces the old; an empty one is refused. */
    static Object saveNote(StandInServer s, StandInRequest r) throws StandInServer.GatewayError {
        final String uid = r.param("userID");
        final String questionId = r.param("questionID");
        String content = r.param("notesContent");
        if (uid.isEmpty() || question(s, questionId) == null) {
            throw new StandInServer.GatewayError(400, "试题不存在");
        }
        if (content.trim().isEmpty()) {
            throw new StandInServer.GatewayError(400, "笔记内容为空");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("content", content);
        fields.addProperty("time", now());
        int n = s.store.update("notes", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return uid.equals(DataStore.text(record, "uid")) && questionId.equals(DataStore.text(record, "questionId"));
            }
        }, fields);
        if (n == 0) {
            fields.addProperty("uid", uid);
            fields.addProperty("questionId", questionId);
            s.store.insert("notes", fields);
        }
        // the saved note's text, which the app shows as the question's note
        return content;
    }

    static Object feedBack(StandInServer s, StandInRequest r) throws StandInServer.GatewayError {
        if (question(s, r.param("questionID")) == null || r.param("feedBack").isEmpty()) {
            throw new StandInServer.GatewayError(400, "试题不存在或反馈为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("questionId", r.param("questionID"));
        row.addProperty("feedBack", r.param("feedBack"));
        row.addProperty("time", now());
        s.store.insert("feedbacks", row);
        return "1";
    }

    // ---------------------------------------------------------------- records

    static JsonObject columns(StandInServer s, String table) {
        JsonArray list = new JsonArray();
        for (JsonObject column : s.store.find(table, null)) {
            JsonObject c = new JsonObject();
            c.addProperty("columnType", DataStore.text(column, "columnType"));
            c.addProperty("columnName", DataStore.text(column, "columnName"));
            list.add(c);
        }
        JsonObject answer = new JsonObject();
        answer.add("columnList", list);
        return answer;
    }

    /** The user's records of one type, newest first; pageNumStart is the page (from 1), pageNumEnd its size. */
    static JsonObject recordList(StandInServer s, StandInRequest r) {
        List<JsonObject> records = new ArrayList<JsonObject>();
        for (JsonObject record : own(s, "records", r.param("userID"))) {
            if (r.param("type").equals(DataStore.text(record, "type"))) {
                records.add(0, record);
            }
        }
        int page = Math.max(1, number(r.param("pageNumStart"), 1));
        int size = Math.max(1, number(r.param("pageNumEnd"), 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) {
            JsonObject record = records.get(i);
            int total = record.get("quesTotal").getAsInt();
            int correct = record.get("quesCorrect").getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("quesRecordID", DataStore.text(record, "id"));
            row.addProperty("paperID", DataStore.text(record, "paperId"));
            row.addProperty("paperName", DataStore.text(record, "paperName"));
            row.addProperty("paperViewID", DataStore.text(record, "paperViewId"));
            row.addProperty("paperType", DataStore.text(record, "subjectId"));
            row.addProperty("siteCourseID", DataStore.text(record, "subjectId"));
            row.addProperty("row", String.valueOf(i + 1));
            row.addProperty("createTime", DataStore.text(record, "createTime"));
            row.addProperty("quesTotal", String.valueOf(total));
            row.addProperty("quesCorrect", String.valueOf(correct));
            row.addProperty("accuracy", total == 0 ? "0" : String.valueOf(correct * 100 / total));
            row.addProperty("isSubmit", "1");
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("recordList", list);
        return answer;
    }

    static JsonObject recordQuestions(StandInServer s, String uid, String recordId) throws StandInServer.GatewayError {
        List<JsonObject> records = s.store.where("records", "id", recordId);
        if (records.isEmpty() || !uid.equals(DataStore.text(records.get(0), "uid"))) {
            throw new StandInServer.GatewayError(404, "记录不存在");
        }
        JsonObject record = records.get(0);
        List<JsonObject> questions = new ArrayList<JsonObject>();
        for (JsonObject a : s.store.where("answers", "recordId", recordId)) {
            JsonObject q = question(s, DataStore.text(a, "questionId"));
            if (q != null) {
                questions.add(q);
            }
        }
        JsonObject common = common(uid);
        common.addProperty("paperViewID", DataStore.text(record, "paperViewId"));
        common.addProperty("paperName", DataStore.text(record, "paperName"));
        common.addProperty("courseID", DataStore.text(record, "subjectId"));
        common.addProperty("spendTime", DataStore.text(record, "spendTime"));
        return paperResult(s, uid, questions, common, recordId);
    }

    // ---------------------------------------------------------------- weak points, books, report

    /** Points whose share of right answers is under WEAK_MASTERY, by subject: type 0; type 1 when none. */
    static JsonObject weakPoints(StandInServer s, String uid) {
        Map<String, JsonObject> courses = new LinkedHashMap<String, JsonObject>();
        Set<String> seen = new HashSet<String>();
        for (JsonObject answer : own(s, "answers", uid)) {
            String pointId = DataStore.text(answer, "pointId");
            if (!seen.add(pointId)) {
                continue;
            }
            double mastery = mastery(s, uid, pointId);
            JsonObject point = point(s, pointId);
            if (mastery < 0 || mastery >= WEAK_MASTERY || point == null) {
                continue;
            }
            String subjectId = DataStore.text(point, "subjectId");
            JsonObject course = courses.get(subjectId);
            if (course == null) {
                course = new JsonObject();
                course.addProperty("courseID", subjectId);
                course.addProperty("courseName", subjectName(s, subjectId));
                course.add("pointList", new JsonArray());
                courses.put(subjectId, course);
            }
            JsonObject p = new JsonObject();
            p.addProperty("pointID", pointId);
            p.addProperty("pointName", DataStore.text(point, "name"));
            p.addProperty("master", mastery);
            course.getAsJsonArray("pointList").add(p);
        }
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject course : courses.values()) {
            list.add(course);
        }
        result.addProperty("type", list.size() == 0 ? "1" : "0");
        result.addProperty("msg", list.size() == 0 ? "暂无薄弱知识点，请先做题" : "");
        result.add("courseAndPoints", list);
        return result;
    }

    static String bookTable(String type) {
        if ("save_topic".equals(type) || "2".equals(type)) {
            return "favorites";
        }
        if ("book_topic".equals(type) || "3".equals(type)) {
            return "notes";
        }
        return "errors";
    }

    static long age(String time) {
        try {
            return System.currentTimeMillis()
                    - new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).parse(time).getTime();
        } catch (java.text.ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /** Counts of the user's list (error_topic, save_topic, book_topic) of the last day, week and all. */
    static JsonObject bookCounts(StandInServer s, String uid, String type) {
        int day = 0;
        int week = 0;
        List<JsonObject> rows = own(s, bookTable(type), uid);
        for (JsonObject row : rows) {
            long age = age(DataStore.text(row, "time"));
            day += age <= 24L * 3600 * 1000 ? 1 : 0;
            week += age <= 7L * 24 * 3600 * 1000 ? 1 : 0;
        }
        JsonObject answer = columns(s, "bookColumns");
        answer.addProperty("dayCount", day);
        answer.addProperty("weekCount", week);
        answer.addProperty("totalCount", rows.size());
        return answer;
    }

    static JsonObject bookPoints(StandInServer s, String table, String uid) {
        Map<String, JsonObject> courses = new LinkedHashMap<String, JsonObject>();
        Map<String, JsonObject> points = new LinkedHashMap<String, JsonObject>();
        for (JsonObject row : own(s, table, uid)) {
            JsonObject q = question(s, DataStore.text(row, "questionId"));
            JsonObject point = q == null ? null : point(s, DataStore.text(q, "pointId"));
            if (point == null) {
                continue;
            }
            String subjectId = DataStore.text(point, "subjectId");
            JsonObject course = courses.get(subjectId);
            if (course == null) {
                course = new JsonObject();
                course.addProperty("courseID", subjectId);
                course.addProperty("courseName", subjectName(s, subjectId));
                course.addProperty("couQuesCount", "0");
                course.add("pointList", new JsonArray());
                courses.put(subjectId, course);
            }
            course.addProperty("couQuesCount", String.valueOf(Integer.parseInt(DataStore.text(course, "couQuesCount")) + 1));
            String pointId = DataStore.text(point, "pointId");
            JsonObject p = points.get(pointId);
            if (p == null) {
                p = new JsonObject();
                p.addProperty("pointID", pointId);
                p.addProperty("pointName", DataStore.text(point, "name"));
                p.addProperty("poiQuesCount", "0");
                points.put(pointId, p);
                course.getAsJsonArray("pointList").add(p);
            }
            p.addProperty("poiQuesCount", String.valueOf(Integer.parseInt(DataStore.text(p, "poiQuesCount")) + 1));
        }
        JsonArray list = new JsonArray();
        for (JsonObject course : courses.values()) {
            list.add(course);
        }
        JsonObject answer = new JsonObject();
        answer.add("courseAndPoints", list);
        return answer;
    }

    static JsonObject bookPapers(StandInServer s, String table, String uid) {
        Map<String, JsonObject> centers = new LinkedHashMap<String, JsonObject>();
        Map<String, JsonObject> papers = new LinkedHashMap<String, JsonObject>();
        String courseId = "";
        for (JsonObject row : own(s, table, uid)) {
            JsonObject q = question(s, DataStore.text(row, "questionId"));
            JsonObject paper = q == null ? null : paper(s, DataStore.text(q, "paperViewId"));
            JsonObject center = paper == null ? null : centerOf(s, paper);
            if (center == null) {
                continue;
            }
            courseId = DataStore.text(paper, "subjectId");
            String centerId = DataStore.text(center, "centerId");
            JsonObject c = centers.get(centerId);
            if (c == null) {
                c = new JsonObject();
                c.addProperty("centerTypeID", centerId);
                c.addProperty("centerTypeName", subjectName(s, courseId) + " " + DataStore.text(center, "name"));
                c.addProperty("centerQuesCount", "0");
                c.add("paperList", new JsonArray());
                centers.put(centerId, c);
            }
            c.addProperty("centerQuesCount", String.valueOf(Integer.parseInt(DataStore.text(c, "centerQuesCount")) + 1));
            String paperViewId = DataStore.text(paper, "paperViewId");
            JsonObject p = papers.get(paperViewId);
            if (p == null) {
                p = new JsonObject();
                p.addProperty("paperViewID", paperViewId);
                p.addProperty("paperViewName", DataStore.text(paper, "name"));
                p.addProperty("paperQuesCount", "0");
                papers.put(paperViewId, p);
                c.getAsJsonArray("paperList").add(p);
            }
            p.addProperty("paperQuesCount", String.valueOf(Integer.parseInt(DataStore.text(p, "paperQuesCount")) + 1));
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : centers.values()) {
            list.add(c);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("courseID", courseId);
        answer.add("centerAndPapers", list);
        return answer;
    }

    /**
     * The questions of the user's list, limited to the given points or papers (comma-separated, when given) and
     * day type (1: last day, 2: last week), rows fromRow..toRow (from 1).
     */
    static JsonObject bookQuestions(StandInServer s, String table, StandInRequest r) {
        String uid = r.param("userID");
        Set<String> pointIds = ids(r.param("pointIDs"));
        Set<String> paperIds = ids(r.param("paperViewIDs"));
        String dayType = r.param("dayType");
        List<JsonObject> questions = new ArrayList<JsonObject>();
        for (JsonObject row : own(s, table, uid)) {
            JsonObject q = question(s, DataStore.text(row, "questionId"));
            if (q == null) {
                continue;
            }
            long age = age(DataStore.text(row, "time"));
            if ("1".equals(dayType) && age > 24L * 3600 * 1000 || "2".equals(dayType) && age > 7L * 24 * 3600 * 1000) {
                continue;
            }
            if (!pointIds.isEmpty() && !pointIds.contains(DataStore.text(q, "pointId"))
                    || !paperIds.isEmpty() && !paperIds.contains(DataStore.text(q, "paperViewId"))) {
                continue;
            }
            questions.add(q);
        }
        int from = Math.max(1, number(r.param("fromRow"), 1));
        int to = Math.min(questions.size(), number(r.param("toRow"), questions.size()));
        questions = from > to ? new ArrayList<JsonObject>() : questions.subList(from - 1, to);
        JsonObject common = common(uid);
        common.addProperty("courseID", r.param("courseID"));
        return paperResult(s, uid, questions, common, null);
    }

    static Set<String> ids(String csv) {
        Set<String> ids = new HashSet<String>();
        for (String id : csv.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The user's totals, mastery per subject and the day, week and month ranks by right answers. */
    static JsonObject dataReport(StandInServer s, String uid) {
        JsonObject answer = new JsonObject();
        if (uid.isEmpty() || s.store.where("users", "uid", uid).isEmpty()) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "请先登录");
            return answer;
        }
        List<JsonObject> mine = own(s, "answers", uid);
        int answered = 0;
        int right = 0;
        Set<String> questions = new HashSet<String>();
        Set<String> days = new HashSet<String>();
        Map<String, int[]> bySubject = new LinkedHashMap<String, int[]>();
        for (JsonObject a : mine) {
            questions.add(DataStore.text(a, "questionId"));
            days.add(DataStore.text(a, "time").split(" ")[0]);
            if (!a.get("answered").getAsBoolean()) {
                continue;
            }
            answered++;
            right += a.get("right").getAsBoolean() ? 1 : 0;
            JsonObject q = question(s, DataStore.text(a, "questionId"));
            String subjectId = q == null ? "" : subjectOf(s, q);
            int[] counts = bySubject.get(subjectId);
            if (counts == null) {
                counts = new int[2];
                bySubject.put(subjectId, counts);
            }
            counts[0]++;
            counts[1] += a.get("right").getAsBoolean() ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("quesCount", String.valueOf(questions.size()));
        data.addProperty("quesNumber", String.valueOf(own(s, "records", uid).size()));
        data.addProperty("quesDay", String.valueOf(days.size()));
        data.addProperty("accuracy", String.valueOf(answered == 0 ? 0 : (double) right / answered));
        data.addProperty("mastery", String.valueOf(s.store.find("questions", null).isEmpty() ? 0
                : (double) rightQuestions(mine).size() / s.store.find("questions", null).size()));
        JsonArray masteryList = new JsonArray();
        for (Map.Entry<String, int[]> e : bySubject.entrySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("courseName", subjectName(s, e.getKey()));
            m.addProperty("mastery", String.valueOf((double) e.getValue()[1] / e.getValue()[0]));
            masteryList.add(m);
        }
        data.add("masteryList", masteryList);
        String[] periods = {"day", "week", "month"};
        long[] spans = {24L * 3600 * 1000, 7L * 24 * 3600 * 1000, 30L * 24 * 3600 * 1000};
        for (int i = 0; i < periods.length; i++) {
            JsonArray list = ranking(s, spans[i]);
            String name = periods[i].substring(0, 1).toUpperCase(Locale.US) + periods[i].substring(1);
            data.add(periods[i] + "RankList", list);
            for (JsonElement row : list) {
                if (uid.equals(DataStore.text(row.getAsJsonObject(), "uid"))) {
                    data.add("my" + name + "RankMap", row);
                    if (i == 0) {
                        data.addProperty("rank", DataStore.text(row.getAsJsonObject(), "rank"));
                    }
                }
            }
        }
        JsonArray all = ranking(s, Long.MAX_VALUE);
        int users = s.store.find("users", null).size();
        int rank = users;
        for (JsonElement row : all) {
            if (uid.equals(DataStore.text(row.getAsJsonObject(), "uid"))) {
                rank = Integer.parseInt(DataStore.text(row.getAsJsonObject(), "rank"));
            }
        }
        if (!data.has("rank")) {
            data.addProperty("rank", String.valueOf(rank));
        }
        data.addProperty("rankPercent", String.valueOf(users == 0 ? 0 : (double) (users - rank) / users));
        answer.addProperty("code", 1);
        answer.addProperty("msg", "成功");
        answer.add("data", data);
        return answer;
    }

    static Set<String> rightQuestions(List<JsonObject> answers) {
        Set<String> right = new HashSet<String>();
        for (JsonObject a : answers) {
            if (a.get("right").getAsBoolean()) {
                right.add(DataStore.text(a, "questionId"));
            }
        }
        return right;
    }

    /** Users with answers in the span, by questions answered right (more first). */
    static JsonArray ranking(StandInServer s, long span) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject user : s.store.find("users", null)) {
            String uid = DataStore.text(user, "uid");
            List<JsonObject> answers = new ArrayList<JsonObject>();
            int answered = 0;
            int right = 0;
            for (JsonObject a : own(s, "answers", uid)) {
                if (age(DataStore.text(a, "time")) <= span && a.get("answered").getAsBoolean()) {
                    answers.add(a);
                    answered++;
                    right += a.get("right").getAsBoolean() ? 1 : 0;
                }
            }
            if (answered == 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("nickName", DataStore.text(user, "nickName"));
            row.addProperty("headImage", DataStore.text(user, "iconUrl"));
            row.addProperty("masteryCount", String.valueOf(rightQuestions(answers).size()));
            row.addProperty("accuracy", String.valueOf((double) right / answered));
            rows.add(row);
        }
        java.util.Collections.sort(rows, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.parseInt(DataStore.text(b, "masteryCount")) - Integer.parseInt(DataStore.text(a, "masteryCount"));
            }
        });
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", String.valueOf(i + 1));
            list.add(rows.get(i));
        }
        return list;
    }

    // ---------------------------------------------------------------- export and search

    /** The text of the uploaded picture at url: the QR code drawn in it, read with ZXing. */
    static String recognize(StandInServer s, String url) throws StandInServer.GatewayError {
        List<JsonObject> uploads = s.store.where("uploads", "url", url);
        if (uploads.isEmpty()) {
            throw new StandInServer.GatewayError(404, "图片不存在");
        }
        try {
            byte[] data = java.util.Base64.getDecoder().decode(DataStore.text(uploads.get(0), "data"));
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
            Map<com.google.zxing.DecodeHintType, Object> hints = new LinkedHashMap<com.google.zxing.DecodeHintType, Object>();
            hints.put(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE);
            return new com.google.zxing.MultiFormatReader().decode(bitmap, hints).getText();
        } catch (Exception e) {
            throw new StandInServer.GatewayError(422, "图片中未识别到文字");
        }
    }

    /** The links of the export document of the chosen points (type 1) or papers. */
    static JsonObject exportUrl(StandInRequest r) {
        JsonObject answer = new JsonObject();
        String pointIds = r.param("pointIDs");
        String paperIds = r.param("paperIDs");
        if (pointIds.isEmpty() && paperIds.isEmpty()) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "请至少选择一个知识点或试卷");
            return answer;
        }
        JsonObject data = new JsonObject();
        String base = "http://" + (r.host == null ? "127.0.0.1" : r.host) + "/mapi/questionbank/export?userID=" + r.param("userID");
        data.addProperty("pointDownloadUrl", pointIds.isEmpty() ? "" : base + "&pointIDs=" + pointIds);
        data.addProperty("paperDownloadUrl", paperIds.isEmpty() ? "" : base + "&paperIDs=" + paperIds);
        answer.addProperty("code", 1);
        answer.addProperty("msg", "成功");
        answer.add("data", data);
        return answer;
    }

    /** A plain-text document of the questions of the points or papers, with answers and analysis. */
    static String exportDocument(StandInServer s, StandInRequest r) {
        final Set<String> pointIds = ids(r.param("pointIDs"));
        final Set<String> paperIds = ids(r.param("paperIDs"));
        StringBuilder text = new StringBuilder();
        int n = 0;
        for (JsonObject q : s.store.find("questions", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                // the export screen picks whole courses of the book, and sends their ids as pointIDs
                return pointIds.contains(DataStore.text(record, "pointId")) || pointIds.contains(subjectOf(s, record))
                        || paperIds.contains(DataStore.text(record, "paperViewId"));
            }
        })) {
            text.append(++n).append(". ").append(DataStore.text(q, "content")).append('\n');
            for (JsonElement o : q.getAsJsonArray("options")) {
                text.append("   ").append(o.getAsString()).append('\n');
            }
            text.append("   Answer: ").append(DataStore.text(q, "answer")).append('\n');
            text.append("   Analysis: ").append(DataStore.text(q, "analysis")).append("\n\n");
        }
        return text.toString();
    }

    /** Questions whose text holds every word of queryCondition (case-insensitive), one page of pageSize. */
    static JsonObject search(StandInServer s, StandInRequest r) throws StandInServer.GatewayError {
        // a photo search (queryType 2) names the uploaded picture; its text is what the picture's code holds
        String query = "2".equals(r.param("queryType")) ? recognize(s, r.param("queryCondition")) : r.param("queryCondition");
        final String[] words = query.toLowerCase(Locale.US).trim().split("\\s+");
        List<JsonObject> found = s.store.find("questions", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject record) {
                String text = (DataStore.text(record, "content") + " " + DataStore.text(record, "options")).toLowerCase(Locale.US);
                for (String word : words) {
                    if (word.isEmpty() || !text.contains(word)) {
                        return false;
                    }
                }
                return true;
            }
        });
        int page = Math.max(1, number(r.param("page"), 1));
        int size = Math.max(1, number(r.param("pageSize"), 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject q = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("questionID", Integer.parseInt(DataStore.text(q, "questionId")));
            row.addProperty("content", DataStore.text(q, "content"));
            row.addProperty("analysis", DataStore.text(q, "analysis"));
            row.addProperty("quesViewType", Integer.parseInt(DataStore.text(q, "type")));
            String subjectId = subjectOf(s, q);
            row.addProperty("courseID", subjectId.isEmpty() ? 0 : Integer.parseInt(subjectId));
            row.addProperty("courseName", subjectName(s, subjectId));
            JsonObject point = point(s, DataStore.text(q, "pointId"));
            JsonObject chapter = point == null ? null : chapterOf(s, DataStore.text(point, "pointId"));
            row.addProperty("chapterID", chapter == null ? 0 : Integer.parseInt(DataStore.text(chapter, "chapterId")));
            row.addProperty("chapterName", chapter == null ? "" : DataStore.text(chapter, "name"));
            List<JsonObject> types = s.store.where("questionTypes", "type", DataStore.text(q, "type"));
            row.addProperty("viewTypeName", types.isEmpty() ? "" : DataStore.text(types.get(0), "name"));
            row.addProperty("status", 1);
            JsonArray options = new JsonArray();
            int sequence = 0;
            for (JsonElement o : q.getAsJsonArray("options")) {
                String text = o.getAsString();
                int dot = text.indexOf(". ");
                JsonObject option = new JsonObject();
                option.addProperty("quesValue", dot < 0 ? text : text.substring(0, dot));
                option.addProperty("quesOption", dot < 0 ? text : text.substring(dot + 2));
                option.addProperty("sequence", ++sequence);
                options.add(option);
            }
            row.add("options", options);
            JsonArray points = new JsonArray();
            if (point != null) {
                JsonObject p = new JsonObject();
                p.addProperty("pointID", Integer.parseInt(DataStore.text(point, "pointId")));
                p.addProperty("pointName", DataStore.text(point, "name"));
                points.add(p);
            }
            row.add("points", points);
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("queryCount", found.size());
        answer.add("questionList", list);
        return answer;
    }
}
