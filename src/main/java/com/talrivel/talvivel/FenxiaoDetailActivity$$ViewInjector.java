/*
 * Binds FenxiaoDetailActivity's annotated fields to views in its layout and wires the back row's
 * click to onViewClicked; reset clears those fields again.
 */
package com.talrivel.talvivel;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FenxiaoDetailActivity$$ViewInjector<T extends com.talrivel.talvivel.FenxiaoDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, putting the quoted description in
    // the message. A missing view therefore fails at injection instead of showing up later as a
    // null field.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = (LinearLayout) finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.email_text, "field 'emailText'");
    target.emailText = (TextView) finder.castView(view, R.id.email_text, "field 'emailText'");
    view = finder.findRequiredView(source, R.id.email_regist, "field 'emailRegist'");
    target.emailRegist = (LinearLayout) finder.castView(view, R.id.email_regist, "field 'emailRegist'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (RelativeLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = (LinearLayout) finder.castView(view, R.id.top_layout, "field 'topLayout'");
    // The view with id imageView is a WebView, which the activity uses to load the branch page.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (WebView) finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  /**
   * Sets every bound field back to null so the target holds no view references after unbinding.
   */
  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleText = null;
    target.emailText = null;
    target.emailRegist = null;
    target.titleLayout = null;
    target.topLayout = null;
    target.imageView = null;
  }
}
