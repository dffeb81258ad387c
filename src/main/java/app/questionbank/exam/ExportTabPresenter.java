/*
 * Builds the export screen's tabs from column descriptions and starts an export request from the
 * ids selected in those tabs. buildExportTabData creates one fragment per recognised column and
 * keeps the point and paper fragments in fields; exportTopic later reads their selections, so it
 * must run after buildExportTabData to find anything selected. The download-url result goes to
 * ExportUrlObserver, which reports back through the ExportView.
 */
package app.questionbank.exam;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookTabBean;
import com.obdera.talvivel.questionbank.fragment.QuestionBankExportPointFragment;
import com.obdera.talvivel.questionbank.fragment.QuestionBankPaperExamFragment;
import com.obdera.talvivel.questionbank.model.entity.ExportExamUrlData;
import com.obdera.talvivel.questionbank.model.entity.ExportTopicTabData;

import java.util.ArrayList;
import java.util.List;

import app.questionbank.home.view.ExportView;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import questionbank.data.QuestionBankDataSource;
import questionbank.data.request.RequestFactory;

public class ExportTabPresenter extends BasePresenter<QuestionBankDataSource, ExportView> {
    /**
     * Both fields are set by buildExportTabData; if two columns share a type, the later fragment
     * replaces the earlier one here and only it is read on export.
     */
    private QuestionBankPaperExamFragment paperFragment;
    private QuestionBankExportPointFragment pointFragment;

    private Observer<ExportExamUrlData> createExportUrlObserver() {
        return new ExportUrlObserver(this);
    }

    public ExportTopicTabData buildExportTabData(Context context, List<NewExamErrorSaveBookTabBean.ColumnListBean> columnListBeans, String courseId) {
        ArrayList<Fragment> views = new ArrayList<>();
        ArrayList<String> tabNames = new ArrayList<>();
        ExportTopicTabData data = new ExportTopicTabData();
        // A null or empty column list yields data with empty fragment and tab-name lists rather
        // than null.
        if (columnListBeans != null && columnListBeans.size() > 0) {
            for (int i = 0; i < columnListBeans.size(); i++) {
                String columType = columnListBeans.get(i).getColumnType();
                // Column type "1" adds a point fragment and "2" a paper fragment; any other type
                // is skipped, so views and tabNames stay the same length and aligned by index.
                // Example: types 1, 3, 2 give two tabs.
                if ("1".equals(columType)) {
                    pointFragment = QuestionBankExportPointFragment.newInstance(courseId);
                    views.add(pointFragment);
                    tabNames.add(columnListBeans.get(i).getColumnName());
                } else if ("2".equals(columType)) {
                    paperFragment = QuestionBankPaperExamFragment.newInstance(courseId);
                    views.add(paperFragment);
                    tabNames.add(columnListBeans.get(i).getColumnName());
                }
            }
        }
        data.setViews(views);
        data.setTabNameList(tabNames);
        return data;
    }

    public void exportTopic(String topicType) {
        // A fragment that was never created contributes an empty id string.
        String pointIdStr = pointFragment != null ? pointFragment.getSelectedCourseIds() : "";
        String paperIdStr = paperFragment != null ? paperFragment.getSelectedPaperIds() : "";

        // With nothing selected in either tab, a tip is shown and no request is made.
        if (TextUtils.isEmpty(pointIdStr) && TextUtils.isEmpty(paperIdStr)) {
            view.showTips("请选择要导出的题目");
            return;
        }
        String param = "";
        switch (topicType) {
            case "error_topic":
                param = "";
                break;
            case "save_topic":
                param = "";
                break;
            case "book_topic":
                param = "";
                break;
        }
        requestExport(param, pointIdStr, paperIdStr);
    }

    public void requestExport(String param, String pointIds, String paperIds) {
        cache.applySchedulers(RequestFactory.getDownloadUrlRequest(param, pointIds, paperIds)).subscribe(createExportUrlObserver());
    }

    @Override
    public QuestionBankDataSource createModel() {
        return QuestionBankDataSource.getInstance();
    }
}
