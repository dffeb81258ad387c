/*
 * Pager adapter for the first-run welcome pages, with one page per image id, each inflated fresh.
 * Only the last page shows the start button. That button's listener calls enterMain, which starts
 * MainActivity, clears the show-welcome preference so SplashActivity skips these pages on later
 * launches, and finishes the host activity.
 */
package com.obdera.talvivel.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.home.activity.MainActivity;
import com.talrivel.talvivel.R;

/**
 * 欢迎页ViewPager Adapter
 */
public class WelcomePagerAdapter extends PagerAdapter {

    private Activity activity;
    private int[] imageIds;

    public WelcomePagerAdapter(Context activity, int[] imageIds) {
        // The context must be an Activity, because enterMain calls startActivity and finish on it;
        // any other context throws ClassCastException here.
        this.activity = (Activity) activity;
        this.imageIds = imageIds;

    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(activity).inflate(R.layout.phone_welcome_item, null);
        ImageView welcome_bg = (ImageView) v.findViewById(R.id.welcome_bg);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView iv_start_btn = (ImageView) v.findViewById(R.id.iv_start_btn);
        // With three images, only position 2 shows the start button; with a single image, the only
        // page shows it.
        if (position == imageIds.length - 1) {
            iv_start_btn.setVisibility(View.VISIBLE);
        } else {
            iv_start_btn.setVisibility(View.GONE);
        }
        welcome_bg.setImageResource(imageIds[position]);
        iv_start_btn.setOnClickListener(new WelcomeButtonListener(this));
        // The page is added to the container here, and destroyItem removes the same view.
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are matched by their own view, because instantiateItem returns the view it added.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // 开启主页面
    final void enterMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // The preference is cleared before finish, so the next launch goes past the welcome pages
        // even if the activity is killed while closing.
        Preference.getInstance().setShowWelcome(false);
        activity.finish();
    }

}
