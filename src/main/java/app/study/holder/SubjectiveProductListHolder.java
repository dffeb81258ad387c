/*
 * Shows a titled product list for a tag and a course type, with its own loading view. bind stores
 * both values, sets the title from the course type and requests products.
 * SubjectiveProductListObserver then fills the ProductListAdapter or hides the root layout. A
 * layout manager that cannot scroll vertically drives the inner list.
 */
package app.study.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.talvivel.estudy.model.entity.ProductList;
import com.obdera.talvivel.estudy.model.entity.StudyViewHolderData;
import com.talrivel.talvivel.R;

import app.common.ui.PageStateViews;
import app.net.request.ApiRequests;
import app.study.adapter.ProductListAdapter;
import base.frame.app.common.util.DensityConverter;
import io.reactivex.Observer;
import study.network.StudyApiClient;

public class SubjectiveProductListHolder extends StudyViewHolder {
    PageStateViews loadingHelper;
    private RelativeLayout rootView;
    private TextView titleView;
    private RecyclerView recyclerView;
    ProductListAdapter adapter;
    private String tagId;
    private String courseType;

    public SubjectiveProductListHolder(View itemView) {
        super(itemView);
        // Views are looked up by the same ids FlashSaleHolder uses, because the factory inflates
        // the same item layout for both holders.
        rootView = (RelativeLayout) itemView.findViewById(R.id.study_flash_sale_rootView);
        titleView = (TextView) itemView.findViewById(R.id.study_flash_sale_tv);
        RelativeLayout loadingViewRootView = (RelativeLayout) itemView.findViewById(R.id.study_loading_view_rootView);
        loadingHelper = new PageStateViews(itemView.getContext());
        // The loading view is 140dp tall, converted to pixels for the current density, and spans
        // the full width.
        int height = DensityConverter.dpToPx(itemView.getContext(), 140.0F);
        loadingViewRootView.addView(loadingHelper.getLoadingView().getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        recyclerView = (RecyclerView) itemView.findViewById(R.id.e_study_flash_sale_recyclerView);
        // Nested scrolling is turned off for this inner list, which sits inside an item of another
        // RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new SubjectiveProductListLayoutManager(this, itemView.getContext()));
        adapter = new ProductListAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void loadProducts() {
        // Uses the tagId and courseType that bind has just set, and each call starts a new
        // request.
        StudyApiClient.getInstance().execute(ApiRequests.productListRequest(tagId, courseType)).subscribe(createObserver());
    }

    private Observer<ProductList> createObserver() {
        return new SubjectiveProductListObserver(this);
    }

    @Override
    public void bind(int classifyId, StudyViewHolderData data) {
        tagId = data.getTagID();
        courseType = data.getCourseType();
        // courseType must be non-null, or this String switch throws NullPointerException. Codes
        // outside "0", "1" and "2" leave whatever title was already shown.
        switch (courseType) {
            case "0":
                titleView.setText("限时优惠");
                break;
            case "1":
                titleView.setText("客观题");
                break;
            case "2":
                titleView.setText("主观题");
                break;
        }
        loadProducts();
    }

    public void setRootVisible(boolean visible) {
        if (visible) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }
}
