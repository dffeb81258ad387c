/*
 * Part of the stand-in server for the app's servers: the endpoints of the home tab and its pages.
 * The home page's banner and modules (lib/core/app/net/request/RequestHelper), the
 * exam count and the news list (app/home/api/HomeApi) with the news pages, the textbooks, class
 * schedule and teachers (lib/shared/module/net/request/RequestManager, app/book/BookListRequest
 * through app/net/request2/RequestUrlBuilder), the face-to-face teaching and join-a-school pages
 * (HomeFragment), and a course's audio page, which a scanned turnPage code opens as /audioPage/ID
 * (HomeFragment.onActivityResult). The update check is StartEndpoints'.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class HomeEndpoints {

    /** Books of one page of the textbook list (its next page starts at the count shown + 1). */
    static final int BOOK_PAGE = 20;
    /** Teachers, and courses of one teacher, in one page. */
    static final int TEACHER_PAGE = 10;

    static void register(final StandInServer server) {
        server.route("/mapi/main/getBannerData", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return banners(server, request);
            }
        });
        server.route("/mapi/main/getHomePageMsg", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return homePage(server, request);
            }
        });
        server.route("/exue/banner/getExamCount.shtm", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws ParseException {
                return examCount(server);
            }
        });
        server.gatewayRoute("+/news/getNewsList", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws Exception {
                return newsList(server, request);
            }
        });
        for (final JsonObject news : server.store.find("news", null)) {
            if (!DataStore.text(news, "url").isEmpty() && !DataStore.text(news, "url").contains("://")) {
                server.route(DataStore.text(news, "url"), new StandInServer.Endpoint() {
                    @Override
                    public Object handle(StandInRequest request) {
                        return newsPage(server, DataStore.text(news, "newsId"));
                    }
                });
            }
        }
        server.route("/mapi/main/getBookTypeList", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return bookTypes(server);
            }
        });
        server.route("/mapi/main/getBookListByTypeId", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return books(server, request);
            }
        });
        server.route("/mapi/main/getScheduleUrl", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws ParseException {
                return schedule(server, request);
            }
        });
        server.route("/mapi/main/getTeacherList", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return teachers(server, request);
            }
        });
        server.route("/mapi/main/getTeacherDetail", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return teacherDetail(server, request);
            }
        });
        server.route("/mobilewap/wap/member/faceTeaching.shtm", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) throws ParseException {
                return faceTeachingPage(server, request);
            }
        });
        server.route("/front/jionInSchoo/", new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return schoolsPage(server);
            }
        });
        for (final JsonObject course : server.store.find("courses", null)) {
            server.route("/audioPage/" + DataStore.text(course, "courseId"), new StandInServer.Endpoint() {
                @Override
                public Object handle(StandInRequest request) {
                    return audioPage(server, course);
                }
            });
        }
    }

    /** The pictures of one banner type, in their order: code 1, or code 0 when the type has none. */
    static JsonObject banners(StandInServer server, StandInRequest request) {
        JsonObject answer = new JsonObject();
        String type = request.param("bannerType");
        List<JsonObject> rows = sorted(server.store.where("banners", "type", type), "sort", false);
        if (type.isEmpty() || rows.isEmpty()) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", type.isEmpty() ? "缺少广告类型" : "暂无该类型的广告");
            return answer;
        }
        JsonArray pictures = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject picture = new JsonObject();
            picture.addProperty("id", row.get("id").getAsInt());
            picture.addProperty("imgname", DataStore.text(row, "title"));
            picture.addProperty("imgurl", StartEndpoints.absolute(request, DataStore.text(row, "imageUrl")));
            picture.addProperty("linkurl", StartEndpoints.absolute(request, DataStore.text(row, "linkUrl")));
            picture.addProperty("sort", number(row, "sort"));
            pictures.add(picture);
        }
        answer.addProperty("code", 1);
        answer.addProperty("msg", "成功");
        answer.add("pictureList", pictures);
        return answer;
    }

    /**
     * The home page's modules: the latest courses (newest first, with their course's title and
     * courseware) and the learning package, the first recommended book.
     */
    static JsonObject homePage(StandInServer server, StandInRequest request) {
        JsonArray courses = new JsonArray();
        for (JsonObject latest : sorted(server.store.find("latestCourses", null), "addTime", true)) {
            JsonObject course = first(server, "courses", "courseId", DataStore.text(latest, "courseId"));
            if (course == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("AddTime", DataStore.text(latest, "addTime"));
            item.addProperty("Courseid", DataStore.text(course, "courseId"));
            item.addProperty("CwID", DataStore.text(course, "cwareId"));
            item.addProperty("Title", DataStore.text(course, "name"));
            item.addProperty("SelCourseTitle", DataStore.text(course, "name"));
            item.addProperty("logo", StartEndpoints.absolute(request, DataStore.text(latest, "logo")));
            item.addProperty("tagId", number(latest, "tagId"));
            courses.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("courseList", courses);
        for (JsonObject book : sorted(server.store.where("books", "recommend", "1"), "orderNum", false)) {
            data.add("bookInfo", bookInfo(request, book));
            break;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", "成功");
        answer.addProperty("systemTime", new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).format(new Date()));
        answer.add("data", data);
        return answer;
    }

    private static JsonObject bookInfo(StandInRequest request, JsonObject book) {
        JsonObject info = new JsonObject();
        info.addProperty("Author", DataStore.text(book, "author"));
        info.addProperty("PicPath", StartEndpoints.absolute(request, DataStore.text(book, "picPath")));
        info.addProperty("ProductID", number(book, "productId"));
        info.addProperty("ProductName", DataStore.text(book, "name"));
        info.addProperty("bookPayUrl", StartEndpoints.absolute(request, DataStore.text(book, "payUrl")));
        info.addProperty("isValid", number(book, "valid"));
        info.addProperty("PicType", number(book, "picType"));
        info.addProperty("Recommend", number(book, "recommend"));
        return info;
    }

    /** A notice of the exams still to come (today's too): how many, and the nearest with its date, as the message of code 1. */
    static JsonObject examCount(StandInServer server) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date today = format.parse(format.format(new Date()));
        int count = 0;
        JsonObject nearest = null;
        for (JsonObject exam : sorted(server.store.find("exams", null), "date", false)) {
            if (!format.parse(DataStore.text(exam, "date")).before(today)) {
                nearest = nearest == null ? exam : nearest;
                count++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", nearest == null ? "近期暂无考试" : "还有" + count + "场考试，最近一场："
                + DataStore.text(nearest, "name") + " " + DataStore.text(nearest, "date"));
        return answer;
    }

    /**
     * The news from row beginNum to row endNum (1-based, both included), newest first; an empty
     * list past the last row.
     */
    static JsonObject newsList(StandInServer server, StandInRequest request) throws StandInServer.GatewayError {
        int begin;
        int end;
        try {
            begin = Integer.parseInt(request.param("beginNum"));
            end = Integer.parseInt(request.param("endNum"));
        } catch (NumberFormatException e) {
            throw new StandInServer.GatewayError(400, "起止序号须为数字");
        }
        if (begin < 1 || end < begin) {
            throw new StandInServer.GatewayError(400, "暂无第" + begin + "至" + end + "条");
        }
        List<JsonObject> news = sorted(server.store.find("news", null), "time", true);
        JsonArray list = new JsonArray();
        for (int row = begin; row <= end && row <= news.size(); row++) {
            JsonObject item = news.get(row - 1);
            JsonObject bean = new JsonObject();
            bean.addProperty("id", DataStore.text(item, "newsId"));
            bean.addProperty("title", DataStore.text(item, "title"));
            bean.addProperty("uptime", DataStore.text(item, "time"));
            bean.addProperty("filepath", StartEndpoints.absolute(request, DataStore.text(item, "url")));
            bean.addProperty("newuser", DataStore.text(item, "author"));
            bean.addProperty("articleType", DataStore.text(item, "articleType"));
            bean.addProperty("newsReading", DataStore.text(item, "reading"));
            bean.addProperty("newsImage", StartEndpoints.absolute(request, DataStore.text(item, "image")));
            bean.addProperty("row", String.valueOf(row));
            list.add(bean);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** The page of one news item. */
    static String newsPage(StandInServer server, String newsId) {
        JsonObject news = first(server, "news", "newsId", newsId);
        if (news == null) {
            return page("资讯", "<p>该资讯已不存在。</p>");
        }
        return page(DataStore.text(news, "title"), "<p class=\"time\">" + html(DataStore.text(news, "time"))
                + (DataStore.text(news, "author").isEmpty() ? "" : " · " + html(DataStore.text(news, "author")))
                + "</p><p>" + html(DataStore.text(news, "summary")) + "</p>");
    }

    static JsonObject bookTypes(StandInServer server) {
        JsonArray types = new JsonArray();
        for (JsonObject row : sorted(server.store.find("bookTypes", null), "sort", false)) {
            JsonObject type = new JsonObject();
            type.addProperty("productTypeID", number(row, "productTypeID"));
            type.addProperty("productTypeName", DataStore.text(row, "productTypeName"));
            types.add(type);
        }
        JsonObject data = new JsonObject();
        data.add("bookTypeList", types);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", "成功");
        answer.add("data", data);
        return answer;
    }

    /**
     * One page of the books of a type, from row startNum ("0" is the first page too); code 0 with
     * a message when the type holds no book.
     */
    static JsonObject books(StandInServer server, StandInRequest request) {
        JsonObject answer = new JsonObject();
        String typeId = request.param("typeId");
        int start;
        try {
            start = Math.max(1, Integer.parseInt(request.param("startNum")));
        } catch (NumberFormatException e) {
            answer.addProperty("code", "0");
            answer.addProperty("msg", "起始序号有误");
            return answer;
        }
        List<JsonObject> rows = sorted(server.store.where("books", "typeId", typeId), "orderNum", false);
        if (rows.isEmpty()) {
            answer.addProperty("code", "0");
            answer.addProperty("msg", "暂无图书");
            return answer;
        }
        JsonArray books = new JsonArray();
        for (int row = start; row < start + BOOK_PAGE && row <= rows.size(); row++) {
            JsonObject book = rows.get(row - 1);
            JsonObject item = bookInfo(request, book);
            item.addProperty("Price", DataStore.text(book, "price"));
            item.addProperty("OrderNum", DataStore.text(book, "orderNum"));
            item.addProperty("ProductTypeID", typeId);
            item.addProperty("rowNum", String.valueOf(row));
            books.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("bookList", books);
        answer.addProperty("code", "1");
        answer.addProperty("msg", "成功");
        answer.add("data", data);
        return answer;
    }

    /** The schedule picture published last, not counting ones still to come; code 0 when none. */
    static JsonObject schedule(StandInServer server, StandInRequest request) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US);
        Date now = new Date();
        JsonObject current = null;
        Date currentDate = null;
        for (JsonObject row : server.store.find("schedules", null)) {
            Date published = format.parse(DataStore.text(row, "published"));
            if (!published.after(now) && (currentDate == null || published.after(currentDate))) {
                current = row;
                currentDate = published;
            }
        }
        JsonObject answer = new JsonObject();
        if (current == null) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "暂无课表");
            return answer;
        }
        JsonObject data = new JsonObject();
        data.addProperty("imageUrl", StartEndpoints.absolute(request, DataStore.text(current, "imageUrl")));
        data.addProperty("width", number(current, "width"));
        data.addProperty("height", number(current, "height"));
        answer.addProperty("code", 1);
        answer.addProperty("msg", "成功");
        answer.add("data", data);
        return answer;
    }

    /** One page of the teachers, from row pageIndex ("0" is the first page too). */
    static JsonObject teachers(StandInServer server, StandInRequest request) {
        JsonObject answer = new JsonObject();
        int start;
        try {
            start = Math.max(1, Integer.parseInt(request.param("pageIndex")));
        } catch (NumberFormatException e) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "页码有误");
            return answer;
        }
        List<JsonObject> rows = sorted(server.store.find("teachers", null), "id", false);
        JsonArray list = new JsonArray();
        for (int row = start; row < start + TEACHER_PAGE && row <= rows.size(); row++) {
            JsonObject item = teacher(server, request, rows.get(row - 1));
            item.addProperty("rowNum", row);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("courseEduTeacherList", list);
        answer.addProperty("code", 1);
        answer.addProperty("msg", "成功");
        answer.addProperty("systemTime", new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).format(new Date()));
        answer.add("data", data);
        return answer;
    }

    /** A teacher as the app reads one: the record's id, and the subject of their first course. */
    private static JsonObject teacher(StandInServer server, StandInRequest request, JsonObject row) {
        List<JsonObject> courses = server.store.where("courses", "teacher", DataStore.text(row, "name"));
        JsonObject subject = courses.isEmpty() ? null
                : first(server, "subjects", "subjectId", DataStore.text(courses.get(0), "subjectId"));
        JsonObject item = new JsonObject();
        item.addProperty("tId", number(row, "id"));
        item.addProperty("tName", DataStore.text(row, "name"));
        item.addProperty("subName", subject == null ? "" : DataStore.text(subject, "name"));
        item.addProperty("tCareer", DataStore.text(row, "career"));
        item.addProperty("tEducation", DataStore.text(row, "education"));
        item.addProperty("picPath", StartEndpoints.absolute(request, DataStore.text(row, "photo")));
        item.addProperty("sort", number(row, "id"));
        return item;
    }

    /**
     * One teacher and one page of the courses they teach (the courses naming them), from row
     * pageIndex; code 0 for an unknown teacher.
     */
    static JsonObject teacherDetail(StandInServer server, StandInRequest request) {
        JsonObject answer = new JsonObject();
        JsonObject row = first(server, "teachers", "id", request.param("teacherID"));
        int start;
        try {
            start = Math.max(1, Integer.parseInt(request.param("pageIndex")));
        } catch (NumberFormatException e) {
            start = -1;
        }
        if (row == null || start < 0) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", row == null ? "老师不存在" : "页码有误");
            return answer;
        }
        List<JsonObject> courses = server.store.where("courses", "teacher", DataStore.text(row, "name"));
        JsonArray list = new JsonArray();
        for (int n = start; n < start + TEACHER_PAGE && n <= courses.size(); n++) {
            JsonObject course = courses.get(n - 1);
            JsonObject subject = first(server, "subjects", "subjectId", DataStore.text(course, "subjectId"));
            JsonObject item = new JsonObject();
            item.addProperty("id", number(course, "id"));
            item.addProperty("courseid", DataStore.text(course, "courseId"));
            item.addProperty("CwID", DataStore.text(course, "cwareId"));
            item.addProperty("Title", DataStore.text(course, "name"));
            item.addProperty("SelCourseTitle", DataStore.text(course, "name"));
            item.addProperty("EduSubjectID", subject == null ? 0 : number(subject, "eduSubjectId"));
            item.addProperty("tId", number(row, "id"));
            item.addProperty("playcount", server.store.where("videos", "cwareId", DataStore.text(course, "cwareId")).size());
            item.addProperty("rowNum", n);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("teacherInfo", teacher(server, request, row));
        data.add("teacherCourseList", list);
        answer.addProperty("code", 1);
        answer.addProperty("msg", "成功");
        answer.addProperty("systemTime", new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).format(new Date()));
        answer.add("data", data);
        return answer;
    }

    /** The face-to-face classes still to start, for the signed-in user's member page. */
    static String faceTeachingPage(StandInServer server, StandInRequest request) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date today = format.parse(format.format(new Date()));
        StringBuilder body = new StringBuilder("<ul>");
        for (JsonObject row : sorted(server.store.find("faceClasses", null), "start", false)) {
            if (!format.parse(DataStore.text(row, "start")).before(today)) {
                body.append("<li><b>").append(html(DataStore.text(row, "title"))).append("</b> ")
                        .append(html(DataStore.text(row, "city"))).append("，").append(html(DataStore.text(row, "address")))
                        .append("，").append(html(DataStore.text(row, "start"))).append(" 开课（讲师：")
                        .append(html(DataStore.text(row, "teacher"))).append("）</li>");
            }
        }
        body.append("</ul>");
        JsonObject user = first(server, "users", "uid", request.param("userID"));
        String greeting = user == null ? "<p>登录后报名上课。</p>"
                : "<p>" + html(DataStore.text(user, "nickName")) + "的面授课程</p>";
        return page("面授教学", greeting + body);
    }

    static String schoolsPage(StandInServer server) {
        StringBuilder body = new StringBuilder("<p>欢迎加盟我们的学习中心：</p><ul>");
        for (JsonObject row : server.store.find("schools", null)) {
            body.append("<li>").append(html(DataStore.text(row, "name"))).append("，")
                    .append(html(DataStore.text(row, "city"))).append("，电话 ")
                    .append(html(DataStore.text(row, "phone"))).append("</li>");
        }
        return page("加盟分校", body + "</ul>");
    }

    /** A course's audio page: its name, its teacher and its lessons in order, each with its audio and length. */
    static String audioPage(StandInServer server, JsonObject course) {
        StringBuilder body = new StringBuilder("<p>讲师：").append(html(DataStore.text(course, "teacher"))).append("</p><ol>");
        List<JsonObject> lessons = sorted(server.store.where("videos", "cwareId", DataStore.text(course, "cwareId")), "id", false);
        for (JsonObject lesson : lessons) {
            int seconds = number(lesson, "length");
            body.append("<li>").append(html(DataStore.text(lesson, "title")))
                    .append(String.format(Locale.US, "（%d:%02d）", seconds / 60, seconds % 60))
                    .append("<audio controls src=\"").append(html(DataStore.text(lesson, "audioPath"))).append("\"></audio></li>");
        }
        body.append("</ol>");
        return page(DataStore.text(course, "name"), lessons.isEmpty() ? body + "<p>暂无课程内容。</p>" : body.toString());
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static JsonObject first(StandInServer server, String table, String field, String value) {
        List<JsonObject> rows = server.store.where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static int number(JsonObject row, String field) {
        try {
            return Integer.parseInt(DataStore.text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Rows ordered by a field (numbers as numbers, else as text), descending when asked. */
    private static List<JsonObject> sorted(List<JsonObject> rows, final String field, final boolean descending) {
        List<JsonObject> copy = new ArrayList<JsonObject>(rows);
        Collections.sort(copy, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                String x = DataStore.text(a, field);
                String y = DataStore.text(b, field);
                int c;
                try {
                    c = Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                } catch (NumberFormatException e) {
                    c = x.compareTo(y);
                }
                return descending ? -c : c;
            }
        });
        return copy;
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title></head><body><h1>"
                + html(title) + "</h1>" + body + "</body></html>";
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
