package com.obdera.framework.net.task.writer;

import com.obdera.framework.net.request.cache.RequestCache;

/**
 * The store a BaseTaskFactory writes each answer to.
 */
public interface DataWriter extends RequestCache {
}
