/*
 * Receives book-category data posted with what 200, fills the category adapter, selects the first
 * category and requests the first page of books for it.
 */
package com.obdera.talvivel.home.activity;

import android.os.Handler;
import android.os.Message;

import com.obdera.talvivel.user.response.BookTypeResponse;

import java.util.List;

/**
 * 接收图书类型
 */
class MainBookTypeHandler extends Handler {

    final MainBookActivity activity;

    MainBookTypeHandler(MainBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 200) {
            BookTypeResponse.DataBean data = (BookTypeResponse.DataBean) msg.obj;
            List<BookTypeResponse.DataBean.BookTypeListBean> typeBeans = data.getBookTypeList();
            // An empty or missing category list leaves the adapter and the selection unchanged and
            // loads no books.
            if (typeBeans != null && typeBeans.size() > 0) {
                activity.bookAdapter.setItems(typeBeans);
                activity.selectedTypeId = activity.bookAdapter.getItems().get(0).getProductTypeID();

                // loadingMore is cleared so the book callback replaces the list instead of
                // appending.
                activity.loadingMore = false;
                activity.requestBooks("0", "" + activity.selectedTypeId);
            }
        }
    }
}
