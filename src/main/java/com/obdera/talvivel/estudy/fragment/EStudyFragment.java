/*
 * Hosts the study screen: up to four text tabs above a ViewPager whose pages come from a
 * ClassroomTabPresenter. initData inflates the layout, registers with EventBus, pads the header
 * below the status bar, finds the views and asks the presenter for the type list. showTypeList
 * then relabels and collects the tabs whose tag ids appear in the result and builds the pager. Tab
 * clicks select both a tab view and a fixed pager index, while the cart and purchased-course icons
 * open their screens only after a login check. A click_study event reloads the type list, and
 * onDestroy releases the EventBus registration.
 */
package com.obdera.talvivel.estudy.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.estudy.activity.MyStudyCourseActivity;
import com.obdera.talvivel.estudy.activity.StudyShoppingCarActivity;
import com.obdera.talvivel.estudy.model.entity.TypeListForExue;
import com.obdera.talvivel.estudy.view.StudyErroeView;
import com.obdera.talvivel.login.ui.LoginAccountActivity;
import com.talrivel.talvivel.R;

import app.animation.PlayerUtils;
import app.course.presenter.ClassroomTabPresenter;
import app.study.adapter.CoursePagerAdapter;
import cache.CacheException;
import app.common.ui.ToastUtils;
import study.contract.TypeListView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class EStudyFragment extends BasePresenterFragment<ClassroomTabPresenter> implements TypeListView, View.OnClickListener {

    RelativeLayout titleLayout;
    TextView titleView;
    ImageView buyCarView;
    ImageView isBuyCourseView;

    private ViewPager viewPager;
    private TextView choicenessTab;
    private TextView classroomTab;
    private TextView goodLessonTab;
    private StudyErroeView errorView;
    private ImageView buyMyCarView;
    private ImageView alreadyBuyCourseView;
    private TextView faceToTeachTab;
    //这个list如果为空就代表没那个tab对应的课程
    private ArrayList<TextView> tabViews = new ArrayList<>();

    /**
     * Asks the presenter for one child fragment per type-list entry and gives them to a
     * CoursePagerAdapter on the child fragment manager, so the pages belong to this fragment; the
     * choiceness tab is then marked selected among the collected tabViews.
     */
    private void setupPager(List<TypeListForExue.ResultBean.TypeListBean> typeList) {
        ArrayList<Fragment> fragments = presenter.createTabFragments(typeList);
        CoursePagerAdapter adapter = new CoursePagerAdapter(getChildFragmentManager(), fragments, null);
        viewPager.setAdapter(adapter);
        presenter.selectTab(choicenessTab,tabViews);
    }

    @Override
    protected ClassroomTabPresenter createPresenter() {
        return new ClassroomTabPresenter();
    }

    private void initViews() {
        // The base header is hidden; the title comes from title_RelativeLayout in this layout
        // instead.
        headerModule.hide();
        titleLayout = findViewById(R.id.title_RelativeLayout);
        titleView = findViewById(R.id.tv_appBar_title);
        buyCarView = findViewById(R.id.iv_buy_car);
        buyMyCarView = findViewById(R.id.iv_buy_my_car);
        isBuyCourseView = findViewById(R.id.iv_is_buy_course);
        alreadyBuyCourseView = findViewById(R.id.iv_already_buy_course);

        choicenessTab = findViewById(R.id.tv_e_study_choiceness);
        classroomTab = findViewById(R.id.tv_e_study_class_room);
        goodLessonTab = findViewById(R.id.tv_e_study_good_lesson);
        faceToTeachTab = findViewById(R.id.tv_e_study_face_to_teach);

        choicenessTab.setOnClickListener(this);
        classroomTab.setOnClickListener(this);
        goodLessonTab.setOnClickListener(this);
        faceToTeachTab.setOnClickListener(this);
        buyCarView.setOnClickListener(this);
        isBuyCourseView.setOnClickListener(this);
        buyMyCarView.setOnClickListener(this);
        alreadyBuyCourseView.setOnClickListener(this);

        viewPager = findViewById(R.id.e_study_viewPager);
        errorView = findViewById(R.id.e_study_error_view);
        AppBarLayout appBarLayout = findViewById(R.id.e_study_fragment_appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    private void loadData() {
        presenter.loadTypeList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData, so this fragment stops receiving click_study
        // events once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideLoading() {
        bottomModule.hide();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.e_study_fragment_layout);
        EventBus.getDefault().register(this);
        // From API 19 on, the header's parent is painted in the main color and padded at the top
        // by the status bar height, so the content starts below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FrameLayout parent = (FrameLayout) headerModule.getView().getParent();
            parent.setBackgroundColor(getResources().getColor(R.color.main_color));
            parent.setPadding(0, PlayerUtils.getStatusBarHeight(getContext()), 0, 0);
        }
        // Views are found before loading, because showTypeList and showError write into the tab
        // views and the error view.
        initViews();
        loadData();
    }

    @Override
    public void onClick(View view) {
        // Each tab jumps to a fixed pager index: choiceness 0, classroom 1, good lesson 2,
        // faceToTeach 3, whichever tabs the type list produced; each icon pair shares one action.
        switch (view.getId()) {
            case R.id.tv_e_study_choiceness:
                presenter.selectTab(choicenessTab,tabViews);
                viewPager.setCurrentItem(0);
                break;
            case R.id.iv_already_buy_course:
            case R.id.iv_is_buy_course:
                // Without a login the login screen opens and the course screen does not; the same
                // check guards the cart icons below.
                if(!PageExtra.isLogin()){
                    LoginAccountActivity.start(activity);
                    return;
                }
                MyStudyCourseActivity.start(activity);
                break;
            case R.id.tv_e_study_class_room:
                presenter.selectTab(classroomTab,tabViews);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_e_study_good_lesson:
                presenter.selectTab(goodLessonTab,tabViews);
                viewPager.setCurrentItem(2);
                break;
            case R.id.iv_buy_car:
            case R.id.iv_buy_my_car:
                if(!PageExtra.isLogin()){
                    LoginAccountActivity.start(activity);
                    return;

                }
                StudyShoppingCarActivity.start(activity,"");
                break;
            case R.id.tv_e_study_face_to_teach:
                presenter.selectTab(faceToTeachTab,tabViews);
                viewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void showError(CacheException error) {
        // A null error becomes an empty message for both the toast and the error view, which is
        // shown without its retry button.
        ToastUtils.show(activity, (error == null ? "" : error.getMessage()));
        showErrorView(error == null ? "" : error.getMessage(), false);
    }

    @Override
    public void showLoading() {
        bottomModule.show();
    }

    @Override
    public void showTips(String msg) {
        ToastUtils.show(activity, msg);
    }
    /**
     * 更新学习界面
     */
    @Subscriber(tag = "click_study")
    public void updataStudyData(int position) {
        // The posted position is not used; any click_study event reloads the type list, which
        // rebuilds the tabs and the pager.
        loadData();
    }

    /**
     * The retry listener is attached each time the view is shown, whether or not showBtn makes the
     * button visible.
     */
    private void showErrorView(String msg, boolean showBtn) {
        errorView.setErrText(msg);
        errorView.setButtonVisible(showBtn);
        errorView.show();
        errorView.setButtonClickListener(new EStudyRetryClickListener(this));
    }

    @Override
    public void showTypeList(List<TypeListForExue.ResultBean.TypeListBean> result) {
        // A successful load hides any earlier error before the tabs are rebuilt.
        errorView.hide();
        // Cleared first so that a reload, for example after click_study, does not leave duplicate
        // tabs in the list passed to selectTab.
        tabViews.clear();
        for (int i = 0; i < result.size(); i++) {
            // Tag ids "4" to "7" pick which tab is relabelled and collected, and tabViews follows
            // the result's order: ids "5" then "4" give [classroomTab, choicenessTab]. Any other
            // id adds no tab.
            switch (result.get(i).getTagId()) {
                case "4":
                    choicenessTab.setText(result.get(i).getTagName());
                    tabViews.add(choicenessTab);
                    break;
                case "5":
                    classroomTab.setText(result.get(i).getTagName());
                    tabViews.add(classroomTab);
                    break;
                case "6":
                    goodLessonTab.setText(result.get(i).getTagName());
                    tabViews.add(goodLessonTab);
                    break;
                case "7":
                    faceToTeachTab.setText(result.get(i).getTagName());
                    tabViews.add(faceToTeachTab);
                    break;

            }
        }
        // The full result, including entries with unmatched ids, goes to the presenter to build
        // the pages.
        setupPager(result);
    }
}
