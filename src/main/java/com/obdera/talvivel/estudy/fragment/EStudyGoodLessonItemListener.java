package com.obdera.talvivel.estudy.fragment;

import com.obdera.talvivel.estudy.activity.StudyCourseDataChapterListActivity;

import app.ui.listener.QuadListener;

/**
 * 优选课程Item点击事件监听,A<->课程章节列表,B<->按课程ID发起请求 其他预留监听
 */
class EStudyGoodLessonItemListener implements QuadListener {

    /**
     * Reads courses, activity and presenter from the fragment at click time, so each tap sees
     * the list as it is now.
     */
    final EStudyGoodLessonFragment fragment;

    EStudyGoodLessonItemListener(EStudyGoodLessonFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Opens the chapter list for the tapped course. A null list or a position past its end does
     * nothing.
     */
    @Override
    public void onCourseDataClick(int position) {
        if(fragment.courses != null){
            if(fragment.courses.size() > position){
                StudyCourseDataChapterListActivity.start(fragment.activity, fragment.courses.get(position).getCourseID());
            }
        }
    }

    @Override
    public void onStartStudyClick(int position) {
        if(fragment.courses != null  ){
            if(fragment.courses.size() > position){
                if(fragment.courses.get(position) != null){
                    // position is set before checkCourseAgreement, so the fragment already holds
                    // the tapped index while the request is made.
                    fragment.position = position;
                    fragment.presenter.checkCourseAgreement(fragment.courses.get(position).getCourseID());

                }
            }
        }
    }

    @Override
    public void onWxQrCodeClick(int position) {

    }

    @Override
    public void onRecommendToggle(int position) {

    }
}
