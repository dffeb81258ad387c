package exam.handler;

import com.obdera.framework.request.JsonPostRequest;
import com.obdera.framework.request.params.RequestParams;

import exam.api.ExamModelFactory;

import java.util.Map;

/**
 * POST of an exam request: the body params are built when Volley asks for them.
 */
class ExamPostRequest extends JsonPostRequest {

    private final RequestParams requestType;

    ExamPostRequest(RequestParams requestType, String url) {
        super(url);
        this.requestType = requestType;
    }

    @Override
    public Map<String, String> getParams() {
        return ExamModelFactory.getInstance().buildParams(requestType);
    }
}
