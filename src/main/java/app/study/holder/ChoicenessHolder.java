/*
 * Shows a horizontal strip of categories for a tag, with its own loading view. bind stores the tag
 * id and requests the category list. ChoicenessEntranceObserver then fills the EntranceAdapter and
 * toggles the root layout. ChoicenessCategoryClickListener opens a category using the same tagId
 * and categories fields, which is why those fields, the adapter and the loading helper are
 * package-visible.
 */
package app.study.holder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.model.entity.StudyMainEntrance;
import com.obdera.talvivel.estudy.model.entity.StudyViewHolderData;
import com.talrivel.talvivel.R;

import java.util.List;

import app.common.ui.PageStateViews;
import app.net.request.ApiRequests;
import app.study.adapter.EntranceAdapter;
import base.frame.app.common.util.DensityConverter;
import io.reactivex.Observer;
import study.network.StudyApiClient;

public class ChoicenessHolder extends StudyViewHolder {
    LinearLayout rootView;
    String tagId;
    /**
     * Set from each response by the observer, and read at click time by the listener to turn a
     * position into a category.
     */
    List<StudyMainEntrance.ResultBean.CategoryListBean> categories;
    PageStateViews loadingHelper;
    private View divider;
    private TextView titleView;
    private RecyclerView recyclerView;
    EntranceAdapter adapter;

    public ChoicenessHolder(View itemView) {
        super(itemView);
        rootView = (LinearLayout) itemView.findViewById(R.id.study_choiceness_rootView);
        titleView = (TextView) itemView.findViewById(R.id.study_view_holder_title_tv);
        divider = itemView.findViewById(R.id.study_view_holder_view);
        // This layout's title and divider views are hidden for this section.
        titleView.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        RelativeLayout loadingViewRootView = (RelativeLayout) itemView.findViewById(R.id.study_loading_view_rootView);
        loadingHelper = new PageStateViews(itemView.getContext());
        // The loading view is 120dp tall, converted to pixels for the current density, and spans
        // the full width.
        int height = DensityConverter.dpToPx(itemView.getContext(), 120.0F);
        loadingViewRootView.addView(loadingHelper.getLoadingView().getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        recyclerView = (RecyclerView) itemView.findViewById(R.id.study_teacher_list_recyclerView);
        // Nested scrolling is turned off for this inner list, which sits inside an item of another
        // RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new DLLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // A horizontal divider decoration draws the given drawable between the category items.
        DividerItemDecoration decoration = new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.live_recycler_divider_white_line_shape_30));
        recyclerView.addItemDecoration(decoration);
        adapter = new EntranceAdapter();
        recyclerView.setAdapter(adapter);
        // The listener keeps a reference to this holder and reads categories only when a click
        // happens, so it sees the most recent list.
        adapter.setItemClickListener(new ChoicenessCategoryClickListener(this));
    }

    private void loadCategories() {
        // tagId must be set by bind first, and each call starts a new request.
        StudyApiClient.getInstance().execute(ApiRequests.categoryListRequest(tagId)).subscribe(createObserver());
    }

    private Observer<StudyMainEntrance> createObserver() {
        return new ChoicenessEntranceObserver(this);
    }

    @Override
    public void bind(int classifyId, StudyViewHolderData data) {
        tagId = data.getTagID();
        loadCategories();
    }

    public void setRootVisible(boolean visible) {
        if (visible) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }
}
