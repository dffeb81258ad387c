/*
 * Screen that lists a user's error questions or favorite questions, chosen by the from extra, and
 * launches practice on them. readIntentExtras fills from, the chapter id, the course, the chapter
 * entity and paperFlag; initViews then sets the title from from and, except for from 6 and 8,
 * attaches a two-tab pager of ExamQuesAndPointListFrament pages. initViews reads from, so the
 * extras have to be read before it runs. The start button goes through startDoQuestion, which maps
 * from to a cmd for ExamDoQuestionActivity and logs an analytics event. On destroy, the stored
 * records of the matching kind are cleared.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.exam.entity.gson.FirstLevelBeanCourse;
import com.obdera.talvivel.exam.entity.gson.SecondLevelBean;
import com.obdera.talvivel.exam.ui.fragment.ExamQuesAndPointListFrament;
import com.obdera.talvivel.exam.utils.ResourceStringUtils;
import com.talrivel.talvivel.R;

import exam.record.dao.QuestionRecordDao;

/**
 * Error collection and favorites
 */

public class ExamErrorAndFavActivity<S> extends BaseModelFragmentActivity {
    private TextView leftBar;
    private TextView titleBar;
    private TextView rightBar;
    private FixedIndicatorView indicatorView;
    /**
     * Links the tab indicator to viewPager; created in initViews, and it gets an adapter only when
     * tabs are shown.
     */
    private IndicatorViewPager indicatorHelper;
    private Button allButton;
    private SViewPager viewPager;
    /**
     * 2, 6: error questions; 4, 8: favorites
     */
    public int from;
    public String eduSubjectID;
    private String setLabel;
    public boolean isChange = false;
    public FirstLevelBeanCourse currentCourse;//current course
    /**
     * When paperFlag equals "1", startDoQuestion logs the first of its two event names and label
     * sets; any other value, null included, logs the second.
     */
    public String paperFlag;
    /**
     * Chapter entity from the intent; startDoQuestion reads its chapter name for every event it
     * logs, so it needs to be present for from 2, 4, 6 and 8.
     */
    public SecondLevelBean.ResultBean.ChapterListBean typeListEntity;
    /**
     * Sent as eduSubjectId to the practice screen and as chapterID to each tab fragment.
     */
    private String chapterId;

    /**
     * Starts from the error-set title and label, which from 2 and any unlisted value keep; 4 and 8
     * switch both title and label to favorites strings, while 6 changes only the title.
     */
    private void updateTitle() {
        String barTitle = ResourceStringUtils.getStringById(R.string.error_set);
        setLabel = getResources().getString(R.string.my_error_topics_set);
        switch (from) {
            case 4:
                setLabel = getResources().getString(R.string.my_collections_set);
                barTitle = ResourceStringUtils.getStringById(R.string.fav_set);
                break;
            case 6:
                barTitle = ResourceStringUtils.getStringById(R.string.my_error);
                break;
            case 8:
                setLabel = getResources().getString(R.string.my_collections_set);
                barTitle = ResourceStringUtils.getStringById(R.string.my_fav);
                break;
        }
        titleBar.setText(barTitle);
    }

    @Override
    protected void readIntentExtras() {
        // from falls back to 2, an error list, when the caller sends no value.
        from = getIntent().getIntExtra("from", 2);
        chapterId = getIntent().getStringExtra("chapterID");
        typeListEntity = (SecondLevelBean.ResultBean.ChapterListBean) getIntent().getSerializableExtra("typeListEntity");
        // currentCourse, like typeListEntity, is read by every analytics call in startDoQuestion,
        // so callers need to supply both.
        currentCourse = (FirstLevelBeanCourse) getIntent().getSerializableExtra("currentCourse");
        paperFlag = getIntent().getStringExtra("paperFlag");
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.exam_error_and_fav_activity);
    }

    @Override
    protected void bindClickListeners() {
        // errorView comes from the base activity; its retry action only swaps error view for
        // loading view.
        leftBar.setOnClickListener(new ErrorFavBackListener(ExamErrorAndFavActivity.this));
        errorView.setRetryClickListener(new ErrorFavRetryListener(ExamErrorAndFavActivity.this));
        allButton.setOnClickListener(new ErrorFavStartListener(ExamErrorAndFavActivity.this));
    }

    @Override
    public void hideErrorView() {
        if (errorView != null)
            errorView.hide();

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void release() {
    }


    @Override
    public void showErrorView() {

    }

    protected void startDoQuestion() {
        // The chapter id goes out under the key eduSubjectId, the key the practice screen reads.
        Intent intent = new Intent(context, ExamDoQuestionActivity.class);
        intent.putExtra("eduSubjectId", chapterId);
        // from 2 or 6 sends cmd 5 and from 4 or 8 sends cmd 7; each branch also logs one event
        // naming the course and chapter.
        switch (from) {
            case 2:
            case 6:
                intent.putExtra("cmd", 5);
                if ("1".equals(paperFlag)) {
                    AnalyticsTracker.trackEventWithParams("点击习题-试卷-错题练习-开始练习"
                            , "试卷类型", currentCourse.getCourseName(),
                            "试卷详情分类", typeListEntity.getChapterName()
                    );
                } else {
                    AnalyticsTracker.trackEventWithParams("点击习题-知识点练习-错题练习-开始练习"
                            , "知识点类型", currentCourse.getCourseName(),
                            "知识点详情分类", typeListEntity.getChapterName()
                    );
                }
                break;
            case 4:
            case 8:
                if ("1".equals(paperFlag)) {
                    AnalyticsTracker.trackEventWithParams("点击习题-试卷-收藏题-开始练习"
                            , "试卷类型", currentCourse.getCourseName(),
                            "试卷详情分类", typeListEntity.getChapterName()
                    );
                } else {
                    AnalyticsTracker.trackEventWithParams("点击习题-知识点练习-收藏题-开始练习"
                            , "知识点类型", currentCourse.getCourseName(),
                            "知识点详情分类", typeListEntity.getChapterName()
                    );
                }
                intent.putExtra("cmd", 7);
                break;
            // Any other from shows a toast and returns before anything is launched.
            default:
                Toast.makeText(this, "from is null", Toast.LENGTH_SHORT).show();
                return;
        }
        // The calling class travels with the intent and the result returns under request code 258;
        // the cast requires context to be an Activity.
        intent.putExtra("class", context.getClass());
        ((Activity) context).startActivityForResult(intent, 258);
    }

    /**
     * Is it an error
     */
    public boolean isError() {
        return 2 == from || 6 == from;
    }

    /**
     * Is it a collection
     */
    public boolean isFav() {
        return 4 == from || 8 == from;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearRecords receives isError(), true only for from 2 or 6, so the stored records
        // cleared match the kind of list shown.
        QuestionRecordDao.clearRecords(isError());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void initViews() {
        leftBar = (TextView) findViewById(R.id.bar_left);
        titleBar = (TextView) findViewById(R.id.bar_title);
        rightBar = (TextView) findViewById(R.id.bar_right);
        // The right bar action is hidden on this screen.
        rightBar.setVisibility(View.GONE);

        indicatorView = (FixedIndicatorView) findViewById(R.id._indicator);
        viewPager = (SViewPager) findViewById(R.id._viewPager);
        // Text color for unselected tabs as an ARGB int; selected tabs use main_color.
        int normalColor = 0xFF888888;
        int selectColor = ContextCompat.getColor(this, R.color.main_color);
        OnTransitionTextListener colorBar = new OnTransitionTextListener();
        //Set the color of the indicator and the text you select
        colorBar.setColor(selectColor, normalColor);
        indicatorView.setOnTransitionListener(colorBar);
        indicatorHelper = new IndicatorViewPager(indicatorView, viewPager);
        // A limit of two pages on each side keeps both tab fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCanScroll(true);

        allButton = (Button) findViewById(R.id.btn_all);
        updateTitle();
        // from 6 and 8 get no tab adapter and the start button is hidden; every other value gets
        // the two tabs and the button.
        if (!isStoredQuestionMode()) {
            indicatorHelper.setAdapter(new TitlePagerAdapter(getSupportFragmentManager()));
        } else {
            allButton.setVisibility(View.GONE);
        }
    }

    private boolean isStoredQuestionMode() {
        return from == 6 || from == 8;
    }

    @Override
    public TitleBar createTitleBar() {
        // Returns null for the base title bar, because this screen uses the bar views in its own
        // layout.
        return null;
    }

    private class TitlePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * getCount is the length of this array, and its order matches positions 0 and 1 in
         * getFragmentForPage.
         */
        private String[] titles = new String[]{ResourceStringUtils.getStringById(R.string.latest), ResourceStringUtils.getStringById(R.string.point_relate)};
        private LayoutInflater inflater;

        public TitlePagerAdapter(FragmentManager fm) {
            super(fm);
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public View getViewForTab(int position, View convertView,ViewGroup container) {
            TextView tv;
            // Reuses convertView when one is given, inflating a new tab text view only when it is
            // null.
            if (convertView == null) {
                tv = (TextView) inflater.inflate(R.layout.home_tab_main_text, container, false);
            } else {
                tv = (TextView) convertView;
            }
            tv.setText(titles[position]);
            return tv;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment mFragment = null;
            Bundle bundle = new Bundle();
            // Position 0 passes type "1" and position 1 passes type "0", and both pass from; only
            // these two positions create a fragment, which matches getCount's value of 2.
            switch (position) {
                case 0:
                    mFragment = new ExamQuesAndPointListFrament();
                    bundle.putString("type", "1");
                    bundle.putInt("from", from);
                    break;
                case 1:
                    mFragment = new ExamQuesAndPointListFrament();
                    bundle.putString("type", "0");
                    bundle.putInt("from", from);
                    break;
            }
            bundle.putString("chapterID", chapterId);
            mFragment.setArguments(bundle);
            return mFragment;
        }
    }
}
