/*
 * Fetches a paper's second/three-level data by id for a PaperView, routing each call's result
 * through a new PaperSecondLevelObserver.
 */
package app.questionbank.exam;

import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;
import lib.common.mvp.BasePresenter;
import app.questionbank.home.view.PaperView;
import io.reactivex.Observer;
import questionbank.data.QuestionBankDataSource;
import questionbank.data.request.RequestFactory;

public class PaperSecondLevelPresenter extends BasePresenter<QuestionBankDataSource, PaperView> {

    private Observer<PaperSecondThreeLevelBean> createPaperSecondLevelObserver() {
        return new PaperSecondLevelObserver(this);
    }

    @Override
    public QuestionBankDataSource createModel() {
        return QuestionBankDataSource.getInstance();
    }

    public void loadPaperSecondLevel(String id) {
        // The id goes unchanged to RequestFactory.getPaperInfoRequest, and the scheduled request
        // is subscribed immediately.
        cache.applySchedulers(RequestFactory.getPaperInfoRequest(id)).subscribe(createPaperSecondLevelObserver());
    }
}
