/*
 * Builds RxJava Observables for study-module requests from a CacheEntry. The entry's key serves as
 * the host, its path as the URL and its references as the parameters. Three variants build a
 * DecryptingRequest and map the raw response string to the given class with a result mapper. The
 * fourth wraps RequestSubscribe in Observable.create instead. All four subscribe on the io
 * scheduler and deliver on the Android main thread. Subclasses can override buildCookies to change
 * the parameters used by the header, cookie and emitter variants.
 */
package study.network;

import cache.CacheEntry;
import com.obdera.dlnet.DecryptingRequest;
import com.obdera.dlnet.DecryptingRequestBuilder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.WeakHashMap;

/**
 * 模块中复用的请求方法
 */
public abstract class BaseRequestFactory {
    /**
     * Log tag shared by SuccessCallback, ErrorCallback and FailureCallback.
     */
    static final String TAG = "l";

    /**
     * Sends a POST whose field values are encrypted, with parameters taken from buildCookies. The
     * response is parsed by LiveResultMapper.
     */
    public <T> Observable requestWithHeaders(CacheEntry state, Class<T> type) {
        DecryptingRequestBuilder builder = DecryptingRequest.newBuilder();
        builder.setHost(state.getKey());
        builder.setUrl(state.getPath());
        builder.addParams(buildCookies(state));
        builder.encryptFieldValues();   // 对表单中的字段值和数组值进行加密处理
        builder.setDecryptFields(new String[0]);
        return builder.createRequest()    // 准备请求对象
                .postRaw()          // 构造post请求
                .map(new LiveResultMapper(this, type))      // 设置Result映射
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Nothing is sent until subscription. RequestSubscribe then runs the request, and its success,
     * error and failure callbacks drive the emitter.
     */
    public <T> Observable requestFromEmitter(CacheEntry state, Class<T> type) {
        return Observable.create(new RequestSubscribe(this, state, type))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike requestWithHeaders, this sends the entry's references directly. It skips both
     * buildCookies and field encryption.
     */
    public <T> Observable requestWithParams(CacheEntry state, Class<T> type) {
        DecryptingRequestBuilder builder = DecryptingRequest.newBuilder();
        builder.setHost(state.getKey());
        builder.setUrl(state.getPath());
        builder.addParams(state.getReferences());
        return builder.createRequest()
                .postRaw()          // 构造post请求
                .map(new DataResultMapper(this, type)) // 设置Result映射
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses requestRaw instead of postRaw and does not encrypt field values. Parameters still go
     * through buildCookies.
     */
    public <T> Observable requestWithCookies(CacheEntry state, Class<T> type) {
        DecryptingRequestBuilder builder = DecryptingRequest.newBuilder();
        builder.setHost(state.getKey());
        builder.setUrl(state.getPath());
        builder.addParams(buildCookies(state));
        return builder.createRequest()
                .requestRaw()
                .map(new PlainResultMapper(this, type))      // 设置Result映射
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 子类如果需要对values添加params，可重写此方法
     */
    protected WeakHashMap buildCookies(CacheEntry state) {
        // The default hands back the entry's references unchanged.
        return state.getReferences();
    }
}
