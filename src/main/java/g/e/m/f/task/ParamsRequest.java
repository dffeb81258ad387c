/*
 * POST request whose body comes from UrlParamsFactory.buildParams on the owning factory's
 * parameters. Each body build therefore stamps a fresh time and key.
 */
package g.e.m.f.task;

import com.obdera.framework.request.JsonPostRequest;
import g.e.m.f.params.UrlParamsFactory;

import java.util.Map;

/**
 * 描述: Post请求必须使用的request
 * <p/>
 * 使用时，必须关联一个RequestFactory
 */
class ParamsRequest extends JsonPostRequest {

    final RequestFactory owner;

    ParamsRequest(RequestFactory owner, String URL) {
        super(URL);
        this.owner = owner;
    }

    /**
     * Post请求，封装参数
     *
     * @return 返回BodyParams
     */
    @Override
    public Map<String, String> getParams() {
        return UrlParamsFactory.getInstance().buildParams(owner.params);
    }
}
