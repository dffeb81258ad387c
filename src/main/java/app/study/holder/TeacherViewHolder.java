/*
 * Shows a horizontal list of teachers inside a study-page section. The constructor builds the
 * loading view, the recycler with its divider and the adapter. Each bind stores the tag ID and
 * sends a fresh request through the shared StudyApiClient. The result goes to a
 * TeacherListObserver, which reads and writes this holder's package-private fields (loader,
 * adapter, teacherList) and calls setRootVisible, so those fields must stay visible to it.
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

import app.common.ui.PageStateViews;
import app.study.adapter.TeacherListAdapter;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import base.frame.app.common.util.DensityConverter;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.model.entity.StudyViewHolderData;
import com.obdera.talvivel.estudy.model.entity.TeacherList;
import com.talrivel.talvivel.R;

import io.reactivex.Observer;

import java.util.List;

/**
 * 名师列表(学习-选课功能-名师)
 */
public class TeacherViewHolder extends StudyViewHolder {

    private RecyclerView teacherRecycler;
    TeacherListAdapter adapter;
    LinearLayout rootView;
    /**
     * Filled by TeacherListObserver from the latest response; it can be null or empty while the
     * section is hidden.
     */
    List<TeacherList.ResultBean.TeacherListBean> teacherList;
    String tagId;
    /**
     * TeacherListObserver shows this loader on subscribe and hides it on completion or error.
     */
    PageStateViews loader;

    public TeacherViewHolder(View rootView) {
        super(rootView);
        this.rootView = (LinearLayout) rootView.findViewById(R.id.study_choiceness_rootView);
        RelativeLayout loadingRootView=(RelativeLayout) rootView.findViewById(R.id.study_loading_view_rootView);
        loader=new PageStateViews(rootView.getContext());
        // The loading view gets a fixed height of 140dp converted to pixels for this device's
        // density, and spans the full width.
        int h= DensityConverter.dp2px(rootView.getContext(),140f);
        ViewGroup.LayoutParams p=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        loadingRootView.addView(loader.getLoadingView().getView(),p);
        teacherRecycler = (RecyclerView) rootView.findViewById(R.id.study_teacher_list_recyclerView);
        // Nested scrolling is turned off so this horizontal list does not feed scroll events into
        // an enclosing scrolling container.
        teacherRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager myLayoutManager = new DLLinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false);
        myLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        teacherRecycler.setLayoutManager(myLayoutManager);
        // The divider runs in the horizontal direction and uses a drawable, to match the
        // horizontal layout manager.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rootView.getContext(), RecyclerView.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(rootView.getContext(), R.drawable.live_recycler_divider_white_line_shape));
        teacherRecycler.addItemDecoration(dividerItemDecoration);
        adapter = new TeacherListAdapter();
        teacherRecycler.setAdapter(adapter);
        adapter.setItemClickListener(new TeacherClickListener(this));
    }

    private void loadTeachers(){
        StudyApiClient.getInstance().request(ApiRequests.teacherListRequest())
                .subscribe(createObserver());
    }

    /**
     * Each call makes a new observer bound to this holder, so every request writes its own result
     * back here.
     */
    private Observer<TeacherList> createObserver(){
        return new TeacherListObserver(this);
    }

    @Override
    public void bind(int position, final StudyViewHolderData data) {
        // position is ignored. Every bind issues a new teacher-list request, including rebinds of
        // the same holder.
        tagId=data.getTagID();
        loadTeachers();
    }

    /**
     * GONE is used rather than INVISIBLE, so a hidden section takes no layout space.
     */
    public void setRootVisible(boolean visible) {
        if (visible) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }
}
