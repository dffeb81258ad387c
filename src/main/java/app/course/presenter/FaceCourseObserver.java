/*
 * Forwards each face-course response from FaceCoursePresenter's request straight to the view's
 * getCourseFaceDetail.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.CourseFaceBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FaceCourseObserver implements Observer<CourseFaceBean> {

    final FaceCoursePresenter presenter;

    FaceCourseObserver(FaceCoursePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(CourseFaceBean courseFaceBean) {
        // The bean is passed through as delivered, with no code or null check here, so the view
        // must cope with whatever arrives.
        presenter.view.getCourseFaceDetail(courseFaceBean);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
