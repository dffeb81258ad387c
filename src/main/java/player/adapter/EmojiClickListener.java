/*
 * Click handler for one emoji row; it passes the position captured at bind time to the adapter's
 * listener.
 */
package player.adapter;

import android.view.View;

class EmojiClickListener implements View.OnClickListener {

    final EmojiAdapter adapter;

    final int position;

    EmojiClickListener(EmojiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onEmojiPicked(this.position);
    }

}
