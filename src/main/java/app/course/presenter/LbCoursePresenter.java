/*
 * Presenter for MyLiveCourseView. loadLbCourses requests the course list for a tag id and
 * LbCourseObserver reports the outcome, while checkCourseAgreement routes the agreement lookup to
 * an LbAgreementObserver.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.GetMyCourseForLbInfo;

import study.contract.MyLiveCourseView;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import app.common.util.AppUtils;
import lib.common.mvp.BasePresenter;

import io.reactivex.Observer;

public class LbCoursePresenter extends BasePresenter<StudyApiClient, MyLiveCourseView> {

    // Lets the observers of this package read the inherited TAG
    static String tag() {
        return TAG;
    }

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    private Observer<GetMyCourseForLbInfo> createCourseObserver() {
        return new LbCourseObserver(this);
    }

    public void loadLbCourses(String tagId) {
        model.request(ApiRequests.myLiveCourseRequest(tagId)).subscribe(createCourseObserver());
    }

    //检测课程条款显示
    public void checkCourseAgreement(String courseId) {
        // Each check uses a fresh observer bound to this presenter, so its outcome reaches this
        // presenter's view.
        AppUtils.fetchCourseAgreement(courseId, new LbAgreementObserver(this));
    }
}
