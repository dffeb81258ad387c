/*
 * Binds seven views in a BookSellActivity's layout to the activity's fields, and clears them
 * again. inject looks up each resource id through the finder, which fails if a required view is
 * absent, and casts it to the field's declared widget type. reset sets the same seven fields back
 * to null.
 */
package com.talrivel.talvivel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BookSellActivity$$ViewInjector<T extends BookSellActivity> implements ButterKnife.Injector<T> {
    /**
     * Each id is found and then cast in its own step. The description string passed with it names
     * the field, so a lookup or cast failure points at the binding that broke.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
        target.backLayout = (LinearLayout) finder.castView(view, R.id.back_layout, "field 'backLayout'");
        view = (View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = (TextView) finder.castView(view, R.id.title_text, "field 'titleText'");
        view = (View) finder.findRequiredView(source, R.id.email_text, "field 'emailText'");
        target.emailText = (TextView) finder.castView(view, R.id.email_text, "field 'emailText'");
        view = (View) finder.findRequiredView(source, R.id.email_regist, "field 'emailRegist'");
        target.emailRegist = (LinearLayout) finder.castView(view, R.id.email_regist, "field 'emailRegist'");
        view = (View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = (RelativeLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
        view = (View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = (LinearLayout) finder.castView(view, R.id.top_layout, "field 'topLayout'");
        view = (View) finder.findRequiredView(source, R.id.subjectId, "field 'subjectId'");
        target.subjectId = (ListView) finder.castView(view, R.id.subjectId, "field 'subjectId'");
    }

    /**
     * Nulls the fields that inject set, so the activity no longer holds those views once unbound.
     */
    public void reset(T target) {
        target.backLayout = null;
        target.titleText = null;
        target.emailText = null;
        target.emailRegist = null;
        target.titleLayout = null;
        target.topLayout = null;
        target.subjectId = null;
    }
}
