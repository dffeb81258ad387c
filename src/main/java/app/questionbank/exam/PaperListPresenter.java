/*
 * Chooses which paper list to fetch from a topic type string and hands each request to ExamClient
 * with an observer bound to this presenter, which then updates the ErrorPaperView. All three
 * observers deliver to the same view method, showErrorBookPapers.
 */
package app.questionbank.exam;

import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import lib.common.mvp.BasePresenter;
import app.questionbank.home.view.ErrorPaperView;
import questionbank.data.QuestionBankDataSource;

public class PaperListPresenter extends BasePresenter<QuestionBankDataSource, ErrorPaperView> {

    private void loadErrorPaperList() {
        ExamClient.getInstance().getExamErrorPaperList(new ErrorPaperObserver(this));
    }

    private void loadBookPaperList() {
        ExamClient.getInstance().getExamBookPaperList(new BookPaperObserver(this));
    }

    private void loadSavePaperList() {
        ExamClient.getInstance().getExamSavePaperList(new SavePaperObserver(this));
    }

    @Override
    public QuestionBankDataSource createModel() {
        return QuestionBankDataSource.getInstance();
    }

    /**
     * Matching is exact and case-sensitive; a null type throws NullPointerException from the
     * string switch before any request. Each call sends one new request with a fresh observer.
     */
    public void loadPaperListByType(String type) {
        switch (type) {
            case "error_topic":
                loadErrorPaperList();
                break;
            case "save_topic":
                loadSavePaperList();
                break;
            case "book_topic":
                loadBookPaperList();
                break;
            default:
                // unknown types fall back to the error list
                loadErrorPaperList();
                break;
        }
    }
}
