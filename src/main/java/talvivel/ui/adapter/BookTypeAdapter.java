/*
 * List adapter for book categories that highlights one row. Each getView reuses or inflates a row,
 * fills in the category name, then colors it: the row at selectedPosition gets blue text on white,
 * and every other row gets dark text on a light grey background.
 */
package talvivel.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.adapter.BaseListAdapter;
import app.common.ui.ViewHolderUtils;
import com.obdera.talvivel.user.response.BookTypeResponse;
import com.talrivel.talvivel.R;

public class BookTypeAdapter extends BaseListAdapter<BookTypeResponse.DataBean.BookTypeListBean> {
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;
    private TextView nameView;

    public BookTypeAdapter(Activity activity) {
        super(activity);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; the new highlight appears when the list next calls getView.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_booktype_list_layout, parent,
                    false);
        }

        // The cached lookup avoids a fresh findViewById on reused rows; this field is overwritten
        // on every call.
        nameView = (TextView) ViewHolderUtils.findViewCached(convertView, R.id.tv_booktype_name);

        BookTypeResponse.DataBean.BookTypeListBean bookType = (BookTypeResponse.DataBean.BookTypeListBean) this.getItem(position);
        if (bookType != null) {
            nameView.setText(bookType.getProductTypeName());
        }

        if (selectedPosition == position) {
            nameView.setTextColor(activity.getResources().getColor(R.color.blue_3e83e5));
            nameView.setBackgroundColor(activity.getResources().getColor(R.color.white_ffffff));
        } else {
            nameView.setTextColor(activity.getResources().getColor(R.color.black_555555));
            nameView.setBackgroundColor(activity.getResources().getColor(R.color.color_f8f8f8));
        }

        return convertView;
    }
}
