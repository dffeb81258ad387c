/*
 * Exam request that passes its params, callback and optional cache time to BaseRequest. Each
 * response starts as a DataResult built with 0, and an ExamRequestHandler processes it, given the
 * params, this request and the callback.
 */
package exam.model;

import com.obdera.framework.net.request.BaseRequest;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.net.handler.RequestHandler;
import exam.handler.ExamRequestHandler;

public class ExamRequestModel<S> extends BaseRequest<S>{
    public ExamRequestModel(RequestParams requestParams, ResultCallback<S> resultCallback) {
        super(requestParams, resultCallback);
    }

    public ExamRequestModel(RequestParams requestParams, ResultCallback<S> resultCallback, int cacheTime) {
        super(requestParams, resultCallback, cacheTime);
    }

    @Override
    public DataResult<S> createResponse() {
        return new DataResult<>(0);
    }
    @Override
    public RequestHandler<S> createHandler() {
        return new ExamRequestHandler<>(params, this, callback);
    }
}
