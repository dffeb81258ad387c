package course.request;

import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.PageExtra;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程请求的地址与参数：courseapi 主机加请求类型的路径，参数为类型上放入的参数，未放 userID 时补当前用户。
 */
public class CourseRequest {

    /**
     * POST address: the courseapi host plus the type's path.
     */
    public String buildUrl(RequestParams params) {
        return AppConfig.getInstance().getProperty("courseapi") + ((CourseApiType) params).getPath();
    }

    /**
     * The params to send: a copy of those put on the type, plus the logged-in user's id as
     * userID when the caller put none.
     */
    public Map<String, String> buildParams(RequestParams params) {
        Map<String, String> map = new HashMap<String, String>(params.getParams());
        if (!map.containsKey("userID")) {
            String uid = PageExtra.getUid();
            map.put("userID", uid == null ? "" : uid);
        }
        return map;
    }

    /**
     * GET address: buildUrl with buildParams as its query.
     */
    public String buildGetUrl(RequestParams params) {
        return StringUtils.buildUrl(buildUrl(params), buildParams(params));
    }
}
