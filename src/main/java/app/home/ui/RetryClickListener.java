/*
 * Handles a tap on the news error view's retry and reloads through reloadIfNeeded, so only news
 * rows send a new request.
 */
package app.home.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
            final NewsHolder owner;

            RetryClickListener(NewsHolder owner) {
                        this.owner = owner;
            }

            @Override
            public void onClick(View v) {
                        owner.reloadIfNeeded();
            }
}
