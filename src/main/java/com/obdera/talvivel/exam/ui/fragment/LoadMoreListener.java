package com.obdera.talvivel.exam.ui.fragment;

class LoadMoreListener implements g.f.a.a.e_2 {
    final ExamQuesAndPointListFrament fragment; 
    LoadMoreListener(ExamQuesAndPointListFrament frag) {
        this.fragment = frag;
    }

    @Override
    public void b() {
        fragment.loadingMore = true;
        fragment.fromRow = fragment.fromRow + 20;
        fragment.pageSize = fragment.pageSize + 20;
        fragment.requestData();
    }
}
