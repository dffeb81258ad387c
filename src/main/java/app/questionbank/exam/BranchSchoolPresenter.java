/*
 * Requests the branch-school list through RequestHelper, using a CacheEntry built from the
 * configured host, a fixed path and type-6 parameters, and reports loading, success and failure to
 * the attached view. buildFragments turns a form list into one BranchSchoolFragment per form and
 * records the form names in the same order. getSchoolNames returns the names from the most recent
 * buildFragments call.
 */
package app.questionbank.exam;

import android.support.v4.app.Fragment;

import com.obdera.framework.util.AppConfig;
import com.obdera.talvivel.questionbank.fragment.BranchSchoolFragment;
import com.obdera.talvivel.questionbank.model.entity.GetBranchSchool;

import java.util.ArrayList;
import java.util.List;

import app.questionbank.home.view.BranchSchoolView;
import cache.CacheEntry;
import cache.CacheException;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.mvp.BasePresenter;
import questionbank.data.QuestionBankDataSource;
import questionbank.data.request.ParamsBuilder;
import questionbank.data.request.RequestFactory;
import study.network.RequestHelper;

/**
 * Loads the branch schools (one form per tab, each with its provinces) and makes one page per
 * form; the form names, kept from the last buildFragments, are the tab titles.
 */
public class BranchSchoolPresenter extends BasePresenter<QuestionBankDataSource, BranchSchoolView> {

    /**
     * 6 serves both as the CacheEntry type and as the ParamsBuilder argument, so the two always
     * agree.
     */
    static final int TYPE_BRANCH_SCHOOL = 6;
    static final String BRANCH_SCHOOL_PATH = "/mapi/questionbank/getBranchSchool";

    /**
     * A single list is reused: buildFragments clears and refills it, and getSchoolNames returns
     * this same object, so a held reference changes on the next rebuild.
     */
    private final ArrayList<String> schoolNames = new ArrayList<>();

    @Override
    public QuestionBankDataSource createModel() {
        return QuestionBankDataSource.getInstance();
    }

    public void loadBranchSchools() {
        CacheEntry entry = new CacheEntry(TYPE_BRANCH_SCHOOL, AppConfig.getInstance().getProperty(RequestFactory.HOST_KEY),
                BRANCH_SCHOOL_PATH, ParamsBuilder.getInstance().buildParams(TYPE_BRANCH_SCHOOL));
        Observable<GetBranchSchool> request = RequestHelper.getInstance().requestWithHeaders(entry, GetBranchSchool.class);
        request.subscribe(new Observer<GetBranchSchool>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is registered with the presenter under TAG before the view is
                // told to show loading.
                addDisposable(TAG, d);
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onNext(GetBranchSchool value) {
                if (view == null) {
                    return;
                }
                // A null answer, null data, a null form list and an empty one all end in showError
                // with code 0. The message is the answer's msg, or "" when the answer itself is
                // null.
                List<GetBranchSchool.DataBean.FormListBean> forms =
                        value == null || value.getData() == null ? null : value.getData().getFormList();
                if (forms == null || forms.isEmpty()) {
                    // onNext does not hide loading; that is left to onComplete.
                    view.showError(new CacheException(value == null ? "" : value.getMsg(), 0));
                    return;
                }
                view.getBranchSchoolSuccess(forms);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    // Load failures use code 0 here, unlike DataReportPresenter, which passes its
                    // retry code.
                    view.showError(new CacheException(e == null ? "" : e.getMessage(), 0));
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /** One page per form, in the forms' order; the form names are kept for getSchoolNames. */
    public ArrayList<Fragment> buildFragments(List<GetBranchSchool.DataBean.FormListBean> forms) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        schoolNames.clear();
        for (GetBranchSchool.DataBean.FormListBean form : forms) {
            // A null province list becomes an empty list, so every page receives a list.
            List<GetBranchSchool.DataBean.FormListBean.ProvinceListBean> provinces = form.getProvinceList();
            fragments.add(BranchSchoolFragment.newInstance(
                    provinces == null ? new ArrayList<GetBranchSchool.DataBean.FormListBean.ProvinceListBean>() : provinces));
            // The name is added right after its page, so title i always matches fragment i.
            schoolNames.add(form.getName());
        }
        return fragments;
    }

    public ArrayList<String> getSchoolNames() {
        return schoolNames;
    }
}
