/*
 * Forwards a row tap to the ErrorQuesAdapter's item click listener with the bound position. That
 * listener must already be set.
 */
package app.exam.adapter;

import android.view.View;

class QuesClickListener implements View.OnClickListener {

    QuesClickListener(ErrorQuesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final ErrorQuesAdapter adapter;
    final int position;

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(position);
    }
}
