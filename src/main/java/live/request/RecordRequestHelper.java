/*
 * Exposes one shared BaseRequestFactory subclass, created lazily through a holder class, which
 * LiveRequestFactory uses to issue record and playback-position requests.
 */
package live.request;

import study.network.BaseRequestFactory;

public class RecordRequestHelper extends BaseRequestFactory {

    private RecordRequestHelper(){

    }

    public static RecordRequestHelper getInstance() {
        return RecordRequestHelperHolder.instance;
    }

    private static class RecordRequestHelperHolder {

        private static final RecordRequestHelper instance = new RecordRequestHelper();
    }

}
