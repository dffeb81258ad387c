package app.newexam.parse;

import static org.junit.Assert.assertEquals;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.talvivel.newexam.bean.NewExamUserAnsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The paper total of the question screen is summed from loadScore: the score saved with the
 * question's answer row, 0 for a question with no row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewExamDaoScoreTest {

    @Test
    public void questionScoreIsTheSavedOneOrZero() {
        BaseVolleyApplication.mContext = RuntimeEnvironment.getApplication();
        NewExamUserAnsBean bean = new NewExamUserAnsBean();
        bean.setQuestionID("q-score-1");
        bean.setScore(2.5);
        NewExamDao.saveUserAnswer(bean);

        assertEquals(2.5, NewExamDao.loadScore("q-score-1"), 0.0001);
        assertEquals(0, NewExamDao.loadScore("q-not-saved"), 0.0001);
    }
}
