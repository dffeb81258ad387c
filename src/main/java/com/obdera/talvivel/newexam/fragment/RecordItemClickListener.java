/*
 * Opens the record at the tapped position; the position indexes fragment.recordList, the list that
 * RecordListObserver fills.
 */
package com.obdera.talvivel.newexam.fragment;

import app.exam.adapter2.RecordAdapter;

class RecordItemClickListener implements RecordAdapter.OnItemClickListener {

    final NewExamRecordFragment<?> fragment;

    RecordItemClickListener(NewExamRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Adapter positions must line up with recordList indexes, or get() opens the wrong record
        // or throws.
        fragment.openRecord(fragment.recordList.get(position));
    }
}
