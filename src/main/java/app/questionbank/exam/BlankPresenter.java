/*
 * Presenter that binds a TopicView to the shared QuestionBankDataSource instance and adds no
 * loading logic of its own.
 */
package app.questionbank.exam;

import lib.common.mvp.BasePresenter;
import app.questionbank.home.view.TopicView;
import questionbank.data.QuestionBankDataSource;

public class BlankPresenter extends BasePresenter<QuestionBankDataSource, TopicView> {
    @Override
    public QuestionBankDataSource createModel() {
        return QuestionBankDataSource.getInstance();
    }
}
