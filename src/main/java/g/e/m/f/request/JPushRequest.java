/*
 * Request entry point that hands its parameters, itself as the callback, and the inherited mode to
 * a new RequestFactory. That factory chooses between GET and POST and supplies the parser.
 */
package g.e.m.f.request;

import com.obdera.framework.net.core.BaseDataRequest;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.net.task.BaseTaskFactory;
import g.e.m.f.task.RequestFactory;

/**
 * 描述: 极光推送请求 <br>
 */
public class JPushRequest<S> extends BaseDataRequest {

    public JPushRequest(RequestParams p, ResultCallback c) {
        super(p, c);
    }

    @Override
    public DataResult createConfig() {
        return new DataResult<>(0);
    }

    @Override
    public BaseTaskFactory createFactory() {
        return new RequestFactory(params, this, mode);

    }
}
