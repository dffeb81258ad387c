/*
 * Fixed menu of five entries, each an icon and a label picked by position. Each entry is one fifth
 * of the screen width, so all five fit in one row. Clicks go through FunctionClickListener to the
 * OnFunctionClickListener with an empty text, so receivers must tell the entries apart by position
 * alone.
 */
package app.exam.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ui.ScreenUtils;

import com.talrivel.talvivel.R;

public class FunctionMenuAdapter
    extends RecyclerView.Adapter<FunctionMenuAdapter.FunctionViewHolder> {

  private Context context;
  OnFunctionClickListener listener;

  public void setListener(OnFunctionClickListener listener) {
    this.listener = listener;
  }

  @Override
  public FunctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Context comes from the parent, and onBindViewHolder needs it to load the label strings.
    context = parent.getContext();
    View view =
        LayoutInflater.from(context).inflate(R.layout.new_exam_item_funtion, parent, false);
    return new FunctionViewHolder(view);
  }

  @Override
  public void onBindViewHolder(FunctionViewHolder holder, int position) {
    String text;
    int res;
    // Positions 0 to 4 map to question_record, question_weak_fight, question_error_practice,
    // question_save and question_book with their drawables. The default branch, an empty label
    // with resource 0, is not reached while getItemCount returns 5.
    switch (position) {
      case 0:
        text = context.getResources().getString(R.string.question_record);
        res = R.drawable.wd_btn_xxjlz_n;
        break;
      case 1:
        text = context.getResources().getString(R.string.question_weak_fight);
        res = R.drawable.xt_btn_rxzg;
        break;
      case 2:
        text = context.getResources().getString(R.string.question_error_practice);
        res = R.drawable.xt_btn_ctlx_n;
        break;
      case 3:
        text = context.getResources().getString(R.string.question_save);
        res = R.drawable.xt_btn_scst_n;
        break;
      case 4:
        text = context.getResources().getString(R.string.question_book);
        res = R.drawable.xt_btn_bjtm;
        break;
      default:
        text = "";
        res = 0;
    }
    holder.nameView.setText(text);
    holder.iconView.setImageResource(res);

    holder.itemView.setOnClickListener(new FunctionClickListener(this, position));

    // ScreenUtils is initialised with the current context on every bind, before the width is read.
    ScreenUtils.init(context);
    // Integer division by five: a 1080 px screen gives 216 px per item, and five items fill the
    // row exactly.
    int width = ScreenUtils.getScreenWidth() / 5;
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

    holder.itemView.setLayoutParams(layoutParams);
  }

  @Override
  public int getItemCount() {
    // Must match the switch cases above. A sixth case would also need a change to the one-fifth
    // width.
    return 5;
  }

  class FunctionViewHolder extends RecyclerView.ViewHolder {

    ImageView iconView;
    TextView nameView;

    public FunctionViewHolder(View itemView) {
      super(itemView);
      iconView = (ImageView) itemView.findViewById(R.id.iv_funtion_icon);
      nameView = (TextView) itemView.findViewById(R.id.tv_funtion_name);
    }
  }

  public interface OnFunctionClickListener {
    void onFunctionClick(String text, int position);
  }
}
