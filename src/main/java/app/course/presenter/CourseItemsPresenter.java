/*
 * Builds the fixed row list for a course page without any network call: three rows of view types
 * 0, 1 and 2 that share one tag ID.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.StudyViewHolderData;

import java.util.ArrayList;

import study.contract.PlaceholderView;
import study.network.StudyApiClient;
import lib.common.mvp.BasePresenter;

public class CourseItemsPresenter extends BasePresenter<StudyApiClient, PlaceholderView> {

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    public ArrayList<StudyViewHolderData> buildCourseItems(String tagId, String courseType) {
        ArrayList<StudyViewHolderData> dataList = new ArrayList<>();

        StudyViewHolderData bannerItem = new StudyViewHolderData();
        bannerItem.setTagID(tagId);
        bannerItem.setType(0);

        StudyViewHolderData teacherItem = new StudyViewHolderData();
        teacherItem.setTagID(tagId);
        teacherItem.setType(1);

        StudyViewHolderData productItem = new StudyViewHolderData();
        productItem.setTagID(tagId);
        productItem.setType(2);
        // Only the type-2 row carries the course type; the other two rows leave it unset.
        productItem.setCourseType(courseType);

        dataList.add(bannerItem);
        dataList.add(teacherItem);
        // Rows are added in type order 0, 1, 2, so each row's list position equals its type here.
        dataList.add(productItem);
        return dataList;
    }
}
