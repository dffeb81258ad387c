/*
 * Per-row click handler that, when the adapter has a news listener, reports the position and title
 * view captured at bind time; with no listener the tap is ignored.
 */
package talvivel.ui.adapter;

import android.view.View;

class NewsClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final int position;
    final NewsAdapter.NewsViewHolder holder;

    NewsClickListener(NewsAdapter adapter, int position, NewsAdapter.NewsViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onNewsClick(position, holder.titleView);
        }
    }
}
