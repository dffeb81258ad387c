/*
 * Shows a list of center types as equal-width, selectable tiles, and draws the tile at
 * selectedPosition with the selected background and white text. Each bind attaches a
 * CenterTypeClickListener, which reports the tapped bean and its position to the
 * OnCenterTypeSelectedListener. The adapter never changes selectedPosition itself, so the
 * selection handler must update it and rebind the items for the highlight to move.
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

public class CenterTypeAdapter extends RecyclerView.Adapter<CenterTypeAdapter.CenterTypeViewHolder> {

  List<FirstLevelBean.CenterTypeListBean> centerTypes;
  private Context context;

  /**
   * Index of the highlighted tile. Only onBindViewHolder reads it, so a change shows once the
   * affected items are rebound.
   */
  public int selectedPosition = 0;

  OnCenterTypeSelectedListener listener;

  public CenterTypeAdapter(List<FirstLevelBean.CenterTypeListBean> centerTypes, Context context) {
    this.centerTypes = centerTypes;
    this.context = context;
    // ScreenUtils is initialised before any bind reads getScreenWidth from it.
    app.common.ui.ScreenUtils.init(context);
  }

  @Override
  public int getItemCount() {
    return centerTypes == null ? 0 : centerTypes.size();
  }

  public void setListener(OnCenterTypeSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  public CenterTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Replaces the constructor's context with the parent's. onBindViewHolder uses this field to
    // resolve colors.
    context = parent.getContext();
    View view =
        LayoutInflater.from(context)
            .inflate(R.layout.new_exam_item_first_level_popupwindow, parent, false);
    return new CenterTypeViewHolder(view);
  }

  @Override
  public void onBindViewHolder(CenterTypeViewHolder holder, int position) {
    String centerTypeName = centerTypes.get(position).getCenterTypeName();

    holder.nameView.setText(centerTypeName);

    if (position == selectedPosition) {
      holder.nameView.setTextColor(context.getResources().getColor(com.just.agentweb.R.color.white));
      holder.backgroundView.setBackgroundResource(R.drawable.exam_first_level_selected_bg);
    } else {
      holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_555555));
      holder.backgroundView.setBackgroundResource(R.drawable.exam_first_level_normal_bg);
    }
    // The position is fixed at bind time, and the click handler reports that value.
    holder.itemView.setOnClickListener(new CenterTypeClickListener(this, position));

    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Each tile gets m / 2 on every side, so m of horizontal margin per tile, and (screenWidth -
    // 4m) / 4 makes four tiles fill a row: with m = 42 and a 1080 px screen, width = (1080 - 168)
    // / 4 = 228, and 4 × (228 + 42) = 1080.
    int m = DensityUtil.dip2px(14);
    layoutParams.setMargins(m / 2, m / 2, m / 2, m / 2);
    layoutParams.width = (ScreenUtils.getScreenWidth() - 4 * m) / 4;

    holder.itemView.setLayoutParams(layoutParams);
  }

  class CenterTypeViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    RelativeLayout backgroundView;

    public CenterTypeViewHolder(View itemView) {
      super(itemView);
      nameView = (TextView) itemView.findViewById(R.id.tv_first_level_name);
      backgroundView = (RelativeLayout) itemView.findViewById(R.id.rl_first_level_layout);
    }
  }

  public interface OnCenterTypeSelectedListener {
    void onSelected(FirstLevelBean.CenterTypeListBean centerTypeListBean, int position);
  }
}
