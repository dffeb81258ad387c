/*
 * Builds the home page row holder for a view type by inflating the matching layout into the parent
 * without attaching it, because RecyclerView attaches rows itself.
 */
package app.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivel.talvivel.R;

public class HomeViewHolderFactory implements ViewHolderFactory{
    @Override
    public BaseHomeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseHomeViewHolder holder;
        // Type 1 gives the latest course grid, type 2 the news list, and any other value, such as
        // 0 or 3, an EmptyHolder. NewsHolder keeps the type because it loads news only when the
        // type is 2.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holder_latest_curriculum, parent, false);
                holder = new LatestCourseHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_item_layout, parent, false);
                holder = new NewsHolder<String>(view,viewType,parent.getContext());
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_empty_layout, parent, false);
                holder = new EmptyHolder(view);
                break;
        }
        return holder;
    }
}
