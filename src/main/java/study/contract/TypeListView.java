/*
 * View contract that receives the course-type list parsed from TypeListForExue.
 */
package study.contract;

import com.obdera.talvivel.estudy.model.entity.TypeListForExue;

import java.util.List;

/**
 * @Function：选课类型列表
 */
public interface TypeListView extends BaseView {
    void showTypeList(List<TypeListForExue.ResultBean.TypeListBean> exueList);
}
