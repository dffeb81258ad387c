package com.obdera.talvivel.newexam.fragment;

import app.exam.adapter2.ErrorPointAdapter;

class ErrorSaveBookPointItemClickListener implements ErrorPointAdapter.OnItemClickListener {
    final NewExamErrorSaveBookPointFragment<?> fragment;

    ErrorSaveBookPointItemClickListener(NewExamErrorSaveBookPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int groupPosition, int childPosition) {
        // Looks up the course, then the point inside it. A bad index or missing list is caught and
        // only printed, so the click does nothing.
        try {
            fragment.startQuestionActivity(fragment.courseAndPoints.get(groupPosition).getPointList().get(childPosition).getPoiQuesCount(),
                    fragment.courseAndPoints.get(groupPosition).getCourseID(),
                    fragment.courseAndPoints.get(groupPosition).getPointList().get(childPosition).getPointID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
