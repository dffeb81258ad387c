/*
 * Each screen action has a static builder that returns a new CacheEntry and a new map on every
 * call. Every builder goes through entry, and starts from params() or userParams() before adding
 * its own keys. Values are put as given, with no null or empty checks. Two builders share id 15
 * and UPDATE_ADDRESS.
 */
package app.net.request;

import com.obdera.framework.util.AppConfig;
import com.obdera.talvivel.app.entity.PageExtra;

import java.util.WeakHashMap;

import cache.CacheEntry;

/**
 * Builds the request entries of the study shop, course and live screens. Each entry carries the id
 * that StudyApiClient maps to its response class, the host from the "courseapi" config key, the
 * path, and the parameters. The caller's user id goes out as "userID" on user requests.
 */
public class ApiRequests {

    /** Config key of the host every request here goes to. */
    public static final String HOST_KEY = "courseapi";

    /**
     * These are the paths passed to entry. Each builder below names one of them, and
     * UPDATE_ADDRESS is used by two.
     */
    public static final String TYPE_LIST = "/mapi/study/getTypeList";
    public static final String BANNER_LIST = "/mapi/study/getBannerList";
    public static final String TEACHER_LIST = "/mapi/study/getTeacherList";
    public static final String PRODUCT_LIST = "/mapi/study/getProductList";
    public static final String CATEGORY_LIST = "/mapi/study/getCategoryList";
    public static final String COURSE_INFO = "/mapi/study/getCourseInfo";
    public static final String ADD_TO_CART = "/mapi/cart/joinCart";
    public static final String CART_INFO = "/mapi/cart/getCart";
    public static final String REMOVE_CART_ITEM = "/mapi/cart/deleteCart";
    public static final String CREATE_ORDER = "/mapi/order/createOrder";
    public static final String MY_ADDRESS = "/mapi/address/getAddressList";
    public static final String LOCATION = "/mapi/address/getLocation";
    public static final String INSERT_ADDRESS = "/mapi/address/insertAddress";
    public static final String UPDATE_ADDRESS = "/mapi/address/updateAddress";
    public static final String DELETE_ADDRESS = "/mapi/address/deleteAddress";
    public static final String REMOVE_EQUIPMENT = "/mapi/user/removeEquipment";
    public static final String ORDER_LIST = "/mapi/order/getOrderList";
    public static final String MY_COURSE_TYPE = "/mapi/mycourse/getCourseType";
    public static final String MY_RECORD_COURSE = "/mapi/mycourse/getRecordCourse";
    public static final String MY_LIVE_COURSE = "/mapi/mycourse/getLiveCourse";
    public static final String CHAPTER_LIST = "/mapi/mycourse/getDataChapterList";
    public static final String DATA_LIST = "/mapi/mycourse/getDataInfoList";
    public static final String LIVE_INFO = "/mapi/live/getLiveCourseInfo";
    public static final String GOTO_PAY = "/mapi/order/gotoPay";
    public static final String REPLAY_INFO = "/mapi/live/getReplayRoomInfo";
    public static final String ROOM_INFO = "/mapi/live/getLiveRoomInfo";
    public static final String NEXT_BEGIN_TIME = "/mapi/live/getNextBeginTime";
    public static final String SAVE_TMALL_ADDRESS = "/mapi/address/saveTmAddress";
    public static final String COURSE_AGREEMENT = "/mapi/agreement/getCourseAgreement";
    public static final String INSERT_AGREEMENT = "/mapi/agreement/insertUserAgreement";
    public static final String FACE_CLASS_INFO = "/mapi/study/getFaceCourse";

    /**
     * The caller supplies the id and path. The host is read from AppConfig on each call and not
     * cached, so the entry follows the config value at build time.
     */
    private static CacheEntry entry(int id, String path, WeakHashMap<String, Object> params) {
        String host = AppConfig.getInstance().getProperty(HOST_KEY);
        return new CacheEntry(id, host, path, params);
    }

    /**
     * An empty map for requests that send no user, such as the type, teacher and location lists.
     */
    private static WeakHashMap<String, Object> params() {
        return new WeakHashMap<>();
    }

    private static WeakHashMap<String, Object> userParams() {
        // The map holds its keys weakly, but every key put in this class is a string literal. The
        // JVM interns literals and keeps them reachable, so entries last as long as the map.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // The uid is read at build time. An entry built before the user changes carries the
        // earlier user's id.
        map.put("userID", PageExtra.getUid());
        return map;
    }

    public static CacheEntry typeListRequest() {
        return entry(1, TYPE_LIST, params());
    }

    public static CacheEntry bannerListRequest(String tagId) {
        WeakHashMap<String, Object> map = params();
        map.put("tagID", tagId);
        return entry(2, BANNER_LIST, map);
    }

    public static CacheEntry teacherListRequest() {
        return entry(3, TEACHER_LIST, params());
    }

    /**
     * Only tagID and courseType are sent here, with no userID.
     */
    public static CacheEntry productListRequest(String tagId, String courseType) {
        WeakHashMap<String, Object> map = params();
        map.put("tagID", tagId);
        map.put("courseType", courseType);
        return entry(4, PRODUCT_LIST, map);
    }

    public static CacheEntry categoryListRequest(String tagId) {
        WeakHashMap<String, Object> map = params();
        map.put("tagID", tagId);
        return entry(5, CATEGORY_LIST, map);
    }

    /**
     * Three keys of its own on top of userID, for four in total.
     */
    public static CacheEntry courseInfoRequest(String courseId, String type, String viewId) {
        WeakHashMap<String, Object> map = userParams();
        map.put("courseID", courseId);
        map.put("type", type);
        map.put("viewID", viewId);
        return entry(7, COURSE_INFO, map);
    }

    public static CacheEntry addToCartRequest(String courseId) {
        WeakHashMap<String, Object> map = userParams();
        map.put("courseID", courseId);
        return entry(8, ADD_TO_CART, map);
    }

    public static CacheEntry cartIntoRequest(String cartId) {
        WeakHashMap<String, Object> map = userParams();
        map.put("cartID", cartId);
        return entry(9, CART_INFO, map);
    }

    /**
     * productIDs is a single string that is not split here, so joining several ids is up to the
     * caller.
     */
    public static CacheEntry removeCartItemRequest(String productIds) {
        WeakHashMap<String, Object> map = userParams();
        map.put("productIDs", productIds);
        return entry(10, REMOVE_CART_ITEM, map);
    }

    /** ConfirmAnOrderActivity sends the comma-joined ids of the cart products chosen. */
    public static CacheEntry createOrderRequest(String productIds) {
        WeakHashMap<String, Object> map = userParams();
        map.put("productIDs", productIds);
        return entry(11, CREATE_ORDER, map);
    }

    public static CacheEntry myAddressRequest() {
        return entry(12, MY_ADDRESS, userParams());
    }

    /**
     * No userID here, unlike every other address request in this class.
     */
    public static CacheEntry locationRequest() {
        return entry(13, LOCATION, params());
    }

    public static CacheEntry insertAddressRequest(String region, String province, String city, String street,
                                                  String postcode, String mobile, String linkName) {
        // Seven keys plus userID. Besides the id 14 and its path, insert differs from update only
        // in having no addressID.
        WeakHashMap<String, Object> map = userParams();
        map.put("region", region);
        map.put("province", province);
        map.put("city", city);
        map.put("street", street);
        map.put("postcode", postcode);
        map.put("mobile", mobile);
        map.put("linkName", linkName);
        return entry(14, INSERT_ADDRESS, map);
    }

    public static CacheEntry updateAddressRequest(String addressId, String region, String province, String city,
                                                  String street, String postcode, String mobile, String linkName) {
        WeakHashMap<String, Object> map = userParams();
        // addressID is the only key that insert lacks. The other seven match insertAddressRequest
        // one for one.
        map.put("addressID", addressId);
        map.put("region", region);
        map.put("province", province);
        map.put("city", city);
        map.put("street", street);
        map.put("postcode", postcode);
        map.put("mobile", mobile);
        map.put("linkName", linkName);
        return entry(15, UPDATE_ADDRESS, map);
    }

    /** The address list's default switch (ShippingAddressPresenter.saveAddress): all fields and isDefault. */
    public static CacheEntry saveAddressRequest(String linkName, String addressId, String province, String city,
                                                String region, String street, String mobile, String isDefault) {
        // The parameter order differs from updateAddressRequest: linkName comes first and region
        // fifth. A call written in update's order would send values under the wrong keys. No
        // postcode key is sent.
        WeakHashMap<String, Object> map = userParams();
        map.put("addressID", addressId);
        map.put("region", region);
        map.put("province", province);
        map.put("city", city);
        map.put("street", street);
        map.put("mobile", mobile);
        map.put("linkName", linkName);
        // isDefault is the one key that update lacks. CreateReceiverAddressPresenter instead adds
        // it to update entries afterwards, through getReferences.
        map.put("isDefault", isDefault);
        // The same id 15 and path as updateAddressRequest, so both map to the same response class
        // in StudyApiClient.
        return entry(15, UPDATE_ADDRESS, map);
    }

    public static CacheEntry deleteAddressRequest(String addressId) {
        WeakHashMap<String, Object> map = userParams();
        map.put("addressID", addressId);
        return entry(16, DELETE_ADDRESS, map);
    }

    public static CacheEntry removeEquipmentRequest(String deviceId) {
        WeakHashMap<String, Object> map = userParams();
        // deviceID is the only key besides userID.
        map.put("deviceID", deviceId);
        return entry(17, REMOVE_EQUIPMENT, map);
    }

    /** MyReceiverInfoListActivity sends the page size as the second value. */
    public static CacheEntry orderListRequest(String pageIndex, String pageSize) {
        WeakHashMap<String, Object> map = userParams();
        // Both page values are strings sent as given, and no default page size is set here.
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        return entry(18, ORDER_LIST, map);
    }

    public static CacheEntry myCourseTypeRequest() {
        return entry(19, MY_COURSE_TYPE, userParams());
    }

    public static CacheEntry myRecordCourseRequest(String tagId) {
        WeakHashMap<String, Object> map = userParams();
        map.put("tagID", tagId);
        return entry(20, MY_RECORD_COURSE, map);
    }

    public static CacheEntry myLiveCourseRequest(String tagId) {
        WeakHashMap<String, Object> map = userParams();
        map.put("tagID", tagId);
        return entry(21, MY_LIVE_COURSE, map);
    }

    public static CacheEntry chapterListRequest(String pointId) {
        WeakHashMap<String, Object> map = userParams();
        map.put("pointID", pointId);
        return entry(22, CHAPTER_LIST, map);
    }

    public static CacheEntry dataListRequest(String pid) {
        WeakHashMap<String, Object> map = userParams();
        map.put("pid", pid);
        return entry(23, DATA_LIST, map);
    }

    public static CacheEntry liveInfoRequest(String liveId) {
        WeakHashMap<String, Object> map = userParams();
        map.put("liveID", liveId);
        return entry(24, LIVE_INFO, map);
    }

    /** ConfirmAnOrderActivity sends the order's id and the chosen address's postHisId. */
    public static CacheEntry gotoPayRequest(String orderId, String addressId) {
        WeakHashMap<String, Object> map = userParams();
        map.put("orderID", orderId);
        map.put("addressID", addressId);
        return entry(25, GOTO_PAY, map);
    }

    /**
     * Keyed by videoID, where the other live requests use liveID.
     */
    public static CacheEntry replayInfoRequest(String videoId) {
        WeakHashMap<String, Object> map = userParams();
        map.put("videoID", videoId);
        return entry(26, REPLAY_INFO, map);
    }

    /**
     * The same liveID key as liveInfoRequest, so only the id 27 and the path tell the two apart.
     */
    public static CacheEntry roomInfoRequest(String liveId) {
        WeakHashMap<String, Object> map = userParams();
        map.put("liveID", liveId);
        return entry(27, ROOM_INFO, map);
    }

    public static CacheEntry nextBeginTimeRequest(String cwareIds) {
        WeakHashMap<String, Object> map = userParams();
        // cwareIDs goes in as a single string, as given.
        map.put("cwareIDs", cwareIds);
        return entry(28, NEXT_BEGIN_TIME, map);
    }

    public static CacheEntry saveTmallAddressRequest(String receiver, String mobile, String address) {
        WeakHashMap<String, Object> map = userParams();
        map.put("receiver", receiver);
        map.put("mobile", mobile);
        // The address is sent as one string. It is not split into region, province, city and
        // street like the other address builders.
        map.put("address", address);
        return entry(29, SAVE_TMALL_ADDRESS, map);
    }

    public static CacheEntry courseAgreementRequest(String courseId) {
        WeakHashMap<String, Object> map = userParams();
        map.put("courseID", courseId);
        return entry(31, COURSE_AGREEMENT, map);
    }

    public static CacheEntry insertAgreementRequest(String courseId, String agreementId, String name,
                                                    String card, String phone) {
        WeakHashMap<String, Object> map = userParams();
        map.put("courseID", courseId);
        map.put("agreementID", agreementId);
        map.put("name", name);
        // The card argument goes out under the key idCard, so the key differs from the parameter
        // name.
        map.put("idCard", card);
        map.put("phone", phone);
        return entry(32, INSERT_AGREEMENT, map);
    }

    public static CacheEntry faceClassInfoRequest() {
        // Id 35, with userID as its only parameter.
        return entry(35, FACE_CLASS_INFO, userParams());
    }
}
