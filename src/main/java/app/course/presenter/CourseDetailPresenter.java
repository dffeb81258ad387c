/*
 * Presenter behind the course-detail screen. It loads course details and adds a course to the cart
 * through the shared request service, and each call subscribes a new observer that reports back to
 * the view. It also builds the screen's tab fragments and video controller from loaded data. Both
 * observers register their subscriptions under tag(), so they share this presenter's disposables.
 */
package app.course.presenter;

import accmobile.cdel.com.smallscreenplayer.view.SmallScreenVideoPlayer;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.obdera.talvivel.estudy.fragment.EStudyCourseCatalogFragment;
import com.obdera.talvivel.estudy.fragment.EStudyCourseRecommendFragment;
import com.obdera.talvivel.estudy.model.entity.CourseDetailsInfo;
import com.obdera.talvivel.estudy.model.entity.HlsBean;
import com.obdera.talvivel.estudy.model.entity.JoinShoppingCar;

import study.contract.CourseDetailsView;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import app.ui.player.StudyPlayerController;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;

import java.util.ArrayList;

public class CourseDetailPresenter extends BasePresenter<StudyApiClient, CourseDetailsView> {

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    // Tag for the disposables of this presenter's observers
    static String tag() {
        return TAG;
    }

    /**
     * Index 0 is the recommend tab built from the course info and index 1 is the catalog tab built
     * from the chapter list. A null result throws a NullPointerException here.
     */
    public ArrayList<Fragment> buildTabFragments(CourseDetailsInfo.ResultBean result) {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        EStudyCourseRecommendFragment courseRecommendFragment = EStudyCourseRecommendFragment.newInstance(result.getCourseInfo());
        EStudyCourseCatalogFragment courseCatalogFragment = EStudyCourseCatalogFragment.newInstance(result.getChapterList());
        fragmentList.add(courseRecommendFragment);
        fragmentList.add(courseCatalogFragment);
        return fragmentList;
    }

    public StudyPlayerController attachVideoController(SmallScreenVideoPlayer player, HlsBean result, Context context) {
        // The player is configured before the controller is attached. The controller gets the HLS
        // data and an empty player name, and the same controller is returned so the caller can
        // keep using it.
        player.setPlayerType(111);
        StudyPlayerController controller = new StudyPlayerController(context);
        controller.setPlayerName("");
        controller.setResult(result);
        player.setController(controller);
        return controller;
    }

    private Observer<CourseDetailsInfo> createDetailObserver() {
        return new CourseDetailObserver(this);
    }

    public void loadCourseDetails(String courseId, String type, String viewId) {
        // Each call subscribes a fresh CourseDetailObserver; results arrive through the view's
        // callbacks, not through a return value.
        requestService.request(ApiRequests.courseInfoRequest(courseId, type, viewId))
                .subscribe(createDetailObserver());
    }

    private Observer<JoinShoppingCar> createJoinCartObserver() {
        return new JoinCartObserver(this);
    }

    public void addToCart(String courseId) {
        // The outcome is reported by JoinCartObserver through showTips or joinShoppingCarSuccess.
        requestService.request(ApiRequests.addToCartRequest(courseId))
                .subscribe(createJoinCartObserver());
    }
}
