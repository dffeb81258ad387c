package com.obdera.talvivel.exam.ui.fragment;

class RefreshListener implements g.f.a.a.g_2 {
    final ExamQuesAndPointListFrament fragment;
    RefreshListener(ExamQuesAndPointListFrament frag) {
        this.fragment = frag;
    }

    @Override
    public void a() {
        fragment.refreshing = true;
        fragment.fromRow = 1;
        fragment.pageSize = 20;
        fragment.requestData();
    }

}
