/*
 * Wraps a single string, homeStr, behind a plain getter and setter.
 */
package com.obdera.talvivel.home.entity;

public class HomeBroadcastInfo {
    private String homeStr;

    public String getHomeStr() {
        return homeStr;
    }

    public void setHomeStr(String homeStr) {
        this.homeStr = homeStr;
    }
}
