/*
 * Builds RxJava Observables for network calls in two styles. The get and post overloads set up a
 * DecryptingRequestBuilder and map its response string through one of the small Function classes,
 * giving either a String or an instance of responseType. The postRaw overloads return
 * Observable.create wrappers whose subscribe classes build a Mivonix request and let the success,
 * error and failure callbacks drive the emitter. Each path reads its parameters through
 * setCommonParams, so a subclass override of that hook reaches every request.
 */
package app.mivonix.request;

import com.obdera.dlnet.DecryptingRequest;
import com.obdera.dlnet.DecryptingRequestBuilder;

import java.util.WeakHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Provides two request families. In get and post, DecryptingRequestBuilder uses params.getPath()
 * as the host and params.getUrl() as the url. The postRaw variants go through Mivonix to one fixed
 * path, with the url sent as a common param. Every public method ends with the same Schedulers.io()
 * and AndroidSchedulers.mainThread() chain, and new methods should keep it.
 */
public abstract class BaseMivonixClient {

    /**
     * Log tag read by the raw success, error and failure callbacks.
     */
    static final String TAG = "r";

    /**
     * Same message text that the raw failure callbacks pass to ApiException.
     */
    private static final String INTERFACE_ERROR = "接口调用错误";

    /**
     * Same no-data message text that ImplRawSuccess uses when the inner result is missing or
     * empty.
     */
    private static final String DATA_EMPTY = "没有找到数据，稍后再试试吧～";

    /**
     * Emits the response body string unchanged through StringPassthroughMapper.
     */
    public <T> Observable get(RequestParams params) {
        DecryptingRequestBuilder decryptingRequestBuilder = DecryptingRequest.newBuilder();
        decryptingRequestBuilder.setHost(params.getPath());
        decryptingRequestBuilder.setUrl(params.getUrl());
        decryptingRequestBuilder.addParams(setCommonParams(params));
        return decryptingRequestBuilder.createRequest().get()
                .map(new StringPassthroughMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Observable post(RequestParams params, Class<T> responseType) {
        DecryptingRequestBuilder decryptingRequestBuilder = DecryptingRequest.newBuilder();
        decryptingRequestBuilder.setHost(params.getPath());
        decryptingRequestBuilder.setUrl(params.getUrl());
        decryptingRequestBuilder.addParams(setCommonParams(params));
        // Unlike the get overloads, post turns on field-value encryption and passes an empty
        // decrypt-field array; ClassJsonMapper then maps the body into responseType.
        decryptingRequestBuilder.encryptFieldValues();
        decryptingRequestBuilder.setDecryptFields(new String[0]);
        return decryptingRequestBuilder.createRequest().post().map(new ClassJsonMapper(this, responseType))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Nothing is sent until subscription; TypedRawSubscribe then posts the request, and
     * TypedRawSuccess parses the top-level result into responseType.
     */
    public <T> Observable postRaw(RequestParams params, Class<T> responseType) {
        return Observable.create(new TypedRawSubscribe(this, params, responseType)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // 返回的 result 内还嵌套一层 code、msg、result
    public <T> Observable postRawImpl(RequestParams params, Class<T> responseType) {
        // The inner envelope is accepted only when its code equals HomeConstants.TYPE_COURSE; see
        // ImplRawSuccess.
        return Observable.create(new ImplRawSubscribe(this, params, responseType)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The base version returns the RequestParams map itself rather than a copy.
     */
    protected WeakHashMap setCommonParams(RequestParams params) {
        return params.getParams();
    }

    /**
     * Emits the raw body string from the fixed Mivonix path without checking any success flag.
     */
    public Observable postRaw(RequestParams params) {
        return Observable.create(new StringRawSubscribe(this, params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Typed GET with no field lists; ClassJsonParser converts the body.
     */
    public <T> Observable get(RequestParams params, Class<T> responseType) {
        DecryptingRequestBuilder decryptingRequestBuilder = DecryptingRequest.newBuilder();
        decryptingRequestBuilder.setHost(params.getPath());
        decryptingRequestBuilder.setUrl(params.getUrl());
        decryptingRequestBuilder.addParams(setCommonParams(params));
        return decryptingRequestBuilder.createRequest().get().map(new ClassJsonParser(this, responseType))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Variant that names both the fields to encrypt and the fields to decrypt; ClassJsonDecoder
     * parses the result.
     */
    public <T> Observable get(RequestParams params, Class<T> responseType, String[] encryptFields, String[] decryptFields) {
        DecryptingRequestBuilder decryptingRequestBuilder = DecryptingRequest.newBuilder();
        decryptingRequestBuilder.setHost(params.getPath());
        decryptingRequestBuilder.setUrl(params.getUrl());
        decryptingRequestBuilder.addParams(setCommonParams(params));
        decryptingRequestBuilder.setEncryptFields(encryptFields);
        decryptingRequestBuilder.setDecryptFields(decryptFields);
        return decryptingRequestBuilder.createRequest().get().map(new ClassJsonDecoder(this, responseType))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only decrypt fields are set here; ClassJsonConverter parses the result into responseType.
     */
    public <T> Observable get(RequestParams params, Class<T> responseType, String[] decryptFields) {
        DecryptingRequestBuilder decryptingRequestBuilder = DecryptingRequest.newBuilder();
        decryptingRequestBuilder.setHost(params.getPath());
        decryptingRequestBuilder.setUrl(params.getUrl());
        decryptingRequestBuilder.addParams(setCommonParams(params));
        decryptingRequestBuilder.setDecryptFields(decryptFields);
        return decryptingRequestBuilder.createRequest().get().map(new ClassJsonConverter(this, responseType))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
