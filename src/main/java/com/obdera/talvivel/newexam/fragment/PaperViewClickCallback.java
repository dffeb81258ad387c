/*
 * Handles a paper tap in two steps. It records an analytics event with the current course name,
 * the paper's center name and the tapped paper's name. It then asks the fragment to request the
 * exam cost for that paper.
 */
package com.obdera.talvivel.newexam.fragment;

import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.exam.adapter.PaperAdapter;

class PaperViewClickCallback implements PaperAdapter.OnPaperClickListener {

    final NewExamPaperFragment fragment;

    PaperViewClickCallback(NewExamPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaperClick(PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean paperViewBean) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("试卷类型", fragment.currentCourse.getCourseName());
            properties.put("试卷详情分类", fragment.paper.getCenterName());
            properties.put("试卷名称", paperViewBean.getPaperViewName());
            AnalyticsTracker.trackEventWithData("点击习题-试卷-进入模考", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.requestExamCost(paperViewBean);
    }
}
