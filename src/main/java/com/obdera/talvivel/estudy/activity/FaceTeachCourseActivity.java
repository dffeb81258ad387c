/*
 * Shows face-to-face courses as swipeable tabs. parseArguments inflates the layout, finds the tab
 * strip and pager, asks the presenter to load the courses, and sets the title and back icon on the
 * title bar that createTitleBar built. The presenter answers through getCourseFaceDetail, which
 * builds the fragments and the tab titles from the same data list and binds the pager to the tab
 * layout. The loading, tip and error callbacks do nothing, so a failed load leaves the screen
 * empty.
 */
package com.obdera.talvivel.estudy.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.estudy.model.entity.CourseFaceBean;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.talrivel.talvivel.R;

import cache.CacheException;
import app.study.adapter.FaceTeachCoursePagerAdapter;
import study.contract.CourseFaceView;
import app.course.presenter.FaceCoursePresenter;

import java.util.List;

/**
 * 面授课程
 */
public class FaceTeachCourseActivity extends BasePresenterFragmentActivity<FaceCoursePresenter> implements CourseFaceView {

    private StudyTitleBarView studyTitleBar;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private List<CourseFaceBean.DataBean> dataBeans;

    /**
     * Kept in studyTitleBar so parseArguments can set its title text and left-icon listener.
     */
    @Override
    public TitleBar createTitleBar() {
       studyTitleBar=new StudyTitleBarView(this);
        return studyTitleBar;
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.face_teach_course);
        tabLayout=findViewById(R.id.tab_course_face);
        viewPager=findViewById(R.id.vp_course_face);
        presenter.loadFaceCourses();
        studyTitleBar.getTitleText().setText("面授");
        studyTitleBar.getLeftIcon().setOnClickListener(new FaceTeachCloseListener(FaceTeachCourseActivity.this));

    }

    @Override
    public void getCourseFaceDetail(CourseFaceBean faceBean) {
        // Only a result code of 1 fills the pager. Any other code leaves the tabs empty with no
        // message.
        if (faceBean.getCode()==1){
            dataBeans=faceBean.getData();
            List<Fragment> list = presenter.createFragments(dataBeans);
            viewPager.setAdapter(new FaceTeachCoursePagerAdapter(getSupportFragmentManager(), list, presenter.getAreaNames(dataBeans)));
            // Runs after setAdapter so the tab layout binds to a pager that already has its pages
            // and titles.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTips(String tips) {

    }

    @Override
    public void showError(CacheException cacheException) {
    }

    @Override
    protected FaceCoursePresenter createPresenter() {
        return new FaceCoursePresenter();
    }
}
