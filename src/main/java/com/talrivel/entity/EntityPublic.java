/*
 * Gathers every part a server answer can carry into one mutable bean: user details, a course with
 * its packages and sections, teacher and subject lists, study history, paging and a yes/no flag.
 * Setters fill it without checks, so a caller has to treat any list or nested object it did not
 * ask for as possibly null and any int as possibly 0.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Data of an answer of the app server; each request fills the part it is about
 * (user, course and its packages and sections, teachers, play history, referral branches, purchase check).
 */
public class EntityPublic implements Serializable {

    /**
     * Fixed so that Java serialization keeps reading objects written before a compatible field
     * change; changing it makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int userId;
    /**
     * Of the same class, so one object can hold a nested one; the nested object's showname, email
     * and other fields are separate from this object's.
     */
    private EntityPublic userExpandDto;
    private String showname;
    private String email;
    private String mobile;
    private String userInfo;
    private String avatar;
    private EntityCourse course;
    private List<EntityCourse> coursePackageList;
    private List<EntityCourse> courseKpoints;
    private List<TeacherEntity> teacherList;
    private List<SubjectEntity> subjectList;
    /**
     * A primitive int, so an answer that carries no default subject reads 0, not null.
     */
    private int defaultSubjectId;
    /**
     * The element type is named in full from com.talrivel.talvivel_entity rather than imported;
     * changing it means changing the field and both accessors together.
     */
    private List<com.talrivel.talvivel_entity.PlayHistoryEntity> studyhistoryList;
    private List<EntityCourse> studyList;
    private PageEntity page;
    private List<EntityCourse> fenXiaoListList;
    /**
     * Because the boolean field is named isok, the bean accessors become isIsok and setIsok;
     * renaming the field means renaming both of them.
     */
    private boolean isok;
    private String fileType;
    /**
     * Spelled videoUrl here while EntityCourse uses videourl, so values moved between the two
     * classes have to be copied by hand.
     */
    private String videoUrl;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public EntityPublic getUserExpandDto() {
        return userExpandDto;
    }

    public void setUserExpandDto(EntityPublic userExpandDto) {
        this.userExpandDto = userExpandDto;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public EntityCourse getCourse() {
        return course;
    }

    public void setCourse(EntityCourse course) {
        this.course = course;
    }

    public List<EntityCourse> getCoursePackageList() {
        return coursePackageList;
    }

    public void setCoursePackageList(List<EntityCourse> coursePackageList) {
        this.coursePackageList = coursePackageList;
    }

    public List<EntityCourse> getCourseKpoints() {
        return courseKpoints;
    }

    public void setCourseKpoints(List<EntityCourse> courseKpoints) {
        this.courseKpoints = courseKpoints;
    }

    public List<TeacherEntity> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherEntity> teacherList) {
        this.teacherList = teacherList;
    }

    public List<SubjectEntity> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectEntity> subjectList) {
        this.subjectList = subjectList;
    }

    public int getDefaultSubjectId() {
        return defaultSubjectId;
    }

    public void setDefaultSubjectId(int defaultSubjectId) {
        this.defaultSubjectId = defaultSubjectId;
    }

    public List<com.talrivel.talvivel_entity.PlayHistoryEntity> getStudyhistoryList() {
        return studyhistoryList;
    }

    public void setStudyhistoryList(List<com.talrivel.talvivel_entity.PlayHistoryEntity> studyhistoryList) {
        this.studyhistoryList = studyhistoryList;
    }

    public List<EntityCourse> getStudyList() {
        return studyList;
    }

    public void setStudyList(List<EntityCourse> studyList) {
        this.studyList = studyList;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    /**
     * Returns the stored list, not a copy; it is null when it was never set.
     */
    public List<EntityCourse> getFenXiaoListList() {
        return fenXiaoListList;
    }

    public void setFenXiaoListList(List<EntityCourse> fenXiaoListList) {
        this.fenXiaoListList = fenXiaoListList;
    }

    public boolean isIsok() {
        return isok;
    }

    public void setIsok(boolean isok) {
        this.isok = isok;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

}
