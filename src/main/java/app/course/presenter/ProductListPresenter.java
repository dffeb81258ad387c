/*
 * Presenter that loads the product list for a school id and project version id through the
 * inherited requestService. Loading, results and errors are left to ProductListObserver, which
 * reports to the CourseInfoView.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.ProductList;
import app.net.request.ApiRequests;
import io.reactivex.Observer;
import study.contract.CourseInfoView;
import study.network.StudyApiClient;
import lib.common.mvp.BasePresenter;

public class ProductListPresenter extends BasePresenter<StudyApiClient, CourseInfoView>
{
    @Override
    public StudyApiClient createModel()
    {
        return StudyApiClient.getInstance();
    }

    public void loadProductList(String schoolId, String projectVersionId)
    {
        requestService.request(ApiRequests.productListRequest(schoolId, projectVersionId)).subscribe(createProductObserver());
    }

    private Observer<ProductList> createProductObserver()
    {
        return new ProductListObserver(this);
    }
}
