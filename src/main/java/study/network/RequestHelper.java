/*
 * Singleton BaseRequestFactory that keeps the default buildCookies. The holder class delays
 * creating it until the first getInstance call.
 */
package study.network;

public class RequestHelper extends BaseRequestFactory {
    private static class SingletonHolder {
        private static final RequestHelper INSTANCE = new RequestHelper();
    }
    public static RequestHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }
    private RequestHelper() {
    }
}
