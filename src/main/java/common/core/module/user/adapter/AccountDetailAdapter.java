/*
 * Fills the rows of the account's point records from the items list kept by the base adapter,
 * using the account_detail_item layout. addAll appends through the base's addItems. clear empties
 * the list and redraws every row.
 */
package common.core.module.user.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obdera.talvivel.user.response.UserCostInfoResponse;
import com.talrivel.talvivel.R;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseViewHolder;

/**
 * The rows of the account's cost records on the personal account screen: what each record was for,
 * the points gained or spent (signed, e.g. +120) and when.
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
        // The items are removed straight from the list, so the whole view has to be told to
        // redraw.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_detail_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        UserCostInfoResponse.DataBean.CostInfoListBean record = items.get(position);
        // Only a positive change gets a plus sign added. A negative one already carries its minus,
        // and zero shows as 0, e.g. 120 becomes +120 and -30 stays -30.
        int change = record.getChange();
        ((TextView) holder.getView(R.id.tv_account_detail_reason)).setText(record.getReason());
        ((TextView) holder.getView(R.id.tv_account_detail_change)).setText((change > 0 ? "+" : "") + change);
        ((TextView) holder.getView(R.id.tv_account_detail_time)).setText(record.getTime());
    }
}
