/*
 * Handles the subject-list response. It ends the refresh state, then shows the returned subjects.
 * When the data is null it instead stores the response message in errorMsg and falls back to the
 * locally saved subjects through showSubjects.
 */
package com.obdera.talvivel.course.fragment;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;

class CourseMainCallback implements ResultCallback {
    final CourseMainFragment fragment;

    CourseMainCallback(CourseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        fragment.pauseBottomModule();
        fragment.recyclerView.refreshComplete(0);

        fragment.subjects = result.getData();
        // Only null triggers the fallback; a non-null empty list goes to the adapter as is.
        if (fragment.subjects != null) {// 接口返回了数据
            fragment.adapter.setSubjects(fragment.subjects);
            fragment.adapter.notifyDataSetChanged();
        } else {// 无数据时保存接口的信息并读取本地科目
            fragment.errorMsg = result.getMessage();

            fragment.showSubjects();
        }
    }
}
