/*
 * Holds the filter options of a chapter screen as three lists, for classes, subjects and teachers.
 * Each item carries an id, a display name and an isSelect flag. The class only stores and returns
 * the lists and keeps no rule about how many items are selected.
 */
package com.obdera.talvivel.live.model.entity;

import java.util.List;

public class ChapterScreenData {

    /**
     * subjectList : [{"subjectId":"","subjectName":"全部","isSelect":true},{"subjectId":"159","subjectName":"资格考证","isSelect":false},{"subjectId":"160","subjectName":"专升本","isSelect":false},{"subjectId":"161","subjectName":"会计中级职称","isSelect":false},{"subjectId":"170","subjectName":"暂无科目","isSelect":false}]
     */

    private List<ClassListBean> classList;
    /**
     * In the sample above, the first entry has an empty subjectId and isSelect true, while the
     * other entries are unselected.
     */
    private List<SubjectListBean> subjectList;
    /**
     * Teacher entries use TeacherListData, which has no sample; its fields mirror those of the
     * other two item types.
     */
    private List<TeacherListData> teacherList;
    /**
     * Getters return the stored list itself, which is null until it is set.
     */
    public List<ClassListBean> getClassList() {
        return classList;
    }

    public List<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    public List<TeacherListData> getTeacherList() {
        return teacherList;
    }

    public void setClassList(List<ClassListBean> classList) {
        this.classList = classList;
    }

    public void setSubjectList(List<SubjectListBean> subjectList) {
        this.subjectList = subjectList;
    }

    public void setTeacherList(List<TeacherListData> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * Ids are Strings, and the sample shows an empty classId beside the name meaning all classes.
     */
    public static class ClassListBean {
        /**
         * classId :
         * className : 全部
         * isSelect : false
         */

        private String classId;
        private String className;
        /**
         * Defaults to false; the isSelect and setSelect pair is the only access to it.
         */
        private boolean isSelect;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        /**
         * Writes the isSelect field; the parameter is named select while the field keeps the is
         * prefix.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    public static class SubjectListBean {
        /**
         * subjectId :
         * subjectName : 全部
         * isSelect : true
         */

        private String subjectId;
        private String subjectName;
        private boolean isSelect;

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }


    }

    /**
     * Unlike the two Bean classes, TeacherListData has no sample comment; its isSelect also
     * defaults to false.
     */
    public static class TeacherListData{
        private  String teacherId;
        private  String teacherName;
        private  boolean isSelect;

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
