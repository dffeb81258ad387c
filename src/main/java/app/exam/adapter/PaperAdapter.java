/*
 * Lists paper views from a PaperSecondThreeLevelBean in a RecyclerView, one name per row. Each row
 * gets a PaperClickListener holding that row's bean, which passes the bean to the
 * OnPaperClickListener set through setItemClickListener. Clicks therefore carry the data itself
 * instead of a position.
 */
package app.exam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;
import com.talrivel.talvivel.R;

import java.util.List;

public class PaperAdapter extends RecyclerView.Adapter<PaperAdapter.PaperViewHolder> {

    private Context context;
    /**
     * Package-visible so PaperClickListener can read it. When it is null, taps do nothing.
     */
    OnPaperClickListener itemClickListener;
    List<PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean> paperList;

    public PaperAdapter(Context context
            , List<PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean> paperList) {
        this.context = context;
        this.paperList = paperList;
    }

    @Override
    public int getItemCount() {
        return paperList == null ? 0 : paperList.size();
    }

    public void setItemClickListener(OnPaperClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public PaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context given to the constructor is replaced by the parent's, and the inflater uses
        // that one.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.exam_qz_item, parent, false);
        return new PaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaperViewHolder holder, int position) {
        PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean bean = paperList.get(position);
        holder.nameView.setText(bean.getPaperViewName());
        // The click delivers the bean captured at bind time.
        holder.itemView.setOnClickListener(new PaperClickListener(this, bean));
    }

    class PaperViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RelativeLayout container;

        public PaperViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_qz_name);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_enter_qz_layout);
        }
    }

    public interface OnPaperClickListener {
        void onPaperClick(PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean bean);
    }
}
