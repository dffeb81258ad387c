package app.course.factory;

import com.obdera.framework.net.base.BaseRequestFactory;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.loader.DataLoader;
import com.obdera.framework.request.params.RequestParams;

import app.course.request.CourseRequest;

/**
 * describe : 课程请求工厂，创建缓存和请求加载器
 */

public class CourseFactory extends BaseRequestFactory {
    /**
     * 创建实例
     *
     * @param requestParams 请求参数
     * @param module        结果回调
     */
    public CourseFactory(RequestParams requestParams, ResultCallback module) {
        super(requestParams, module);
    }

    @Override
    public DataResult createCache() {
        // A new result with error code 0 is created on each call.
        return new DataResult<>(0);
    }

    @Override
    public DataLoader createLoader() {
        // The loader receives the inherited params and this factory as its owner.
        return new CourseRequest(params, this);
    }


}
