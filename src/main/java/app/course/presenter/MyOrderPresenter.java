/*
 * Requests a page of the user's orders filtered by status and lets a new MyOrderObserver deliver
 * the outcome to the view.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.GetMyOrderListInfo;

import study.contract.MyOrderView;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;

public class MyOrderPresenter extends BasePresenter<StudyApiClient, MyOrderView> {

    // lets the observers of this package read the protected TAG
    static String tag() {
        return TAG;
    }

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    /**
     * Both arguments are passed through as strings exactly as given. Each call creates its own
     * observer, so overlapping requests report separately.
     */
    public void getMyOrderList(String pageindex, String status) {
        model.execute(ApiRequests.orderListRequest(pageindex, status))
                .subscribe(myOrderObserver());
    }

    private Observer<GetMyOrderListInfo> myOrderObserver() {
        return new MyOrderObserver(this);
    }

}
