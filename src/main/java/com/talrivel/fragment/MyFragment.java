package com.talrivel.fragment;

import android.support.v4.app.Fragment;

/**
 * The personal centre page that MySlidingMenuFragment.getInstance keeps. Nothing shows it or
 * calls it beyond its construction, so it holds nothing.
 */
public class MyFragment extends Fragment {
}
