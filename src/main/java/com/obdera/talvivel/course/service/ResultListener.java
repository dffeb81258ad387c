/*
 * Generic callback that delivers one result of type T.
 */
package com.obdera.talvivel.course.service;

public interface ResultListener<T> {
    void onResult(T result);
}
