package com.obdera.framework.net.http.local;

import com.obdera.framework.net.request.cache.RequestCache;

/**
 * The local data a BaseHttpRequest falls back on when the network fails.
 */
public interface LocalDataHandler extends RequestCache {
}
