/*
 * Home page row that shows the latest courses in a two-column grid. bindData passes a non-empty
 * course list to the adapter and installs a click listener bound to that same list;
 * LatestCourseClickListener then reads selectedCourse and context from this holder to open the
 * player. Loading and error views are added under the grid but start hidden, and this class only
 * ever hides them.
 */
package app.home.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.common.ui.PageStateViews;

import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.user.response.CustomHomepageResponse;
import com.obdera.talvivel.user.response.HomePageResponse;
import com.talrivel.talvivel.R;

import java.util.List;

import talvivel.ui.adapter.LatestCourseAdapter;

/**
 * 最新课程
 */

public class LatestCourseHolder extends BaseHomeViewHolder implements View.OnClickListener {

    private LatestCourseAdapter adapter;
    private RecyclerView courseRecycler;
    private CustomHomepageResponse homepageData;
    /**
     * Package-private so LatestCourseClickListener can fill it; one instance lives as long as this
     * holder.
     */
    CourseCw selectedCourse;

    private FrameLayout rootLayout;
    private PageStateViews loadingState;

    Context context;

    public LatestCourseHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        courseRecycler = (RecyclerView)itemView.findViewById(R.id.hp_recycler_view);
        // Two columns per row. Fixed size tells RecyclerView that the grid's own size does not
        // change with its content.
        courseRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        courseRecycler.setHasFixedSize(true);

        adapter = new LatestCourseAdapter();
        courseRecycler.setAdapter(adapter);
        rootLayout = (FrameLayout)itemView.findViewById(R.id.recyclerview_root_layout);
        loadingState = new PageStateViews(context);
        // The loading and error views share one height, taken from the hp_loading_heigh dimension,
        // and span the full width.
        int h =
            context.getResources().getDimensionPixelSize(R.dimen.hp_loading_heigh);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        rootLayout.addView(loadingState.getLoadingView().getView(), lp);
        rootLayout.addView(loadingState.getErrorView().getView(), lp);
        // Both state views are hidden right away, so the grid is what shows first.
        loadingState.hideAllViews();

        selectedCourse = new CourseCw();
    }

    /**
     * 设置数据
     */
    private void showCourses(List<HomePageResponse.DataBean.CourseListBean> courses) {
        courseRecycler.setVisibility(View.VISIBLE);
        loadingState.hideErrorView();
        loadingState.hideLoadingView();
        adapter.setCourses(courses);
        adapter.notifyDataSetChanged();
        bindCourses(courses);
    }

    @Override
    public void bindData(int viewType, CustomHomepageResponse data) {
        this.homepageData = data;
        List<HomePageResponse.DataBean.CourseListBean> courses = data.getCourseListBeenList();

        // A null or empty list leaves the grid showing whatever was bound before.
        if (courses != null && courses.size() > 0) {
            showCourses(courses);
        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 绑定课程列表数据
     */
    private void bindCourses(List<HomePageResponse.DataBean.CourseListBean> courses) {
        // A new listener for each bind ties tap positions to the list just passed to the adapter.
        adapter.setOnItemClickListener(new LatestCourseClickListener(this,courses));

    }
}
