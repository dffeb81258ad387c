/*
 * Keeps the search hits in one list. addData appends to it and clearData empties it, telling the
 * RecyclerView about the inserted range or a full change. Binding reads each row from that list
 * into Android's two-line list item.
 */
package app.core.module.search.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.talvivel.search.bean.QuestionListByQueryBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the question search: each question's stem (its HTML shown as text) over its
 * question type and chapter. New pages are appended; reset and clearData empty the list.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultHolder> {

    /**
     * Held weakly so the adapter does not keep the activity alive. Inflation falls back to the
     * parent's context once the activity is gone.
     */
    private final WeakReference<? extends Activity> activityRef;
    private final List<QuestionListByQueryBean.QuestionListBean> dataList = new ArrayList<>();

    public SearchResultAdapter(WeakReference<? extends Activity> activityRef) {
        this.activityRef = activityRef;
    }

    /**
     * Returns the live list, not a copy. Changes made through it are not announced to the
     * RecyclerView.
     */
    public List<QuestionListByQueryBean.QuestionListBean> getDataList() {
        return dataList;
    }

    public void addData(List<QuestionListByQueryBean.QuestionListBean> list) {
        int start = dataList.size();
        dataList.addAll(list);
        // The range starts at the old size. For example, 20 rows plus a page of 10 announces
        // positions 20 to 29.
        notifyItemRangeInserted(start, list.size());
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void reset() {
        clearData();
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Activity activity = activityRef.get();
        LayoutInflater inflater = LayoutInflater.from(activity != null ? activity : parent.getContext());
        return new ResultHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ResultHolder holder, int position) {
        QuestionListByQueryBean.QuestionListBean bean = dataList.get(position);
        String content = bean.getContent() == null ? "" : bean.getContent();
        // fromHtml turns the markup into styled text. toString drops the styling and trim removes
        // surrounding whitespace. Null content shows as empty.
        holder.stem.setText(Html.fromHtml(content).toString().trim());
        // The type name and chapter are joined by two spaces only when both exist. For example,
        // "Single choice" and "Chapter 1" give "Single choice  Chapter 1". If only one exists it
        // stands alone, and if neither exists the line is empty.
        StringBuilder info = new StringBuilder();
        if (bean.getViewTypeName() != null) {
            info.append(bean.getViewTypeName());
        }
        if (bean.getChapterName() != null) {
            if (info.length() > 0) {
                info.append("  ");
            }
            info.append(bean.getChapterName());
        }
        holder.info.setText(info);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ResultHolder extends RecyclerView.ViewHolder {
        final TextView stem;
        final TextView info;

        ResultHolder(View itemView) {
            super(itemView);
            // text1 and text2 are the two text views of simple_list_item_2.
            stem = itemView.findViewById(android.R.id.text1);
            info = itemView.findViewById(android.R.id.text2);
        }
    }
}
