/*
 * View contract for course materials. It receives the chapter list, the material list, a
 * storage-permission message to show, and the IDs of materials that were deleted.
 */
package study.contract;

import com.obdera.talvivel.estudy.model.entity.StudyCourseDataChapterList;
import com.obdera.talvivel.estudy.model.entity.StudyCourseDataInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：课程des
 */
public interface CourseDataView extends BaseView {
    void getMyCourseDataSuccess(List<StudyCourseDataChapterList.ResultBean.ChapterListBean> courseDataList);//请求章节列表

    void getCourseDataInfoListSuccess(List<StudyCourseDataInfoList.ResultBean.DataListBean> courseDataInfoList);//请求课程资料列表

    void getStorePermissionsTips(String errorMsg);

    void deleteCourseDataSuccess(ArrayList<String> dataIds);//请求删除资料列表
}
