/*
 * Task factory for push requests. It creates a JMessageListParser for results and picks the
 * request class from the mode, without supplying a reader or writer.
 */
package g.e.m.f.task;

import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.net.task.BaseTaskFactory;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.task.reader.DataReader;
import com.obdera.framework.net.task.request.BaseParser;
import com.obdera.framework.request.BaseStringRequest;
import com.obdera.framework.request.JsonGetRequest;
import com.obdera.framework.net.task.writer.DataWriter;
import g.e.m.f.params.UrlParamsFactory;
import g.e.m.f.parser.JMessageListParser;

/**
 * 描述: 极光推送工厂
 */
public class RequestFactory extends BaseTaskFactory {


    /**
     * Selects the HTTP style: 0 means GET, and any other value means POST.
     */
    private int mode;

    public RequestFactory(RequestParams params, ResultCallback callback, int mode) {
        super(params, callback);
        this.mode = mode;
    }


    @Override
    public DataReader createReader() {
        // No local reader or writer is supplied, so results come only through the parser.
        return null;
    }

    @Override
    public DataWriter createWriter() {
        return null;
    }

    /**
     * 请求结果解析器（适用单个请求）
     */
    @Override
    public BaseParser createParser() {
        return new JMessageListParser<>();
    }

    @Override
    public BaseStringRequest createRequest() {

        // Mode 0 sends the parameters in the URL query string. Any other mode, for example 1, uses
        // a ParamsRequest whose URL carries only the path, with the parameters sent as the POST
        // body.
        switch (mode) {
            case 0: //Get请求模式
                return new JsonGetRequest(UrlParamsFactory.getInstance()
                        .getUrl(params));

            default: //Post请求模式
                return new ParamsRequest(this, UrlParamsFactory.getInstance()
                        .getPostUrl(params));
        }
    }
}
