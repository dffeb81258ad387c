/*
 * Drives the top section of the question bank home. Five shortcut entries and a more link each
 * open a screen on tap, and a report area shows the question count, the rates and the ranking.
 * Each bind creates a DataReportPresenter with a DataReportCallback attached and asks it to load.
 * The callback then writes into this holder's package-visible views and shows or hides the report
 * area through setContentVisible. A single onClick serves all six clickable views by switching on
 * the view id.
 */
package app.questionbank.home.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.talvivel.newexam.activity.NewExamErrorSaveBookTopicActivity;
import com.obdera.talvivel.newexam.activity.NewExamRecordActivity;
import com.obdera.talvivel.newexam.activity.NewExamWeakPracticeActivity;
import com.obdera.talvivel.questionbank.activity.QuestionBankDataReportActivity;
import com.obdera.talvivel.questionbank.customview.RateView;
import com.obdera.talvivel.questionbank.model.entity.QuestionBankHomeData;
import com.talrivel.talvivel.R;

import app.questionbank.exam.DataReportPresenter;

public class QuestionBankTopHolder extends QuestionBankHomeHolder implements View.OnClickListener {

    /**
     * Context, ranking text, progress bar and rate views are package-visible because
     * DataReportCallback reads and fills them.
     */
    Context context;
    private TextView weakSpotView;
    private TextView recordView;
    private TextView errorView;
    private TextView collectView;
    private TextView noteView;
    final TextView rankingInfoView;
    ProgressBar progressBar;
    RateView topicCountRate;
    RateView graspRate;
    RateView accuracyRate;
    private final TextView moreView;
    private final LinearLayout rateLayout;
    private final RelativeLayout moreLayout;

    public QuestionBankTopHolder(View view) {
        super(view);
        context = view.getContext();
        weakSpotView = view.findViewById(R.id.question_bank_top_holder_weak_spot_tv);
        recordView = view.findViewById(R.id.question_bank_top_holder_do_topic_record_tv);
        errorView = view.findViewById(R.id.question_bank_top_holder_error_topic_tv);
        collectView = view.findViewById(R.id.question_bank_top_holder_collect_topic_tv);
        noteView = view.findViewById(R.id.question_bank_top_holder_note_topic_tv);
        rankingInfoView = view.findViewById(R.id.question_bank_home_top_holder_ranking_info_tv);
        progressBar = view.findViewById(R.id.question_bank_progressbar);
        topicCountRate = view.findViewById(R.id.question_bank_top_holder_rateView_topic_count);
        graspRate = view.findViewById(R.id.question_bank_top_holder_rateView_grasp);
        accuracyRate = view.findViewById(R.id.question_bank_top_holder_rateView_accuracy);
        moreView = view.findViewById(R.id.question_bank_home_top_holder_more_tv);
        rateLayout = view.findViewById(R.id.question_bank_top_holder_rateView_layout);
        moreLayout = view.findViewById(R.id.question_bank_top_holder_more_layout);

        // Only the five shortcuts and the more link get this holder as click listener; the rate
        // and ranking views get none here.
        weakSpotView.setOnClickListener(this);
        recordView.setOnClickListener(this);
        errorView.setOnClickListener(this);
        collectView.setOnClickListener(this);
        noteView.setOnClickListener(this);
        moreView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The context is captured once in the constructor, so this guard covers a view that had
        // none.
        if(context == null){
            return;
        }
        Intent intent = null;
        // An id that matches no case leaves intent null, and nothing is started.
        switch (v.getId()) {
            case R.id.question_bank_top_holder_weak_spot_tv:
                intent = new Intent(context, NewExamWeakPracticeActivity.class);
                break;
            case R.id.question_bank_top_holder_do_topic_record_tv:
                intent = new Intent(context, NewExamRecordActivity.class);
                break;
            case R.id.question_bank_top_holder_error_topic_tv:
                intent = new Intent(context, NewExamErrorSaveBookTopicActivity.class);
                // The error, collect and note entries open the same screen and differ only in the
                // "type" extra.
                intent.putExtra("type", "error_topic");
                break;
            case R.id.question_bank_top_holder_collect_topic_tv:
                intent = new Intent(context, NewExamErrorSaveBookTopicActivity.class);
                intent.putExtra("type", "save_topic");
                break;
            case R.id.question_bank_top_holder_note_topic_tv:
                intent = new Intent(context, NewExamErrorSaveBookTopicActivity.class);
                intent.putExtra("type", "book_topic");
                break;
            case R.id.question_bank_home_top_holder_more_tv:
                intent = new Intent(context, QuestionBankDataReportActivity.class);
                break;
        }
        // A screen starts only when one of the cases built an intent.
        if(context != null && intent != null){
            context.startActivity(intent);
        }
    }

    @Override
    public void bind(int position, QuestionBankHomeData homeData) {
        // A new presenter and callback are made on every bind, so each rebind sends another report
        // load and the results go to this holder instance.
        DataReportPresenter presenter = new DataReportPresenter();
        presenter.attachView(new DataReportCallback(this, presenter));
        // Attaching before loadReport gives the presenter its callback before any result can come
        // back.
        presenter.loadReport();
    }

    /**
     * Shows or hides the rate layout, progress bar and more layout together; GONE also takes their
     * space out of the layout.
     */
    final void setContentVisible(boolean visible){
        if(visible){
            rateLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.VISIBLE);
        }else{
            rateLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        }
    }
}
