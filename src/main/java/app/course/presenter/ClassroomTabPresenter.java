/*
 * Loads the classroom tab types through StudyApiClient and turns them into tab content.
 * loadTypeList subscribes a ClassroomTypeObserver, which checks the response and hands the type
 * list to the view. The view can then pass that list to createTabFragments to build one fragment
 * for each recognised tag, and call selectTab to highlight the chosen label.
 */
package app.course.presenter;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.obdera.talvivel.estudy.fragment.EStudyChoicenessFragment;
import com.obdera.talvivel.estudy.fragment.EStudyClassroomFragment;
import com.obdera.talvivel.estudy.model.entity.TypeListForExue;

import java.util.ArrayList;
import java.util.List;

import study.contract.TypeListView;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import lib.common.mvp.BasePresenter;

import io.reactivex.Observer;

public class ClassroomTabPresenter extends BasePresenter<StudyApiClient, TypeListView> {

    // Lets the observers of this package read the inherited TAG
    static String tag() {
        return TAG;
    }

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    private Observer<TypeListForExue> createTypeListObserver() {
        return new ClassroomTypeObserver(this);
    }

    /**
     * Each call builds a fresh observer, which registers the subscription and drives the loading
     * and error views.
     */
    public void loadTypeList() {
        model.request(ApiRequests.typeListRequest()).subscribe(createTypeListObserver());
    }

    public ArrayList<Fragment> createTabFragments(List<TypeListForExue.ResultBean.TypeListBean> typeList) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            // Tag 4 maps to EStudyChoicenessFragment, and 5, 6 and 7 each map to
            // EStudyClassroomFragment with their own id. Any other id adds nothing, so positions
            // in the result match typeList only when every tag is one of these.
            switch (typeList.get(i).getTagId()) {
                case "4":
                    fragments.add(EStudyChoicenessFragment.newInstance(typeList.get(i).getTagId()));
                    break;
                case "5":
                case "6":
                    fragments.add(EStudyClassroomFragment.newInstance(typeList.get(i).getTagId()));
                    break;
                case "7":
                    fragments.add(EStudyClassroomFragment.newInstance(typeList.get(i).getTagId()));
                    break;
                default:
                    break;
            }
        }
        return fragments;
    }

    /**
     * Every label in the list is reset to unselected at size 15 before the chosen one is set to
     * selected at size 18. This holds even when selectTextView is itself in the list, so it ends
     * up as the only highlighted label.
     */
    public void selectTab(TextView selectTextView, ArrayList<TextView> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).setSelected(false);
            arrayList.get(i).setTextSize(15);
        }
        selectTextView.setSelected(true);
        selectTextView.setTextSize(18);
    }
}
