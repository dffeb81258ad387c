/*
 * Posts a form whose fields are exactly the map given at construction, returned unchanged from
 * getParams; a null map is logged under the owning provider's tag and still returned as null.
 */
package app.request;

import com.obdera.framework.log.Logger;
import com.obdera.framework.request.JsonPostRequest;

import java.util.Map;

class ParamRequest extends JsonPostRequest {
    final RequestProvider provider;
    final Map           params;

    ParamRequest(RequestProvider provider, String url, Map params) {
        super(url);
        this.provider = provider;
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() {
        if (this.params == null) {
            Logger.error(this.provider.tag, "未设置map");
        }
        return this.params;
    }
}
