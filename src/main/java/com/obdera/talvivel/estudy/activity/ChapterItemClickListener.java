/*
 * Handles taps on a chapter row by reading and writing fields of
 * StudyCourseDataChapterListActivity. A tap on an accepted index is recorded in selectedIndex
 * before the permission check, so the field holds the tapped chapter even when only a dialog
 * follows. With storage write permission it opens the data info list for that chapter. Without it,
 * it configures the PermissionHelper singleton with explanatory strings and shows its rationale
 * dialog over the activity's rootLayout.
 */
package com.obdera.talvivel.estudy.activity;

import android.Manifest;

import com.obdera.talvivel.app.helper.PermissionHelper;
import com.talrivel.talvivel.R;

import app.ui.listener.ItemClickListener;

/**
 * 课程数据章节列表项点击监听器
 * <p>
 * 负责处理章节列表中每个章节项的点击事件，包含存储权限检查和页面跳转逻辑
 * 当用户点击某个章节时：
 * 1. 检查存储权限，有权限则跳转到章节数据信息列表页
 * 2. 无权限则显示权限申请提示框
 * </p>
 *
 * 使用说明：
 * 1. 依赖外部类StudyCourseDataChapterListActivity的成员（如chapterList、selectedIndex）
 * 2. 通过PermissionHelper工具类处理权限申请逻辑
 */
class ChapterItemClickListener implements ItemClickListener {
    // 成员变量：外部类课程数据章节列表页面实例引用
    final StudyCourseDataChapterListActivity chapterListActivity;

    /**
     * 构造方法：初始化外部类实例
     *
     * @param activity 父页面实例（课程数据章节列表页面）
     */
    ChapterItemClickListener(StudyCourseDataChapterListActivity activity) {
        // The listener reads the activity's fields at click time, so it sees the current
        // chapterList rather than a snapshot taken at construction.
        this.chapterListActivity = activity;
    }

    /**
     * 列表项点击事件处理方法
     *
     * @param index 被点击的章节项在列表中的位置索引
     *
     * 触发场景：
     * 1. 用户点击章节列表中的任意章节项
     * 2. 检查存储权限，有权限跳转页面，无权限显示申请弹窗
     */
    @Override
    public void onItemClick(int index) {
        /******************     1. 有效性校验 - 验证数据和索引合法性     *****************/
        // 校验：父页面章节列表是否为空 或 点击索引是否超出列表范围
        if (chapterListActivity.chapterList == null || chapterListActivity.chapterList.size() <= index) {
            // Only the upper bound is tested: with three chapters, index 3 or above returns here
            // without touching selectedIndex.
            return; // 无效点击（列表未初始化或索引越界），直接返回不处理
        }
        /******************~     1. 有效性校验 - 结束     ~******************/

        /******************     2. 页面状态更新 - 记录选中的章节索引     *****************/
        // 将当前点击的章节索引保存到父页面（供后续数据信息列表页跳转使用）
        chapterListActivity.selectedIndex = index;
        /******************~     2. 页面状态更新 - 结束     ~******************/

        /******************     3. 权限处理 - 检查存储权限并分支处理     *****************/
        // 检查是否已具有WRITE_EXTERNAL_STORAGE权限
        if (PermissionHelper.getInstance().bindActivity(chapterListActivity)
                .hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            // 分支1：已授权存储权限 → 直接跳转到章节数据信息列表页
            chapterListActivity.startStudyCourseDataInfoListActivity(chapterListActivity.selectedIndex);

        } else {
            // 分支2：未授权 → 配置权限申请提示框
            PermissionHelper.getInstance().bindActivity(chapterListActivity)
                    .configure(
                            chapterListActivity.getString(R.string.talvivel_edu_want_get_the_store),  // 权限说明标题
                            chapterListActivity.getString(R.string.talvivel_edu_want_get_the_store_is_use),  // 权限详细说明
                            chapterListActivity,  // 关联当前页面
                            Manifest.permission.WRITE_EXTERNAL_STORAGE  // 权限类型（存储写入权限）
                    )
                    .showRationaleDialog(chapterListActivity.rootLayout);
        }
        /******************~     3. 权限处理 - 结束     ~******************/
    }
}
