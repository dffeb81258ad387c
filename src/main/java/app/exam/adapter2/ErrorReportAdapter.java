/*
 * Lists error-report reasons as selectable rows and highlights the row at selectedIndex with white
 * text on the selected background, while the others get black text on the normal background.
 * setSelectedIndex redraws every row so the previous highlight is cleared.
 */
package app.exam.adapter2;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseViewHolder;

import com.obdera.framework.util.ListUtils;
import com.talrivel.talvivel.R;

import java.lang.ref.WeakReference;

public class ErrorReportAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Defaults to 0, so the first row is highlighted until another index is set; an index outside
     * the list highlights no row.
     */
    private int selectedIndex;

    public ErrorReportAdapter(WeakReference<Context> cx) {
        super(cx.get());
        this.context = cx.get();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        if (ListUtils.isEmpty(items)) return;
        TextView errorNameText = (TextView) holder.getView(R.id.tv_error_name);
        RelativeLayout errorLayout = (RelativeLayout) holder.getView(R.id.rl_error_layout);
        final String errorName = items.get(position);
        // Surrounding whitespace is trimmed for display only; the stored string is unchanged.
        errorNameText.setText(errorName.trim());
        if (position == selectedIndex) {
            errorNameText.setTextColor(context.getApplicationContext().getResources().getColor(com.just.agentweb.R.color.white));
            errorLayout.setBackgroundResource(R.drawable.report_error_selected_bg);
        } else {
            errorNameText.setTextColor(context.getApplicationContext().getResources().getColor(R.color.black_222222));
            errorLayout.setBackgroundResource(R.drawable.report_error_normal_bg);
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // Uses a full refresh rather than two item updates, since the previously selected index is
        // not kept.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_exam_item_report_error;
    }
}
