/*
 * Presenter for the study-center view; it only supplies the shared StudyApiClient instance as its
 * model and adds no requests.
 */
package app.course.presenter;

import study.contract.AuxiliaryView;
import study.network.StudyApiClient;
import lib.common.mvp.BasePresenter;

public class StudyCenterPresenter extends BasePresenter<StudyApiClient, AuxiliaryView> {

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

}
