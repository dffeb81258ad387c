package lib.core.module.user.constant;

/**
 * Paths of the member API (host under the "memberapi" key of config.properties).
 */
public final class UserUrlConstants {

    /** Config key of the host of every path here. */
    public static final String HOST_KEY = "memberapi";

    public static final String GET_USER_DATA = "/mapi/member/getUserData";
    public static final String GET_IS_SIGNIN = "/mapi/member/getIsSignIn";
    public static final String SIGN_IN = "/mapi/member/signIn";
    public static final String GET_PERMISSION = "/mapi/member/getPermission";
    public static final String UPDATE_USER_INFO = "/mapi/member/updateUserInfo";
    public static final String GET_GRADE_INFO = "/mapi/member/getGradeInfo";
    public static final String GET_USERCOST_INFO = "/mapi/member/getUserCostInfo";
    public static final String GET_UPLOADFILE_SERVERURL = "/mapi/member/getUploadFileServerUrl";
    /** The web page of the user's learning records, opened with a signed URL. */
    public static final String GET_LEARNING_RECORDS_URL = "/mobilewap/wap/member/learningRecords.shtm";

    private UserUrlConstants() {
    }
}
