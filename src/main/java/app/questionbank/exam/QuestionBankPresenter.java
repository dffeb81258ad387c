package app.questionbank.exam;

import app.questionbank.home.view.HomeTopView;
import lib.common.mvp.BasePresenter;
import questionbank.data.QuestionBankDataSource;

/**
 * Presenter of a branch school page; the page shows the schools handed to it and asks for
 * nothing more.
 */
public class QuestionBankPresenter extends BasePresenter<QuestionBankDataSource, HomeTopView> {

    @Override
    public QuestionBankDataSource createModel() {
        return QuestionBankDataSource.getInstance();
    }
}
