package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * 课程数据信息列表页面关闭按钮点击监听类
 * <p>
 * 核心功能为关闭当前页面，返回上一页面
 * </p>
 */
class DataInfoCloseClickListener implements View.OnClickListener {
    /**
     * 成员变量：外部类实例引用
     */
    final StudyCourseDataInfoListActivity dataInfoListActivity;

    /**
     * 构造方法：初始化外部类实例
     *
     * @param dataInfoListActivity 课程数据信息列表页面实例
     */
    DataInfoCloseClickListener(StudyCourseDataInfoListActivity dataInfoListActivity) {
        // Finishing returns to the previous page with no result set. This listener does not touch
        // any Aria download tasks.
        this.dataInfoListActivity = dataInfoListActivity;
    }

    /**
     * 点击事件处理方法
     *
     * @param v 被点击的视图（关闭按钮）
     */
    @Override
    public void onClick(View v) {
        // 关闭当前页面，返回上一页面
        dataInfoListActivity.finish();
    }
}
