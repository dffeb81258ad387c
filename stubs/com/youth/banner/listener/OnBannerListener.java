/*
 * Stand-in for the youth Banner library 1.4.x (com.youth.banner), which no registry serves.
 * Banner calls OnBannerClick when a page is tapped. The position counts from 1 (the first image
 * is 1), as the project's listeners expect when they turn it into a list index.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
