/*
 * Shows a delete confirmation dialog whose views are all built in code: a title, a message, and a
 * row with a confirm and a cancel button, separated by thin dividers. The dialog creates its
 * ConfirmDeleteView in onCreate, sizes its window to four fifths of the display width and wires
 * only the cancel button, which dismisses it. The confirm button has no listener here; callers
 * reach it through getContentView().confirmView, which is non-null only once onCreate has run.
 */
package com.obdera.talvivel.course.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.dialog.LoadingDialog;
import com.obdera.startup.ui.BaseLinearLayout;
import com.talrivel.talvivel.R;

import lib.common.theme.color.ThemeColors;

/**
 * 删除下载确认框
 */
public class ConfirmDeleteDialog extends LoadingDialog {

  /**
   * Null until onCreate runs; set there and returned by getContentView.
   */
  private ConfirmDeleteView contentView;

  public ConfirmDeleteDialog(Context context) {
    super(context);
  }

  /**
   * Inner, non-static view that stacks its children vertically; its TextView fields are public so
   * the dialog and callers can wire and restyle them.
   */
  public class ConfirmDeleteView extends BaseLinearLayout {

    public TextView confirmView;
    public TextView cancelView;
    public TextView titleView;
    public TextView messageView;

    public ConfirmDeleteView(Context context) {
      super(context);
    }

    private void addDivider(Context context) {
      View divider = new View(context);
      int color = Color.parseColor("#C8C8C8");
      divider.setBackgroundColor(color);

      // A full-width line exactly 1 pixel tall, not 1 dp, so it stays equally thin at any density.
      LayoutParams params = new LayoutParams(
              LayoutParams.MATCH_PARENT, 1);
      divider.setLayoutParams(params);

      addView(divider);
    }

    private void addMessage(Context context) {
      messageView = new TextView(context);
      messageView.setGravity(Gravity.CENTER);
      messageView.setTextColor(Color.BLACK);

      messageView.setText("请确认是否删除？");
      // 45 dp above and below gives the message the most vertical room of the sections; the 25 dp
      // side margins match the title.
      messageView.setPadding(0, dpToPx(45), 0, dpToPx(45));

      LayoutParams params = new LayoutParams(
              LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      params.leftMargin = dpToPx(25);
      params.rightMargin = dpToPx(25);

      messageView.setLayoutParams(params);

      addView(messageView);
    }

    private void addTitle(Context context) {
      titleView = new TextView(context);
      titleView.setGravity(Gravity.CENTER);
      titleView.setTextColor(Color.BLACK);

      titleView.setText("提示");
      titleView.setPadding(0, dpToPx(15), 0, dpToPx(15));


      LayoutParams params = new LayoutParams(
              LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      params.leftMargin = dpToPx(25);
      params.rightMargin = dpToPx(25);

      titleView.setLayoutParams(params);
      addView(titleView);
    }

    @Override
    protected void init(Context context) {
      super.init(context);

      //背景
      setOrientation(LinearLayout.VERTICAL);
      setBackgroundResource(R.drawable.course_dialog_bg);

      // Children are added in display order, so this sequence is the top-to-bottom layout: title,
      // divider, message, divider, button row.
      addTitle(context);
      addDivider(context);
      addMessage(context);
      addDivider(context);
      setContext(context);

    }

    /**
     * Builds the horizontal button row and appends it as the last child, so it must run after the
     * other sections to sit at the bottom.
     */
    protected void setContext(Context context) {
      LinearLayout operate = new LinearLayout(context);
      operate.setOrientation(LinearLayout.HORIZONTAL);

      confirmView = new TextView(context);
      confirmView.setGravity(Gravity.CENTER);
      confirmView.setTextColor(ThemeColors.PRIMARY);

      confirmView.setText("确认删除");
      confirmView.setPadding(0, dpToPx(12), 0, dpToPx(12));

      // Weight 1.0 on both buttons splits the row width evenly between them, with the divider in
      // the middle.
      LayoutParams params = new LayoutParams(
              LayoutParams.MATCH_PARENT,
              LayoutParams.WRAP_CONTENT, 1.0f);
      confirmView.setLayoutParams(params);

      cancelView = new TextView(context);
      cancelView.setGravity(Gravity.CENTER);
      cancelView.setTextColor(Color.parseColor("#000000"));

      cancelView.setText("取消");
      cancelView.setPadding(0, dpToPx(12), 0, dpToPx(12));

      params = new LayoutParams(LayoutParams.MATCH_PARENT,
              LayoutParams.WRAP_CONTENT, 1.0f);
      cancelView.setLayoutParams(params);

      View divider = new View(context);
      int color = Color.parseColor("#DEDEDE");
      divider.setBackgroundColor(color);

      // A 1-pixel-wide, 50 dp tall vertical line between the two buttons.
      params = new LayoutParams(1, dpToPx(50));
      divider.setLayoutParams(params);

      operate.addView(confirmView);
      operate.addView(divider);
      operate.addView(cancelView);

      addView(operate);
    }
  }

  public ConfirmDeleteView getContentView() {
    return contentView;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    contentView = new ConfirmDeleteView(getContext());
    setContentView(contentView);

    int width = getWindow().getWindowManager().getDefaultDisplay()
            .getWidth();
    // The window gets four fifths of the display width in integer arithmetic; a 1080-pixel-wide
    // display gives 864 pixels.
    applyWindowLayout((width * 4) / 5, Gravity.CENTER);

    // Only cancel is wired here; its listener just dismisses the dialog.
    contentView.cancelView.setOnClickListener(new DialogCancelListener(this));
  }
}
