package lib.core.app.net.request;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.user.response.BannerDataResponse;
import com.obdera.talvivel.user.response.HomePageResponse;

import lib.core.net.http.request.ApiCall;

/**
 * The home page's requests: its module list and the banner pictures of one banner type, sent to
 * the host under the "courseapi" config key. Each answer reaches the callback as the one item of
 * the DataResult.
 */
public final class RequestHelper {

    public static final String HOST_KEY = "courseapi";

    public static final String GET_HOMEPAGE = "/mapi/main/getHomePageMsg";
    public static final String GET_BANNER_DATA = "/mapi/main/getBannerData";

    private static final RequestHelper INSTANCE = new RequestHelper();

    private RequestHelper() {
    }

    public static RequestHelper getInstance() {
        return INSTANCE;
    }

    public void requestHomePage(ResultCallback callback) {
        homePageCall().enqueue(callback);
    }

    public void loadBannerByType(String bannerType, ResultCallback callback) {
        bannerCall(bannerType).enqueue(callback);
    }

    ApiCall<HomePageResponse> homePageCall() {
        return ApiCall.get(HOST_KEY, GET_HOMEPAGE, HomePageResponse.class).signed();
    }

    ApiCall<BannerDataResponse> bannerCall(String bannerType) {
        return ApiCall.get(HOST_KEY, GET_BANNER_DATA, BannerDataResponse.class)
                .param("bannerType", bannerType).signed(bannerType);
    }
}
