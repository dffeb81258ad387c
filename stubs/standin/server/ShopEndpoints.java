/*
 * Part of the stand-in server for the app's servers: the endpoints of the e-study shop, cart, orders, addresses and my courses.
 *
 * Paths are those of app/net/request/ApiRequests (host "courseapi") and of
 * user/api/request/StudyRecordApi.fetchStudyPackageAuth. Every answer is computed from the tables
 * (shopTypes, shopCategories, teachers, shopItems, courses, videos, cart, orders, addresses,
 * provinces, cities, areas, agreements, userAgreements, handoutChapters, handouts, studyPackages)
 * and the request. There is no payment service: an order stays unpaid (payStatus "0") until its
 * pay page is completed through PAY_COMPLETE, which nothing in the app calls; only a test's own
 * call does. What a user owns (my courses, handouts, the study package) is what his paid orders hold.
 */
package standin.server;

import static standin.server.StandInServer.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Registers each shop, cart, order, address, my-course, agreement, handout and study-package path
 * on the StandInServer, through a small Handler per path that passes the request to one static
 * method. Each method looks up the user by the userID parameter, reads or writes rows in
 * server.store, and answers with answer, ok (code 1 with a result object) or fail (code 0 with a
 * message). The pay page, handout file and package file instead return raw strings, and the two
 * file paths throw IllegalStateException when access is refused. Ownership is recomputed from the
 * user's orders whose payStatus is "1" each time it is needed, so the cart, order creation,
 * my-course tabs, handouts and package rights all change together once payComplete marks an order
 * paid and removes its products from the cart. createOrder reuses an unpaid order with the same
 * item list instead of inserting a second one.
 */
class ShopEndpoints {

    /** The stand-in's own pay page and the call that completes it (the test's, never the app's). */
    static final String PAY_PAGE = "/mapi/order/payPage";
    static final String PAY_COMPLETE = "/mapi/order/payComplete";
    /** Where the handout files are served. */
    static final String HANDOUT_FILE = "/mapi/mycourse/downloadData";
    /** Where the study package's PDFs (a file name, which a download keeps) and pages are served. */
    static final String PACKAGE_FILE = "/mapi/main/studyPlan.pdf";
    static final String PACKAGE_PAGE = "/mapi/main/studyPackagePage";

    static void register(final StandInServer server) {
        route(server, "/mapi/study/getTypeList", new Handler() {
            JsonObject handle(StandInRequest request) {
                return typeList(server);
            }
        });
        route(server, "/mapi/study/getBannerList", new Handler() {
            JsonObject handle(StandInRequest request) {
                return bannerList(server, request);
            }
        });
        route(server, "/mapi/study/getTeacherList", new Handler() {
            JsonObject handle(StandInRequest request) {
                return teacherList(server, request);
            }
        });
        route(server, "/mapi/study/getCategoryList", new Handler() {
            JsonObject handle(StandInRequest request) {
                return categoryList(server, request);
            }
        });
        route(server, "/mapi/study/getProductList", new Handler() {
            JsonObject handle(StandInRequest request) {
                return productList(server, request);
            }
        });
        route(server, "/mapi/study/getCourseInfo", new Handler() {
            JsonObject handle(StandInRequest request) {
                return courseInfo(server, request);
            }
        });
        route(server, "/mapi/cart/joinCart", new Handler() {
            JsonObject handle(StandInRequest request) {
                return joinCart(server, request);
            }
        });
        route(server, "/mapi/cart/getCart", new Handler() {
            JsonObject handle(StandInRequest request) {
                return getCart(server, request);
            }
        });
        route(server, "/mapi/cart/deleteCart", new Handler() {
            JsonObject handle(StandInRequest request) {
                return deleteCart(server, request);
            }
        });
        route(server, "/mapi/order/createOrder", new Handler() {
            JsonObject handle(StandInRequest request) {
                return createOrder(server, request);
            }
        });
        route(server, "/mapi/order/gotoPay", new Handler() {
            JsonObject handle(StandInRequest request) {
                return gotoPay(server, request);
            }
        });
        route(server, PAY_PAGE, new Handler() {
            Object handle(StandInRequest request) {
                return payPage(server, request);
            }
        });
        route(server, PAY_COMPLETE, new Handler() {
            JsonObject handle(StandInRequest request) {
                return payComplete(server, request);
            }
        });
        route(server, "/mapi/order/getOrderList", new Handler() {
            JsonObject handle(StandInRequest request) {
                return orderList(server, request);
            }
        });
        route(server, "/mapi/address/getAddressList", new Handler() {
            JsonObject handle(StandInRequest request) {
                return addressList(server, request);
            }
        });
        route(server, "/mapi/address/getLocation", new Handler() {
            JsonObject handle(StandInRequest request) {
                return locations(server);
            }
        });
        route(server, "/mapi/address/insertAddress", new Handler() {
            JsonObject handle(StandInRequest request) {
                return insertAddress(server, request);
            }
        });
        route(server, "/mapi/address/updateAddress", new Handler() {
            JsonObject handle(StandInRequest request) {
                return updateAddress(server, request);
            }
        });
        route(server, "/mapi/address/deleteAddress", new Handler() {
            JsonObject handle(StandInRequest request) {
                return deleteAddress(server, request);
            }
        });
        route(server, "/mapi/address/saveTmAddress", new Handler() {
            JsonObject handle(StandInRequest request) {
                return saveShopAddress(server, request);
            }
        });
        route(server, "/mapi/mycourse/getCourseType", new Handler() {
            JsonObject handle(StandInRequest request) {
                return myCourseTypes(server, request);
            }
        });
        route(server, "/mapi/mycourse/getRecordCourse", new Handler() {
            JsonObject handle(StandInRequest request) {
                return myCourses(server, request, false);
            }
        });
        route(server, "/mapi/mycourse/getLiveCourse", new Handler() {
            JsonObject handle(StandInRequest request) {
                return myCourses(server, request, true);
            }
        });
        route(server, "/mapi/agreement/getCourseAgreement", new Handler() {
            JsonObject handle(StandInRequest request) {
                return courseAgreement(server, request);
            }
        });
        route(server, "/mapi/agreement/insertUserAgreement", new Handler() {
            JsonObject handle(StandInRequest request) {
                return signAgreement(server, request);
            }
        });
        route(server, "/mapi/mycourse/getDataChapterList", new Handler() {
            JsonObject handle(StandInRequest request) {
                return handoutChapters(server, request);
            }
        });
        route(server, "/mapi/mycourse/getDataInfoList", new Handler() {
            JsonObject handle(StandInRequest request) {
                return handoutList(server, request);
            }
        });
        route(server, HANDOUT_FILE, new Handler() {
            Object handle(StandInRequest request) {
                return handoutFile(server, request);
            }
        });
        route(server, "/mapi/main/getStudyPackgeAuth", new Handler() {
            JsonObject handle(StandInRequest request) {
                return studyPackageAuth(server, request);
            }
        });
        route(server, PACKAGE_FILE, new Handler() {
            Object handle(StandInRequest request) {
                return studyPackageContent(server, request, "pdfContent");
            }
        });
        route(server, PACKAGE_PAGE, new Handler() {
            Object handle(StandInRequest request) {
                return studyPackageContent(server, request, "pageContent");
            }
        });
    }

    private abstract static class Handler {
        abstract Object handle(StandInRequest request);
    }

    private static void route(StandInServer server, String path, final Handler handler) {
        server.route(path, new StandInServer.Endpoint() {
            @Override
            public Object handle(StandInRequest request) {
                return handler.handle(request);
            }
        });
    }

    // ---------------------------------------------------------------- answers

    static JsonObject ok(JsonElement result) {
        JsonObject answer = answer(1, "成功");
        if (result != null) {
            answer.add("result", result);
        }
        return answer;
    }

    static JsonObject fail(String msg) {
        return answer(0, msg);
    }

    static JsonObject list(String name, JsonArray items) {
        JsonObject result = new JsonObject();
        result.add(name, items);
        return result;
    }

    static JsonObject status(String status) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        return ok(result);
    }

    static String now() {
        return new SimpleDateFormat(StartEndpoints.DATE_FORMAT, Locale.US).format(new Date());
    }

    /** The first row of the table whose field holds the value, or null. */
    static JsonObject first(StandInServer server, String table, String field, String value) {
        List<JsonObject> rows = server.store.where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The user the request's userID names, or null. */
    static JsonObject user(StandInServer server, StandInRequest request) {
        return first(server, "users", "uid", request.param("userID"));
    }

    static String uid(JsonObject user) {
        return DataStore.text(user, "uid");
    }

    static boolean flag(JsonObject record, String field) {
        String value = DataStore.text(record, field);
        return "true".equals(value) || "1".equals(value);
    }

    static List<String> split(String csv) {
        List<String> items = new ArrayList<String>();
        for (String item : csv.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    // ---------------------------------------------------------------- shop

    static JsonObject typeList(StandInServer server) {
        JsonArray types = new JsonArray();
        for (JsonObject type : server.store.find("shopTypes", null)) {
            JsonObject item = new JsonObject();
            item.addProperty("tagId", DataStore.text(type, "tagId"));
            item.addProperty("tagName", DataStore.text(type, "tagName"));
            types.add(item);
        }
        return ok(list("typeList", types));
    }

    static JsonObject bannerList(StandInServer server, StandInRequest request) {
        JsonArray banners = new JsonArray();
        for (JsonObject banner : server.store.where("banners", "type", request.param("tagID"))) {
            JsonObject item = new JsonObject();
            item.addProperty("imageUrl", StartEndpoints.absolute(request, DataStore.text(banner, "imageUrl")));
            item.addProperty("linkUrl", StartEndpoints.absolute(request, DataStore.text(banner, "linkUrl")));
            banners.add(item);
        }
        return ok(list("bannerList", banners));
    }

    static JsonObject teacherList(StandInServer server, StandInRequest request) {
        JsonArray teachers = new JsonArray();
        for (JsonObject teacher : server.store.find("teachers", null)) {
            JsonObject item = new JsonObject();
            item.addProperty("tId", DataStore.text(teacher, "teacherId"));
            item.addProperty("tName", DataStore.text(teacher, "name"));
            item.addProperty("tCareer", DataStore.text(teacher, "career"));
            item.addProperty("tEducation", DataStore.text(teacher, "education"));
            item.addProperty("appPath", StartEndpoints.absolute(request, DataStore.text(teacher, "photo")));
            teachers.add(item);
        }
        return ok(list("teacherList", teachers));
    }

    static JsonObject categoryList(StandInServer server, StandInRequest request) {
        JsonArray categories = new JsonArray();
        for (JsonObject category : server.store.where("shopCategories", "tagId", request.param("tagID"))) {
            JsonObject item = new JsonObject();
            item.addProperty("classID", DataStore.text(category, "classId"));
            item.addProperty("className", DataStore.text(category, "name"));
            item.addProperty("iconUrl", StartEndpoints.absolute(request, DataStore.text(category, "iconUrl")));
            categories.add(item);
        }
        return ok(list("categoryList", categories));
    }

    /** The tabs (shopTypes tagId) a product shows under: its own tags, else its category's tab. */
    static Set<String> tags(StandInServer server, JsonObject product) {
        Set<String> tags = new LinkedHashSet<String>();
        JsonElement own = product.get("tags");
        if (own != null && own.isJsonArray()) {
            for (JsonElement tag : own.getAsJsonArray()) {
                tags.add(tag.getAsString());
            }
        } else {
            for (JsonObject type : server.store.where("shopTypes", "category", DataStore.text(product, "category"))) {
                tags.add(DataStore.text(type, "tagId"));
            }
        }
        return tags;
    }

    /**
     * Products of a tab: tagID is the tab's tagId (the rows of a tab page, with a course type) or its
     * classifyType (the classify screen, with a category or teacher; the two numberings share "4").
     * courseType, when given and not "0" (the picks tab's whole list), is the product's course type,
     * category or teacher.
     */
    static JsonObject productList(StandInServer server, StandInRequest request) {
        String tag = request.param("tagID");
        String kind = request.param("courseType");
        boolean classify = !server.store.where("shopCategories", "classId", kind).isEmpty()
                || !server.store.where("teachers", "teacherId", kind).isEmpty();
        Set<String> tabs = new LinkedHashSet<String>();
        for (JsonObject type : server.store.find("shopTypes", null)) {
            if (tag.equals(DataStore.text(type, classify ? "classifyType" : "tagId"))) {
                tabs.add(DataStore.text(type, "tagId"));
            }
        }
        JsonArray products = new JsonArray();
        for (JsonObject product : server.store.find("shopItems", null)) {
            if (Collections.disjoint(tags(server, product), tabs)) {
                continue;
            }
            if (!kind.isEmpty() && !"0".equals(kind) && !kind.equals(DataStore.text(product, "courseType"))
                    && !kind.equals(DataStore.text(product, "classId"))
                    && !kind.equals(DataStore.text(product, "teacherId"))) {
                continue;
            }
            products.add(productBean(server, request, product));
        }
        return ok(list("productList", products));
    }

    static JsonObject course(StandInServer server, JsonObject product) {
        JsonObject course = first(server, "courses", "courseId", DataStore.text(product, "courseId"));
        return course == null ? new JsonObject() : course;
    }

    static String initPrice(JsonObject product) {
        String initPrice = DataStore.text(product, "initPrice");
        return initPrice.isEmpty() ? DataStore.text(product, "price") : initPrice;
    }

    static String teacherName(StandInServer server, JsonObject product) {
        List<JsonObject> teachers = server.store.where("teachers", "teacherId", DataStore.text(product, "teacherId"));
        return teachers.isEmpty() ? DataStore.text(course(server, product), "teacher") : DataStore.text(teachers.get(0), "name");
    }

    static JsonObject productBean(StandInServer server, StandInRequest request, JsonObject product) {
        JsonObject course = course(server, product);
        JsonObject item = new JsonObject();
        item.addProperty("productID", DataStore.text(product, "productId"));
        item.addProperty("courseid", DataStore.text(product, "courseId"));
        item.addProperty("cwareID", DataStore.text(course, "cwareId"));
        item.addProperty("cwID", DataStore.text(course, "cwareId"));
        item.addProperty("selCourseTitle", DataStore.text(product, "name"));
        item.addProperty("price", DataStore.text(product, "price"));
        item.addProperty("initPrice", initPrice(product));
        item.addProperty("logo", StartEndpoints.absolute(request, DataStore.text(product, "logo")));
        item.addProperty("additionInfo", teacherName(server, product));
        item.addProperty("context", DataStore.text(product, "summary"));
        item.addProperty("courseStage", DataStore.text(product, "courseStage"));
        item.addProperty("hotValue", DataStore.text(product, "hotValue"));
        item.addProperty("offerDate", DataStore.text(product, "offerDate"));
        return item;
    }

    static JsonObject product(StandInServer server, String productId) {
        return first(server, "shopItems", "productId", productId);
    }

    /** A product's details with its course's chapters and videos; the preview is its first video. */
    static JsonObject courseInfo(StandInServer server, StandInRequest request) {
        List<JsonObject> products = server.store.where("shopItems", "courseId", request.param("courseID"));
        if (request.param("courseID").isEmpty() || products.isEmpty()) {
            return fail("课程不存在");
        }
        JsonObject product = products.get(0);
        JsonObject course = course(server, product);
        String cwareId = DataStore.text(course, "cwareId");
        JsonObject result = new JsonObject();
        result.addProperty("productID", DataStore.text(product, "productId"));
        result.addProperty("courseName", DataStore.text(product, "name"));
        result.addProperty("courseImage", StartEndpoints.absolute(request, DataStore.text(product, "logo")));
        result.addProperty("price", DataStore.text(product, "price"));
        result.addProperty("initPrice", initPrice(product));
        result.addProperty("cwareID", cwareId);
        result.addProperty("courseInfo", DataStore.text(product, "summary"));
        result.addProperty("taobaoUrl", DataStore.text(product, "taobaoUrl"));
        JsonArray chapters = new JsonArray();
        JsonObject chapter = null;
        String videoId = "";
        for (JsonObject video : server.store.where("videos", "cwareId", cwareId)) {
            if (videoId.isEmpty()) {
                videoId = DataStore.text(video, "videoId");
            }
            if (chapter == null || !DataStore.text(video, "chapterId").equals(DataStore.text(chapter, "chapterID"))) {
                chapter = new JsonObject();
                chapter.addProperty("chapterID", DataStore.text(video, "chapterId"));
                chapter.addProperty("chapterName", DataStore.text(video, "chapterName"));
                chapter.add("videoList", new JsonArray());
                chapters.add(chapter);
            }
            JsonObject item = new JsonObject();
            item.addProperty("videoName", DataStore.text(video, "title"));
            item.addProperty("videoType", DataStore.text(video, "videoType"));
            chapter.getAsJsonArray("videoList").add(item);
        }
        result.addProperty("videoID", videoId);
        result.add("chapterList", chapters);
        return ok(result);
    }

    // ---------------------------------------------------------------- cart, order, pay

    /** The product ids the user's paid orders hold. */
    static Set<String> owned(StandInServer server, String uid) {
        Set<String> ids = new LinkedHashSet<String>();
        for (JsonObject order : server.store.where("orders", "uid", uid)) {
            if ("1".equals(DataStore.text(order, "payStatus"))) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    ids.add(DataStore.text(item.getAsJsonObject(), "productId"));
                }
            }
        }
        return ids;
    }

    static DataStore.Filter cartRow(final String uid, final String productId) {
        return new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject row) {
                return uid.equals(DataStore.text(row, "uid")) && productId.equals(DataStore.text(row, "productId"));
            }
        };
    }

    /** Puts the product in the user's cart once: "" when done, else why not. */
    static String addToCart(StandInServer server, String uid, String productId) {
        if (product(server, productId) == null) {
            return "商品不存在";
        }
        if (owned(server, uid).contains(productId)) {
            return "已购买";
        }
        if (server.store.first("cart", cartRow(uid, productId)) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("productId", productId);
            row.addProperty("addedAt", now());
            server.store.insert("cart", row);
        }
        return "";
    }

    static JsonObject joinCart(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return fail("请先登录");
        }
        String refused = addToCart(server, uid(user), request.param("courseID"));
        return refused.isEmpty() ? status("1") : fail(refused);
    }

    static JsonObject itemBean(StandInServer server, StandInRequest request, JsonObject product) {
        JsonObject item = new JsonObject();
        item.addProperty("productId", DataStore.text(product, "productId"));
        item.addProperty("productName", DataStore.text(product, "name"));
        item.addProperty("productImg", StartEndpoints.absolute(request, DataStore.text(product, "logo")));
        item.addProperty("price", DataStore.text(product, "price"));
        item.addProperty("initPrice", initPrice(product));
        item.addProperty("productNum", "1");
        item.addProperty("teacherName", teacherName(server, product));
        return item;
    }

    /** The user's cart; a cartID (the product of "buy" on the detail screen) is put in it first. */
    static JsonObject getCart(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return fail("请先登录");
        }
        String buy = request.param("cartID");
        if (!buy.isEmpty() && !"null".equals(buy)) {
            String refused = addToCart(server, uid(user), buy);
            if (!refused.isEmpty()) {
                return fail(refused);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject row : server.store.where("cart", "uid", uid(user))) {
            JsonObject product = product(server, DataStore.text(row, "productId"));
            if (product != null) {
                JsonObject item = itemBean(server, request, product);
                item.addProperty("isSelectFlag", false);
                items.add(item);
            }
        }
        return ok(list("cartInfoList", items));
    }

    static JsonObject deleteCart(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return fail("请先登录");
        }
        int deleted = 0;
        for (String productId : split(request.param("productIDs"))) {
            deleted += server.store.delete("cart", cartRow(uid(user), productId));
        }
        return status(deleted > 0 ? "1" : "0");
    }

    /**
     * An unpaid order of the selected cart products, totalled from the stand-in's prices; the same
     * selection again gives the same unpaid order. postInfo is the user's default address.
     */
    static JsonObject createOrder(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return fail("请先登录");
        }
        final String uid = uid(user);
        List<String> productIds = split(request.param("productIDs"));
        if (productIds.isEmpty()) {
            return fail("请选择商品");
        }
        Set<String> owned = owned(server, uid);
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        boolean needsPost = false;
        for (String productId : productIds) {
            JsonObject product = product(server, productId);
            if (product == null || server.store.first("cart", cartRow(uid, productId)) == null) {
                return fail("商品不在购物车中");
            }
            if (owned.contains(productId)) {
                return fail("已购买：" + DataStore.text(product, "name"));
            }
            items.add(itemBean(server, request, product));
            total = total.add(new BigDecimal(DataStore.text(product, "price")));
            needsPost |= flag(product, "book");
        }
        JsonObject order = null;
        for (JsonObject unpaid : server.store.where("orders", "uid", uid)) {
            if ("0".equals(DataStore.text(unpaid, "payStatus")) && unpaid.get("items").equals(items)) {
                order = unpaid;
            }
        }
        if (order == null) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.add("items", items);
            row.addProperty("needMoney", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            row.addProperty("payStatus", "0");
            row.addProperty("orderTime", now());
            row.addProperty("sendType", needsPost ? "-1" : "0");
            row.addProperty("expressNumber", "");
            row.addProperty("addressId", "");
            order = server.store.insert("orders", row);
            final long id = order.get("id").getAsLong();
            JsonObject orderId = new JsonObject();
            orderId.addProperty("orderId", "SO" + (100000 + id));
            server.store.update("orders", byId(id), orderId);
            order.addProperty("orderId", "SO" + (100000 + id));
        }
        JsonObject result = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("orderId", DataStore.text(order, "orderId"));
        info.addProperty("needMoney", DataStore.text(order, "needMoney"));
        result.add("orderInfo", info);
        result.add("orderProductList", order.get("items"));
        for (JsonObject address : server.store.where("addresses", "uid", uid)) {
            if (flag(address, "isDefault")) {
                result.add("postInfo", addressBean(server, address));
            }
        }
        return ok(result);
    }

    static DataStore.Filter byId(final long id) {
        return new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject row) {
                return row.has("id") && row.get("id").getAsLong() == id;
            }
        };
    }

    static JsonObject order(StandInServer server, String uid, String orderId) {
        for (JsonObject order : server.store.where("orders", "orderId", orderId)) {
            if (uid == null || uid.equals(DataStore.text(order, "uid"))) {
                return order;
            }
        }
        return null;
    }

    static JsonObject payStatus(int status, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("msg", msg);
        return ok(result);
    }

    /** 1000 with the pay page's address; 1001 no such order, 1002 paid already, 1003 no such address. */
    static JsonObject gotoPay(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return fail("请先登录");
        }
        JsonObject order = order(server, uid(user), request.param("orderID"));
        if (order == null) {
            return payStatus(1001, "订单不存在");
        }
        if ("1".equals(DataStore.text(order, "payStatus"))) {
            return payStatus(1002, "订单已支付");
        }
        JsonObject address = address(server, uid(user), request.param("addressID"));
        if (address == null) {
            return payStatus(1003, "请选择收货地址");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("addressId", request.param("addressID"));
        server.store.update("orders", byId(order.get("id").getAsLong()), fields);
        return payStatus(1000, StartEndpoints.absolute(request, PAY_PAGE + "?orderID=" + DataStore.text(order, "orderId")));
    }

    /** The pay page: what the order costs, and a form that completes it. */
    static String payPage(StandInServer server, StandInRequest request) {
        JsonObject order = order(server, null, request.param("orderID"));
        if (order == null) {
            return "<html><body><p>No such order.</p></body></html>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body><h3>Order " + DataStore.text(order, "orderId") + "</h3>"
                + "<p>Amount: " + DataStore.text(order, "needMoney") + "</p>"
                + ("1".equals(DataStore.text(order, "payStatus")) ? "<p>Paid.</p>"
                : "<form method=\"post\" action=\"" + PAY_COMPLETE + "\"><input type=\"hidden\" name=\"orderID\" value=\""
                + DataStore.text(order, "orderId") + "\"/><input type=\"submit\" value=\"Pay\"/></form>")
                + "</body></html>";
    }

    /** Completing the pay page: the order becomes paid and its products leave the cart. */
    static JsonObject payComplete(StandInServer server, StandInRequest request) {
        JsonObject order = order(server, null, request.param("orderID"));
        if (order == null) {
            return fail("订单不存在");
        }
        if ("1".equals(DataStore.text(order, "payStatus"))) {
            return fail("订单已支付");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("payStatus", "1");
        fields.addProperty("payTime", now());
        server.store.update("orders", byId(order.get("id").getAsLong()), fields);
        String uid = DataStore.text(order, "uid");
        for (JsonElement item : order.getAsJsonArray("items")) {
            server.store.delete("cart", cartRow(uid, DataStore.text(item.getAsJsonObject(), "productId")));
        }
        return status("1");
    }

    // ---------------------------------------------------------------- my orders

    /** The user's orders, newest first, a page of pageSize (default 10) at pageIndex (from 1). */
    static JsonObject orderList(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return fail("请先登录");
        }
        List<JsonObject> orders = server.store.where("orders", "uid", uid(user));
        Collections.reverse(orders);
        int page = number(request.param("pageIndex"), 1);
        int size = number(request.param("pageSize"), 10);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < orders.size() && i < page * size; i++) {
            JsonObject order = orders.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("orderId", DataStore.text(order, "orderId"));
            item.addProperty("orderTime", DataStore.text(order, "orderTime"));
            item.addProperty("payMoney", DataStore.text(order, "needMoney"));
            item.addProperty("payStatus", DataStore.text(order, "payStatus"));
            item.addProperty("sendType", DataStore.text(order, "sendType"));
            item.addProperty("expressNumber", DataStore.text(order, "expressNumber"));
            JsonArray details = new JsonArray();
            for (JsonElement product : order.getAsJsonArray("items")) {
                JsonObject detail = new JsonObject();
                detail.addProperty("productName", DataStore.text(product.getAsJsonObject(), "productName"));
                detail.addProperty("productImg", DataStore.text(product.getAsJsonObject(), "productImg"));
                detail.addProperty("price", DataStore.text(product.getAsJsonObject(), "price"));
                details.add(detail);
            }
            item.add("orderDetailList", details);
            items.add(item);
        }
        JsonObject result = list("list", items);
        result.addProperty("count", String.valueOf(orders.size()));
        return ok(result);
    }

    static int number(String text, int otherwise) {
        try {
            int n = Integer.parseInt(text);
            return n > 0 ? n : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    // ---------------------------------------------------------------- addresses

    static JsonObject address(StandInServer server, String uid, String addressId) {
        for (JsonObject address : server.store.where("addresses", "uid", uid)) {
            if (DataStore.text(address, "id").equals(addressId)) {
                return address;
            }
        }
        return null;
    }

    /** The id of a place: stored on the address, else found by its name. */
    static String placeId(StandInServer server, JsonObject address, String table, String field, String idField, String nameField) {
        String id = DataStore.text(address, field + "Id");
        if (!id.isEmpty()) {
            return id;
        }
        List<JsonObject> places = server.store.where(table, nameField, DataStore.text(address, field));
        return places.isEmpty() ? "" : DataStore.text(places.get(0), idField);
    }

    static JsonObject addressBean(StandInServer server, JsonObject address) {
        JsonObject bean = new JsonObject();
        bean.addProperty("postHisId", DataStore.text(address, "id"));
        bean.addProperty("fullName", DataStore.text(address, "name"));
        bean.addProperty("mobile", DataStore.text(address, "phone"));
        bean.addProperty("address", DataStore.text(address, "detail"));
        bean.addProperty("provinceName", DataStore.text(address, "province"));
        bean.addProperty("cityName", DataStore.text(address, "city"));
        bean.addProperty("areaName", DataStore.text(address, "area"));
        bean.addProperty("provinceId", placeId(server, address, "provinces", "province", "provinceID", "provinceName"));
        bean.addProperty("cityId", placeId(server, address, "cities", "city", "cityID", "cityName"));
        bean.addProperty("areaId", placeId(server, address, "areas", "area", "areaID", "areaName"));
        bean.addProperty("isDefault", flag(address, "isDefault") ? "1" : "0");
        return bean;
    }

    static JsonObject addressList(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return fail("请先登录");
        }
        JsonArray addresses = new JsonArray();
        for (JsonObject address : server.store.where("addresses", "uid", uid(user))) {
            addresses.add(addressBean(server, address));
        }
        return ok(list("myAddressList", addresses));
    }

    static JsonObject locations(StandInServer server) {
        JsonArray provinces = new JsonArray();
        for (JsonObject province : server.store.find("provinces", null)) {
            JsonObject p = province.deepCopy();
            p.remove("id");
            p.addProperty("isSelectFlag", false);
            JsonArray cities = new JsonArray();
            for (JsonObject city : server.store.where("cities", "provinceID", DataStore.text(province, "provinceID"))) {
                JsonObject c = city.deepCopy();
                c.remove("id");
                c.addProperty("isSelectFlag", false);
                JsonArray areas = new JsonArray();
                for (JsonObject area : server.store.where("areas", "cityID", DataStore.text(city, "cityID"))) {
                    JsonObject a = area.deepCopy();
                    a.remove("id");
                    a.addProperty("isSelectFlag", false);
                    areas.add(a);
                }
                c.add("areaList", areas);
                cities.add(c);
            }
            p.add("cityList", cities);
            provinces.add(p);
        }
        return ok(list("provinceList", provinces));
    }

    /**
     * The checked fields of an address (region = area id, province and city ids that nest, street,
     * an 11-digit mobile, the receiver's name), or null with the reason in problem[0]. Fields not
     * sent are kept from base.
     */
    static JsonObject addressFields(StandInServer server, StandInRequest request, JsonObject base, String[] problem) {
        JsonObject fields = new JsonObject();
        String name = pick(request, "linkName", base, "name");
        String mobile = pick(request, "mobile", base, "phone");
        String street = pick(request, "street", base, "detail");
        if (name.isEmpty()) {
            problem[0] = "请填写收货人姓名";
            return null;
        }
        if (!mobile.matches("\\d{11}")) {
            problem[0] = "手机号须为11位";
            return null;
        }
        if (street.isEmpty()) {
            problem[0] = "请填写详细地址";
            return null;
        }
        fields.addProperty("name", name);
        fields.addProperty("phone", mobile);
        fields.addProperty("detail", street);
        fields.addProperty("postcode", pick(request, "postcode", base, "postcode"));
        if (base == null || !request.param("region").isEmpty()) {
            List<JsonObject> provinces = server.store.where("provinces", "provinceID", request.param("province"));
            List<JsonObject> cities = server.store.where("cities", "cityID", request.param("city"));
            List<JsonObject> areas = server.store.where("areas", "areaID", request.param("region"));
            if (provinces.isEmpty() || cities.isEmpty() || areas.isEmpty()
                    || !DataStore.text(cities.get(0), "provinceID").equals(request.param("province"))
                    || !DataStore.text(areas.get(0), "cityID").equals(request.param("city"))) {
                problem[0] = "请选择省、市、区";
                return null;
            }
            fields.addProperty("province", DataStore.text(provinces.get(0), "provinceName"));
            fields.addProperty("provinceId", request.param("province"));
            fields.addProperty("city", DataStore.text(cities.get(0), "cityName"));
            fields.addProperty("cityId", request.param("city"));
            fields.addProperty("area", DataStore.text(areas.get(0), "areaName"));
            fields.addProperty("areaId", request.param("region"));
        }
        return fields;
    }

    static String pick(StandInRequest request, String param, JsonObject base, String field) {
        String value = request.param(param).trim();
        return value.isEmpty() && base != null ? DataStore.text(base, field) : value;
    }


    /** Makes the address the user's only default one. */
    static void makeDefault(StandInServer server, final String uid, long id) {
        JsonObject off = new JsonObject();
        off.addProperty("isDefault", false);
        server.store.update("addresses", new DataStore.Filter() {
            @Override
            public boolean accept(JsonObject row) {
                return uid.equals(DataStore.text(row, "uid"));
            }
        }, off);
        JsonObject on = new JsonObject();
        on.addProperty("isDefault", true);
        server.store.update("addresses", byId(id), on);
    }

    /** A new address; the user's first becomes his default, and isDefault "1" makes it his only default. */
    static JsonObject insertAddress(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return answer(0, "请先登录");
        }
        String[] problem = new String[1];
        JsonObject fields = addressFields(server, request, null, problem);
        if (fields == null) {
            return answer(0, problem[0]);
        }
        boolean first = server.store.where("addresses", "uid", uid(user)).isEmpty();
        fields.addProperty("uid", uid(user));
        fields.addProperty("isDefault", first);
        JsonObject stored = server.store.insert("addresses", fields);
        if ("1".equals(request.param("isDefault"))) {
            makeDefault(server, uid(user), stored.get("id").getAsLong());
        }
        return answer(1, "添加成功");
    }

    /** Changes one of the user's addresses; isDefault "1" makes it the default, "0" clears that. */
    static JsonObject updateAddress(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return answer(0, "请先登录");
        }
        JsonObject address = address(server, uid(user), request.param("addressID"));
        if (address == null) {
            return answer(0, "地址不存在");
        }
        String[] problem = new String[1];
        JsonObject fields = addressFields(server, request, address, problem);
        if (fields == null) {
            return answer(0, problem[0]);
        }
        long id = address.get("id").getAsLong();
        server.store.update("addresses", byId(id), fields);
        if ("1".equals(request.param("isDefault"))) {
            makeDefault(server, uid(user), id);
        } else if ("0".equals(request.param("isDefault"))) {
            JsonObject off = new JsonObject();
            off.addProperty("isDefault", false);
            server.store.update("addresses", byId(id), off);
        }
        return answer(1, "修改成功");
    }

    static JsonObject deleteAddress(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return answer(0, "请先登录");
        }
        JsonObject address = address(server, uid(user), request.param("addressID"));
        if (address == null) {
            return answer(0, "地址不存在");
        }
        server.store.delete("addresses", byId(address.get("id").getAsLong()));
        return answer(1, "删除成功");
    }

    /** The delivery address of a book bought through another channel (AddressPopupPresenter). */
    static JsonObject saveShopAddress(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return answer(0, "请先登录");
        }
        if (request.param("receiver").trim().isEmpty() || request.param("address").trim().isEmpty()) {
            return answer(0, "请填写收货人和地址");
        }
        if (!request.param("mobile").matches("\\d{11}")) {
            return answer(0, "手机号须为11位");
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid(user));
        row.addProperty("receiver", request.param("receiver").trim());
        row.addProperty("mobile", request.param("mobile"));
        row.addProperty("address", request.param("address").trim());
        row.addProperty("savedAt", now());
        server.store.insert("bookAddresses", row);
        return answer(1, "保存成功");
    }

    // ---------------------------------------------------------------- my courses

    /** The products of the user's paid orders. */
    static List<JsonObject> ownedProducts(StandInServer server, String uid) {
        List<JsonObject> products = new ArrayList<JsonObject>();
        for (String productId : owned(server, uid)) {
            JsonObject product = product(server, productId);
            if (product != null) {
                products.add(product);
            }
        }
        return products;
    }

    /** The my-course tabs (shopTypes with myCourse) that hold at least one owned product. */
    static JsonObject myCourseTypes(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return answer(0, "请先登录");
        }
        List<JsonObject> owned = ownedProducts(server, uid(user));
        JsonArray types = new JsonArray();
        for (JsonObject type : server.store.find("shopTypes", null)) {
            if (!flag(type, "myCourse")) {
                continue;
            }
            for (JsonObject product : owned) {
                if (tags(server, product).contains(DataStore.text(type, "tagId"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("tagID", DataStore.text(type, "tagId"));
                    item.addProperty("tagName", DataStore.text(type, "tagName"));
                    types.add(item);
                    break;
                }
            }
        }
        return ok(list("courseTypeList", types));
    }

    /** The owned products under the tab tagID, in the shape of the recorded or the live list. */
    static JsonObject myCourses(StandInServer server, StandInRequest request, boolean lessons) {
        JsonObject user = user(server, request);
        if (user == null) {
            return answer(0, "请先登录");
        }
        JsonArray courses = new JsonArray();
        for (JsonObject product : ownedProducts(server, uid(user))) {
            if (!tags(server, product).contains(request.param("tagID"))) {
                continue;
            }
            JsonObject course = course(server, product);
            JsonObject item = new JsonObject();
            item.addProperty("courseID", DataStore.text(product, "courseId"));
            item.addProperty("selCourseTitle", DataStore.text(product, "name"));
            item.addProperty("theLastVideoInfo", "");
            if (lessons) {
                item.addProperty("cwID", DataStore.text(course, "cwareId"));
                item.addProperty("teacherName", teacherName(server, product));
            } else {
                item.addProperty("cwareID", DataStore.text(course, "cwareId"));
                item.addProperty("additionInfo", teacherName(server, product));
                item.addProperty("liveFlag", flag(product, "live") ? "1" : "0");
                item.addProperty("qrCode", StartEndpoints.absolute(request, DataStore.text(product, "qrCode")));
                item.addProperty("isOpenFlag", false);
            }
            courses.add(item);
        }
        return ok(list("courseList", courses));
    }

    static JsonObject agreement(StandInServer server, String courseId) {
        return first(server, "agreements", "courseId", courseId);
    }

    static JsonObject courseAgreement(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return fail("请先登录");
        }
        JsonObject agreement = agreement(server, request.param("courseID"));
        JsonObject result = new JsonObject();
        result.addProperty("isNeedAgreement", agreement == null ? "0" : "1");
        boolean signed = false;
        if (agreement != null) {
            for (JsonObject row : server.store.where("userAgreements", "uid", uid(user))) {
                signed |= DataStore.text(row, "agreementId").equals(DataStore.text(agreement, "agreementId"));
            }
            JsonObject map = new JsonObject();
            map.addProperty("agreementID", DataStore.text(agreement, "agreementId"));
            map.addProperty("agreementName", DataStore.text(agreement, "name"));
            map.addProperty("agreementUrl", StartEndpoints.absolute(request, DataStore.text(agreement, "url")));
            result.add("agreementMap", map);
        }
        result.addProperty("isAgree", signed ? "1" : "0");
        return ok(result);
    }

    static JsonObject signAgreement(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return answer(0, "请先登录");
        }
        JsonObject agreement = agreement(server, request.param("courseID"));
        if (agreement == null || !DataStore.text(agreement, "agreementId").equals(request.param("agreementID"))) {
            return answer(0, "协议不存在");
        }
        if (request.param("name").trim().isEmpty() || request.param("idCard").trim().isEmpty()
                || !request.param("phone").matches("\\d{11}")) {
            return answer(0, "请填写姓名、身份证号和11位手机号");
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid(user));
        row.addProperty("courseId", request.param("courseID"));
        row.addProperty("agreementId", request.param("agreementID"));
        row.addProperty("name", request.param("name").trim());
        row.addProperty("idCard", request.param("idCard").trim());
        row.addProperty("phone", request.param("phone"));
        row.addProperty("signedAt", now());
        server.store.insert("userAgreements", row);
        return answer(1, "签署成功");
    }

    // ---------------------------------------------------------------- handouts

    /** Whether a paid order of the user holds a product of the course. */
    static boolean ownsCourse(StandInServer server, String uid, String courseId) {
        for (JsonObject product : ownedProducts(server, uid)) {
            if (courseId.equals(DataStore.text(product, "courseId"))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject handoutChapters(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return answer(0, "请先登录");
        }
        String courseId = request.param("pointID");
        if (!ownsCourse(server, uid(user), courseId)) {
            return answer(0, "您还没有购买该课程");
        }
        JsonArray chapters = new JsonArray();
        for (JsonObject chapter : server.store.where("handoutChapters", "courseId", courseId)) {
            JsonObject item = new JsonObject();
            item.addProperty("chapterID", DataStore.text(chapter, "chapterId"));
            item.addProperty("chapterName", DataStore.text(chapter, "name"));
            chapters.add(item);
        }
        return ok(list("chapterList", chapters));
    }

    static JsonObject handoutChapter(StandInServer server, String chapterId) {
        return first(server, "handoutChapters", "chapterId", chapterId);
    }

    static JsonObject handoutList(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return answer(0, "请先登录");
        }
        JsonObject chapter = handoutChapter(server, request.param("pid"));
        if (chapter == null || !ownsCourse(server, uid(user), DataStore.text(chapter, "courseId"))) {
            return answer(0, "您还没有购买该课程");
        }
        JsonArray handouts = new JsonArray();
        for (JsonObject handout : server.store.where("handouts", "chapterId", request.param("pid"))) {
            JsonObject item = new JsonObject();
            item.addProperty("libraryID", DataStore.text(handout, "libraryId"));
            item.addProperty("libraryName", DataStore.text(handout, "name"));
            item.addProperty("librarySize", DataStore.text(handout, "content").getBytes(java.nio.charset.StandardCharsets.UTF_8).length);
            item.addProperty("libraryTime", handout.has("time") ? handout.get("time").getAsLong() : 0L);
            item.addProperty("libraryUrl", StartEndpoints.absolute(request, HANDOUT_FILE + "?libraryID="
                    + DataStore.text(handout, "libraryId") + "&userID=" + uid(user)));
            item.addProperty("downloadState", 0);
            item.addProperty("percent", 0);
            handouts.add(item);
        }
        return ok(list("dataList", handouts));
    }

    /** The handout's file, for a user who owns its course. */
    static String handoutFile(StandInServer server, StandInRequest request) throws IllegalStateException {
        List<JsonObject> handouts = server.store.where("handouts", "libraryId", request.param("libraryID"));
        JsonObject user = user(server, request);
        if (handouts.isEmpty() || user == null) {
            throw new IllegalStateException("no such handout");
        }
        JsonObject chapter = handoutChapter(server, DataStore.text(handouts.get(0), "chapterId"));
        if (chapter == null || !ownsCourse(server, uid(user), DataStore.text(chapter, "courseId"))) {
            throw new IllegalStateException("the course is not bought");
        }
        return DataStore.text(handouts.get(0), "content");
    }

    // ---------------------------------------------------------------- study package

    /** The study packages (objective "kg", subjective "zg") whose product the user has paid for. */
    static List<JsonObject> ownedPackages(StandInServer server, String uid) {
        Set<String> owned = owned(server, uid);
        List<JsonObject> packages = new ArrayList<JsonObject>();
        for (JsonObject pack : server.store.find("studyPackages", null)) {
            if (owned.contains(DataStore.text(pack, "productId"))) {
                packages.add(pack);
            }
        }
        return packages;
    }

    /**
     * jurisdiction 0 none, 1 the objective package, 2 the subjective one, 3 both; each owned
     * package gives its code 1, type id, PDF or page address.
     */
    static JsonObject studyPackageAuth(StandInServer server, StandInRequest request) {
        JsonObject user = user(server, request);
        if (user == null) {
            return answer(0, "请先登录");
        }
        JsonObject result = new JsonObject();
        int jurisdiction = 0;
        for (String kind : Arrays.asList("kg", "zg")) {
            result.addProperty(kind + "Code", 0);
            for (JsonObject pack : ownedPackages(server, uid(user))) {
                if (kind.equals(DataStore.text(pack, "kind"))) {
                    jurisdiction |= "kg".equals(kind) ? 1 : 2;
                    String typeId = DataStore.text(pack, "typeId");
                    result.addProperty(kind + "Code", 1);
                    result.addProperty(kind + "TypeID", Integer.parseInt(typeId));
                    result.addProperty(kind + "PdfUrl", !DataStore.text(pack, "pdfContent").isEmpty()
                            ? StartEndpoints.absolute(request, PACKAGE_FILE + "?typeId=" + typeId + "&userID=" + uid(user)) : "");
                    result.addProperty(kind + "TurnUrl", StartEndpoints.absolute(request, PACKAGE_PAGE));
                }
            }
        }
        result.addProperty("jurisdiction", jurisdiction);
        JsonObject data = new JsonObject();
        data.add("result", result);
        JsonObject answer = answer(1, "成功");
        answer.add("data", data);
        answer.addProperty("systemTime", now());
        return answer;
    }

    /** A package's PDF or page (typeId, userID), only for a user who has paid for it. */
    static String studyPackageContent(StandInServer server, StandInRequest request, String what) {
        JsonObject user = user(server, request);
        if (user != null) {
            for (JsonObject pack : ownedPackages(server, uid(user))) {
                if (DataStore.text(pack, "typeId").equals(request.param("typeId"))) {
                    return DataStore.text(pack, what);
                }
            }
        }
        throw new IllegalStateException("no study package for this user");
    }
}
