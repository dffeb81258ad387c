package app.questionbank.exam;

import app.core.mvp.BasePresenter;
import app.questionbank.home.view.TopicView;
import questionbank.data.QuestionBankDataSource;

public class BlankPresenter extends BasePresenter<QuestionBankDataSource, TopicView> {
    @Override
    public QuestionBankDataSource createModel() {
        return QuestionBankDataSource.getInstance();
    }
}
