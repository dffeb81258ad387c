package talvivel.exam.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPaperBean;
import com.talrivel.talvivel.R;

import java.util.List;

import app.questionbank.home.view.ProgressListener;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

/**
 * Two-level list: each center is a group and its papers are the entries under it. Ids are plain
 * positions, enabled in the constructor.
 */
public class PaperCatalogAdapter extends AbstractExpandableItemAdapter<PaperCatalogAdapter.PaperGroupHolder, PaperCatalogAdapter.PaperChildHolder> {
    private List<NewExamErrorSaveBookPaperBean.CenterAndPapersBean> centers;
    private Context context;
    ProgressListener listener;

    public PaperCatalogAdapter() {
        setHasStableIds(true);
    }

    public void setCenters(List<NewExamErrorSaveBookPaperBean.CenterAndPapersBean> centers) {
        this.centers = centers;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return centers == null ? 0 : centers.size();
    }

    @Override
    public int getChildCount(int i) {
        // A null center list or a null paper list counts as zero papers.
        if (centers != null && centers.get(i).getPaperList() != null) {
            return centers.get(i).getPaperList().size();
        }
        return 0;
    }

    @Override
    public PaperGroupHolder onCreateGroupViewHolder(ViewGroup viewGroup, int i) {
        // Kept for onCreateChildViewHolder(ViewGroup, int), which inflates child rows with it, so a group holder must be
        // created before any child holder.
        context = viewGroup.getContext();
        // Inflating against the parent without attaching applies the parent's layout params but
        // leaves the view unattached.
        View view = LayoutInflater.from(context).inflate(R.layout.export_topic_catalog_group_item_layout, viewGroup, false);
        return new PaperGroupHolder(view);
    }

    @Override
    public PaperChildHolder onCreateChildViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.export_topic_catalog_child_item_layout, viewGroup, false);
        return new PaperChildHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(PaperGroupHolder groupHolder, int i, int i1) {
        groupHolder.titleView.setText(centers.get(i).getCenterTypeName());
        String centerQuesCount = centers.get(i).getCenterQuesCount();
        // Counts show with the 道 suffix, e.g. "12" becomes "12道".
        groupHolder.countView.setText(centerQuesCount + "道");
        // Selection is set both ways so a reused holder drops the previous group's state.
        if (centers.get(i).isSelectFlag()) {
            groupHolder.selectView.setSelected(true);
        } else {
            groupHolder.selectView.setSelected(false);
        }
        // The icon and the row get separate listeners: taps on the icon report onProgress, taps
        // elsewhere on the row onComplete, both with group position i.
        groupHolder.selectView.setOnClickListener(new PaperGroupSelectListener(this, i));
        groupHolder.itemView.setOnClickListener(new PaperGroupClickListener(this, i));
    }

    @Override
    public void onBindChildViewHolder(PaperChildHolder childHolder, int i, int i1, int childPosition) {
        // i picks the center and i1 the paper within it; the last argument is unused.
        childHolder.titleView.setText(centers.get(i).getPaperList().get(i1).getPaperViewName());
        childHolder.countView.setText(centers.get(i).getPaperList().get(i1).getPaperQuesCount() + "道");
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(PaperGroupHolder PaperGroupHolder, int i, int i1, int i2, boolean b) {
        return true;
    }

    /**
     * Child ids are the index within the group; group ids are the group position.
     */
    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    public class PaperGroupHolder extends AbstractExpandableItemViewHolder {
        private final TextView titleView;
        private final ImageView selectView;
        private final TextView countView;

        public PaperGroupHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.export_topic_recycler_item_title_tv);
            selectView = view.findViewById(R.id.export_topic_recycler_item_select_iv);
            countView = view.findViewById(R.id.export_topic_recycler_item_topic_count_tv);
        }
    }

    public class PaperChildHolder extends AbstractExpandableItemViewHolder {
        private final TextView titleView;
        private final TextView countView;

        public PaperChildHolder(View view) {
            super(view);
            countView = view.findViewById(R.id.export_topic_recycler_item_topic_count_tv);
            titleView = view.findViewById(R.id.export_topic_recycler_item_title_tv);
        }
    }
}
