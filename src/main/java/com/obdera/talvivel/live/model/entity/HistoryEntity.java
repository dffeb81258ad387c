/*
 * Serializable holder of playback values passed back when a video is closed: start and end
 * positions, length, system times, definition and speed.
 */
package com.obdera.talvivel.live.model.entity;

import java.io.Serializable;

/**
 * 功能:退出时一些数据的回传
 */
public class HistoryEntity implements Serializable {
    public int startTime;       //直播视频打开时的时间
    public int endTime;         //退出直播视频的时间
    public int videoLenth;      //视频的总时间
    public long startSysTime;   //系统开始播放的里程碑时间
    public long endSysTime;     //系统结束播放的里程碑时间
    public float difinition;    //清晰度
    public float speed;         //视频播放的播放倍速

}
