/*
 * Handles the two group gestures of a catalog list of papers for its owning fragment, reading and
 * writing that fragment's paperList, paperAdapter and expandableManager fields directly. Selecting
 * a group flips the selection flag on the bean at that position and hands the whole list back to
 * the adapter. Clicking a group only opens or closes it through the expandable manager and leaves
 * the beans untouched.
 */
package com.obdera.talvivel.questionbank.fragment;

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPaperBean;

import app.questionbank.home.view.CatalogGroupListener;

class PaperExamSelectListener implements CatalogGroupListener {
    final QuestionBankPaperExamFragment paperExamFragment;

    PaperExamSelectListener(QuestionBankPaperExamFragment fragment) {
        this.paperExamFragment = fragment;
    }

    @Override
    public void onGroupSelect(int groupPosition) {
        // Positions past the end of the list, or a null list, are ignored: with 3 papers, position
        // 3 fails the size() > 3 test and nothing changes.
        if (paperExamFragment.paperList != null && paperExamFragment.paperList.size() > groupPosition) {
            NewExamErrorSaveBookPaperBean.CenterAndPapersBean centerAndPapersBean = paperExamFragment.paperList.get(groupPosition);
            if (centerAndPapersBean.isSelectFlag()) {
                centerAndPapersBean.setSelectFlag(false);
            } else {
                centerAndPapersBean.setSelectFlag(true);
            }
            // The same bean object is put back in its slot, so the list still holds the flipped
            // flag when the adapter receives it below.
            paperExamFragment.paperList.set(groupPosition, centerAndPapersBean);
            paperExamFragment.paperAdapter.setCenters(paperExamFragment.paperList);
        }
    }

    @Override
    public void onGroupClick(int groupPosition) {
        // Toggles the group between expanded and collapsed, separate from the bean flag that
        // onGroupSelect flips.
        if (paperExamFragment.expandableManager.isGroupExpanded(groupPosition)) {
            paperExamFragment.expandableManager.collapseGroup(groupPosition);
        } else {
            paperExamFragment.expandableManager.expandGroup(groupPosition);
        }
    }
}
