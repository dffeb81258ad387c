package com.obdera.talvivel.estudy.fragment;

import com.obdera.talvivel.estudy.activity.StudyCourseDataChapterListActivity;
import com.obdera.talvivel.estudy.model.entity.GetMyCourseForZbInfo;
import com.obdera.talvivel.estudy.view.QrCodePopup;

import app.ui.listener.QuadListener;

/**
 * 我的课程列表Item点击事件监听,先监听A,B,C,D
 */
class EStudyMyCourseItemListener implements QuadListener {

    /**
     * Reads courses, adapter, rootView and presenter from the fragment at click time.
     */
    final EStudyMyCourseFragment fragment;

    EStudyMyCourseItemListener(EStudyMyCourseFragment fragment){
        this.fragment = fragment;
    }
    /**
     * Opens the chapter list for the tapped course. A null list, a position past its end, or a
     * null item does nothing.
     */
    @Override
    public void onCourseDataClick(int position) {

        if(fragment.courses != null){
            if(fragment.courses.size() > position){
                if(fragment.courses.get(position) != null){
                    StudyCourseDataChapterListActivity.start(fragment.activity, fragment.courses.get(position).getCourseID());
                }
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

    /**
     * Shows a popup anchored at fragment.rootView. It holds the course's QR code and uses the
     * course's selection title.
     */
    @Override
    public void onWxQrCodeClick(int position) {

        QrCodePopup qrCodePopup = new QrCodePopup();
        qrCodePopup.showQrCodePopup(fragment.activity, fragment.courses.get(position).getQrCode(), fragment.rootView, fragment.courses.get(position).getSelCourseTitle());
    }

    /**
     * Flips the item's open flag and redraws the list. Tapping twice restores the original state.
     */
    @Override
    public void onRecommendToggle(int position) {
        if(fragment.courses != null  ){
            if(fragment.courses.size() > position){
                GetMyCourseForZbInfo.ResultBean.CourseListBean courseListBean = fragment.courses.get(position);
                if(courseListBean.isOpenFlag()){
                    courseListBean.setOpenFlag(false);
                }else{
                    courseListBean.setOpenFlag(true);
                }

                // Puts the same object back at the same index. The list changes only through the
                // flag set above.
                fragment.courses.set(position,courseListBean);
                // Refreshes every row, not just this one, so all rows rebind after each toggle.
                fragment.adapter.notifyDataSetChanged();
            }
        }

    }
}
