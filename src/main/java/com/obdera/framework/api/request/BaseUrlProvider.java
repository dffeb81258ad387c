package com.obdera.framework.api.request;

import com.obdera.framework.net.model.BaseModelFactory;
import com.obdera.framework.request.params.RequestParams;

import java.util.Map;

/**
 * A builder of request URLs and params that names its addresses getUploadUrl (POST) and
 * getRequestUrl (GET).
 */
public abstract class BaseUrlProvider extends BaseModelFactory {

    public abstract String getUploadUrl(RequestParams requestType);

    public abstract String getRequestUrl(RequestParams requestType);

    public abstract Map<String, String> buildParams(RequestParams requestType);
}
