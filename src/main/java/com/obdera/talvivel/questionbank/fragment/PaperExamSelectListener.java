package com.obdera.talvivel.questionbank.fragment;

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPaperBean;

import app.questionbank.home.view.ProgressListener;

class PaperExamSelectListener implements ProgressListener {
    final QuestionBankPaperExamFragment paperExamFragment;

    PaperExamSelectListener(QuestionBankPaperExamFragment fragment) {
        this.paperExamFragment = fragment;
    }

    @Override
    public void onProgress(int progress) {
        // A null list or an index at or past its size is ignored.
        if (paperExamFragment.paperList != null && paperExamFragment.paperList.size() > progress) {
            NewExamErrorSaveBookPaperBean.CenterAndPapersBean centerAndPapersBean = paperExamFragment.paperList.get(progress);
            if (centerAndPapersBean.isSelectFlag()) {
                centerAndPapersBean.setSelectFlag(false);
            } else {
                centerAndPapersBean.setSelectFlag(true);
            }
            // set puts back the same object, then the whole list is handed to the adapter again.
            paperExamFragment.paperList.set(progress, centerAndPapersBean);
            paperExamFragment.paperAdapter.setCenters(paperExamFragment.paperList);
        }
    }

    @Override
    public void onComplete(int progress) {
        // Toggles the group between expanded and collapsed, separate from the bean flag that
        // onProgress flips.
        if (paperExamFragment.expandableManager.isGroupExpanded(progress)) {
            paperExamFragment.expandableManager.collapseGroup(progress);
        } else {
            paperExamFragment.expandableManager.expandGroup(progress);
        }
    }
}
