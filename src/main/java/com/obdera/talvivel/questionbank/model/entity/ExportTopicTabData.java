/*
 * Holds two lists for a tabbed screen, the tab titles and their fragments. Nothing in the class
 * checks that they have equal length or match by index.
 */
package com.obdera.talvivel.questionbank.model.entity;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class ExportTopicTabData {
    private ArrayList<String> tabNameList;
    private ArrayList<Fragment> views;

    public ArrayList<String> getTabNameList() {
        return tabNameList;
    }

    public ArrayList<Fragment> getViews() {
        return views;
    }

    public void setTabNameList(ArrayList<String> tabNameList) {
        this.tabNameList = tabNameList;
    }

    public void setViews(ArrayList<Fragment> views) {
        this.views = views;
    }
}
