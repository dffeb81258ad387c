/*
 * Placeholder row for unknown view types: it finds its empty layout once and binds no data, so a
 * call to bindData leaves it unchanged.
 */
package app.home.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.talvivel.user.response.CustomHomepageResponse;
import com.talrivel.talvivel.R;

public class EmptyHolder extends BaseHomeViewHolder {

    private RelativeLayout emptyLayout;

    public EmptyHolder(View itemView) {
        super(itemView);
        emptyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_empty_holder);


    }

    @Override
    public void bindData(int viewType, CustomHomepageResponse data) {
    }


}
