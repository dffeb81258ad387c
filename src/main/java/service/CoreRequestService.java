package service;

import cache.CacheEntry;
import cache.CacheException;
import cache.CacheState;

import io.reactivex.Observable;

/**
 * Turns a CacheEntry into the Observable of its answer. Subclasses say how: getCacheState tells the
 * state of a stored answer (null when the client keeps none), buildTask makes the network request
 * and buildFallback reads the stored answer.
 */
public abstract class CoreRequestService {

    /** Code of the error when no request exists for the entry's id. */
    public static final int NO_REQUEST = -1;

    protected abstract CacheState getCacheState(CacheEntry entry);

    protected abstract Observable buildTask(CacheEntry entry);

    protected abstract Observable buildFallback(CacheEntry entry);

    /**
     * A valid stored answer is used as it is; an outdated one is used only when the request fails;
     * otherwise the request alone answers.
     */
    public Observable createObservable(CacheEntry entry) {
        CacheState state = getCacheState(entry);
        Observable fallback = state == null || state == CacheState.NOCACHE ? null : buildFallback(entry);
        if (state == CacheState.VAILD_CACHE && fallback != null) {
            return fallback;
        }
        Observable task = buildTask(entry);
        if (task == null) {
            if (fallback != null) {
                return fallback;
            }
            return Observable.error(new CacheException("no request for id " + entry.getId(), NO_REQUEST));
        }
        if (fallback != null) {
            return task.onErrorResumeNext(fallback);
        }
        return task;
    }

    public Observable request(CacheEntry entry) {
        return createObservable(entry);
    }

    public Observable execute(CacheEntry entry) {
        return createObservable(entry);
    }

    public Observable getObservable(CacheEntry entry) {
        return createObservable(entry);
    }

    public Observable applySchedulers(CacheEntry entry) {
        return createObservable(entry);
    }
}
