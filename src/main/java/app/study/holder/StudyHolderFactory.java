/*
 * Turns a view type number into a study view holder. Each case inflates an item layout and builds
 * the matching holder, storing it in a field that the method then returns.
 */
package app.study.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivel.talvivel.R;

public class StudyHolderFactory implements StudyHolderCreator {
    private StudyViewHolder holder;

    public StudyViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Cases 1 and 3 share the teacher item layout, and cases 2, 4 and 5 share the flash-sale
        // layout. View.inflate with a null parent drops the root element's layout params from XML,
        // whereas cases 1 and 3 inflate against the parent without attaching, which keeps those
        // params.
        switch (viewType) {
            case 0: {
                view = View.inflate(parent.getContext(), R.layout.study_choiceness_recycler_item_layout, null);
                holder = new ChoicenessBannerHolder(view);
                break;
            }
            case 1: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_choiceness_teacher_recycler_item_layout, parent, false);
                holder = new TeacherViewHolder(view);
                break;
            }
            case 2: {
                view = View.inflate(parent.getContext(), R.layout.study_flash_sale_recycler_item_layout, null);
                holder = new FlashSaleHolder(view);
                break;
            }
            case 3: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_choiceness_teacher_recycler_item_layout, parent, false);
                holder = new ChoicenessHolder(view);
                break;
            }
            case 4: {
                view = View.inflate(parent.getContext(), R.layout.study_flash_sale_recycler_item_layout, null);
                holder = new ObjectiveProductListHolder(view);
                break;
            }
            case 5: {
                view = View.inflate(parent.getContext(), R.layout.study_flash_sale_recycler_item_layout, null);
                holder = new SubjectiveProductListHolder(view);
                break;
            }
        }
        // For a viewType outside 0 to 5, no case assigns holder. The method then returns the
        // holder from the previous call, or null on the first call.
        return holder;
    }
}
