/*
 * Supplies the home screen's initial list and loads its page data, whose result HomePageObserver
 * delivers to the HomePageView.
 */
package app.questionbank.exam;

import android.content.Context;

import com.obdera.talvivel.questionbank.model.entity.QZHomePageData;
import com.obdera.talvivel.questionbank.model.entity.QuestionBankHomeData;

import java.util.ArrayList;

import app.questionbank.home.view.HomePageView;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import questionbank.data.QuestionBankDataSource;
import questionbank.data.request.RequestFactory;

public class QuestionBankHomePresenter extends BasePresenter<QuestionBankDataSource, HomePageView> {

    /**
     * Each call returns a new list with a single entry whose type is set to 0.
     */
    public ArrayList<QuestionBankHomeData> buildDefaultHomeData() {
        ArrayList<QuestionBankHomeData> datas = new ArrayList<>();

        QuestionBankHomeData headData = new QuestionBankHomeData();
        headData.setType(0);
        datas.add(headData);

        return datas;
    }

    @Override
    public QuestionBankDataSource createModel() {
        return QuestionBankDataSource.getInstance();
    }

    public void loadHomePage(Context context) {
        // The request is built by RequestFactory.getHomePageRequest, scheduled through
        // cache.applySchedulers and subscribed at once with a new observer.
        cache.applySchedulers(RequestFactory.getHomePageRequest()).subscribe(createHomePageObserver());
    }

    private Observer<QZHomePageData> createHomePageObserver() {
        return new HomePageObserver(this);
    }
}
