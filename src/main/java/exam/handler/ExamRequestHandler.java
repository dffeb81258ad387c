package exam.handler;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.handler.RequestHandler;
import com.obdera.framework.net.request.BaseRequest;
import com.obdera.framework.request.BaseParser;
import com.obdera.framework.request.BaseStringRequest;
import com.obdera.framework.request.JsonGetRequest;
import com.obdera.framework.request.params.RequestParams;

import exam.api.ExamModelFactory;
import exam.request.parser.ExamResponseHandler;

/**
 * Sends an exam request: mode 0 as a GET with the params in the query, any other mode as a POST
 * of the params to the bare address; the answer is parsed by ExamResponseHandler.
 */
public class ExamRequestHandler<S> extends RequestHandler<S> {

    public ExamRequestHandler(RequestParams params, BaseRequest<S> request, ResultCallback<S> callback) {
        super(params, request, callback);
    }

    @Override
    public BaseParser<S> createParser() {
        return new ExamResponseHandler<>();
    }

    @Override
    public BaseStringRequest createRequest() {
        if (request.getMode() == 0) {
            return new JsonGetRequest(ExamModelFactory.getInstance().getUrl(params));
        }
        return new ExamPostRequest(params, ExamModelFactory.getInstance().getPostUrl(params));
    }
}
