/*
 * Turns a cache entry into the network Observable for live-playback record requests. It dispatches
 * on the entry id to RecordRequestHelper, passing the response entity class that each request type
 * expects. Only buildTask produces a task; the cache-state and fallback hooks return null. One
 * shared instance is reached through getInstance.
 */
package live.request;

import com.obdera.talvivel.course.entity.PlayerUpLoadRecord;
import com.obdera.talvivel.live.model.entity.GetPlayLastPosition;
import com.obdera.talvivel.live.model.entity.NextBeginTimeSucceed;
import com.obdera.talvivel.live.model.entity.UpLoadRecord;

import cache.CacheEntry;
import cache.CacheState;

import service.CoreRequestService;

import io.reactivex.Observable;

public class LiveRequestFactory extends CoreRequestService {

    /**
     * Shared helper singleton that performs the requests; every buildTask branch delegates to it.
     */
    private RecordRequestHelper recordHelper = RecordRequestHelper.getInstance();

    private LiveRequestFactory() {

    }

    public static LiveRequestFactory getInstance() {
        return LiveRequestFactoryHolder.instance;
    }

    @Override
    protected CacheState getCacheState(CacheEntry entry) {
        return null;
    }

    @Override
    protected Observable buildTask(CacheEntry entry) {
        int type = entry.getId();
        // Type ids 1 and 7 share a branch, as do 2 and 8. Only type 5 goes through
        // requestWithCookies; the rest go through requestWithParams.
        switch (type) {
            case RequestTypes.TYPE_PLAYER_HTTP_RECORD:
            case RequestTypes.TYPE_HTTP_RECORD:
                return recordHelper.requestWithParams(entry, UpLoadRecord.class);
            case RequestTypes.TYPE_PLAYER_RECORD:
            case RequestTypes.TYPE_H5_RECORD:
                return recordHelper.requestWithParams(entry, PlayerUpLoadRecord.class);
            case RequestTypes.TYPE_VIDEOID_GET_NEXTTIME:
                return recordHelper.requestWithCookies(entry, GetPlayLastPosition.class);
            case RequestTypes.TYPE_POST_NEXTTIME:
                return recordHelper.requestWithParams(entry, NextBeginTimeSucceed.class);
        }
        // Ids outside the six handled types yield no task.
        return null;
    }

    @Override
    protected Observable buildFallback(CacheEntry entry) {
        return null;
    }

    /**
     * Holder class: the JVM creates the instance once, on the first getInstance call, under
     * class-initialization locking.
     */
    private static class LiveRequestFactoryHolder {

        private static final LiveRequestFactory instance = new LiveRequestFactory();
    }
}
