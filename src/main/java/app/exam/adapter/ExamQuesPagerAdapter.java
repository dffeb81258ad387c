/*
 * Pages exam questions by id, building one ExamQuestionFragment per position and keeping live
 * fragments in a SparseArray keyed by position. allIds holds the full set and currentIds the ids
 * on show. The filter narrows currentIds to wrongly answered questions ("MIS_QUES") or restores
 * allIds, then clears the fragment cache and rebuilds the pages. getItemPosition uses the index
 * from setCurrentIndex to force the current page and its neighbours to be recreated on a data
 * change. The host supplies user answers, the answer listener and the question mode.
 */
package app.exam.adapter;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.entity.UserAnswer;
import com.obdera.talvivel.exam.ui.fragment.ExamQuestionFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamQuesPagerAdapter extends FragmentStatePagerAdapter implements Filterable {

    /**
     * Filled in getItem and emptied by destroyItem and by the filter. getFragmentAt returns null
     * for any position not cached here.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();
    private int doQuestionMode;
    private ArrayList<String> allIds;
    private ArrayList<String> currentIds;
    private QuesPagerHost host;
    private int fromSource;
    private boolean markAnswerMode;
    private int currentIndex;

    public ExamQuesPagerAdapter(FragmentManager fm, ArrayList<String> ids, int doQuestionMode, QuesPagerHost host,
                                int fromSource, boolean markAnswerMode) {
        super(fm);
        this.fromSource = fromSource;
        this.markAnswerMode = markAnswerMode;
        // With null ids, the host, the mode and both lists stay unset, and getCount returns zero.
        if (ids != null) {
            this.host = host;
            this.doQuestionMode = doQuestionMode;
            // Both lists are new copies, so later changes to the caller's list do not reach the
            // adapter.
            this.allIds = new ArrayList<>();
            this.allIds.addAll(ids);
            this.currentIds = new ArrayList<>();
            this.currentIds.addAll(ids);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }


    public String getIdAt(int position) {
        return currentIds.get(position);
    }

    public void refreshNeighbors(int position) {
        // Leaves mark-answer mode, so pages built from now on use newInstance instead of the
        // error-store variant.
        markAnswerMode = false;
        int previous = position - 1;
        int next = position + 1;
        if (previous >= 0) {
            ExamQuestionFragment frag = (ExamQuestionFragment) getFragmentAt(previous);
            if (null != frag) frag.hideAnalysisView();
        }
        if (next < getCount()) {
            ExamQuestionFragment frag = (ExamQuestionFragment) getFragmentAt(next);
            if (null != frag) frag.hideAnalysisView();
        }
    }

    @Override
    public int getCount() {
        if (this.currentIds == null)
            return 0;
        return this.currentIds.size();
    }

    @Override
    public Filter getFilter() {
        return new QuesFilter();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages next to currentIndex, or whose position is now past the end, return POSITION_NONE
        // so the pager destroys and rebuilds them. With currentIndex 5, pages 4, 5 and 6 are
        // rebuilt, while page 8 gets the default result.
        int pos = ((ExamQuestionFragment) object).getPosition();
        if (!isAdjacent(pos, currentIndex) && pos < getCount())
            return super.getItemPosition(object);
        else
            return POSITION_NONE; // the page is recreated
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public Fragment getFragmentAt(int position) {
        return fragments.get(position);
    }

    public Question getQuestionAt(int position) {
        // Only valid for a position whose fragment is cached; otherwise getFragmentAt returns
        // null.
        return ((ExamQuestionFragment) getFragmentAt(position)).getQuestion();
    }

    @Override
    public Fragment getItem(int position) {
        ExamQuestionFragment fra;
        // markAnswerMode selects the error-store factory, with its last flag passed as true.
        if (markAnswerMode) {
            fra = ExamQuestionFragment.newInstanceForErrorStore(currentIds.get(position),
                    position, doQuestionMode, fromSource, host.getAnswerListener(), true);
        } else {
            fra = ExamQuestionFragment.newInstance(currentIds.get(position), position,
                    doQuestionMode, fromSource, host.getAnswerListener());
        }
        if (null != fragments.get(position))
            fragments.remove(position);
        fragments.put(position, fra);
        return fra;
    }

    private boolean isAdjacent(int position, int other) {
        return Math.abs(position - other) <= 1;
    }

    /**
     * Replaces both lists with the new ids, which drops any filter. It does not notify the pager
     * itself.
     */
    public void updateIds(ArrayList<String> ids) {
        if (ids != null) {
            this.allIds.clear();
            this.allIds.addAll(ids);
            this.currentIds.clear();
            this.currentIds.addAll(ids);
        }
    }

    public ArrayList<String> getIds() {
        return currentIds;
    }

    private class QuesFilter extends Filter {
        @SuppressLint("DefaultLocale")
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<String> quesIdList = new ArrayList<>();
            // The constraint is uppercased, so "mis_ques" also matches. It must be non-null.
            String filterString = constraint.toString().toUpperCase();
            if ("MIS_QUES".equals(filterString)) {
                //在当前列表中过滤
                for (String quesId : currentIds) {
                    // Only ids whose recorded answer is ERROR_ANSWER are kept, so unanswered ids
                    // are dropped.
                    UserAnswer userAnswer = host.getUserAnswers().get(quesId);
                    if (userAnswer != null && userAnswer.getUswerAnswerResult() == UserAnswer.ERROR_ANSWER)
                        quesIdList.add(quesId);
                }
            } else {
                //在所有ids中过滤
                quesIdList.addAll(allIds);
            }
            results.values = quesIdList;
            results.count = quesIdList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The mode is read again from the host before the pages are rebuilt.
            ExamQuesPagerAdapter.this.doQuestionMode = host.getDoQuestionMode();
            // Cached fragments are keyed by their old positions, so they are cleared before the id
            // list is swapped and the pages are rebuilt.
            fragments.clear();
            currentIds = (ArrayList<String>) results.values;
            notifyDataSetChanged();
        }
    }

    public interface QuesPagerHost {

        HashMap<String, UserAnswer> getUserAnswers();

        ExamQuestionFragment.DataProvider getAnswerListener();

        int getDoQuestionMode();
    }
}
