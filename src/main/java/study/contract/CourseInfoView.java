/*
 * View contract that receives a list of product entries for courses.
 */
package study.contract;

import com.obdera.talvivel.estudy.model.entity.ProductList;

import java.util.List;

/**
 * Function：课程des
 */
public interface CourseInfoView extends BaseView {
    void getCourseInfoListSuccess(List<ProductList.ResultBean.ProductListBean> courseInfo);
}
