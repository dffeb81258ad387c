package app.net.request2;

import com.obdera.framework.request.params.RequestParams;
import com.obdera.talvivel.app.entity.PageExtra;

import java.util.HashMap;
import java.util.Map;

import lib.core.net.http.request.ApiCall;

/**
 * Makes the signed GET URL of a request type: host + path of the type, its own parameters, the
 * user id and the signed common parameters. Paths of types not listed here are read from
 * config.properties under the type's name, on the "courseapi" host.
 */
public final class RequestUrlBuilder {

    private static final RequestUrlBuilder INSTANCE = new RequestUrlBuilder();

    private static final String COURSE_HOST = "courseapi";
    private static final String MEMBER_HOST = "memberapi";

    /** type name -> {host key, path} */
    private final Map<String, String[]> paths = new HashMap<String, String[]>();

    private RequestUrlBuilder() {
        paths.put("GET_BOOKLIST_BYTYPEID", new String[]{COURSE_HOST, "/mapi/main/getBookListByTypeId"});
        paths.put("GET_FACE_TEACHING_URL", new String[]{MEMBER_HOST, "/mobilewap/wap/member/faceTeaching.shtm"});
    }

    public static RequestUrlBuilder getInstance() {
        return INSTANCE;
    }

    public String getSignedUrl(RequestParams requestType) {
        String[] hostAndPath = paths.get(requestType.name());
        if (hostAndPath == null) {
            String path = com.obdera.framework.util.AppConfig.getInstance().getProperty(requestType.name());
            hostAndPath = new String[]{COURSE_HOST, path == null ? "" : path};
        }
        String uid = PageExtra.getUid();
        ApiCall<Object> call = ApiCall.get(hostAndPath[0], hostAndPath[1], Object.class);
        Map<String, String> params = requestType.getParams();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                call.param(e.getKey(), e.getValue());
            }
        }
        return call.param("userID", uid).signed(uid).url();
    }
}
