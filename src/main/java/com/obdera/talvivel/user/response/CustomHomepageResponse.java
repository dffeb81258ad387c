/*
 * Bundles a viewType number, a ColunmBean and a list of HomePageResponse course entries in one
 * holder. The accessors only store and return them, and nothing here ties viewType to which of the
 * other two fields is filled.
 */
package com.obdera.talvivel.user.response;

import com.obdera.talvivel.home.entity.ColunmBean;

import java.util.List;

/**
 * 个性化视图
 */
public class CustomHomepageResponse {

    private List<HomePageResponse.DataBean.CourseListBean> courseListBeenList;
    private int viewType;
    private ColunmBean colunmBean;


    public ColunmBean getColunmBean() {
        return colunmBean;
    }

    public List<HomePageResponse.DataBean.CourseListBean> getCourseListBeenList() {
        return courseListBeenList;
    }

    public int getViewType() {
        return viewType;
    }

    public void setColunmBean(ColunmBean colunmBean) {
        this.colunmBean = colunmBean;
    }

    public void setCourseListBeenList(List<HomePageResponse.DataBean.CourseListBean> courseListBeenList) {
        this.courseListBeenList = courseListBeenList;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
