/*
 * Opens an exam tool screen for the item picked in the function-box popup, but only once the user
 * is logged in. Positions 0 and 1 start the record and weak-practice activities. Positions 2 to 4
 * all start the same book activity and differ only in the type extra they attach.
 */
package com.obdera.talvivel.newexam.fragment;

import android.content.Context;
import android.content.Intent;

import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.exam.widget.FuncBoxPopup;
import com.obdera.talvivel.newexam.activity.NewExamErrorSaveBookTopicActivity;
import com.obdera.talvivel.newexam.activity.NewExamRecordActivity;
import com.obdera.talvivel.newexam.activity.NewExamWeakPracticeActivity;

class ExamMenuItemClickListener implements FuncBoxPopup.FuncItemSelectListener {

    final NewExamMainFragment fragment;

    ExamMenuItemClickListener(NewExamMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String text, int position) {
        // When nobody is logged in, only a toast asking the user to log in is shown, and no
        // position is handled.
        if (!PageExtra.isLogin()) {
            ToastUtils.showToast((Context) fragment.getActivity(), "请先登录");
            return;
        }
        // Only the position is used, never the item text; positions outside 0 to 4 match no case,
        // and nothing starts.
        switch (position) {
            case 0: {

                Intent intent = new Intent(fragment.getActivity(), NewExamRecordActivity.class);
                fragment.getActivity().startActivity(intent);

                break;
            }
            case 1: {

                Intent intent = new Intent(fragment.getActivity(), NewExamWeakPracticeActivity.class);
                fragment.getActivity().startActivity(intent);

                break;
            }
            case 2: {

                Intent intent = new Intent(fragment.getActivity(), NewExamErrorSaveBookTopicActivity.class);
                // The type extra values error_topic, save_topic and book_topic are the only
                // difference between cases 2, 3 and 4.
                intent.putExtra("type", "error_topic");
                fragment.getActivity().startActivity(intent);

                break;
            }
            case 3: {

                Intent intent = new Intent(fragment.getActivity(), NewExamErrorSaveBookTopicActivity.class);
                intent.putExtra("type", "save_topic");
                fragment.getActivity().startActivity(intent);

                break;
            }
            case 4: {

                Intent intent = new Intent(fragment.getActivity(), NewExamErrorSaveBookTopicActivity.class);
                intent.putExtra("type", "book_topic");
                fragment.getActivity().startActivity(intent);

                break;
            }
        }
    }
}
