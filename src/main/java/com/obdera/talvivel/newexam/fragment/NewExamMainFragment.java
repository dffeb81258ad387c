/*
 * Builds the exam home screen: a title bar with the course name, a tool-box popup and a search
 * button, and a tab strip linked to a pager of chapter or paper pages, with loading and error
 * views stacked over the content. loadCourses requests the course lists, and applyFirstLevelData
 * picks a default course from firstLevelData, sets the title and calls loadSelectedCourse. That
 * call asks for chapters or papers, depending on the course's paper flag. setupPointTabs or
 * setupPaperTabs then installs an adapter that reads chapterList or paperList and gives each page
 * its entry plus currentCourse. Loading starts from a login tag in the arguments or from the
 * "click_exam" event.
 */
package com.obdera.talvivel.newexam.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.baseui.indicator.view.indicator.ScrollIndicatorView;
import com.obdera.baseui.indicator.view.indicator.slidebar.ColorBar;
import com.obdera.baseui.indicator.view.indicator.slidebar.ScrollBar;
import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;
import com.obdera.framework.util.ViewUtil;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.exam.entity.gson.FirstLevelBean;
import com.obdera.talvivel.exam.entity.gson.FirstLevelBeanCourse;
import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;
import com.obdera.talvivel.exam.entity.gson.PointSecondThreeLevelBean;
import com.obdera.talvivel.exam.widget.FuncBoxPopup;
import com.obdera.talvivel.exam.widget.MViewPager;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.obdera.talvivel.newexam.widget.CourseSelectPopup;
import com.obdera.talvivel.search.activity.SearchActivity;
import com.obdera.talvivel.app.widget.ErrorView;
import com.obdera.talvivel.app.widget.LoadingView;
import com.talrivel.talvivel.R;
import app.common.ui.ScreenUtils;
import common.ui.status.util.StatusBarUtil;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 习题首页
 * <p>
 */
public class NewExamMainFragment<S> extends BaseModelFragment implements View.OnClickListener{
    //一、界面元素
    //1.状态视图的父容器
    private RelativeLayout rlContent;

    //2.内容
    private LinearLayout indicatorContainer;
    /**
     * Tab strip. indicatorPagerAdapter keeps it in step with viewPager, so the selected tab and
     * page move together.
     */
    private ScrollIndicatorView scrollIndicator;
    /**
     * Only one of the two tab adapters is installed at a time, chosen by the current course's
     * paper flag.
     */
    private NewExamMainFragment<S>.PointTabAdapter pointTabAdapter;
    private NewExamMainFragment<S>.PaperTabAdapter paperTabAdapter;
    MViewPager viewPager;
    private IndicatorViewPager indicatorPagerAdapter;

    //标题
    TextView titleView;
    ImageView arrowView;

    private LinearLayout titleLayout;
    private RelativeLayout titleRootLayout;

    //课程选择popwindow
    CourseSelectPopup coursePopup;

    //弹出下拉框上下文
    Context context;

    //工具箱按钮
    ImageView funcBoxView;
    //搜索按钮
    private ImageView searchView;
    //工具箱弹窗
    private FuncBoxPopup funcBoxPopup;

    //二、数据
    //一级接口数据
    FirstLevelBean firstLevelData;
    //所有课程
    private List<FirstLevelBean.ZtCourseListBean> ztCourses;
    //模考课程
    private List<FirstLevelBean.MnCourseListBean> mnCourses;
    //演练课程
    private List<FirstLevelBean.CenterTypeListBean> centerTypes;

    //正在使用的考试对象
    FirstLevelBeanCourse currentCourse = new FirstLevelBeanCourse();

    //三、Adapter
    List<PaperSecondThreeLevelBean.PaperListBean> paperList;
    /**
     * The tab adapters read chapterList and paperList on every count, tab and page request, so the
     * right list must be set before setupPointTabs or setupPaperTabs is called.
     */
    List<PointSecondThreeLevelBean.ChapterListBean> chapterList;

    /**
     * Must run after initViews, because topModule and the title views are created there; initData
     * keeps that order.
     */
    private void setListeners() {

        //课程选择
        titleLayout.setOnClickListener(this);
        //互动指导工具箱
        funcBoxView.setOnClickListener(this);
        //搜索功能
        searchView.setOnClickListener(this);
        //错误页面点击回调
        topModule.setRetryClickListener(new MainRetryClickListener(this));
    }


    /**
     * 布置Paper相关的列表
     */
    final void setupPaperTabs() {
        // A new adapter replaces the old one on every call, so the tabs are rebuilt from the
        // current paperList and the first tab is selected.
        paperTabAdapter = new NewExamMainFragment.PaperTabAdapter(getChildFragmentManager());
        indicatorPagerAdapter.setAdapter(paperTabAdapter);
        scrollIndicator.setCurrentItem(0);
    }

    /**
     * 布置Point相关的列表
     */
    final void setupPointTabs() {
        // Same as setupPaperTabs, but the tabs come from chapterList.
        pointTabAdapter = new NewExamMainFragment.PointTabAdapter(getChildFragmentManager());
        indicatorPagerAdapter.setAdapter(pointTabAdapter);
        scrollIndicator.setCurrentItem(0);
    }

    /**
     * 显示课程选择popwindow
     */
    final void showCoursePopup() {
        // The popup is built on first use, with the course lists held at that moment. Later
        // applyFirstLevelData calls drop it, so it is built again with the new lists. Its height
        // is the screen height minus the title bar's
        // bottom edge, so it fills the area below the title.
        if (coursePopup == null) {
            coursePopup = new CourseSelectPopup(context,
                    ScreenUtils.getScreenHeight() - titleRootLayout.getBottom(),
                    ztCourses, mnCourses, centerTypes);
            //课程选择回调
            coursePopup.setOnCourseSelectListener(new CourseSelectCallback(this));
            //下拉浮窗dismiss增加关闭回调
            coursePopup.setOnDismissListener(new TitlePopupDismissListener(this));
        }
        // Built or reused, the popup is anchored below the title bar.
        coursePopup.showAsDropDown(titleRootLayout);
    }

    /**
     * 展示功能框
     */
    private void showFuncBoxPopup() {
        // The icon switches to its pressed image before the popup opens. Unlike the course popup,
        // this popup is built once and kept, since its contents do not depend on the course lists.
        funcBoxView.setImageDrawable(getResources().getDrawable(R.drawable.nav_btn_qtgn_s));
        if (null == funcBoxPopup) {
            funcBoxPopup = new FuncBoxPopup(context,
                    ScreenUtils.getScreenHeight() - titleRootLayout.getBottom());
            //功能箱选项点击回调
            funcBoxPopup.setItemListener(new ExamMenuItemClickListener(this));
            //下拉浮窗dismiss增加关闭回调
            funcBoxPopup.setOnDismissListener(new MoreMenuDismissListener(this));
        }
        funcBoxPopup.showAsDropDown(titleRootLayout);
    }

    private void initViews() {
        // The loading view and the error view both fill rlContent. The error view is added second,
        // so it is drawn above the loading view when both are visible.
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        //1.默认要被加载的
        bottomModule = new LoadingView(context);
        //错误页面，默认没有
        topModule = new ErrorView(context);
        ((ErrorView) topModule).getRootLayout()
                .setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        rlContent.addView(bottomModule.getView(), params);
        rlContent.addView(topModule.getView(), params);

        //初始状态隐藏两个加载页面
        pauseTopModule();
        // Both overlays stay hidden until a load or an error shows one of them.
        pauseBottomModule();

        indicatorContainer = (LinearLayout) findViewById(R.id.rl_exam_main_indicator_container);
        scrollIndicator = (ScrollIndicatorView) findViewById(R.id.exam_main_indicator);
        // The tab underline is 50 wide and 4 high, placed at the bottom of each tab.
        ColorBar colorBar = new ColorBar(context, 0xFF3E83E5, 2);
        colorBar.setWidth(50);
        colorBar.setHeight(4);
        colorBar.setGravity(ScrollBar.Gravity.BOTTOM);
        scrollIndicator.setScrollBar(colorBar);
        viewPager = (MViewPager) findViewById(R.id.exam_main_viewPager);
        titleView = (TextView) findViewById(R.id.tv_exam_main_title);
        arrowView = (ImageView) findViewById(R.id.iv_exam_main_arrow);
        funcBoxView = (ImageView) findViewById(R.id.iv_func_box);
        // Enlarges the tool-box icon's touch area by 100 on every side, so a tap near the small
        // icon still hits it.
        ViewUtil.expandTouchArea(funcBoxView, 100, 100,
                100, 100);
        //标题右侧搜索
        searchView = (ImageView) findViewById(R.id.iv_search);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title_layout);
        titleRootLayout = (RelativeLayout) findViewById(R.id.rl_title_root_layout);

        // Must come after scrollIndicator and viewPager are found. initIndicator and both tab
        // setups use this adapter.
        indicatorPagerAdapter = new IndicatorViewPager(scrollIndicator, viewPager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, the title bar gets top padding equal to the status bar height,
            // so its content starts below the status bar.
            titleRootLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        }
    }


    /**
     * 检查登录成功的
     */
    private void checkLoginTag() {
        // Courses load at start-up only when the arguments carry the tag "logsuccess". Otherwise
        // loading waits for the "click_exam" event.
        if (getArguments() == null) {
            return;
        }
        String tag = getArguments().getString("tag");
        if ("logsuccess".equals(tag)) {
            loadCourses();
        }
    }

    /**
     * 加载一级接口数据
     */
    final void loadCourses() {
        //view状态重置
        onResumeModules();
        // The first-level result is handed to MainFirstLevelObserver, which is given this
        // fragment.
        ExamClient.getInstance().getQzCourse(new MainFirstLevelObserver(this));
    }

    /**
     * 加载所选中课程的习题二级接口
     */
    final void loadSelectedCourse() {
        // "exam_point" loads chapters and "exam_paper" loads papers. Any other flag resets the
        // view state and requests nothing.
        onResumeModules();
        if ("exam_point".equals(currentCourse.getPaperFlag())) {
            loadSecondPoint(currentCourse.getCourseID());
        } else if ("exam_paper".equals(currentCourse.getPaperFlag())) {
            loadSecondPaper(currentCourse.getCourseID());
        }
    }

    private void initIndicator() {
        ScrollIndicatorView scrollIndicator = this.scrollIndicator;
        OnTransitionTextListener colorBarBuilder =
                new OnTransitionTextListener();
        // Sets the selected and unselected tab text colours.
        colorBarBuilder.setColor(getResources().getColor(R.color.main_color),
                getResources().getColor(R.color.color_8d96a3));
        scrollIndicator.setOnTransitionListener(colorBarBuilder);
        // Swiping between tabs is allowed. Keeping 4 pages on each side alive means nearby tab
        // fragments are not rebuilt while the user swipes.
        viewPager.setCanScroll(true);
        indicatorPagerAdapter.getIndicator()
                .setOnItemSelectListener(new MainTabSelectListener(this));
        viewPager.setOffscreenPageLimit(4);
    }


    /**
     * Does nothing while firstLevelData is null. Example: an empty course list and a mock list [A,
     * B] give currentCourse A, flag "exam_point" and view type 8, so A's chapters load. If all
     * three lists are empty, currentCourse keeps its earlier values and the same course is
     * reloaded.
     */
    final void applyFirstLevelData() {
        if (firstLevelData != null) {
            ztCourses = firstLevelData.getZtCourseList();
            mnCourses = firstLevelData.getMnCourseList();
            centerTypes = firstLevelData.getCenterTypeList();
            // Drops the cached course popup, so the next showCoursePopup builds it with the new
            // lists.
            coursePopup = null;

            // Priority order: first course list (view type 7), then mock list (view type 8), then
            // practice types, which use "exam_paper" and keep the earlier view type.
            if (ztCourses != null && !ztCourses.isEmpty() && ztCourses.get(0) != null) {
                currentCourse.setCourseName(ztCourses.get(0).getCourseName());
                currentCourse.setCourseID(ztCourses.get(0).getCourseID());
                currentCourse.setPaperFlag("exam_point");
                currentCourse.setViewType(7);
            } else if (mnCourses != null && !mnCourses.isEmpty() && mnCourses.get(0) != null) {
                currentCourse.setCourseName(mnCourses.get(0).getCourseName());
                currentCourse.setCourseID(mnCourses.get(0).getCourseID());
                currentCourse.setPaperFlag("exam_point");
                currentCourse.setViewType(8);
            } else if (centerTypes != null && !centerTypes.isEmpty() && centerTypes.get(0) != null) {
                currentCourse.setCourseName(centerTypes.get(0).getCenterTypeName());
                currentCourse.setCourseID(centerTypes.get(0).getCenterTypeID());
                currentCourse.setPaperFlag("exam_paper");
            }
            titleView.setText(currentCourse.getCourseName());
            loadSelectedCourse();
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The int payload is ignored. Once a course ID has been applied, the event is skipped, so
     * courses are requested only while none is selected. An empty or null ID counts as unselected.
     */
    @Subscriber(tag = "click_exam")
    public void loadData(int data) {
        if (!TextUtils.isEmpty(currentCourse.getCourseID())) {
            return;
        }
        loadCourses();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before views are looked up. The bus is registered before
        // checkLoginTag starts any loading.
        setContentView(R.layout.new_exam_fragment_main);
        EventBus.getDefault().register(this);
        initViews();
        setListeners();
        checkLoginTag();
        initIndicator();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.iv_search:
                SearchActivity.start(context);
                break;
            //弹出课程选择popwindow
            case R.id.ll_title_layout:
                // The arrow switches to its open image before the popup is shown.
                arrowView.setImageResource(R.drawable.nav_btn_sq);
                showCoursePopup();
                break;
            case R.id.iv_func_box:
                showFuncBoxPopup();
            default:
                break;
        }

    }

    /**
     * 查询某一课程二级细分
     * 章节2级细分
     */
    private void loadSecondPoint(String courseID) {
        // The chapter list for this course is delivered to MainPointObserver.
        ExamClient.getInstance()
                .getQzCourseSecondPoint(courseID, new MainPointObserver(this));
    }

    /**
     * 查询某一课程二级细分
     * 演练2级细分
     */
    private void loadSecondPaper(String courseID) {
        // The paper list for this course is delivered to MainPaperObserver.
        ExamClient.getInstance()
                .getQzCourseSecondPaper(courseID, new MainPaperObserver(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building popups, status views and tab views. This class never clears it.
        this.context = context;
    }

    /**
     * 显示view层状态
     *
     * @param msg            msg显示信息
     * @param isErrorLogView 是否显示查看错误日志按钮
     */
    void showStatus(String msg, boolean isErrorLogView) {
        // Puts the message and the error-log button state on the error view, then shows it over
        // the content.
        topModule.setErrorText(msg);
        topModule.showErrorLogView(isErrorLogView);
        topModule.showView();
    }

    //底部模块，申明为空
    @Override
    public com.obdera.baseui.activity.view.LoadingView createBottomModule() {
        return null;
    }

    //二级view的头部headerModule，申明为空
    @Override
    public TitleBar createHeaderModule() {
        return null;
    }


    /**
     * Makes one tab and one NewExamPointFragment page for each entry in chapterList.
     */
    private class PointTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public PointTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView textView = (TextView) ((convertView != null)
                    ? convertView : LayoutInflater.from(context).inflate(R.layout.course_indictor_view,
                    container, false));
            // Safe only while position is below getCount. getCount returns 0 for a null list, so
            // no tab is asked for then.
            textView.setText(chapterList.get(position).getChapterName());
            textView.setPadding(25, 5, 25, 5);
            return textView;
        }

        @Override
        public int getCount() {
            return null == chapterList ? 0 : chapterList.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each page gets its chapter under "data" and the current course under
            // "currentCourse", the keys NewExamPointFragment.readArguments reads.
            Fragment fragment = new NewExamPointFragment<S>();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", chapterList.get(position));
            bundle.putSerializable("currentCourse", currentCourse);
            fragment.setArguments(bundle);
            return fragment;
        }


        @Override
        public int getItemPosition(Object object) {
            return 1;
        }
    }

    /**
     * Same as PointTabAdapter, but built from paperList, with each paper's center name as the tab
     * text and NewExamPaperFragment as the page.
     */
    private class PaperTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public PaperTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView textView = (TextView) ((convertView != null)
                    ? convertView : LayoutInflater.from(context).inflate(R.layout.course_indictor_view,
                    container, false));
            textView.setText(paperList.get(position).getCenterName());
            textView.setPadding(25, 5, 25, 5);
            return textView;
        }

        @Override
        public int getCount() {
            return null == paperList ? 0 : paperList.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Passes the paper and the course under the same "data" and "currentCourse" keys that
            // NewExamPaperFragment.readArguments reads.
            Fragment fragment = new NewExamPaperFragment<S>();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", paperList.get(position));
            bundle.putSerializable("currentCourse", currentCourse);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            return 1;
        }

    }


}
