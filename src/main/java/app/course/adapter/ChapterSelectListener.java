/*
 * Forwards a tap on a chapter's select icon to the adapter's chapterListener with the chapter it
 * was built for. If no listener is set, the tap does nothing.
 */
package app.course.adapter;

import android.view.View;

import com.obdera.talvivel.course.entity.VideoPart;

class ChapterSelectListener implements View.OnClickListener {
    final VideoPart                part;
    final DownloadAdapter adapter;

    ChapterSelectListener(DownloadAdapter adapter, VideoPart part) {
        this.adapter = adapter;
        this.part = part;
    }

    @Override
    public void onClick(View v) {
        if (adapter.chapterListener != null) {
            adapter.chapterListener.onResult(part);
        }
    }
}
