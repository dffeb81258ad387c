/*
 * Fetches face-to-face course data and shapes it for a tabbed screen. loadFaceCourses sends the
 * request, and FaceCourseObserver delivers the response to the view. The view can then use
 * getAreaNames for tab titles and createFragments for the pages.
 */
package app.course.presenter;

import android.support.v4.app.Fragment;

import com.obdera.talvivel.estudy.fragment.FaceTeachCourseDetailFragment;
import com.obdera.talvivel.estudy.model.entity.CourseFaceBean;

import java.util.ArrayList;
import java.util.List;

import study.contract.CourseFaceView;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import lib.common.mvp.BasePresenter;

import io.reactivex.Observer;

public class FaceCoursePresenter extends BasePresenter<StudyApiClient, CourseFaceView> {

    private FaceTeachCourseDetailFragment fragment;


    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }


    private Observer<CourseFaceBean> createFaceObserver() {
        return new FaceCourseObserver(this);
    }

    /**
     * 获取面授页面名称集合
     */
    public List<String> getAreaNames(List<CourseFaceBean.DataBean> data) {
        // Walks data in order, so title i belongs to the fragment at index i from createFragments.
        // An empty list gives an empty result.
        List<String> titleLists = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            titleLists.add(data.get(i).getAreaName());
        }
        return titleLists;
    }

    public void loadFaceCourses() {
        model.request(ApiRequests.faceClassInfoRequest()).subscribe(createFaceObserver());
    }

    public List<Fragment> createFragments(List<CourseFaceBean.DataBean> data) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // A new fragment is built for each entry. The field is overwritten on each pass and is
            // left pointing at the last one built.
            fragment = new FaceTeachCourseDetailFragment();
            fragment.setFaceInfo(data.get(i).getFaceInfo());
            fragments.add(fragment);
        }
        return fragments;
    }
}
