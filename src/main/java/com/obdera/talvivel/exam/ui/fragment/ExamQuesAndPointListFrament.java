/*
 * Shows a chapter's wrong or favorite exam records, either as knowledge points with counts or as a
 * paged question list, and opens practice or a single question on tap. The type argument picks the
 * list ("0" points, "1" questions) and from picks wrong (2, 6) or favorite (4, 8) records. Points
 * come from the network request through buildDataCallBack. Questions come from questionLoader
 * through the handler or from QuestionRecordDao through refreshData. The fromRow, pageSize,
 * refreshing and loadingMore fields are shared by every path and decide whether a page replaces or
 * extends the list. Setup happens in onLazyLoad, and an EventBus tag triggers reloads.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.net.request.BaseRequest;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.ModelApplication;
import com.obdera.talvivel.app.activity.BaseModelLazyFragment;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.exam.entity.ErrorStoreTotalInfo;
import com.obdera.talvivel.exam.entity.PointWithCount;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.ui.activity.ExamDoQuestionActivity;
import com.obdera.talvivel.exam.ui.activity.ExamErrorAndFavActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import app.exam.adapter.ErrorPointAdapter;
import app.exam.adapter.ErrorQuesAdapter;
import exam.api.ExamRequestType;
import exam.model.ExamRequestModel;
import exam.question.remote.QuestionLoader;
import exam.record.dao.QuestionRecordDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 错题列表
 */
public class ExamQuesAndPointListFrament<S> extends BaseModelLazyFragment implements ResultCallback<S>,
        XListView.OnLoadListener, AdapterView.OnItemClickListener {

    LRecyclerView recyclerView;
    private ErrorPointAdapter pointAdapter;
    private ErrorQuesAdapter questionAdapter;
    /**
     * Built once in initArguments and reused for every point request; sendRequest overwrites its
     * paging, type and chapter params before each execute.
     */
    private BaseRequest<S> request;
    String chapterId;
    /**
     * First row of the requested window, 1-based; reset to 1 by onRefresh and set to pageSize + 1
     * by onLoadMore.
     */
    int fromRow = 1;
    /**
     * Sent as toRow, so it is the last row of the window rather than a fixed page size; it grows
     * by 20 on each load-more.
     */
    int pageSize = 20;
    private String type;
    private int from;
    /**
     * Backing list handed to ErrorPointAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<PointWithCount> points = new ArrayList<>();
    /**
     * Backing list handed to ErrorQuesAdapter; like points, it must be changed in place for the
     * adapter to see updates.
     */
    List<Question> questions = new ArrayList<>();
    /**
     * Holds only the latest page; updateQuestionList copies it into questions.
     */
    private List<Question> fetchedQuestions = new ArrayList<>();
    /**
     * Set by onRefresh and cleared once a point result ends the refresh; while set, first-load
     * state changes are skipped.
     */
    boolean refreshing;
    /**
     * Set by onLoadMore and cleared when the next page is merged, so that page is appended instead
     * of replacing the list.
     */
    boolean loadingMore;
    /**
     * Wraps whichever adapter was set last, points or questions; load-more notifications for
     * points go through this wrapper.
     */
    private LRecyclerViewAdapter lRecyclerAdapter;
    /**
     * questionLoader reports question pages through this handler. buildDataCallBack only handles
     * the point request.
     */
    private Handler handler = new ListRefreshHandler(this);
    private QuestionLoader questionLoader;

    /**
     * Returns null, so this fragment adds no title bar of its own.
     */
    @Override
    public TitleBar createHeaderModule() {
        return null;
    }

    private void initRecyclerView() {
        recyclerView = (LRecyclerView) findViewById(R.id.lv_point_ques);
        //init recycler
        //布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //刷新进度条样式
        recyclerView.setRefreshProgressStyle(2);
       /* 设置底部加载文字提示 */
        recyclerView.setFooterViewHint(
                getResources().getString(R.string.listview_footer_hint_loading),
                getResources().getString(R.string.listview_footer_hint_nomore),
                getResources().getString(R.string.listview_footer_hint_nonetwork));
        //设置底部加载颜色
        recyclerView.setFooterViewColor(R.color.text_color_999999, R.color.text_color_999999, R.color.common_line_color);
    }

    /**
     * Every response first calls pauseBottomModule. A failure calls onResumeModules. A success is
     * routed by request type, and only the points request is handled.
     */
    @Override
    public void buildDataCallBack(DataResult<S> result) {
        pauseBottomModule();
        if (result.isSuccess()) {
            ExamRequestType type = (ExamRequestType) result.getRequestType();
            switch (type) {
                case EXAM_GET_MY_FAVORITES_POINTS:
                    // The type param written by sendRequest tells the two point queries apart; any
                    // value other than "fav" counts as the wrong-question query.
                    String favType = result.getRequestType().getParams().get("type");
                    handlePointResult(result, !"fav".equals(favType));
                    break;
                default:
                    break;
            }
        } else {
            onResumeModules();
        }
    }

    // type: "1" 为题目列表，"0" 为知识点列表；from: 2、6 为错题，4、8 为收藏
    final void requestData() {
        // A type other than "0" or "1", or a from outside 2, 4, 6 and 8, sends nothing.
        switch (type) {
            case "1":
                // onPauseModules runs only on a first load, not during pull-to-refresh or
                // load-more.
                if (!loadingMore && !refreshing) {
                    onPauseModules();
                }
                switch (from) {
                    case 2:
                    case 6:
                        // Command 5 loads wrong questions and 7 loads favorites; startDoQuestion
                        // passes the same pair to the question screen.
                        requestByCmd(5);
                        break;
                    case 4:
                    case 8:
                        requestByCmd(7);
                        break;
                }
                break;
            case "0":
                switch (from) {
                    case 2:
                    case 6:
                        requestErrorPoints();
                        break;
                    case 4:
                    case 8:
                        requestFavPoints();
                        break;
                }
                break;
        }
    }

    /**
     * Reads the current window from local records instead of the network; the old page is dropped
     * first so a failed read cannot re-merge it.
     */
    final void refreshData() {
        fetchedQuestions.clear();
        switch (from) {
            case 2:
            case 6:
                loadQuestions(true);
                break;
            case 4:
            case 8:
                loadQuestions(false);
                break;
        }
    }

    /**
     * type is assigned only when the fragment has arguments, so without them nothing is requested.
     */
    final void loadInitialData() {
        if (!StringUtils.isEmpty(type)) {
            requestData();
        }
    }


    /**
     * Any event posted with this tag reloads the current list with the current paging window.
     */
    @Subscriber(tag = "error_store_ques_changed")
    public void onEventMainThread(Object param) {
        loadInitialData();
    }


    private void initArguments() {
        Bundle argum = getArguments();
        if (argum != null) {
            // Defaults to the question list ("1") for wrong questions (2) when the keys are
            // missing.
            type = argum.getString("type", "1");
            from = argum.getInt("from", 2);
            chapterId = argum.getString("chapterID");
        }
        // The request reports back to this fragment as its ResultCallback; questionLoader instead
        // reports through handler.
        request = new ExamRequestModel<>(ExamRequestType.EXAM_GET_MY_FAVORITES_POINTS, this);
        request.getParams().put("chapterID", chapterId);
        questionLoader = new QuestionLoader(getActivity(), handler);
    }

    private void bindListeners() {
        // Retry, load-more and pull-to-refresh are routed to this fragment through the wrapper
        // listeners, ending in requestData.
        topModule.setRetryListener(new ReloadClickListener(this));
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        recyclerView.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    protected void onLazyLoad(Bundle savedState) {
        super.onLazyLoad(savedState);
        // Order matters. The layout must be set before views are looked up. Arguments must be read
        // before the listeners and the first request use request, questionLoader and type.
        setContentView(R.layout.exam_ques_and_point_recycler_fragment);
        initArguments();
        initRecyclerView();
        bindListeners();
        loadInitialData();

    }

    /**
     * A first load or refresh replaces the list, and a load-more appends and clears loadingMore.
     * The adapter is built on the first page and only notified afterwards, because it keeps a
     * reference to questions.
     */
    private void updateQuestionList() {
        if (!loadingMore) {
            questions.clear();
        } else {
            loadingMore = false;
        }
        questions.addAll(fetchedQuestions);
        if (questionAdapter == null) {
            questionAdapter = new ErrorQuesAdapter(questions, getActivity());
            lRecyclerAdapter = new LRecyclerViewAdapter(questionAdapter);
            recyclerView.setAdapter(lRecyclerAdapter);
            setQuestionAdapterListener();
        } else {
            lRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both point queries share one request object and differ only in the type param, "error" or
     * "fav".
     */
    public void requestErrorPoints() {
        recyclerView.setVisibility(View.VISIBLE);
        sendRequest(this.request, "error");
    }

    public void requestFavPoints() {
        recyclerView.setVisibility(View.VISIBLE);
        sendRequest(this.request, "fav");
    }

    public void setPointAdapterListener() {
        pointAdapter.setItemClickListener(new QuesPointListListener(this));
    }

    public void setQuestionAdapterListener() {
        questionAdapter.setItemClickListener(new ItemClickListener(this));
    }

    @Override
    protected void initModules() {
        super.initModules();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * On each lazy pause the favorite points list is requested again; other list and source
     * combinations are left alone.
     */
    @Override
    protected void onLazyPause() {
        super.onLazyPause();
        if ("0".equals(type)
                && (from == 8
                || from == 4)) {
            requestData();
        }
    }

    private void requestByCmd(int cmd) {
        // Passes the current window; the loader's page comes back through handler, not
        // buildDataCallBack.
        questionLoader.startLoading(null, cmd, fromRow, pageSize, chapterId);
    }

    /**
     * An empty result with nothing shown yet puts up the empty-state message without a retry
     * button. An empty page after earlier pages marks the end of the list. Either way the page is
     * merged.
     */
    private void loadQuestions(boolean isError) {
        fetchedQuestions = QuestionRecordDao.getQuestionPage(chapterId, fromRow, pageSize, isError);
        if (questions.size() == 0 && fetchedQuestions.size() == 0) {
            if (isError) {
                topModule.setErrorText(getResources().getString(R.string.my_error_topics_set));
            } else {
                topModule.setErrorText(getResources().getString(R.string.my_collections_set));
            }
            topModule.showRetryButton(false);
            onResumeModules();
        } else if (questions.size() != 0 && fetchedQuestions.size() == 0) {
            recyclerView.setNoMore(true);
        }
        updateQuestionList();
    }

    /**
     * Always pauses the top module, and also runs onPauseModules on a first load. With fromRow 21
     * and pageSize 40 the server is asked for rows 21 to 40.
     */
    private void sendRequest(BaseRequest<S> model, String queryType) {
        pauseTopModule();
        if (!loadingMore && !refreshing) {
            onPauseModules();
        }
        model.getParams().put("fromRow", fromRow + "");
        model.getParams().put("toRow", pageSize + "");
        model.getParams().put("type", queryType);
        model.getParams().put("chapterID", chapterId);
        model.execute();
    }

    /**
     * Only the first element of data is read, as an ErrorStoreTotalInfo holding all points. A
     * non-empty list replaces or extends points. An empty list ends load-more or refresh. When the
     * activity's isChange is set, a null or empty result shows an error with retry on a first
     * load, and otherwise marks no more.
     */
    private void handlePointResult(DataResult<S> result, boolean isErrorQuery) {
        if (result.isSuccess()) {
            List<S> data = result.getData();
            if (data != null && data.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                ErrorStoreTotalInfo info = (ErrorStoreTotalInfo) data.get(0);
                ArrayList<PointWithCount> dataList = info.getAllPoint();
                if (dataList != null && dataList.size() > 0) {
                    // On a first load or refresh the list is replaced, and a running refresh
                    // indicator is stopped before the new items are shown.
                    if (!loadingMore) {
                        points.clear();
                        if (refreshing) {
                            refreshing = false;
                            recyclerView.refreshComplete(1);
                        }
                        points.addAll(dataList);
                        // The point adapter is created only once, because it keeps a reference to
                        // points; later loads just notify it.
                        if (pointAdapter == null) {
                            pointAdapter = new ErrorPointAdapter(getActivity(), points);
                            lRecyclerAdapter = new LRecyclerViewAdapter(pointAdapter);
                            recyclerView.setAdapter(lRecyclerAdapter);
                            setPointAdapterListener();
                        } else {
                            pointAdapter.notifyDataSetChanged();
                        }
                    } else {
                        loadingMore = false;
                        points.addAll(dataList);
                        // The load-more footer is ended with state 1, whereas an empty page ends
                        // it with 0 and marks no more.
                        recyclerView.refreshComplete(1);
                        lRecyclerAdapter.notifyDataSetChanged();
                    }

                } else if (loadingMore) {
                    loadingMore = false;
                    recyclerView.refreshComplete(0);
                    recyclerView.setNoMore(true);
                } else if (refreshing) {
                    refreshing = false;
                    recyclerView.refreshComplete(1);
                }
            } else if (data == null) {
                if (((ExamErrorAndFavActivity) getActivity()).isChange) {
                    if (!loadingMore) {
                        points.clear();
                        topModule.setErrorText(getResources().getString(R.string.error_data));
                        topModule.showRetryButton(true);
                        onResumeModules();
                    } else {
                        loadingMore = false;
                        recyclerView.refreshComplete(0);
                        recyclerView.setNoMore(true);
                    }
                } else if ((points != null && points.size() == 0)) {
                    // With nothing shown, the empty-state text depends on the query:
                    // wrong-question text for the error query, collection text for favorites.
                    if (isErrorQuery)
                        topModule.setErrorText(getResources().getString(R.string.my_error_topics_set));
                    else {
                        topModule.setErrorText(getResources().getString(R.string.my_collections_set));
                    }
                    topModule.showRetryButton(false);
                    onResumeModules();
                } else {
                    // Points are already shown, so they are kept, the load-more state is cleared
                    // and the refresh indicator ends.
                    loadingMore = false;
                    recyclerView.refreshComplete(1);

                }
            } else {
                if (((ExamErrorAndFavActivity) getActivity()).isChange) {
                    if (!loadingMore) {
                        points.clear();
                        topModule.setErrorText(getResources().getString(R.string.error_data));
                        topModule.showRetryButton(true);
                        onResumeModules();
                    } else {
                        loadingMore = false;
                        recyclerView.refreshComplete(0);
                        recyclerView.setNoMore(true);
                    }
                } else if ((points != null && points.size() == 0)) {
                    if (data.size() == 0) {
                        if (isErrorQuery)
                            topModule.setErrorText(getResources().getString(R.string.my_error_topics_set));
                        else {
                            topModule.setErrorText(getResources().getString(R.string.my_collections_set));

                        }
                    }
                    topModule.showRetryButton(false);
                    onResumeModules();
                } else {
                    // Points are already shown, so an empty page only ends loading and marks the
                    // list complete.
                    recyclerView.refreshComplete(0);
                    recyclerView.setNoMore(true);
                }
            }
        }
    }

    /**
     * Moves the window forward. From 1–20 it goes to fromRow 21 and pageSize 40, then to 41 and
     * 60. The whole request is repeated with loadingMore set so the result is appended.
     */
    @Override
    public void onLoadMore() {
        loadingMore = true;
        fromRow = pageSize + 1;
        pageSize = pageSize + 20;
        requestData();
    }

    /**
     * For the question list, position indexes questions directly; the question opens only if the
     * host activity reports wrong or favorite mode.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String favType = type;
        switch (favType) {
            case "0":
                startPointPractice(position);
                break;
            case "1":
                if (questions.size() > 0) {
                    Question question = questions.get(position);
                    if (((ExamErrorAndFavActivity) getActivity()).isError()) {
                        startDoQuestion(getActivity(), chapterId, question.getId());
                    } else if (((ExamErrorAndFavActivity) getActivity()).isFav()) {
                        startDoQuestion(getActivity(), chapterId, question.getId());
                    }
                }
                break;
        }
    }


    /**
     * Builds the practice intent for the tapped point. An empty chapterId shows a toast and
     * returns before any tracking or launch. The analytics event is chosen by the activity's
     * paperFlag and from. The cmd extra is 6 in wrong mode and 8 otherwise.
     */
    protected void startPointPractice(int position) {
        Intent intent = new Intent(getActivity(), ExamDoQuestionActivity.class);
        PointWithCount point = points.get(position);
        intent.putExtra("eduSubjectId", chapterId);
        if (StringUtils.isEmpty(chapterId)) {
            Toast.makeText(ModelApplication.getContext(), "科目ID为空", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra("pointID", point.getPointID());
        intent.putExtra("pointName", point.getPointName());
        // Assumes the host activity is ExamErrorAndFavActivity; the cast fails under any other
        // host.
        ExamErrorAndFavActivity act = (ExamErrorAndFavActivity) getActivity();
        if ("1".equals(((ExamErrorAndFavActivity) getActivity()).paperFlag)) {
            if (2 == ((ExamErrorAndFavActivity) getActivity()).from) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("试卷类型", ((ExamErrorAndFavActivity) getActivity()).currentCourse.getCourseName());
                    jsonObject.put("试卷详情分类", ((ExamErrorAndFavActivity) getActivity()).typeListEntity.getChapterName());
                    jsonObject.put("试卷详细名称", point.getPointName());
                    AnalyticsTracker.trackEventWithData("点击习题-试卷-错题练习-以知识点分类", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("试卷类型", ((ExamErrorAndFavActivity) getActivity()).currentCourse.getCourseName());
                    jsonObject.put("试卷详情分类", ((ExamErrorAndFavActivity) getActivity()).typeListEntity.getChapterName());
                    jsonObject.put("试卷详细名称", point.getPointName());
                    AnalyticsTracker.trackEventWithData("点击习题-试卷-收藏题-以知识点分类", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (2 == ((ExamErrorAndFavActivity) getActivity()).from) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("知识点类型", ((ExamErrorAndFavActivity) getActivity()).currentCourse.getCourseName());
                    jsonObject.put("知识点详情分类", ((ExamErrorAndFavActivity) getActivity()).typeListEntity.getChapterName());
                    jsonObject.put("错题的知识点名称", point.getPointName());
                    AnalyticsTracker.trackEventWithData("点击习题-知识点练习-错题练习-以知识点分类", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("知识点类型", ((ExamErrorAndFavActivity) getActivity()).currentCourse.getCourseName());
                    jsonObject.put("知识点详情分类", ((ExamErrorAndFavActivity) getActivity()).typeListEntity.getChapterName());
                    jsonObject.put("收藏题的知识点名称", point.getPointName());
                    AnalyticsTracker.trackEventWithData("点击习题-知识点练习-收藏题-以知识点分类", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (act.isError()) {
            intent.putExtra("cmd", 6);
        } else {
            intent.putExtra("cmd", 8);
        }
        intent.putExtra("class", ExamErrorAndFavActivity.class);
        // Launched from the activity with request code 147, so onActivityResult goes to the
        // activity rather than this fragment.
        getActivity().startActivityForResult(intent, 147);
    }

    /**
     * Maps from to the question screen's command and the batchDeleteErrorStore flag: 2 and 6 give
     * 5 and 0, 4 and 8 give 7 and 1. Any other from shows a toast and opens nothing.
     */
    protected void startDoQuestion(Context activity, String chapterId, String questionId) {
        Intent intent = new Intent(activity, ExamDoQuestionActivity.class);
        intent.putExtra("eduSubjectId", chapterId);
        switch (from) {
            case 2:
            case 6:
                intent.putExtra("cmd", 5);
                intent.putExtra("batchDeleteErrorStore", 0);
                break;
            case 4:
            case 8:
                intent.putExtra("cmd", 7);
                intent.putExtra("batchDeleteErrorStore", 1);
                break;
            default:
                Toast.makeText(
                        activity,
                        "from is null",
                        Toast.LENGTH_SHORT).show();
                return;
        }
        intent.putExtra("questionId", questionId);
        activity.startActivity(intent);
    }


    /**
     * Resets the window to rows 1–20 and reloads with refreshing set, so the result replaces the
     * list.
     */
    @Override
    public void onRefresh() {
        refreshing = true;
        fromRow = 1;
        pageSize = 20;
        requestData();
    }

    /**
     * Unregisters from EventBus to pair with the registration in onCreate, so no events reach a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
