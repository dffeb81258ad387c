package lib.core.net.http.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.session.SettingsStore;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DeviceUtils;

import java.io.IOException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import base.core.framework.common.date.DateFormatter;
import lib.core.net.rx.ServiceFactory;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One call of the app's member and home API: the host from a config.properties key, a path and
 * the form parameters, sent as GET (queries) or POST (changes). The answer's JSON is read into
 * the response class and handed to a ResultCallback as the one item of a DataResult. When no
 * usable answer comes (no connection, an HTTP error, text that is not the response's JSON), the
 * DataResult's lists are null and its error code is set, the form the callbacks test for.
 */
public class ApiCall<S> {

    /** Error code of a call that got no answer. */
    public static final int NO_ANSWER = -1;
    /** Error code of an answer that was not the expected JSON. */
    public static final int BAD_ANSWER = -2;

    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String hostKey;
    private final String path;
    private final Class<S> type;
    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<>();

    private ApiCall(String hostKey, String path, Class<S> type, boolean post) {
        this.hostKey = hostKey;
        this.path = path;
        this.type = type;
        this.post = post;
    }

    public static <S> ApiCall<S> get(String hostKey, String path, Class<S> type) {
        return new ApiCall<>(hostKey, path, type, false);
    }

    public static <S> ApiCall<S> post(String hostKey, String path, Class<S> type) {
        return new ApiCall<>(hostKey, path, type, true);
    }

    public ApiCall<S> param(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    /**
     * Adds the common parameters (version, time, platformSource, ltime) and pkey, the digest of
     * the session token, version, platform, time and the given values in order.
     */
    public ApiCall<S> signed(String... signed) {
        Map<String, String> common = commonParams();
        StringBuilder text = new StringBuilder(SettingsStore.getInstance().readToken() + "")
                .append(common.get("version")).append("1").append(common.get("time"));
        for (String value : signed) {
            text.append(value == null ? "" : value);
        }
        params.putAll(common);
        params.put("pkey", DigestUtils.digest(text.toString()));
        return this;
    }

    static Map<String, String> commonParams() {
        Context context = BaseApplication.mContext;
        Map<String, String> common = new LinkedHashMap<>();
        common.put("version", context == null ? "" : DeviceUtils.getAppVersion(context));
        common.put("time", DateFormatter.format(new Date()));
        common.put("platformSource", "1");
        String ltime = SettingsStore.getInstance().readLongTime();
        common.put("ltime", ltime == null ? "" : ltime);
        return common;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** host + path, with the parameters as the query of a GET. */
    public String url() {
        String host = AppConfig.getInstance().getProperty(hostKey);
        HttpUrl url = HttpUrl.parse((host == null ? "" : host) + path);
        if (url == null) {
            throw new IllegalStateException("no host under config key " + hostKey);
        }
        if (post) {
            return url.toString();
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    public Request toHttpRequest() {
        Request.Builder builder = new Request.Builder().url(url());
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.post(form.build());
        }
        return builder.build();
    }

    /** The DataResult a callback gets for this answer text. */
    public DataResult<S> parse(String body) {
        S item;
        try {
            item = GSON.fromJson(body, type);
        } catch (JsonParseException e) {
            item = null;
        }
        if (item == null) {
            return failed(BAD_ANSWER);
        }
        DataResult<S> result = new DataResult<>();
        result.getList().add(item);
        result.setSuccess(true);
        return result;
    }

    public static <S> DataResult<S> failed(int errorCode) {
        DataResult<S> result = new NoAnswer<>(errorCode);
        result.setSuccess(false);
        return result;
    }

    public void enqueue(final ResultCallback<S> callback) {
        ServiceFactory.client().newCall(toHttpRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, ApiCall.<S>failed(NO_ANSWER));
            }

            @Override
            public void onResponse(Call call, Response response) {
                DataResult<S> result;
                try {
                    result = response.isSuccessful() && response.body() != null
                            ? parse(response.body().string()) : ApiCall.<S>failed(response.code());
                } catch (IOException e) {
                    result = failed(NO_ANSWER);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private static <S> void deliver(final ResultCallback<S> callback, final DataResult<S> result) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.buildDataCallBack(result);
            }
        });
    }

    /** The result of a call without a usable answer: no list at all. */
    private static class NoAnswer<S> extends DataResult<S> {

        NoAnswer(int errorCode) {
            super(errorCode);
        }

        @Override
        public List<S> getData() {
            return null;
        }

        @Override
        public List<S> getList() {
            return null;
        }

        @Override
        public List<S> getResultList() {
            return null;
        }

        @Override
        public List<S> getDataList() {
            return null;
        }

        @Override
        public List<S> getResult() {
            return null;
        }
    }
}
