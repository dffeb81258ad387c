/*
 * Chooses which point list to load from a topic type string and sends the request through
 * ExamClient with an observer that updates the PointView; each of the three observers ends in
 * showErrorBookPoints.
 */
package app.questionbank.exam;

import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import lib.common.mvp.BasePresenter;
import app.questionbank.home.view.PointView;
import questionbank.data.QuestionBankDataSource;

public class PointListPresenter extends BasePresenter<QuestionBankDataSource, PointView> {

    /**
     * Each load creates a fresh observer, so overlapping calls share no observer state.
     */
    private void loadErrorPointList() {
        ExamClient.getInstance().getExamErrorPointList(new ErrorPointObserver(this));
    }

    private void loadBookPointList() {
        ExamClient.getInstance().getExamBookPointList(new BookPointObserver(this));
    }

    private void loadSavePointList() {
        ExamClient.getInstance().getExamSavePointList(new SavePointObserver(this));
    }

    @Override
    public QuestionBankDataSource createModel() {
        return QuestionBankDataSource.getInstance();
    }

    /**
     * The switch compares strings exactly, so a null type throws NullPointerException and a
     * differently cased value takes the default branch.
     */
    public void loadPointList(String type) {
        switch (type) {
            case "error_topic":
                loadErrorPointList();
                break;
            case "save_topic":
                loadSavePointList();
                break;
            case "book_topic":
                loadBookPointList();
                break;
            default:
                // unknown types fall back to the error list
                loadErrorPointList();
                break;
        }
    }
}
