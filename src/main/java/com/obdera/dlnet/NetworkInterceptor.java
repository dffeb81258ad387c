/*
 * OkHttp interceptor, held as a lazily created singleton, that runs each request once through
 * RequestExecutor. The executor adds common parameters by method, logs the request and response,
 * and buffers the body text. intercept then inspects that text in order. A 401 with code 101
 * starts a token request. A URL containing the mivonix marker with errorCode -6 or -13 starts a
 * public-key or service-time request. Anything else with an error status is retried against a
 * fixed alternate address. Both handlers start a follow-up call and hand the first response back
 * to the caller unchanged.
 */
package com.obdera.dlnet;

import android.text.TextUtils;

import com.obdera.dlnet.mivonix.PublicKeyRequester;
import com.obdera.dlnet.mivonix.ServiceTimeRequester;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import lib.core.framework.app.AppContext;
import com.obdera.framework.log.Logger;

import org.json.JSONObject;

/**
 * 网络拦截器
 */
public class NetworkInterceptor implements Interceptor {

    /**
     * Not used by the retry loop; retryWithNewHost keeps its own count for each call.
     */
    private int retryCount = 0;
    /**
     * Read once when the singleton is built. If RETRY_TIMES is unset, the unboxing cast throws
     * NullPointerException, so the configuration must exist before getInstance is first called.
     */
    private int maxRetries = (int) AppContext.getConfiguration("RETRY_TIMES");

    public static NetworkInterceptor getInstance() {
        // The holder class is initialised on first call, so exactly one instance is created and it
        // is shared by every caller.
        return NetworkInterceptor.InstanceHolder.INSTANCE;
    }

    /**
     * The request runs once with the common parameters added, then the checks below run in order:
     * token expiry, mivonix error codes, host retry. The first two hand back the original response
     * without repeating the request.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // 请求前
        if (request != null) {
            // 执行请求
            RequestExecutor requestExecutor = new RequestExecutor(chain, request).execute();
            // The executor may have swapped in a copy carrying the common parameters, so every
            // later step uses that copy and its URL.
            request = requestExecutor.getRequest();
            Response response = requestExecutor.getResponse();
            // The body was read and re-wrapped by the executor, so it can be parsed here while the
            // returned response stays readable.
            String responseString = requestExecutor.getBody();

            //Token过期时重新获取token
            if (handleTokenExpired(response, responseString)) {
                return response;
            }

            //doorman接口错误处理
            if (handleMivonixError(request, response, responseString)) {
                return response;
            }

            //换ip逻辑
            response = retryWithNewHost(chain, request, response);
            return response;
        }

        // Only reached when chain.request() gives null; the chain then proceeds with that same value.
        return chain.proceed(chain.request());
    }

    //有备用ip的 自动切换ip并尝试重新请求
    private Response retryWithNewHost(Interceptor.Chain chain, Request request, Response response) throws IOException {
        int retryCount = 0;
        // Each pass counts against maxRetries. With a limit of 1, a response whose code() is above
        // 299 and not 401 gets exactly one more attempt on the other address.
        while (response != null && response.code() > 299 && response.code() != 401 && retryCount < maxRetries) {
            String host = request.url().host();
            String newHost = selectHost(host);
            //新连接
            String url = request.url().toString();
            // replaceFirst treats host as a regular expression, so its dots match any character.
            // The first match, normally the host part of the URL, is replaced with the chosen
            // address.
            String newUrl = url.replaceFirst(host, newHost);
            //新请求
            Request.Builder newRequestBuilder = request.newBuilder();
            newRequestBuilder.url(newUrl);
            // addHeader appends, so the original host name is sent as a host header alongside any
            // existing one.
            newRequestBuilder.addHeader("host", host);
            Request newRequest = newRequestBuilder.build();

            // The previous response is closed before the next attempt replaces it.
            response.close();
            // This call skips RequestExecutor, so retries are not logged and get no common
            // parameters added again. They still carry the ones from the first pass.
            response = chain.proceed(newRequest);
            retryCount++;
        }
        // The count is local to this call, so every request starts with the full retry budget.
        retryCount = 0;
        return response;
    }

    // doorman接口错误码拦截处理
    private boolean handleMivonixError(Request request, Response response, String responseString) {
        try {
            if (response != null) {
                HttpUrl httpUrl = request.url();
                if (httpUrl != null) {
                    String url = httpUrl.toString();
                    if (!TextUtils.isEmpty(url) && url.contains("mivonix")) {
                        // Non-JSON text throws JSONException, which is caught and yields false. A
                        // missing errorCode gives 0 from optInt and matches neither branch.
                        int errorCode = new JSONObject(responseString).optInt("errorCode");
                        if (-6 == errorCode) {
                            new PublicKeyRequester().requestPublicKey();
                            return true;
                        } else if (-13 == errorCode) {
                            new ServiceTimeRequester().requestServiceTime();
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    // token过期拦截处理
    private boolean handleTokenExpired(Response response, String responseString) {
        // Only 401 responses are checked. A 401 that is not code 101 returns false, and the retry
        // loop then skips it because of its 401 check, so it reaches the caller as is.
        if (response != null && response.code() == 401) {
            try {
                int code = new JSONObject(responseString).optInt("code");
                // 提示token过期
                if (101 == code) {
                    TokenApi tokenApi = new TokenApi();
                    // The token request runs on its own. The 401 response still goes back to the
                    // caller, and the original request is not repeated with the new token.
                    tokenApi.requestToken();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Picks one of two fixed addresses by substring: a host containing any of the five listed
     * markers anywhere gets the first address, and every other host gets the second.
     */
    private String selectHost(String host) {
        if (TextUtils.isEmpty(host)) {
            new IOException("host cannot be null");
        }
        if (host.contains("brandone") || host.contains("brandtwo") || host.contains("brandthree") ||
                host.contains("gateway") || host.contains("brandfour" )) {
            return "203.0.113.2";
        } else {
            return "203.0.113.1";
        }
    }

    /**
     * 单例的网络拦截类
     */
    private static final class InstanceHolder {
        private static final NetworkInterceptor INSTANCE = new NetworkInterceptor();
    }

    private NetworkInterceptor() {
    }

    //单个请求执行者
    private class RequestExecutor {
        private Interceptor.Chain chain;
        private Request request;
        private Response response;
        private String body;

        RequestExecutor(Interceptor.Chain chain, Request request) {
            this.chain = chain;
            this.request = request;
        }

        Request getRequest() {
            return request;
        }

        Response getResponse() {
            return response;
        }

        String getBody() {
            return body;
        }

        //执行请求
        RequestExecutor execute() throws IOException {
            // Upper-casing lets lowercase method names match. Methods other than GET and POST go
            // out without common parameters.
            String method = request.method().toUpperCase();
            switch (method) {
                case "GET":
                    //添加Url中的参数
                    request = CommonParamsHelper.addCommonUrlParams(request);
                    break;
                case "POST":
                    //添加Body中的参数
                    request = CommonParamsHelper.addCommonBodyParams(request);
                    break;
                default:
                    break;
            }
            Logger.info("DL", "\n");
            Logger.info("DL", "----------Start----------------");
            Logger.info("DL", "| " + request.toString());

            long startMs = System.currentTimeMillis();
            // The measured time covers only chain.proceed, that is, the network call and any later
            // interceptors.
            response = chain.proceed(request);
            long tookMs = System.currentTimeMillis() - startMs;
            //postRequest
            if ("POST".equals(method)) {
                StringBuilder params = new StringBuilder();
                // Only form bodies are logged. For fields a=1 and b=2, the line reads
                // RequestParams:{a=1,b=2} once the trailing comma is removed.
                if (request.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        params.append(formBody.encodedName(i)).append("=").append(formBody.encodedValue(i)).append(",");
                    }
                    if (params.length() > 0) {
                        params.delete(params.length() - 1, params.length());
                    }
                    Logger.info("DL", "| RequestParams:{" + params.toString() + "}");
                }
            }

            MediaType contentType = null;
            if (response.body() != null) {
                contentType = response.body().contentType();
            }
            body = null;
            if (response.body() != null) {
                // string() reads the whole body and consumes it, so the response cannot be read
                // again without the rebuild below.
                body = response.body().string();
            }

            Logger.info("DL", "| Response:" + response.toString() + body);
            Logger.info("DL", "----------End:" + tookMs + "毫秒----------");

            if (body != null) {
                // 深坑注意 刷新响应体
                Response.Builder newBuilder = response.newBuilder();
                // The text is re-wrapped with the original content type. Without this, later
                // readers would get an already-consumed body.
                newBuilder.body(ResponseBody.create(contentType, body));
                response = newBuilder.build();
            }
            return this;
        }
    }
}
