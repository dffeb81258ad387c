package com.talrivel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The home tab of MainActivity, shown first. One instance is kept (getInstance); the page tells
 * its host through OnSelectPageLisenner when the user picks a page from it. What the home page
 * lists is not in this version (no request or layout names it), so it shows an empty page.
 */
public class HomeFragment extends Fragment {

    /** Told when the user picks a page from home. */
    public interface OnSelectPageLisenner {
        void onSelectPage(int page);
    }

    private static HomeFragment homeFragment;
    private OnSelectPageLisenner onSelectPageLisenner;

    public static HomeFragment getInstance() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        return homeFragment;
    }

    public void setOnSelectPageLisenner(OnSelectPageLisenner onSelectPageLisenner) {
        this.onSelectPageLisenner = onSelectPageLisenner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
