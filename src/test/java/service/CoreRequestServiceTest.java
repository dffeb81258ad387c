/*
 * Tests how CoreRequestService chooses between a stored answer and a new request. An anonymous
 * subclass returns fixed values from three hooks: the cache state, the request task and the stored
 * fallback. Each test then checks which of those observables reaches the subscriber through
 * request or execute.
 */
package service;

import static org.junit.Assert.assertEquals;

import java.util.WeakHashMap;

import org.junit.Test;

import cache.CacheEntry;
import cache.CacheException;
import cache.CacheState;
import io.reactivex.Observable;

public class CoreRequestServiceTest {

    private static CoreRequestService service(final CacheState state, final Observable task, final Observable stored) {
        return new CoreRequestService() {
            @Override
            protected CacheState getCacheState(CacheEntry entry) {
                return state;
            }

            @Override
            protected Observable buildTask(CacheEntry entry) {
                return task;
            }

            @Override
            protected Observable buildFallback(CacheEntry entry) {
                return stored;
            }
        };
    }

    /**
     * A single entry shared by all tests; its contents do not matter, because the overridden hooks
     * ignore it.
     */
    private static final CacheEntry ENTRY = new CacheEntry(7, "host", "/path", new WeakHashMap());

    @Test
    public void validStoredAnswerIsUsedWithoutRequest() {
        // The task fails, so if request subscribed to it instead of the stored answer,
        // blockingFirst would throw.
        Object answer = service(CacheState.VAILD_CACHE, Observable.error(new IllegalStateException()), Observable.just("stored"))
                .request(ENTRY).blockingFirst();
        assertEquals("stored", answer);
    }

    @Test
    public void outdatedStoredAnswerServesOnlyWhenRequestFails() {
        // With an outdated stored answer, a task that succeeds wins, and a task that fails falls
        // back to the stored answer.
        assertEquals("fresh", service(CacheState.NOVALID_CACHE, Observable.just("fresh"), Observable.just("stored"))
                .execute(ENTRY).blockingFirst());
        assertEquals("stored", service(CacheState.NOVALID_CACHE, Observable.error(new RuntimeException()), Observable.just("stored"))
                .execute(ENTRY).blockingFirst());
    }

    @Test
    public void unknownIdGivesCacheException() {
        // With no state, task or fallback, the error must be a CacheException carrying NO_REQUEST;
        // any other error type fails the cast.
        Throwable error = ((Observable<?>) service(null, null, null).request(ENTRY)).materialize().blockingFirst().getError();
        assertEquals(CoreRequestService.NO_REQUEST, ((CacheException) error).getCode());
    }
}
