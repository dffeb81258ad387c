package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * 课程数据章节列表页面关闭按钮点击监听类
 *
 * 使用说明：
 * 1. 点击后自动调用chapterListActivity.finish()关闭当前页面
 * 2. 不进行任何数据处理，仅负责页面关闭
 */
class ChapterListCloseClickListener implements View.OnClickListener {
    // 引用课程数据章节列表页面实例
    final StudyCourseDataChapterListActivity chapterListActivity;

    /**
     * 构造方法
     *
     * @param activity 课程数据章节列表页面实例
     */
    ChapterListCloseClickListener(StudyCourseDataChapterListActivity activity) {
        this.chapterListActivity = activity;
    }

    /**
     * 点击事件处理方法
     *
     * @param view 被点击的视图（关闭按钮）
     */
    @Override
    public void onClick(View view) {
        // Finishing sets no result, so a caller waiting for one receives RESULT_CANCELED. Nothing
        // on the page is saved first.
        chapterListActivity.finish();  // 关闭当前页面
    }
}
