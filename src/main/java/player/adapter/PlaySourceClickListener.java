/*
 * Makes the tapped source the only selected one: it clears every source, sets the one at the bound
 * position, and then passes that position to the listener when one is set.
 */
package player.adapter;

import android.view.View;

import com.obdera.talvivel.live.model.entity.PlaySource;

class PlaySourceClickListener implements View.OnClickListener {

    final PlaySourceAdapter adapter;

    final int position;

    PlaySourceClickListener(PlaySourceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        for (PlaySource playSource : adapter.sources) {
            playSource.setSelectState(false);
        }
        adapter.sources.get(this.position).setSelectState(true);

        if(adapter.listener != null) {
            adapter.listener.onSourceSelected(this.position);
        }

    }

}
