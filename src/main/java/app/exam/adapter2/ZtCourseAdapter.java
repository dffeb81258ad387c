/*
 * Shows the topic-exam courses as six equal-width, selectable tiles per row. The tile at
 * selectedPosition has the selected background and white text; the others use text_color_222222 on
 * the normal background. Each bind attaches a ZtCourseClickListener, which reports the tapped bean
 * and its position to the OnZtCourseSelectedListener. selectedPosition is never reassigned here,
 * so the selection handler must update it and rebind.
 */
package app.exam.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ui.ScreenUtils;

import com.obdera.framework.util.DensityUtil;
import com.obdera.talvivel.exam.entity.gson.FirstLevelBean;
import com.talrivel.talvivel.R;

import java.util.List;

/** 专题考试一级选择栏， 选择科目 */
public class ZtCourseAdapter extends RecyclerView.Adapter<ZtCourseAdapter.ZtCourseViewHolder> {

  List<FirstLevelBean.ZtCourseListBean> courses;
  private Context context;

  /**
   * Index of the highlighted tile. Only onBindViewHolder reads it.
   */
  public int selectedPosition = 0;

  OnZtCourseSelectedListener listener;

  public ZtCourseAdapter(List<FirstLevelBean.ZtCourseListBean> courses, Context context) {
    this.courses = courses;
    this.context = context;
    // ScreenUtils is initialised before any bind reads getScreenWidth.
    app.common.ui.ScreenUtils.init(context);
  }

  @Override
  public int getItemCount() {
    // A null list yields zero items.
    return courses == null ? 0 : courses.size();
  }

  public void setListener(OnZtCourseSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  public ZtCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Overwrites the constructor's context with the parent's. Binding uses it to resolve colors.
    context = parent.getContext();
    View view =
        LayoutInflater.from(context)
            .inflate(R.layout.new_exam_item_first_level_popupwindow, parent, false);
    return new ZtCourseViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ZtCourseViewHolder holder, int position) {
    String courseName = courses.get(position).getCourseName();

    holder.nameView.setText(courseName);

    if (position == selectedPosition) {
      holder.nameView.setTextColor(context.getResources().getColor(com.just.agentweb.R.color.white));
      holder.backgroundView.setBackgroundResource(R.drawable.exam_first_level_selected_bg);
    } else {
      holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_222222));
      holder.backgroundView.setBackgroundResource(R.drawable.exam_first_level_normal_bg);
    }
    // The position is fixed at bind time and is what the click reports.
    holder.itemView.setOnClickListener(new ZtCourseClickListener(this, position));

    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Each tile takes m of horizontal margin, so (screenWidth - 6m) / 6 fits six in a row: with m
    // = 24 on a 1080 px screen, width = (1080 - 144) / 6 = 156, and 6 × (156 + 24) = 1080. Any
    // remainder from the integer division is left unused.
    int m = DensityUtil.dip2px(8);
    layoutParams.setMargins(m / 2, m, m / 2, m / 2);
    layoutParams.width = (ScreenUtils.getScreenWidth() - 6 * m) / 6;

    holder.itemView.setLayoutParams(layoutParams);
  }

  class ZtCourseViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    RelativeLayout backgroundView;

    public ZtCourseViewHolder(View itemView) {
      super(itemView);
      nameView = (TextView) itemView.findViewById(R.id.tv_first_level_name);
      backgroundView = (RelativeLayout) itemView.findViewById(R.id.rl_first_level_layout);
    }
  }

  /**
   * Receives the tapped course bean and its position.
   */
  public interface OnZtCourseSelectedListener {
    void onSelected(FirstLevelBean.ZtCourseListBean zhuanTiBean, int position);
  }
}
