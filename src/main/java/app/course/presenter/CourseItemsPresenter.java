package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.StudyViewHolderData;

import java.util.ArrayList;

import study.contract.PlaceholderView;
import study.network.StudyApiClient;
import lib.common.mvp.BasePresenter;

/**
 * Builds the fixed rows for a course list. Every row carries the same tag id.
 */
public class CourseItemsPresenter extends BasePresenter<StudyApiClient, PlaceholderView> {

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    /**
     * Always returns three rows in order, with types 0, 1 and 2. Only the type 2 row carries the
     * course type.
     */
    public ArrayList<StudyViewHolderData> buildCourseItems(String tagId, String courseType) {
        ArrayList<StudyViewHolderData> dataList = new ArrayList<>();

        StudyViewHolderData data1 = new StudyViewHolderData();
        data1.setTagID(tagId);
        data1.setType(0);

        StudyViewHolderData data2 = new StudyViewHolderData();
        data2.setTagID(tagId);
        data2.setType(1);

        StudyViewHolderData data3 = new StudyViewHolderData();
        data3.setTagID(tagId);
        data3.setType(2);
        data3.setCourseType(courseType);

        dataList.add(data1);
        dataList.add(data2);
        dataList.add(data3);
        return dataList;
    }
}
