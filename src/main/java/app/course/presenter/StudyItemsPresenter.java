package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.StudyViewHolderData;

import java.util.ArrayList;

import study.contract.EmptyStateView;
import study.network.StudyApiClient;
import lib.common.mvp.BasePresenter;

/**
 * Builds the fixed rows for the study page. Every row carries the same tag id.
 */
public class StudyItemsPresenter extends BasePresenter<StudyApiClient, EmptyStateView> {

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    /**
     * Always returns four rows in order, with types 0, 3, 4 and 5. Only the type 4 and type 5 rows
     * carry a course type, "1" and "2" respectively.
     */
    public ArrayList<StudyViewHolderData> buildStudyItems(String tagId) {
        ArrayList<StudyViewHolderData> dataList = new ArrayList<>();
        StudyViewHolderData data1 = new StudyViewHolderData();
        data1.setTagID(tagId);
        data1.setType(0);

        StudyViewHolderData data2 = new StudyViewHolderData();
        data2.setTagID(tagId);
        data2.setType(3);

        StudyViewHolderData data3 = new StudyViewHolderData();
        data3.setTagID(tagId);
        data3.setType(4);
        data3.setCourseType("1");

        StudyViewHolderData data4 = new StudyViewHolderData();
        data4.setTagID(tagId);
        data4.setType(5);
        data4.setCourseType("2");

        dataList.add(data1);
        dataList.add(data2);
        dataList.add(data3);
        dataList.add(data4);
        return dataList;
    }
}
