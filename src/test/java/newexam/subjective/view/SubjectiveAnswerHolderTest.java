package newexam.subjective.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.bean.NewExamUserAnsBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrivel.talvivel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.exam.adapter2.ImageGridAdapter;
import app.exam.holder.ExamHolderFactory;
import app.newexam.parse.NewExamDao;

/**
 * A subjective answer's pictures are saved into its answer text (one new_exam_sujective_pic_url
 * per picture) and the answer row splits them out again: the text alone, and each picture's address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SubjectiveAnswerHolderTest {

    @Test
    public void savedPicturesAreShownApartFromTheAnswerText() {
        BaseVolleyApplication.mContext = RuntimeEnvironment.getApplication();
        NewExamQuesShowBean question = new NewExamQuesShowBean();
        question.setQuestionID("q-pics-1");
        NewExamUserAnsBean answer = new NewExamUserAnsBean();
        answer.setQuestionID("q-pics-1");
        answer.setQuesType(4);
        answer.setUserAnswer("Assets minus liabilities.");
        question.setNewExamUserAnsBean(answer);
        question.getImageUrls().addAll(Arrays.asList("http://files.example/a.png", "http://files.example/b.png"));
        NewExamDao.saveQuesShow(question);
        // saved again, as each stop of the paper screen does
        NewExamDao.saveQuesShow(question);

        NewExamQuesShowBean shown = new NewExamQuesShowBean();
        shown.setQuestionID("q-pics-1");
        shown.setNewExamUserAnsBean(NewExamDao.loadUserAnswer(shown));
        Preference.getInstance().writeExamMode(2);
        // built as the question list builds its rows: the factory inflates into the RecyclerView
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        BaseViewHolder holder = new ExamHolderFactory().createViewHolder(list, 9);
        View row = holder.itemView;
        // the row first showed a question left unanswered, which collapses it
        NewExamQuesShowBean unanswered = new NewExamQuesShowBean();
        unanswered.setNewExamUserAnsBean(new NewExamUserAnsBean());
        holder.bind(unanswered);
        holder.bind(shown);

        assertEquals("Assets minus liabilities.", ((TextView) row.findViewById(R.id.tv_answer_content)).getText().toString());
        assertEquals(Arrays.asList("http://files.example/a.png", "http://files.example/b.png"), shown.getImageUrls());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.getLayoutParams().height);
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.rv_answer_pic_list)).getAdapter().getItemCount());

        // answered on: the screen stops (which saves), comes back and shows the row again
        Preference.getInstance().writeExamMode(1);
        NewExamDao.saveQuesShow(shown);
        holder.bind(shown);
        assertEquals(Arrays.asList("http://files.example/a.png", "http://files.example/b.png"), shown.getImageUrls());
    }

    /** Deleting the only picture of an answer with no text leaves the question not done. */
    @Test
    public void deletingTheLastPictureOfAnEmptyAnswerUndoesTheQuestion() {
        BaseVolleyApplication.mContext = RuntimeEnvironment.getApplication();
        Preference.getInstance().writeExamMode(1);
        NewExamQuesShowBean question = new NewExamQuesShowBean();
        question.setNewExamUserAnsBean(new NewExamUserAnsBean());
        LocalMedia picture = new LocalMedia();
        picture.setPath("http://files.example/a.png");
        question.getLocalMediaList().add(picture);
        question.setDone(true);
        ImageGridAdapter pictures = new ImageGridAdapter(question);
        pictures.setMediaList(question.getLocalMediaList());
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(pictures);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);

        list.getChildAt(0).findViewById(R.id.iv_del).performClick();
        assertFalse(question.isDone());
    }
}
