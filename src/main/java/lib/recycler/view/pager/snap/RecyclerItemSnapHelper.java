/*
 * Extends the support library's PagerSnapHelper with page-change reporting. attachToRecyclerView
 * moves one scroll listener onto the new view. When that view's scrolling goes idle, checkSelected
 * finds the snapped item and tells the listener only if its position differs from the last one
 * reported.
 */
package lib.recycler.view.pager.snap;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Makes a RecyclerView page like a ViewPager: a fling or drag ends on one whole item, and when the
 * list comes to rest on another item than before, the listener hears its position.
 */
public class RecyclerItemSnapHelper extends PagerSnapHelper {

    /** Hears the position of the page the list came to rest on. */
    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    private final OnPageSelectedListener listener;
    private RecyclerView recyclerView;
    /**
     * Last reported position. It starts at NO_POSITION, so the first settled page is always
     * reported. It is not reset on re-attach, so a new list that comes to rest on the same index
     * is not reported.
     */
    private int selected = RecyclerView.NO_POSITION;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkSelected();
            }
        }
    };

    public RecyclerItemSnapHelper(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView view) throws IllegalStateException {
        // Removing the listener from the old view first stops a replaced list from still reporting
        // pages.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        super.attachToRecyclerView(view);
        recyclerView = view;
        if (view != null) {
            view.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Jumps without smooth scrolling and does not call checkSelected itself, so the listener may
     * not hear the new position until a later scroll settles.
     */
    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    void checkSelected() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = findSnapView(layoutManager);
        // Used when the snap helper finds no view. For a LinearLayoutManager it takes the first
        // completely visible item, for example 3 when item 3 fills the screen. Other layout
        // managers give NO_POSITION, which the check below ignores.
        int position = snapView != null ? layoutManager.getPosition(snapView)
                : layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition()
                : RecyclerView.NO_POSITION;
        if (position != RecyclerView.NO_POSITION && position != selected) {
            selected = position;
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }
    }
}
