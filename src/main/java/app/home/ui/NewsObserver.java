/*
 * Receives the news list requested by NewsHolder.loadNews and updates that holder. Items go into
 * the list, while an error or an empty result shows the error view with a retry.
 */
package app.home.ui;

import android.view.View;

import com.obdera.talvivel.home.entity.HomeNews;
import com.talrivel.talvivel.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.common.ui.ActivityUtils;

import java.util.List;

class NewsObserver implements Observer<HomeNews> {
            final NewsHolder owner;

            NewsObserver(NewsHolder owner) {
                        this.owner = owner;
            }

            @Override
            public void onComplete() {}

            @Override
            public void onError(Throwable e) {

                        // The exception message becomes the error text, followed by the retry
                        // string that showError appends.
                        owner.showError(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(HomeNews homeNews) {
                        // A result that arrives after ActivityUtils reports the holder's context
                        // destroyed is dropped without touching any view.
                        if (ActivityUtils.isDestroyed(owner.context)) {
                                    return;
                        }
                        owner.loadingState.hideLoadingView();

                        owner.loadingState.hideErrorView();
                        List<HomeNews.ListBean> news = homeNews.getList();

                        if (news != null && news.size() > 0) {
                                    owner.newsRecycler.setVisibility(View.VISIBLE);
                                    // The click handler is set before the items, and both come
                                    // from the same list, so taps map to the shown rows.
                                    owner.showNews(news);
                                    owner.newsAdapter.setItems(news);
                                    owner.newsAdapter.notifyDataSetChanged();

                        } else {
                                    // no news
                                    owner.showError(owner.context.getResources().getString(R.string.err_text_no_data));
                        }
            }
}
