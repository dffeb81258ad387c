/*
 * Shows the video tabs under a non-choice question: up to two pages of NewExamVideoFragment, one
 * for the teacher video list and one for the question video list. On bind it uses the lists
 * already on the bean, or it requests them through VideoListObserver, which then calls
 * updateTypeCount and refreshTabs. videoTypeCount is the shared state: updateTypeCount sets it,
 * and the adapter's getCount returns it. The pages need the FragmentManager taken from the
 * RecyclerView's tag; without it no adapter is ever set.
 */
package newexam.subjective.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.baseui.indicator.view.indicator.ScrollIndicatorView;
import com.obdera.baseui.indicator.view.indicator.slidebar.ColorBar;
import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;
import com.obdera.framework.util.DensityUtil;
import com.obdera.talvivel.app.helper.AnimationHelper;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.fragment.NewExamVideoFragment;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.obdera.talvivel.newexam.widget.NewExamCustomViewPager;
import com.talrivel.talvivel.R;

import java.util.List;

import app.common.ui.ScreenUtils;

/**
 * 答题卡 -> 非选择题 -> 视频 的ViewHolder
 */
public class VideoTabHolder extends BaseViewHolder {

    //视频部分的根布局
    private LinearLayout videoRootLayout;
    private RelativeLayout viewPagerRootLayout;

    //加载视频列表时的loading
    private View loadingView;
    private ImageView refreshIcon;

    //视频列表的分页
    private ScrollIndicatorView tabIndicator;
    private IndicatorViewPager tabHelper;
    //视频列表的分页的选中颜色
    private ColorBar scrollBar;
    /**
     * Package-private so that VideoTabSelectListener can switch pages directly.
     */
    NewExamCustomViewPager videoPager; //视频列表分页的ViewPager
    VideoTabAdapter tabAdapter; //视频列表分页的Adapter

    FragmentManager fragmentManager; //RecyclerView的tag中保存的FragmentManager
    /**
     * Only 0, 1 or 2; the number of pages and tabs follows it.
     */
    private int videoTypeCount = 0; //视频类型的数量，解析/名师讲解

    /**
     * 保存NewExamQuesShowBean的局部变量
     */
    NewExamQuesShowBean quesShowBean;

    /**
     * The tag of the recyclerView holds the fragmentManager
     *
     * @param itemView Current view
     */
    public VideoTabHolder(View itemView, RecyclerView recyclerView) {
        super(itemView);
        // Without a tag the manager stays null, and refreshTabs returns before building an
        // adapter.
        if (recyclerView != null && recyclerView.getTag() != null) {
            fragmentManager = (FragmentManager) recyclerView.getTag();
        }
    }

    /**
     * Needs tabIndicator and videoPager already found; initViews calls it last for that reason.
     */
    private void initIndicator() {
        tabIndicator.setShadow(null, 0);
        OnTransitionTextListener colorTransition = new OnTransitionTextListener();
        colorTransition.setColor(ContextCompat.getColor(context, R.color.main_color),
                ContextCompat.getColor(context, R.color.black_555555));
        tabIndicator.setOnTransitionListener(colorTransition);
        scrollBar = new ColorBar(context, ContextCompat.getColor(context, R.color.main_color),
                DensityUtil.dpToPx(2));
        scrollBar.setHeight(DensityUtil.dpToPx(2));
        scrollBar.setWidth(DensityUtil.dpToPx(30));
        //indicatorViewPager
        tabHelper = new IndicatorViewPager(tabIndicator, videoPager);
        // The selection listener moves the pager itself and reaches the current fragment through
        // this holder.
        tabHelper.getIndicator().setOnItemSelectListener(new VideoTabSelectListener(this));
    }

    final void refreshTabs() {
        tabIndicator.setScrollBar(scrollBar);
        // The adapter is built once per holder. Later refreshes only notify it, and POSITION_NONE
        // in getItemPosition makes the pager rebuild pages for the new count.
        if (tabAdapter == null) {
            if (fragmentManager == null) {
                return;
            }
            tabAdapter = new VideoTabAdapter(fragmentManager);
            tabHelper.setAdapter(tabAdapter);
            videoPager.requestLayout();
        } else {
            tabAdapter.notifyDataSetChanged();
        }
    }


    private void requestVideoList() {
        showLoading(true);
        // The question ID keys the request, and the observer captures the current bean for the
        // staleness check.
        ExamClient.getInstance().getVideoListByQuesID(new VideoListObserver(this), quesShowBean.getQuestionID());
    }

    @Override
    public void bind(NewExamQuesShowBean quesShowBean) {
        // Any loading left from the previous question is hidden before the new bean is checked.
        showLoading(false);
        if (quesShowBean == null) {
            return;
        }
        this.quesShowBean = quesShowBean;
        // A recycled holder starts this question with no tabs, not the previous question's count.
        videoTypeCount = 0;
        // Without a user answer bean, the whole video part stays hidden.
        if (this.quesShowBean.getNewExamUserAnsBean() == null) {
            videoRootLayout.setVisibility(View.GONE);
            viewPagerRootLayout.setVisibility(View.GONE);
            return;
        }

        // Both lists null means not fetched yet; one non-null list is enough to skip the request.
        if (this.quesShowBean.getTeacherVideoList() == null && this.quesShowBean.getQuestionVideoList() == null) {
            //如果没有视频列表，根据当前题目的ID，去服务器请求视频列表
            requestVideoList();
        } else {
            updateTypeCount(this.quesShowBean.getTeacherVideoList(), this.quesShowBean.getQuestionVideoList());
            refreshTabs();
        }

    }

    /**
     * Counts how many of the two lists exist: 2 for both, 1 for either. When both are null the
     * count is left as is, which is 0 after bind.
     */
    final void updateTypeCount(List<String> teacherVideos, List<String> questionVideos) {
        if (teacherVideos == null && questionVideos == null) {
            return;
        }
        if (teacherVideos != null && questionVideos != null) {
            videoTypeCount = 2;
        } else {
            videoTypeCount = 1;
        }
    }

    @Override
    public void initViews(View itemView) {
        videoRootLayout = itemView.findViewById(R.id.ll_video_root_layout);
        viewPagerRootLayout = itemView.findViewById(R.id.ll_video_viewPager_root_layout);
        loadingView = itemView.findViewById(R.id.loading_view);
        refreshIcon = itemView.findViewById(R.id.iv_refresh_circle);
        tabIndicator = itemView.findViewById(R.id.sv_video_type_tab);
        videoPager = itemView.findViewById(R.id.vp_video_type);
        //知名讲师讲解和老师讲解的分页的高度为屏幕宽度*0.558
        ViewGroup.LayoutParams params = videoPager.getLayoutParams();
        // On a screen 1080 pixels wide this gives (int) 602.64, which is 602 pixels.
        params.height = (int) (ScreenUtils.getScreenWidth() * 0.558);
        videoPager.setLayoutParams(params);
        initIndicator();
    }


    /**
     * With both lists, page 0 shows teacher videos and page 1 question videos; with one list, page
     * 0 shows whichever list exists.
     */
    class VideoTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public VideoTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The video layouts become visible here whenever there is at least one tab; nothing in
            // this adapter hides them again.
            if (videoTypeCount > 0) {
                videoRootLayout.setVisibility(View.VISIBLE);
                viewPagerRootLayout.setVisibility(View.VISIBLE);
            }
            return videoTypeCount;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView textView;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.home_tab_main_text, container, false);
                textView = (TextView) convertView;
            } else {
                textView = (TextView) convertView;
            }
            switch (position) {
                case 0:
                    if (quesShowBean.getTeacherVideoList() != null) {
                        textView.setText(context.getResources().getString(R.string.new_exam_famous_teacher_analysis));
                    } else {
                        textView.setText(context.getResources().getString(R.string.new_exam_question_analysis));
                    }
                    break;
                case 1:
                    textView.setText(context.getResources().getString(R.string.new_exam_question_analysis));
                    break;
                default:
                    break;
            }
            // The width is the measured text width plus 10%, plus 8dp. For text 100 px wide where
            // 8dp is 24 px, that gives 110 + 24 = 134 px.
            textView.setWidth((int) (getTextWidth(textView) * 1.1f) + DensityUtil.dpToPx(8));
            return convertView;
        }


        @Override
        public Fragment getFragmentForPage(int position) {
            NewExamVideoFragment frgt;
            Bundle bundle;
            switch (position) {
                case 0:
                    frgt = new NewExamVideoFragment();
                    bundle = new Bundle();
                    if (quesShowBean.getTeacherVideoList() != null) {
                        bundle.putInt("from", 2); //2 知名讲师讲解
                        bundle.putSerializable("dataList", quesShowBean.getTeacherVideoList());
                    } else {
                        bundle.putInt("from", 3); //3 老师讲解
                        bundle.putSerializable("dataList", quesShowBean.getQuestionVideoList());
                    }
                    frgt.setArguments(bundle);
                    return frgt;
                case 1:
                    frgt = new NewExamVideoFragment();
                    bundle = new Bundle();
                    bundle.putInt("from", 3); //3 老师讲解
                    bundle.putSerializable("dataList", quesShowBean.getQuestionVideoList());
                    frgt.setArguments(bundle);
                    return frgt;
                // Positions past 1 get a fragment without arguments; getCount never returns more
                // than 2.
                default:
                    frgt = new NewExamVideoFragment();
                    break;
            }
            return frgt;
        }

        private int getTextWidth(TextView t) {
            if (t == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = t.getText().toString();
            t.getPaint().getTextBounds(text, 0, text.length(), bounds);
            // left plus width equals the right edge of the text bounds, so any left bearing is
            // included.
            return bounds.left + bounds.width();
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate pages on each notify, so a count
            // change from 1 to 2 gets new fragments.
            return PagerAdapter.POSITION_NONE;
        }
    }


    void showLoading(boolean isShow) {
        if (isShow) {
            // Each show restarts the loading animation on the refresh icon.
            loadingView.setVisibility(View.VISIBLE);
            AnimationHelper.showLoadingAnimation(context, refreshIcon);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }
}
