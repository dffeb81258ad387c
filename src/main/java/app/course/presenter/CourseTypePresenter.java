/*
 * Loads the user's course categories and maps them to the fragments that display them.
 * getMyCourseType sends the request through the shared StudyApiClient and hands the response to a
 * new CourseTypeObserver, which reports back to this presenter's view. The view can then pass the
 * received list to createFragments.
 */
package app.course.presenter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.obdera.talvivel.estudy.fragment.EStudyGoodLessonFragment;
import com.obdera.talvivel.estudy.fragment.EStudyMyCourseFragment;
import com.obdera.talvivel.estudy.model.entity.GetMyCourseTypeInfo;

import study.contract.MyCourseTypeView;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class CourseTypePresenter extends BasePresenter<StudyApiClient, MyCourseTypeView> {

    // lets the observers of this package read the protected TAG
    static String tag() {
        return TAG;
    }

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    public void getMyCourseType() {
        model.execute(ApiRequests.myCourseTypeRequest())
                .subscribe(courseTypeObserver());
    }

    private Observer<GetMyCourseTypeInfo> courseTypeObserver() {
        return new CourseTypeObserver(this);
    }

    /**
     * Builds one fragment per entry whose tag id is "5", "6" or "7", passing each its tag id. Ids
     * "5" and "7" get a my-course fragment and "6" gets a good-lesson fragment. Entries with any
     * other id are skipped, so the result can be shorter than the input and positions in the two
     * lists may not line up.
     */
    public ArrayList<Fragment> createFragments(List<GetMyCourseTypeInfo.ResultBean.CourseTypeListBean> courseTypeList) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < courseTypeList.size(); i++) {
            if (TextUtils.equals(courseTypeList.get(i).getTagID(), "5")) {    //我的课程
                fragments.add(EStudyMyCourseFragment.newInstance(courseTypeList.get(i).getTagID()));
            } else if (TextUtils.equals(courseTypeList.get(i).getTagID(), "6")) {  //精品好课
                fragments.add(EStudyGoodLessonFragment.newInstance(courseTypeList.get(i).getTagID()));
            } else if (TextUtils.equals(courseTypeList.get(i).getTagID(), "7")) {
                fragments.add(EStudyMyCourseFragment.newInstance(courseTypeList.get(i).getTagID()));
            }
        }
        return fragments;
    }

}
