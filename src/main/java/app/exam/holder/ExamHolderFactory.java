/*
 * Maps a RecyclerView item view type to an exam screen row: it inflates the layout for that type
 * into the parent and wraps it in the matching view holder. Each of types 1 to 9 pairs one layout
 * with one holder class, and the holder is returned to the caller unbound.
 */
package app.exam.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivel.talvivel.R;

import newexam.subjective.view.AnalysisViewHolder;
import newexam.subjective.view.AnswerViewHolder;
import newexam.subjective.view.BaseViewHolder;
import newexam.subjective.view.LocationViewHolder;
import newexam.subjective.view.NoteViewHolder;
import newexam.subjective.view.OptionViewHolder;
import newexam.subjective.view.PointViewHolder;
import newexam.subjective.view.RateViewHolder;
import newexam.subjective.view.SubjectiveAnswerHolder;
import newexam.subjective.view.VideoTabHolder;

public class ExamHolderFactory implements HolderFactory {

    // Returns null for an unknown view type.
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        // For example, viewType 6 inflates new_exam_holder_option and returns an OptionViewHolder,
        // while viewType 1 inflates new_exam_holder_ques_content and returns a LocationViewHolder.
        switch (viewType) {
            case 1:
                // attachToRoot is false because RecyclerView adds the item view itself. Passing
                // parent still lets the layout's params be resolved against it.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_exam_holder_ques_content, parent, false);
                holder = new LocationViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_exam_holder_analysis, parent, false);
                holder = new AnalysisViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_exam_holder_answer, parent, false);
                holder = new AnswerViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_exam_holder_examination_point, parent, false);
                holder = new PointViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_exam_holder_my_note, parent, false);
                holder = new NoteViewHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_exam_holder_option, parent, false);
                holder = new OptionViewHolder(view);
                break;
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_exam_holder_right_rate, parent, false);
                holder = new RateViewHolder(view);
                break;
            case 8:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_exam_holder_video, parent, false);
                // The parent is cast to RecyclerView for VideoTabHolder, so type 8 throws
                // ClassCastException if parent is any other ViewGroup.
                holder = new VideoTabHolder(view, (RecyclerView) parent);
                break;
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_exam_holder_subjective, parent, false);
                holder = new SubjectiveAnswerHolder(view);
                break;

        }

        return holder;
    }
}
