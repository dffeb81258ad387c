/*
 * Shows a province list as a four-column grid and, below it, one info block per content entry of
 * the selected province. The list comes in through the arguments bundle from newInstance and is
 * read once in onCreate. The first province is preselected when the views are built. Taps go
 * through BranchSchoolSelectListener, which changes the package-visible provinceList and adapter
 * fields and then calls showProvinceContent to rebuild the info blocks.
 */
package com.obdera.talvivel.questionbank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.talvivel.estudy.fragment.BasePresenterFragment;
import com.obdera.talvivel.questionbank.customview.BranchSchoolInfoLayout;
import com.obdera.talvivel.questionbank.model.entity.GetBranchSchool;
import com.talrivel.talvivel.R;
import app.common.ui.ToastUtils;
import cache.CacheException;
import app.questionbank.exam.QuestionBankPresenter;
import app.questionbank.home.view.HomeTopView;
import talvivel.exam.ui.adapter.BranchSchoolAdapter;

import java.io.Serializable;
import java.util.List;

public class BranchSchoolFragment extends BasePresenterFragment<QuestionBankPresenter> implements HomeTopView {

    BranchSchoolAdapter adapter;

    /**
     * Each entry's select flag marks the highlighted province, and BranchSchoolSelectListener
     * changes these flags directly.
     */
    List<GetBranchSchool.DataBean.FormListBean.ProvinceListBean> provinceList;

    private Context context;
    private LinearLayout infoLayout;

    public static BranchSchoolFragment newInstance(List<GetBranchSchool.DataBean.FormListBean.ProvinceListBean> infoList) {
        BranchSchoolFragment branchSchoolFragment = new BranchSchoolFragment();
        Bundle bundle = new Bundle();
        // The cast needs a list type that is Serializable, such as ArrayList, or it throws
        // ClassCastException here; a null list is stored as null.
        bundle.putSerializable("provinceList", (Serializable) infoList);
        branchSchoolFragment.setArguments(bundle);
        return branchSchoolFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; a fragment created any other way has null
        // arguments and fails here.
        provinceList = (List<GetBranchSchool.DataBean.FormListBean.ProvinceListBean>) getArguments().getSerializable("provinceList");
    }

    @Override
    protected void initData(Bundle state) {
        setContentView(R.layout.branch_school_fragment_layout);
        headerModule.hide();
        initViews();
    }

    private void initViews() {
        TextView branchSchoolCountTv = (TextView) findViewById(R.id.branch_school_count_tv);
        infoLayout = (LinearLayout) findViewById(R.id.branch_school_info_layout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.branch_school_recyclerView);
        recyclerView.setLayoutManager(new DLGridLayoutManager(context, 4));
        adapter = new BranchSchoolAdapter();
        recyclerView.setAdapter(adapter);
        // With no provinces the count line is hidden, but its text is still set below, with 0 in
        // that case.
        if (provinceList == null || provinceList.size() == 0) {
            branchSchoolCountTv.setVisibility(View.GONE);
        }
        branchSchoolCountTv.setText("覆盖全国" + (provinceList == null ? 0 : provinceList.size()) + "省");
        // Only a non-empty list whose first entry is not null reaches the adapter; otherwise the
        // grid has no items and no info blocks are built. The first province is marked selected
        // and its content is shown, so the screen opens with a selection.
        if (provinceList != null && provinceList.size() > 0 && provinceList.get(0) != null) {
            GetBranchSchool.DataBean.FormListBean.ProvinceListBean provinceListBean = provinceList.get(0);
            provinceListBean.setSelect(true);
            provinceList.set(0, provinceListBean);
            adapter.setItems(provinceList);
            showProvinceContent(provinceListBean);
        }
        // Attached even when the list is empty; the listener itself returns early on a null
        // provinceList.
        adapter.setListener(new BranchSchoolSelectListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    protected QuestionBankPresenter createPresenter() {
        return new QuestionBankPresenter();
    }

    @Override
    public void showError(CacheException e) {
        // A null exception shows a fixed fallback text instead of a message.
        topModule.setErrorText(e == null ? "暂无数据" : e.getMessage());
        topModule.show();
    }

    @Override
    public void showTips(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void showLoading() {
        bottomModule.show();
    }

    @Override
    public void hideLoading() {
        bottomModule.hide();
    }


    /**
     * Clears the info area first, so repeated calls replace the blocks instead of appending to
     * them. Each content entry gets its own BranchSchoolInfoLayout, in list order, and a null
     * content list leaves the area empty. Needs initViews to have run, because infoLayout is
     * assigned there.
     */
    public void showProvinceContent(GetBranchSchool.DataBean.FormListBean.ProvinceListBean provinceListBean) {
        infoLayout.removeAllViews();
        List<GetBranchSchool.DataBean.FormListBean.ProvinceListBean.ContentListBean> contentList = provinceListBean.getContentList();
        if (contentList != null) {
            for (int i = 0; i < contentList.size(); i++) {
                BranchSchoolInfoLayout layout = new BranchSchoolInfoLayout(context);
                layout.setDataNotify(contentList.get(i));
                infoLayout.addView(layout);
            }
        }
    }
}
