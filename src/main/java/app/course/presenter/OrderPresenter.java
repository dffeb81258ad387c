/*
 * Presenter for the order step. createOrder sends the chosen address id, and the result reaches
 * the view through CreateOrderObserver. goToPay sends an order code and id, and GoToPayObserver
 * reports the pay outcome. Each call builds a fresh observer that subscribes through the inherited
 * requestService.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.CreateOrderInfoList;
import com.obdera.talvivel.estudy.model.entity.GoToPayInfo;
import app.net.request.ApiRequests;
import io.reactivex.Observer;
import study.contract.CreateOrderView;
import study.network.StudyApiClient;
import lib.common.mvp.BasePresenter;

public class OrderPresenter extends BasePresenter<StudyApiClient, CreateOrderView>
{
    @Override
    public StudyApiClient createModel()
    {
        return StudyApiClient.getInstance();
    }

    public void createOrder(String addressEntitySiteId)
    {
        requestService.request(ApiRequests.createOrderRequest(addressEntitySiteId)).subscribe(createOrderObserver());
    }

    private Observer<CreateOrderInfoList> createOrderObserver()
    {
        return new CreateOrderObserver(this);
    }

    public void goToPay(String orderCode, String orderId)
    {
        requestService.request(ApiRequests.gotoPayRequest(orderCode, orderId)).subscribe(createPayObserver());
    }

    private Observer<GoToPayInfo> createPayObserver()
    {
        return new GoToPayObserver(this);
    }
}
