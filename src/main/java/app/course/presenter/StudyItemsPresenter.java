/*
 * Builds the fixed row list for a study page locally: four rows that share one tag ID, with view
 * types 0, 3, 4 and 5 in that order.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.StudyViewHolderData;

import java.util.ArrayList;

import study.contract.EmptyStateView;
import study.network.StudyApiClient;
import lib.common.mvp.BasePresenter;

public class StudyItemsPresenter extends BasePresenter<StudyApiClient, EmptyStateView> {

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    public ArrayList<StudyViewHolderData> buildStudyItems(String tagId) {
        ArrayList<StudyViewHolderData> dataList = new ArrayList<>();
        StudyViewHolderData bannerItem = new StudyViewHolderData();
        bannerItem.setTagID(tagId);
        bannerItem.setType(0);

        StudyViewHolderData categoryItem = new StudyViewHolderData();
        categoryItem.setTagID(tagId);
        categoryItem.setType(3);

        StudyViewHolderData objectiveItem = new StudyViewHolderData();
        objectiveItem.setTagID(tagId);
        objectiveItem.setType(4);
        // The type-4 row carries course type "1" and the type-5 row carries course type "2"; the
        // first two rows carry none.
        objectiveItem.setCourseType("1");

        StudyViewHolderData subjectiveItem = new StudyViewHolderData();
        subjectiveItem.setTagID(tagId);
        subjectiveItem.setType(5);
        subjectiveItem.setCourseType("2");

        dataList.add(bannerItem);
        dataList.add(categoryItem);
        dataList.add(objectiveItem);
        dataList.add(subjectiveItem);
        // Position and type differ here: position 1 holds type 3, position 2 holds type 4 and
        // position 3 holds type 5.
        return dataList;
    }
}
