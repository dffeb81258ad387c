package lib.common.mvp;

import cache.CacheException;

/**
 * The view side of the presenters: every screen that a BasePresenter is attached to implements
 * this, and the presenters' observers report request errors through showError.
 */
public interface CoreView {

    void showError(CacheException e);
}
