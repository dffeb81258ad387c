/*
 * Base class for every row holder on the home page list. HomeViewHolderFactory creates the
 * subclasses, and each subclass fills its own views from a CustomHomepageResponse in bindData.
 */
package app.home.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.talvivel.user.response.CustomHomepageResponse;

public abstract class BaseHomeViewHolder<T extends CustomHomepageResponse> extends RecyclerView.ViewHolder {

    public BaseHomeViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * RecyclerViewHolder 绑定数据
     */
    public abstract void bindData(int viewType, CustomHomepageResponse data);
}
