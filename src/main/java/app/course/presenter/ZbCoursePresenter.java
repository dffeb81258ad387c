/*
 * Presenter for MyRecordedCourseView. loadZbCourses requests the course list for a tag id and
 * ZbCourseObserver reports the outcome, while checkCourseAgreement routes the agreement lookup to
 * a ZbAgreementObserver.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.GetMyCourseForZbInfo;

import study.contract.MyRecordedCourseView;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import app.common.util.AppUtils;
import lib.common.mvp.BasePresenter;

import io.reactivex.Observer;

public class ZbCoursePresenter extends BasePresenter<StudyApiClient, MyRecordedCourseView> {

    // Lets the observers of this package read the inherited TAG
    static String tag() {
        return TAG;
    }

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    private Observer<GetMyCourseForZbInfo> createCourseObserver() {
        return new ZbCourseObserver(this);
    }

    public void loadZbCourses(String tagId) {
        // Every call subscribes a new observer, so repeated loads each register their own
        // subscription under this presenter's tag.
        model.request(ApiRequests.myRecordCourseRequest(tagId)).subscribe(createCourseObserver());
    }

    //检测课程条款显示
    public void checkCourseAgreement(String courseId) {
        AppUtils.fetchCourseAgreement(courseId, new ZbAgreementObserver(this));
    }
}
