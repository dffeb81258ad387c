package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * 课程分类页面关闭按钮点击监听类
 * <p>
 * 点击后关闭当前页面
 * </p>
 *
 * 使用说明：
 * 1. 点击后自动调用classifyActivity.finish()关闭当前页面
 * 2. 不进行任何数据处理，仅负责页面关闭
 */
class ClassifyCloseClickListener implements View.OnClickListener {
    // 引用课程分类页面实例
    final StudyCourseClassifyActivity classifyActivity;

    /**
     * 构造方法
     *
     * @param activity 课程分类页面实例
     */
    ClassifyCloseClickListener(StudyCourseClassifyActivity activity) {
        // The click only finishes the page. No result is set, so a caller that started it for a
        // result receives RESULT_CANCELED.
        this.classifyActivity = activity;
    }

    /**
     * 点击事件处理方法
     *
     * @param view 被点击的视图（关闭按钮）
     */
    @Override
    public void onClick(View view) {
        classifyActivity.finish();  // 直接关闭当前页面
    }
}
