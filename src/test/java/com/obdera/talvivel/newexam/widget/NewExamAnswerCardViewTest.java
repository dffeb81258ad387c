/*
 * Builds an answer card on a plain Robolectric activity and fills its adapter with one question
 * marked done. It then creates and binds a single holder by hand, with no RecyclerView involved,
 * and checks which background the number cell gets.
 */
package com.obdera.talvivel.newexam.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ui.adapter.BaseViewHolder;

import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.talrivel.talvivel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The answer card in practice (exam mode 1) shows a done question as done, not as right or wrong.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewExamAnswerCardViewTest {

    @Test
    public void practiceCardShowsADoneQuestionAsDone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The mode is written before the card is built and bound, so any read of it during
        // construction or binding sees 1.
        Preference.getInstance().writeExamMode(1);
        NewExamAnswerCardView card = new NewExamAnswerCardView(activity);
        NewExamQuesShowBean question = new NewExamQuesShowBean();
        question.setDone(true);
        card.cardAdapter.replaceItems(Collections.singletonList(question));
        BaseViewHolder holder = card.cardAdapter.onCreateViewHolder(new FrameLayout(activity), 0);
        card.cardAdapter.onBindViewHolder(holder, 0);
        // Constant states are compared, not the drawables, because each getDrawable call returns a
        // new object, while drawables loaded from the same resource share one constant state.
        assertEquals(activity.getResources().getDrawable(R.drawable.have_done_bg).getConstantState(),
                holder.getView(R.id.tv_answer_card_num).getBackground().getConstantState());
    }
}
