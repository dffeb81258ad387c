/*
 * Forwards a tapped news row to NewsHolder.openNewsDetail, looking up the item in the list
 * captured when the handler was made.
 */
package app.home.ui;

import android.widget.TextView;

import com.obdera.talvivel.home.entity.HomeNews;

import java.util.List;

import talvivel.ui.adapter.NewsAdapter;

class NewsTextClickHandler implements NewsAdapter.OnNewsClickListener {
            final NewsHolder owner;
            final List news;

            NewsTextClickHandler(NewsHolder owner, List news) {
                        this.owner = owner;
                        this.news = news;
            }

            @Override
            public void onNewsClick(int position, TextView textView) {
                        // The raw list entry is cast back to ListBean, and the tapped TextView is
                        // passed on so its color can change.
                        owner.openNewsDetail((HomeNews.ListBean) news.get(position), textView);
            }
}
