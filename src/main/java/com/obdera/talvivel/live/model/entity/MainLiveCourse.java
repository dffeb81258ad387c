/*
 * Carries one page of a paged course listing: page-position flags and counters sit beside a list
 * of course entries, and each course entry holds its own list of teacher entries. Every value is
 * stored exactly as set, with no checks tying the flags and counters to each other or to the list
 * size. The outer class and both nested classes implement Serializable, so the whole tree can go
 * through Java serialization together.
 */
package com.obdera.talvivel.live.model.entity;

import java.io.Serializable;
import java.util.List;

public class MainLiveCourse implements Serializable {
    /**
     * The four booleans default to false until set, so an unset object reads as neither first nor
     * last page and as having no next or previous page.
     */
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    private boolean isLastPage;
    private boolean isFirstPage;
    /**
     * Null until setList. The list is stored and returned by reference, not copied.
     */
    private List<ListBean> list;
    /**
     * Navigation page numbers are held as strings rather than numbers, so a caller must parse each
     * before doing arithmetic.
     */
    private List<String> navigatepageNums;
    /**
     * Counters such as page size and page number are kept as strings. A missing value stays null
     * rather than zero, so parsing must allow for null as well as non-numeric text.
     */
    private String pageSize;
    private String pageNum;
    private String nextPage;
    private String prePage;
    private String lastPage;

    /**
     * A second group of counters, also strings with null as the unset value. Nothing here checks
     * that startRow is not above endRow or that pageNum lies within pages.
     */
    private String size;
    private String pages;
    private String startRow;
    private String endRow;
    private String total;
    private String firstPage;
    private String navigatePages;

    public String getEndRow() {
        return endRow;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public String getLastPage() {
        return lastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getNavigatePages() {
        return navigatePages;
    }

    public List<String> getNavigatepageNums() {
        return navigatepageNums;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPages() {
        return pages;
    }

    public String getPrePage() {
        return prePage;
    }

    public String getSize() {
        return size;
    }

    public String getStartRow() {
        return startRow;
    }

    public String getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    /**
     * Keeps the field's own is prefix after the accessor's is, giving isIsFirstPage and
     * isIsLastPage.
     */
    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setEndRow(String endRow) {
        this.endRow = endRow;
    }

    public void setFirstPage(String firstPage) {
        this.firstPage = firstPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    /**
     * The setter names likewise keep the field's is prefix.
     */
    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNavigatePages(String navigatePages) {
        this.navigatePages = navigatePages;
    }

    public void setNavigatepageNums(List<String> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Implements Serializable too, since serializing the outer class also writes each list
     * element, and an element that is not Serializable makes writing fail with
     * NotSerializableException.
     */
    public static class ListBean implements Serializable {
        private String beginClassDesc;
        private String courseId;
        /**
         * Each course entry keeps every value, including the paid flag and the length, as a string
         * exactly as set.
         */
        private String taobaoUrl;
        private String productId;
        private String eduSubjectId;
        private String payedFlag;
        private String courseName;
        /**
         * Null until setTeacherList. A course with no teachers may hold null or an empty list,
         * depending on what was set.
         */
        private List<TeacherListBean> teacherList;
        private String courseLen;

        public String getBeginClassDesc() {
            return beginClassDesc;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseLen() {
            return courseLen;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getEduSubjectId() {
            return eduSubjectId;
        }

        public String getPayedFlag() {
            return payedFlag;
        }

        public String getProductId() {
            return productId;
        }

        public String getTaobaoUrl() {
            return taobaoUrl;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public void setBeginClassDesc(String beginClassDesc) {
            this.beginClassDesc = beginClassDesc;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseLen(String courseLen) {
            this.courseLen = courseLen;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setEduSubjectId(String eduSubjectId) {
            this.eduSubjectId = eduSubjectId;
        }

        public void setPayedFlag(String payedFlag) {
            this.payedFlag = payedFlag;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setTaobaoUrl(String taobaoUrl) {
            this.taobaoUrl = taobaoUrl;
        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

        /**
         * Serializable for the same reason as its parent entry: serialization reaches it through
         * each course's teacherList.
         */
        public static class TeacherListBean implements Serializable {
            private String picPath;
            private String courseId;
            private String teacherName;
            /**
             * Named tid here, while the teacher entry in LiveTeacherListData uses tId, so these
             * accessors are getTid and setTid rather than getTId.
             */
            private String tid;

            public String getCourseId() {
                return courseId;
            }

            public String getPicPath() {
                return picPath;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getTid() {
                return tid;
            }


            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }
        }
    }
}
