package com.obdera.framework.net.task.reader;

import com.obdera.framework.net.request.cache.RequestCache;

/**
 * The kept answers a BaseTaskFactory reads when the network fails.
 */
public interface DataReader extends RequestCache {
}
