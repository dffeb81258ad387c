/*
 * Pairs a list of course details with a list of chapters (VideoPart). The setters keep the
 * caller's own list objects, so later changes to those lists show through the getters. Unlike its
 * element types, it is not Serializable.
 */
package com.obdera.talvivel.course.entity;

import java.util.List;

public class CoursePlayerInfo {
    private List<CourseInfo> courseInfos;
    private List<VideoPart> videoParts;
    
    public List<CourseInfo> getCourseInfos() {
        return this.courseInfos;
    }
    
    public List<VideoPart> getVideoParts() {
        return this.videoParts;
    }
    
    public void setCourseInfos(List<CourseInfo> courseInfos) {
        this.courseInfos = courseInfos;
    }
    
    public void setVideoParts(List<VideoPart> videoParts) {
        this.videoParts = videoParts;
    }
}
