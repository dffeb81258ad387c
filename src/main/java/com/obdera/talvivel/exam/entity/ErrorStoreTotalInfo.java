package com.obdera.talvivel.exam.entity;

import java.util.ArrayList;

/**
 * Wrong-question store summary: every knowledge point with its wrong-question count.
 */
public class ErrorStoreTotalInfo {

    private ArrayList<PointWithCount> allPoint;

    public ArrayList<PointWithCount> getAllPoint() {
        return allPoint;
    }

    public void setAllPoint(ArrayList<PointWithCount> allPoint) {
        this.allPoint = allPoint;
    }
}
