package com.obdera.talvivel.newexam.fragment;

import app.exam.adapter2.ErrorPaperAdapter;

class ErrorSaveBookPaperItemClickListener implements ErrorPaperAdapter.OnItemClickListener {
    final NewExamErrorSaveBookPaperFragment<?> fragment;

    ErrorSaveBookPaperItemClickListener(NewExamErrorSaveBookPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int groupPosition, int childPosition) {
        // Looks up the group, then the paper inside it. A bad index or missing list is caught and
        // only printed, so the click does nothing.
        try {
            fragment.startQuestionActivity(fragment.centerAndPapers.get(groupPosition).getPaperList().get(childPosition).getPaperQuesCount(),
                    fragment.centerAndPapers.get(groupPosition).getCenterTypeID(),
                    fragment.centerAndPapers.get(groupPosition).getPaperList().get(childPosition).getPaperViewID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
