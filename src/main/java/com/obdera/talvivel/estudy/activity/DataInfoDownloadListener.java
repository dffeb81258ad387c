/*
 * Acts on one row of StudyCourseDataInfoListActivity's dataList per callback, using Aria's
 * download API. Start, pause and resume each rebuild the same target path:
 * presenter.getDownloadDir of the library ID plus a slash, followed by the library name and .pdf.
 * All three address the task by the library URL, so they must agree on URL and path to reach the
 * same task. Opening a file searches the completed tasks for that URL. Toggling selection updates
 * the row, the delete button's count and the select-all state.
 */
package com.obdera.talvivel.estudy.activity;

import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.obdera.talvivel.estudy.model.entity.StudyCourseDataInfoList;
import com.talrivel.talvivel.R;

import app.common.ui.ToastUtils;
import app.ui.listener.DownloadActionListener;

import java.util.List;

/**
 * 课程数据信息下载监听器
 * <p>
 * 负责处理课程数据列表中每个条目的操作事件（暂停/恢复/开始下载、打开已下载文件、切换选中状态），
 * 结合Aria下载框架实现文件下载功能，关联StudyCourseDataInfoListActivity的页面逻辑。
 * </p>
 * <p>
 * 使用说明：
 * 通过父页面dataList获取当前条目数据，结合Aria框架完成文件下载/暂停/恢复
 * </p>
 */
class DataInfoDownloadListener implements DownloadActionListener {
    // 成员变量：外部类课程数据信息列表页面实例引用
    final StudyCourseDataInfoListActivity dataInfoActivity;

    /**
     * 构造方法：初始化外部类实例
     *
     * @param activity 父页面实例（课程数据信息列表页面）
     */
    DataInfoDownloadListener(StudyCourseDataInfoListActivity activity) {
        // Fields of the activity such as dataList, adapter and presenter are read at each
        // callback, not copied here.
        this.dataInfoActivity = activity;
    }

    /**
     * 暂停下载：
     * 1. 获取当前数据条目信息
     * 2. 校验下载URL有效性
     * 3. 使用Aria框架暂停对应下载任务
     *
     * @param position 当前操作的条目在列表中的位置索引
     */
    @Override
    public void onPauseDownload(int position) {
        /******************     1. 获取当前条目数据     *****************/
        StudyCourseDataInfoList.ResultBean.DataListBean dataListBean = dataInfoActivity.dataList.get(position);
        /******************~     1. 获取当前条目数据 - 结束     ~******************/

        /******************     2. 下载URL有效性校验     *****************/
        if (TextUtils.isEmpty(dataListBean.getLibraryUrl())) {
            // URL为空，提示下载地址不存在
            ToastUtils.show(dataInfoActivity, dataInfoActivity.getResources().getString(R.string.e_study_course_data_download_url_is_null));
            // A row without a URL only shows a toast and leaves Aria untouched. Unlike
            // onToggleSelect, this method has no range check, so position must be a valid index
            // into dataList.
            return; // 校验不通过，终止后续操作
        }
        /******************~     2. 下载URL有效性校验 - 结束     ~******************/

        /******************     3. 文件路径拼接     *****************/
        // 拼接下载文件名（资料名称 + .pdf后缀）
        String filename = dataListBean.getLibraryName() + ".pdf";
        // 拼接下载文件完整路径（资料ID目录 + 文件名）
        String path = dataInfoActivity.presenter.getDownloadDir(dataListBean.getLibraryID() + "/") + filename;
        /******************~     3. 文件路径拼接 - 结束     ~******************/

        /******************     4. 使用Aria框架暂停下载任务     *****************/
        Aria.download(this)
                .load(dataListBean.getLibraryUrl())  // 加载下载地址
                .setFilePath(path)                   // 设置文件存储路径
                .pause();// 暂停下载
        /******************~     4. 使用Aria框架暂停下载任务 - 结束     ~******************/
    }

    /**
     * 切换条目选中状态：
     * 1. 检查数据集合有效性
     * 2. 切换指定条目的选中状态
     * 3. 更新页面选中数量和全选按钮状态
     *
     * @param position 当前操作的条目在列表中的位置索引
     */
    @Override
    public void onToggleSelect(int position) {
        /******************     1. 基础校验 - 检查数据集合有效性     *****************/
        if (dataInfoActivity.dataList == null || dataInfoActivity.dataList.size() <= position) {
            // Guards against a missing list and against positions at or beyond its size.
            return; // 数据集合无效或位置索引越界，直接返回
        }
        /******************~     1. 基础校验 - 结束     ~******************/

        /******************     2. 切换选中状态（下载状态不为0且不为-1时生效）     *****************/
        // 获取当前条目数据
        StudyCourseDataInfoList.ResultBean.DataListBean dataListBean = dataInfoActivity.dataList.get(position);
        // Rows whose download state is 0 or -1 keep their selection unchanged, but the list is
        // still refreshed and the counts recomputed below.
        if (dataListBean.getDownloadState() != 0 && dataListBean.getDownloadState() != -1) {
            dataListBean.setSelect(!dataListBean.isSelect()); // 取反选中状态
        }
        // 更新数据集合（确保修改生效）
        dataInfoActivity.dataList.set(position, dataListBean);
        // 刷新适配器（同步UI选中状态）
        dataInfoActivity.adapter.notifyDataSetChanged();
        /******************~     2. 切换选中状态 - 结束     ~******************/

        /******************     3. 选中状态统计与页面更新     *****************/
        // 3.1 获取当前所有下载任务列表
        List<DownloadEntity> entities = Aria.download(this).getTaskList();
        // 3.2 统计选中条目数量
        int selectCount = 0;
        // Counts selected rows across the whole of dataList. For example, five rows with two
        // selected give 2, and the delete label then reads its text followed by (2).
        for (int i = 0; i < dataInfoActivity.dataList.size(); i++) {
            if (dataInfoActivity.dataList.get(i).isSelect()) {
                selectCount++;
            }
        }
        // 3.3 更新删除按钮文本（显示选中数量）
        if (selectCount == 0) {
            dataInfoActivity.deleteText.setText(dataInfoActivity.getResources().getString(R.string.e_study_delete));
        } else {
            dataInfoActivity.deleteText.setText(dataInfoActivity.getResources().getString(R.string.e_study_delete) + "(" + selectCount + ")");
        }
        // 3.4 更新全选按钮状态（选中数量等于下载任务数量时全选按钮选中）
        if (entities != null && entities.size() == selectCount) {
            // Select-all is compared with the number of Aria tasks, not with the number of rows.
            // With 3 tasks and 3 selected rows it turns on; with 3 tasks and 2 selected it turns
            // off; a null task list always turns it off.
            dataInfoActivity.selectAllButton.setSelected(true);
        } else {
            dataInfoActivity.selectAllButton.setSelected(false);
        }
        /******************~     3. 选中状态统计与页面更新 - 结束     ~******************/
    }

    /**
     * 打开已下载的文件：
     * 1. 查询已完成的下载任务
     * 2. 匹配当前条目并获取下载文件信息
     * 3. 跳转到课程数据加载页面
     *
     * @param position 当前操作的条目在列表中的位置索引
     */
    @Override
    public void onOpenFile(int position) {
        /******************     1. 获取所有已完成的下载任务     *****************/
        List<DownloadEntity> entities = Aria.download(this).getAllCompleteTask();
        /******************~     1. 获取所有已完成的下载任务 - 结束     ~******************/

        /******************     2. 匹配当前条目对应的下载任务     *****************/
        for (int i = 0; i < entities.size(); i++) {
            // 通过下载地址匹配当前条目与下载任务
            if (TextUtils.equals(entities.get(i).getKey(), dataInfoActivity.dataList.get(position).getLibraryUrl())) {
                // 获取下载任务的文件路径和文件名
                String downloadPath = entities.get(i).getDownloadPath();
                // Every completed task whose key equals the row's URL opens a viewer; if none
                // matches, nothing happens.
                String title = entities.get(i).getFileName();

                // 跳转到课程数据加载页面
                LoadCourseDataActivity.start(dataInfoActivity, downloadPath, title);
            }
        }
        /******************~     2. 匹配当前条目对应的下载任务 - 结束     ~******************/
    }

    /**
     * 恢复下载：
     * 1. 获取当前数据条目信息
     * 2. 校验下载URL有效性
     * 3. 使用Aria框架恢复下载
     *
     * @param position 当前操作的条目在列表中的位置索引
     */
    @Override
    public void onResumeDownload(int position) {
        /******************     1. 获取当前条目数据     *****************/
        StudyCourseDataInfoList.ResultBean.DataListBean dataListBean = dataInfoActivity.dataList.get(position);
        /******************~     1. 获取当前条目数据 - 结束     ~******************/

        /******************     2. 下载URL有效性校验     *****************/
        if (TextUtils.isEmpty(dataListBean.getLibraryUrl())) {
            // URL为空，提示下载地址不存在
            ToastUtils.show(dataInfoActivity, dataInfoActivity.getResources().getString(R.string.e_study_course_data_download_url_is_null));
            // This is the same empty-URL guard as in onPauseDownload. The path below must match
            // the one used when the task was started.
            return; // 校验不通过，终止后续操作
        }
        /******************~     2. 下载URL有效性校验 - 结束     ~******************/

        /******************     3. 文件路径拼接     *****************/
        // 拼接下载文件名（资料名称 + .pdf后缀）
        String filename = dataListBean.getLibraryName() + ".pdf";
        // 拼接下载文件完整路径
        String path = dataInfoActivity.presenter.getDownloadDir(dataListBean.getLibraryID() + "/") + filename;
        /******************~     3. 文件路径拼接 - 结束     ~******************/

        /******************     4. 使用Aria框架恢复下载     *****************/
        Aria.download(this)
                .load(dataListBean.getLibraryUrl())  // 加载下载地址
                .setFilePath(path)                   // 设置文件存储路径
                .resume();// 恢复下载
        /******************~     4. 使用Aria框架恢复下载 - 结束     ~******************/
    }

    /**
     * 开始下载：
     * 1. 获取当前数据条目信息
     * 2. 校验下载URL有效性
     * 3. 使用Aria框架开始下载（资料ID作为扩展字段）
     *
     * @param position 当前操作的条目在列表中的位置索引
     */
    @Override
    public void onStartDownload(int position) {
        /******************     1. 获取当前条目数据     *****************/
        StudyCourseDataInfoList.ResultBean.DataListBean dataListBean = dataInfoActivity.dataList.get(position);
        /******************~     1. 获取当前条目数据 - 结束     ~******************/

        /******************     2. 下载URL有效性校验     *****************/
        if (TextUtils.isEmpty(dataListBean.getLibraryUrl())) {
            // URL为空，提示下载地址不存在
            ToastUtils.show(dataInfoActivity, dataInfoActivity.getResources().getString(R.string.e_study_course_data_download_url_is_null));
            // Only start stores the library ID as the extend field; pause and resume find the task
            // by URL and path alone.
            return; // 校验不通过，终止后续操作
        }
        /******************~     2. 下载URL有效性校验 - 结束     ~******************/

        /******************     3. 文件路径拼接     *****************/
        // 拼接下载文件名（资料名称 + .pdf后缀）
        String filename = dataListBean.getLibraryName() + ".pdf";
        // 拼接下载文件完整路径
        String path = dataInfoActivity.presenter.getDownloadDir(dataListBean.getLibraryID() + "/") + filename;
        /******************~     3. 文件路径拼接 - 结束     ~******************/

        /******************     4. 使用Aria框架开始下载（关联资料ID）     *****************/
        Aria.download(this)
                .load(dataListBean.getLibraryUrl())  // 加载下载地址
                .setExtendField(dataListBean.getLibraryID())  // 设置扩展字段（存储资料ID）
                .setFilePath(path)                   // 设置文件存储路径
                .start();// 开始下载
        /******************~     4. 使用Aria框架开始下载 - 结束     ~******************/
    }
}
