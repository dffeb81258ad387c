package common.core.module.user.adapter;

import android.content.Context;

import com.obdera.talvivel.user.response.UserCostInfoResponse;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseViewHolder;

/**
 * The rows of the account's cost records on the personal account screen. The record entity holds
 * no shown fields yet, so a row is the plain platform list item.
 */
public class AccountDetailAdapter extends BaseRecyclerAdapter<UserCostInfoResponse.DataBean.CostInfoListBean> {

    public AccountDetailAdapter(Context context) {
        super(context);
    }

    public void addAll(List<UserCostInfoResponse.DataBean.CostInfoListBean> list) {
        addItems(list);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
    }
}
