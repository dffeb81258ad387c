/*
 * Callback contract that receives the error book's paper groups as a list of CenterAndPapersBean
 * entries.
 */
package app.questionbank.home.view;

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPaperBean;

import study.contract.BaseView;

import java.util.List;

public interface ErrorPaperView extends BaseView {

    void showErrorBookPapers(List<NewExamErrorSaveBookPaperBean.CenterAndPapersBean> papersBeanList);
}
