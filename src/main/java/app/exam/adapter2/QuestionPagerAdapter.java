/*
 * Supplies a ViewPager with one detail fragment per question bean. The list comes from
 * setQuestionBeans. Each page's fragment is built on demand from the bean at that position, which
 * is passed as a Parcelable in a Bundle under the key "newExamQuesShowBean".
 */
package app.exam.adapter2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.fragment.NewExamQuestionDetailFragment;

import java.util.List;

public class QuestionPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private List<NewExamQuesShowBean> questionBeans;

    public QuestionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list change
     * what getCount and getItem see.
     */
    public void setQuestionBeans(List<NewExamQuesShowBean> newExamQuesShowBeanList) {
        questionBeans = newExamQuesShowBeanList;
    }

    @Override
    public int getCount() {
        // A null list, as before setQuestionBeans is first called, yields zero pages, so the pager
        // has nothing to build.
        return questionBeans == null ? 0 : questionBeans.size();
    }

    @Override
    public Fragment getItem(int position) {
        NewExamQuesShowBean questionBean = questionBeans.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("newExamQuesShowBean", questionBean);
        return NewExamQuestionDetailFragment.newInstance(bundle);
    }

    // POSITION_NONE, so every page is rebuilt on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
