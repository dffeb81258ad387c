/*
 * Loads course types and chapter data for a CourseView through the shared data source and fills a
 * course-picker popup. Each load method wraps a RequestFactory request with cache.applySchedulers
 * and subscribes a newly created observer, so repeated calls start independent requests.
 * showCoursePopup puts a four-column grid into the given popup layout and attaches a click
 * listener built from the same course list and adapter.
 */
package app.questionbank.exam;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.talvivel.exam.entity.gson.PointSecondThreeLevelBean;
import com.obdera.talvivel.questionbank.model.entity.QuestionCourseTypeBean;
import com.talrivel.talvivel.R;

import java.util.List;

import talvivel.exam.ui.adapter.CourseTypeAdapter;
import questionbank.data.QuestionBankDataSource;
import questionbank.data.request.RequestFactory;
import app.questionbank.home.view.CourseView;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;

public class DoExamPresenter extends BasePresenter<QuestionBankDataSource, CourseView> {

    private Observer<QuestionCourseTypeBean> createQuestionCourseTypeObserver() {
        return new QuestionCourseTypeObserver(this);
    }

    public void showLayout(RelativeLayout layout) {
        layout.setVisibility(View.VISIBLE);
    }

    public void hideLayout(RelativeLayout layout) {
        layout.setVisibility(View.GONE);
    }

    public void loadQuestionCourseTypes() {
        cache.applySchedulers(RequestFactory.getCourseRequest()).subscribe(createQuestionCourseTypeObserver());
    }

    @Override
    public QuestionBankDataSource createModel() {
        return QuestionBankDataSource.getInstance();
    }

    private Observer<PointSecondThreeLevelBean> createPointSecondThreeLevelObserver() {
        return new PointSecondThreeLevelObserver(this);
    }

    /**
     * The id is passed unchanged to RequestFactory.getChapterRequest, and the result goes to a new
     * PointSecondThreeLevelObserver.
     */
    public void loadPointSecondThreeLevel(String id) {
        cache.applySchedulers(RequestFactory.getChapterRequest(id)).subscribe(createPointSecondThreeLevelObserver());
    }

    //加载弹出布局
    public void showCoursePopup(final Context context, final RelativeLayout popupLayout,
                                final RelativeLayout maskLayout, List<QuestionCourseTypeBean.CourseListBean> courses) {
        // A null context returns before any view lookup, leaving the popup untouched.
        if (context == null) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) popupLayout.findViewById(R.id.question_bank_do_exam_list_pop_recyclerView);
        recyclerView.setLayoutManager(new DLGridLayoutManager(context, 4));
        CourseTypeAdapter adapter = new CourseTypeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setCourses(courses);
        // The listener gets the same course list and adapter instance that the grid was just
        // filled with.
        adapter.setListener(new CourseItemClickListener(this, courses, adapter));
    }
}
