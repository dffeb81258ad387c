/*
 * Handles taps in the wrong-answer and favourite question list: logs an analytics event chosen by
 * the activity's paper flag and entry source, labelled with the current course and chapter names,
 * then opens question practice for the tapped question. Every value comes from the host activity
 * cast to ExamErrorAndFavActivity, so the listener works only inside that activity.
 */
package com.obdera.talvivel.exam.ui.fragment;

import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.ui.activity.ExamErrorAndFavActivity;

import app.exam.adapter.ErrorQuesAdapter;

/**
 * 点击列表的监听器
 */
class ItemClickListener implements ErrorQuesAdapter.OnQuesItemClickListener {
    final ExamQuesAndPointListFrament owner;
    ItemClickListener(ExamQuesAndPointListFrament f) {
        this.owner = f;
    }

    @Override
    public void onItemClick(int pos) {
        // Only an empty list is guarded; pos must still be below the list size.
        if (owner.questions.size() > 0) {
            Question ques = (Question) owner.questions.get(pos);

            // 是否纸质题目
            if ("1".equals(((ExamErrorAndFavActivity)owner.getActivity()).paperFlag)) {
                // 错题练习
                if (2 == ((ExamErrorAndFavActivity)owner.getActivity()).from) {
                    // Four event names cover paper or knowledge point crossed with error practice
                    // (from 2) or favourites; each sends course name and chapter name as its
                    // parameter values.
                    AnalyticsTracker.trackEventWithParams("点击习题-试卷-错题练习-最新",
                            "试卷类型",
                            ((ExamErrorAndFavActivity)owner.getActivity()).currentCourse.getCourseName(),
                            "试卷详情分类",
                            ((ExamErrorAndFavActivity)owner.getActivity()).typeListEntity.getChapterName());


                } else {
                    AnalyticsTracker.trackEventWithParams("点击习题-试卷-收藏题-最新",
                            "试卷类型",
                            ((ExamErrorAndFavActivity)owner.getActivity()).currentCourse.getCourseName(),
                            "试卷详情分类",
                            ((ExamErrorAndFavActivity)owner.getActivity()).typeListEntity.getChapterName());
                }
            } else {
                // 错题练习
                if (2 == ((ExamErrorAndFavActivity)owner.getActivity()).from) {
                    AnalyticsTracker.trackEventWithParams("点击习题-知识点练习-错题练习-最新",
                            "知识点类型",
                            ((ExamErrorAndFavActivity)owner.getActivity()).currentCourse.getCourseName(),
                            "知识点详情分类",
                            ((ExamErrorAndFavActivity)owner.getActivity()).typeListEntity.getChapterName());


                } else {
                    AnalyticsTracker.trackEventWithParams("点击习题-知识点练习-收藏题-最新",
                            "知识点类型",
                            ((ExamErrorAndFavActivity)owner.getActivity()).currentCourse.getCourseName(),
                            "知识点详情分类",
                            ((ExamErrorAndFavActivity)owner.getActivity()).typeListEntity.getChapterName());
                }
            }

            // 进入做题页面
            owner.startDoQuestion(owner.getActivity(), owner.chapterId, ques.getId());
        }
    }
}
