/*
 * Presenter for the MarkerView screen; it only provides the shared StudyApiClient instance as its
 * model.
 */
package app.course.presenter;

import study.contract.MarkerView;
import study.network.StudyApiClient;
import lib.common.mvp.BasePresenter;

public class StudyPresenter extends BasePresenter<StudyApiClient, MarkerView>{

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }
}
