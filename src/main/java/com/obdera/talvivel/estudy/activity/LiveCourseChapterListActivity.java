/*
 * Shows a live course's chapters as an expandable list, with a bar that leads into the live room
 * when one is running. start passes the course ids as extras, and parseArguments reads them back.
 * initData finds the views, wraps the chapter adapter in the expand manager and requests the
 * course info. getLiveCourseInfoSuccess fills the title, background and chapters and decides
 * whether the live-room bar shows. Clicking that bar asks for room info, and
 * getLiveRoomInfoSuccess opens the live player. getRePlayRoomInfoSuccess opens the player in
 * replay mode instead. onDestroy releases the shared replay record holder.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.estudy.model.entity.GetLiveCourseInfo;
import com.obdera.talvivel.live.model.entity.LiveReplayRoomInfo;
import com.obdera.talvivel.live.model.entity.LiveRoomInfo;
import com.obdera.talvivel.live.model.entity.RePlayRecordDataInfo;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.talrivel.talvivel.R;

import cache.CacheException;
import app.common.ui.ToastUtils;
import app.live.view.LiveNavigator;
import app.study.adapter.ChapterExpandableAdapter;
import study.contract.LiveRoomView;
import app.course.presenter.LiveRoomPresenter;
import app.common.util.AppUtils;

import java.util.List;

public class LiveCourseChapterListActivity extends BasePresenterFragmentActivity<LiveRoomPresenter> implements LiveRoomView, View.OnClickListener {

    String cwareId;
    private String courseId;
    private TextView titleTv;
    /**
     * 负责章节分组的展开与收起
     */
    RecyclerViewExpandableItemManager expandManager;
    /**
     * 由展开管理器包装后的Adapter
     */
    private RecyclerView.Adapter adapter;

    String replayCourseId;
    private ImageView backPic;
    private LinearLayout goToLiveRoomLayout;
    private ImageView leftIv;
    private TextView goToLiveNameTv;

    /**
     * The two values travel under the keys cwareID and courseID, and parseArguments reads them
     * back under exactly these keys.
     */
    public static void start(Context context, String cwareId, String courseId) {
        Intent intent = new Intent(context, LiveCourseChapterListActivity.class);
        intent.putExtra("cwareID", cwareId);
        intent.putExtra("courseID", courseId);
        context.startActivity(intent);
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_live_course_chapter_list_layout);
        // Without an intent both ids stay null, and getLiveCourseInfo in initData is then called
        // with a null courseId.
        if (getIntent() != null) {
            cwareId = getIntent().getStringExtra("cwareID");
            courseId = getIntent().getStringExtra("courseID");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        leftIv.setOnClickListener(this);
        goToLiveRoomLayout.setOnClickListener(this);
    }

    @Override
    protected LiveRoomPresenter createPresenter() {
        return new LiveRoomPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.hide();
        leftIv = findViewById(R.id.study_live_course_left_iv);
        titleTv = findViewById(R.id.study_live_course_title_tv);
        backPic = findViewById(R.id.study_live_course_back_pic);
        goToLiveRoomLayout = findViewById(R.id.study_live_course_go_to_live_room_layout);
        goToLiveNameTv = findViewById(R.id.study_live_course_go_to_live_name_tv);

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.live_course_chapter_list_recyclerView);

        // Built with no saved state, so every new instance of the activity starts with its groups
        // in their default state.
        expandManager = new RecyclerViewExpandableItemManager(null);

        RecyclerView.LayoutManager layoutManager = new DLLinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);

        // The RecyclerView receives the wrapped adapter, not this one, so the manager can map
        // group and child positions onto flat list rows.
        chapterAdapter = new ChapterExpandableAdapter();

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Change animations are switched off just above, so rebinding a group on expand or
        // collapse does not play a change animation.
        adapter = expandManager.createWrappedAdapter(chapterAdapter);

        recyclerView.setAdapter(adapter);

        expandManager.attachRecyclerView(recyclerView);

        // The answer arrives later in getLiveCourseInfoSuccess, which passes the chapters to
        // chapterAdapter.
        presenter.getLiveCourseInfo(courseId);

        expandManager.expandGroup(0);

        expandManager.setOnGroupExpandListener(new LiveChapterExpandListener(this));

        chapterAdapter.setListener(new LiveChapterItemClickListener(this));
    }

    private ChapterExpandableAdapter chapterAdapter;
    /**
     * Holds the chapters from the last course-info result. It is package-private, so other classes
     * in this package can read it.
     */
    List<GetLiveCourseInfo.ResultBean.ChapterListBean> chapterList;
    private GetLiveCourseInfo.ResultBean.LiveMapBean liveMap;

    @Override
    public void getLiveCourseInfoSuccess(GetLiveCourseInfo.ResultBean resultBean) {
        titleTv.setText(resultBean.getSelCourseTitle());

        chapterList = resultBean.getChapterList();
        liveMap = resultBean.getLiveMap();

        String imageUrl = resultBean.getImageUrl();
        GlideUtil.loadImageWithPlaceholder(this, backPic, imageUrl, R.drawable.bg_default);

        // The chapters go to the adapter before the liveMap check, so the list fills even when the
        // course has no live room.
        chapterAdapter.setChapters(chapterList);
        // With no live map the bar is made INVISIBLE rather than GONE, so it keeps its space.
        // onClick also returns early while liveMap is null.
        if (liveMap == null) {
            goToLiveRoomLayout.setVisibility(View.INVISIBLE);
            return;
        }

        // Only the exact flag "1" shows the bar with the live info text. Any other value,
        // including null, hides it.
        if (TextUtils.equals(liveMap.getLiveFlag(), "1")) {
            goToLiveRoomLayout.setVisibility(View.VISIBLE);
            goToLiveNameTv.setText(liveMap.getLiveInfo());
        } else {
            goToLiveRoomLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getLiveRoomInfoSuccess(LiveRoomInfo.ResultBean info) {
        // Without the cc block there is nothing to hand to the player, so only a toast is shown.
        if (info.getCc() == null) {
            ToastUtils.showToast(this, "直播房间信息为空");
            return;
        }
        // Live mode: the liveId and recordId slots are empty strings, while the viewer UA, start
        // time and viewer token come from the room info. The last argument selects live mode.
        LiveNavigator.startLiveLoading(this,
                info.getCc().getUserID(),
                info.getCc().getRoomID(),
                PageExtra.getUid(),
                "",
                "",
                info.getCc().getViewerCustomUA(),
                info.getStartTime(),
                info.getCc().getViewerToken(),
                "isLiving");
    }

    @Override
    public void getRePlayRoomInfoSuccess(LiveReplayRoomInfo.ResultBean info) {
        // Replay mode mirrors the live call: liveId and recordId are filled in, and the UA, start
        // time and token slots are empty strings.
        if (info.getCc() != null) {
            String userId = info.getCc().getUserID();
            String roomId = info.getCc().getRoomID();
            String liveId = info.getCc().getLiveID();
            String recordId = info.getCc().getRecordID();
            String uid = PageExtra.getUid();
            LiveNavigator.startLiveLoading(context,
                    userId,
                    roomId,
                    uid,
                    liveId,
                    recordId,
                    "",
                    "",
                    "",
                    "isReplay");
        } else {
            ToastUtils.showToast(context, "课程数据为空");
        }
        // Runs whether or not cc was present, so the last play position is requested even after
        // the empty-data toast.
        presenter.getPlayLastPosition(replayCourseId);
    }

    @Override
    public void hideDialogView() {
        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.study_live_course_left_iv:
                this.finish();
                break;
            case R.id.study_live_course_go_to_live_room_layout:
                // Guards against a click that comes before the course info arrives or when that
                // info had no live map. The room info comes back in getLiveRoomInfoSuccess.
                if (liveMap == null) {
                    return;
                }
                presenter.getLiveRoomInfo(liveMap.getLiveRoomID());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared replay record instance when this screen is destroyed.
        RePlayRecordDataInfo.getInstances().release();
    }

    @Override
    public void showDialogView() {
        AppUtils.showLoadingDialog(this, "加载中...");
    }

    @Override
    public void showError(CacheException ce) {
        // A null exception shows a no-data message. The retry button stays hidden, so the error
        // view cannot reload the data.
        errorView.setErrorText(ce == null ? "暂无数据" : ce.getMessage());
        errorView.showRetryButton(false);
        errorView.show();
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void showTips(String msg) {
        ToastUtils.showToast(this, msg);
    }
}
