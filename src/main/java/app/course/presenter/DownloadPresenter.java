/*
 * Presenter for the course-material download screen. It loads the material list and the chapter
 * list through the request service, each subscribed to its own observer under tag(). It keeps the
 * displayed rows in step with the Aria download queue by copying each matching task's state and
 * percent onto them. It also toggles the list's select mode, resolves the local download folder
 * after a storage-permission check, and shows the delete popup whose confirm button cancels tasks.
 * cacheDir holds the last folder resolved and is returned when none can be resolved.
 */
package app.course.presenter;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.obdera.talvivel.app.helper.PermissionHelper;
import com.obdera.talvivel.estudy.model.entity.StudyCourseDataChapterList;
import com.obdera.talvivel.estudy.model.entity.StudyCourseDataInfoList;
import com.obdera.talvivel.estudy.view.ActionPopupWindow;
import com.talrivel.talvivel.R;

import study.contract.CourseDataView;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadPresenter extends BasePresenter<StudyApiClient, CourseDataView> {

    /**
     * Empty until resolveDownloadDir first succeeds; later failures return the last good value.
     */
    private String cacheDir = "";

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    // Tag for the disposables of this presenter's observers
    static String tag() {
        return TAG;
    }

    //创建课程资料路径
    public String createCourseDataDir(String examId) {
        // Example: examId "42" gives the external-storage root plus /cdelruida/courseData/42, and
        // an empty examId gives the courseData folder itself.
        String path = Environment.getExternalStorageDirectory() + "/cdelruida/courseData/" + examId;
        File file = new File(path);
        // mkdirs also creates missing parent folders; its result is not checked, so the path is
        // returned either way.
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    //更新下载信息
    public List<StudyCourseDataInfoList.ResultBean.DataListBean> updateDownloadState(List<StudyCourseDataInfoList.ResultBean.DataListBean> courseDataInfos) {
        List<DownloadEntity> downloadingTask = Aria.download(this).getTaskList();
        // With no tasks or no rows, the list is returned untouched, and a null list comes back as
        // null.
        if (downloadingTask != null && downloadingTask.size() > 0 && courseDataInfos != null && courseDataInfos.size() > 0) {
            for (int i = 0; i < downloadingTask.size(); i++) {
                for (int j = 0; j < courseDataInfos.size(); j++) {
                    // A row matches a task when the task key equals the row's library URL. Rows
                    // with no match keep their old state, and if two tasks share a key, the later
                    // one wins.
                    if (TextUtils.equals(downloadingTask.get(i).getKey(), courseDataInfos.get(j).getLibraryUrl())) {
                        StudyCourseDataInfoList.ResultBean.DataListBean dataInfo = courseDataInfos.get(j);
                        dataInfo.setDownloadState(downloadingTask.get(i).getState());
                        dataInfo.setPercent(downloadingTask.get(i).getPercent());
                        // The row is updated in place and set back at the same index, so the
                        // caller's list is changed and also returned.
                        courseDataInfos.set(j, dataInfo);
                    }
                }
            }
        }
        return courseDataInfos;
    }

    //更新选中状态
    public List<StudyCourseDataInfoList.ResultBean.DataListBean> setSelectMode(List<StudyCourseDataInfoList.ResultBean.DataListBean> courseDataInfos, boolean models) {
        if (courseDataInfos != null && courseDataInfos.size() > 0) {
            for (int i = 0; i < courseDataInfos.size(); i++) {
                StudyCourseDataInfoList.ResultBean.DataListBean dataInfo = courseDataInfos.get(i);
                dataInfo.setShowSelect(models);
                // Leaving select mode (false) also clears each row's selection; entering it keeps
                // any existing selections.
                if (!models) dataInfo.setSelect(models);
                courseDataInfos.set(i, dataInfo);
            }
        }
        return courseDataInfos;
    }

    //处理下载路径
    public String resolveDownloadDir(FragmentActivity activity) {
        // The runtime permission is only checked on Marshmallow and above; below that, the folder
        // is created directly.
        if (!PermissionHelper.getInstance().isBelowMarshmallow()) {
            // Without an activity the permission cannot be checked, so the last cached folder is
            // returned.
            if (activity == null) return cacheDir;
            if (PermissionHelper.getInstance().bindActivity(activity).hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                cacheDir = createCourseDataDir("");
            } else {
                // On denial the view shows a hint to allow storage in settings, and cacheDir keeps
                // its previous value.
                view.getStorePermissionsTips("请在设置中允许储存权限,以便下载课程资料");
            }
        } else {
            cacheDir = createCourseDataDir("");
        }
        return cacheDir;
    }

    //加载课程资料
    private Observer<StudyCourseDataInfoList> createDataInfoObserver() {
        return new CourseDataObserver(this);
    }

    /**
     * The material list comes back through CourseDataObserver, not through a return value.
     */
    public void loadCourseDataInfo(String pid) {
        requestService.request(ApiRequests.dataListRequest(pid))
                .subscribe(createDataInfoObserver());
    }

    //加载章节列表
    private Observer<StudyCourseDataChapterList> createChapterObserver() {
        return new ChapterListObserver(this);
    }

    public void loadChapterList(String pointId) {
        requestService.request(ApiRequests.chapterListRequest(pointId))
                .subscribe(createChapterObserver());
    }

    public void showDeletePopup(Context context, RelativeLayout root, String message, boolean deleteAll, ArrayList<String> courseId) {
        if (context == null) return;
        View view = View.inflate(context, R.layout.e_study_shopping_car_delete_popwind_layout, null);
        // The popup reuses the shopping-cart delete layout, with the caller's message as its
        // title.
        RelativeLayout rootView = (RelativeLayout) view.findViewById(R.id.study_shopping_car_pop_rootView);
        TextView textView = (TextView) view.findViewById(R.id.study_shopping_car_pop_title);
        textView.setText(message);
        TextView cancel = (TextView) view.findViewById(R.id.study_shopping_car_pop_cancel_tv);
        TextView confirm = (TextView) view.findViewById(R.id.study_shopping_car_pop_confirm_tv);

        ActionPopupWindow popup = new ActionPopupWindow(view);
        popup.setOutsideTouchable(true);
        popup.showAtLocation(root, Gravity.CENTER, 0, 0);

        rootView.setOnClickListener(new StudyDialogDismissClickListener(this, popup));
        cancel.setOnClickListener(new DialogDismissListener(this, popup));
        // The confirm listener captures deleteAll and the course IDs and acts only when the button
        // is clicked.
        confirm.setOnClickListener(new DeleteConfirmListener(this, deleteAll, courseId, popup));
    }
}
