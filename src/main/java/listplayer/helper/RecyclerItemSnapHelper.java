package listplayer.helper;

/**
 * The list player's name of the paging snap helper; the work is done by
 * lib.recycler.view.pager.snap.RecyclerItemSnapHelper.
 */
public class RecyclerItemSnapHelper extends lib.recycler.view.pager.snap.RecyclerItemSnapHelper {

    public RecyclerItemSnapHelper(OnPageSelectedListener listener) {
        super(listener);
    }
}
