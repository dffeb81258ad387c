/*
 * Lists the coursewares of one subject in a two-column grid and pages them 20 at a time through
 * the COURSE_LIST request. The subject comes from the intent in initPresenters, and initData uses
 * it to clear the locally stored courses for that subject and request the first page.
 * loadMoreCourses requests the page after the loaded count and sets isLoadingMore, so that flag
 * records which kind of request is in flight. Both kinds of request report to the same
 * dataCallback.
 */
package com.obdera.talvivel.course.activity;

import android.support.v7.widget.GridLayoutManager;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.entity.Subject;
import com.obdera.talvivel.course.service.CourseDao;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;
import app.common.ui.ScreenUtils;
import app.course.adapter.CwareAdapter;
import app.course.factory.CourseFactory;
import course.request.CourseApiType;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CourseCwareListActivity extends BaseModelActivity {
    CwareAdapter cwareAdapter;
    LRecyclerView cwareListView;
    boolean isLoadingMore;
    private RequestParams courseListRequest;
    private CourseFactory courseListTask;
    List< CourseCw > courseList = new ArrayList<>();
    private Subject subject;
    private LRecyclerViewAdapter wrapperAdapter;
    String loadErrorMessage = "获取科目失败，请检查重试";
    /**
     * One callback serves both first-page and next-page requests.
     */
    private ResultCallback dataCallback = new CourseCwareDataCallback( this );

    /**
     * Loads items 1 to 20; the locally stored courses for the subject are deleted before the
     * request runs. subject must be non-null.
     */
    final void initData() {
        showLoadingView();
        isLoadingMore = false;
        courseListRequest = CourseApiType.COURSE_LIST;
        courseListRequest.addParam( "startNum", "1" );
        courseListRequest.addParam( "endNum", "20" );
        courseListRequest.addParam( "subjectId", subject.getEduSubjectID() );
        courseListTask = new CourseFactory( courseListRequest, dataCallback );
        CourseDao.deleteCoursesBySubject( subject.getEduSubjectID() );
        courseListTask.execute();
    }

    @Override
    protected void onDestroy() {
        // References are cleared and the EventBus registration from parseArguments is removed
        // before the base teardown.
        courseListRequest = null;
        courseListTask = null;
        EventBus.getDefault().unregister( this );
        super.onDestroy();
    }

    /**
     * The next page starts right after the loaded count, e.g. with 20 loaded it requests startNum
     * 21 and endNum 40.
     */
    final void loadMoreCourses() {
        isLoadingMore = true;
        if ( courseList != null ) {
            int currentCount = courseList.size();
            currentCount += 1;
            courseListRequest = CourseApiType.COURSE_LIST;
            courseListRequest.addParam( "startNum", "" + currentCount );
            courseListRequest.addParam( "endNum", "" + ( currentCount + 19 ) );
            courseListRequest.addParam( "subjectId", subject.getEduSubjectID() );
            courseListTask = new CourseFactory( courseListRequest, dataCallback );
            courseListTask.execute();
        }
    }

    /**
     * The pull-to-refresh indicator is ended at once, and the list then reloads from the first
     * page.
     */
    final void refreshCourses() {
        cwareListView.refreshComplete( 0 );
        initData();
    }


    @Override
    protected void initPresenters() { subject = (Subject) getIntent().getSerializableExtra( "subject" ); }

    @Override
    protected void parseArguments() {
        setContentView( R.layout.course_cware_activity );
        EventBus.getDefault().register( this );
        ScreenUtils.init( this );
    }

    @Override
    protected void initTheme() {
        titleBar.getLeftButton().setOnClickListener( new CourseCwareListCloseListener( this ) );
        cwareListView.setOnRefreshListener( new CourseCwareRefreshListener( this ) );
        cwareListView.setOnLoadMoreListener( new CourseCwareLoadListener( this ) );
        errorView.setRetryListener( new RetryClickListener( this ) );
    }

    @Override
    protected void initListeners() {
        if ( subject != null ) {
            titleBar.getTitleView().setText( subject.getEduSubjectName() );
        }
        showLoadingView();
        initData();
    }

    @Override
    protected void initViews() {
        cwareListView = (LRecyclerView) findViewById( R.id.lr_cware_list );
        cwareAdapter = new CwareAdapter();
        // Two columns; the wrapper adapter supplies the refresh and load-more behaviour that the
        // final line turns on.
        GridLayoutManager layoutManager = new GridLayoutManager( this, 2 );
        cwareListView.setLayoutManager( layoutManager );
        wrapperAdapter = new LRecyclerViewAdapter( cwareAdapter );
        cwareListView.setAdapter( wrapperAdapter );
        cwareListView.setLoadMoreEnabled( true );
    }
}
