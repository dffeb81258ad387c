/*
 * Callback contract for the branch school lookup; on success it receives the list of form entries.
 */
package app.questionbank.home.view;

import com.obdera.talvivel.questionbank.model.entity.GetBranchSchool;

import study.contract.BaseView;

import java.util.List;

public interface BranchSchoolView extends BaseView{
    void getBranchSchoolSuccess(List<GetBranchSchool.DataBean.FormListBean> branchSchool);
}
