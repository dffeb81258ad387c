/*
 * Keeps one shared record of a replay's video length, video and courseware ids, subject id and
 * speed. getInstances creates it lazily, and every caller shares it until release clears it.
 */
package com.obdera.talvivel.live.model.entity;

public class RePlayRecordDataInfo {
    private int videoLenth;
    private String videoID;
    private String cwareID;
    /**
     * Starts at 1 for every new instance, so after release the next instance reads speed 1 until
     * setSpeed is called.
     */
    private float speed = 1;

    private String eduSubjectId;

    private static RePlayRecordDataInfo instance;

    private RePlayRecordDataInfo() {
    }

    public static RePlayRecordDataInfo getInstances() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (RePlayRecordDataInfo.class) {
                if (instance == null) {
                    instance = new RePlayRecordDataInfo();
                }
            }
        }
        return instance;
    }

    public String getCwareID() {
        return cwareID;
    }

    public String getEduSubjectId() {
        return eduSubjectId;
    }

    public float getSpeed() {
        return speed;
    }

    public String getVideoID() {
        return videoID;
    }

    public int getVideoLenth() {
        return videoLenth;
    }

    /**
     * Clears only the static reference. Any reference a caller still holds keeps its values, and
     * the next getInstances call builds a fresh instance.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public void setEduSubjectId(String eduSubjectId) {
        this.eduSubjectId = eduSubjectId;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setVideoLenth(int videoLenth) {
        this.videoLenth = videoLenth;
    }

}
