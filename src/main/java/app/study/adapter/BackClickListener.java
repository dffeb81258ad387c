/*
 * Reports a tap on a chapter video's back-state label to the adapter's listener. It passes the
 * group and child positions fixed when the row was bound, and is skipped while no listener is set.
 */
package app.study.adapter;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final int groupPosition;
    final int childPosition;
    final ChapterExpandableAdapter adapter;

    BackClickListener(ChapterExpandableAdapter adapter, int groupPosition, int childPosition){
        this.adapter =adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null){
            adapter.listener.onBackLabelClick(groupPosition,childPosition);
        }
    }
}
