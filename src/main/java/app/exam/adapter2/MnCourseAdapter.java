/*
 * Shows the mock exam courses as six equal-width, selectable tiles per row, and draws the tile at
 * selectedPosition with the selected background and white text. Each bind attaches an
 * MnCourseClickListener, which hands the tapped bean and its position to the
 * OnMnCourseSelectedListener. The adapter never assigns selectedPosition after construction, so
 * the selection handler must update it and rebind for the highlight to move.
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

/** 模拟考试 科目 */
public class MnCourseAdapter extends RecyclerView.Adapter<MnCourseAdapter.MnCourseViewHolder> {

  List<FirstLevelBean.MnCourseListBean> courses;
  private Context context;

  /**
   * Index of the highlighted tile. Only onBindViewHolder reads it.
   */
  public int selectedPosition = 0;

  OnMnCourseSelectedListener listener;

  public MnCourseAdapter(List<FirstLevelBean.MnCourseListBean> courses, Context context) {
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

  public void setListener(OnMnCourseSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  public MnCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Overwrites the constructor's context with the parent's. Binding uses it to resolve colors.
    context = parent.getContext();
    View view =
        LayoutInflater.from(context)
            .inflate(R.layout.new_exam_item_first_level_popupwindow, parent, false);
    return new MnCourseViewHolder(view);
  }

  @Override
  public void onBindViewHolder(MnCourseViewHolder holder, int position) {
    String courseName = courses.get(position).getCourseName();

    holder.nameView.setText(courseName);

    if (position == selectedPosition) {
      holder.nameView.setTextColor(context.getResources().getColor(com.just.agentweb.R.color.white));
      holder.backgroundView.setBackgroundResource(R.drawable.exam_first_level_selected_bg);
    } else {
      holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_555555));
      holder.backgroundView.setBackgroundResource(R.drawable.exam_first_level_normal_bg);
    }
    // The position is fixed at bind time and is what the click reports.
    holder.itemView.setOnClickListener(new MnCourseClickListener(this, position));

    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Horizontal margin per tile is m / 2 + m / 2 = m, so (screenWidth - 6m) / 6 fits six tiles in
    // a row: with m = 30 on a 1080 px screen, width = (1080 - 180) / 6 = 150, and 6 × (150 + 30) =
    // 1080. The top margin is a full m.
    int m = DensityUtil.dip2px(10);
    layoutParams.setMargins(m / 2, m, m / 2, m / 2);
    layoutParams.width = (ScreenUtils.getScreenWidth() - 6 * m) / 6;

    holder.itemView.setLayoutParams(layoutParams);
  }

  class MnCourseViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    RelativeLayout backgroundView;

    public MnCourseViewHolder(View itemView) {
      super(itemView);
      nameView = (TextView) itemView.findViewById(R.id.tv_first_level_name);
      backgroundView = (RelativeLayout) itemView.findViewById(R.id.rl_first_level_layout);
    }
  }

  /**
   * Receives the tapped course bean and its position.
   */
  public interface OnMnCourseSelectedListener {
    void onSelected(FirstLevelBean.MnCourseListBean zhuanTiBean, int position);
  }
}
