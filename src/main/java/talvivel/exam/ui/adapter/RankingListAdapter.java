/*
 * Shows a day ranking, one row per DayRankListBean with rank, nickname, mastery count and a
 * rounded avatar. The top three rows get fixed highlight colors. Every other row gets back the
 * rank color captured from the layout when its holder was built, so recycled rows never keep a
 * highlight color. setRanks swaps the list and redraws. context is captured in onCreateViewHolder
 * and used to resolve colors during binding.
 */
package talvivel.exam.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.questionbank.model.entity.GetUserDataReport;
import com.talrivel.talvivel.R;

import java.util.List;

import app.common.util.AppUtils;

public class RankingListAdapter extends RecyclerView.Adapter<RankingListAdapter.RankingHolder> {

    private List<GetUserDataReport.DataBean.DayRankListBean> ranks;
    /**
     * Taken from the parent in onCreateViewHolder; onBindViewHolder needs it for
     * ContextCompat.getColor, which works because a holder is always created before it is bound.
     */
    private Context context;

    @Override
    public void onBindViewHolder(RankingHolder holder, int position) {
        // Rows 0, 1 and 2 get color_ff6666, color_ff9933 and color_ffcc33 in that order; later
        // rows get back the layout's own rank color.
        if (position == 0) {
            holder.rankView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.color_ff6666));
        } else if (position == 1) {
            holder.rankView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.color_ff9933));
        } else if (position == 2) {
            holder.rankView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.color_ffcc33));
        } else {
            // This branch matters because holders are recycled: a holder last bound at position 0
            // would otherwise keep its first-place color when shown at position 7.
            holder.rankView.setTextColor(holder.defaultRankColors);
        }
        holder.rankView.setText(ranks.get(position).getRank());
        holder.nameView.setText(ranks.get(position).getNickName());
        holder.countView.setText(ranks.get(position).getMasteryCount());

        AppUtils.loadRoundedImage(holder.avatarView, ranks.get(position).getHeadImage(), R.drawable.urser_img_portrait);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never reads a null list.
        return ranks == null ? 0 : ranks.size();
    }

    @Override
    public RankingHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = View.inflate(viewGroup.getContext(), R.layout.ranking_list_recycler_item_layout, null);
        return new RankingHolder(view);
    }

    public void setRanks(List<GetUserDataReport.DataBean.DayRankListBean> ranks) {
        this.ranks = ranks;
        notifyDataSetChanged();
    }

    public class RankingHolder extends RecyclerView.ViewHolder {
        private final TextView rankView;
        private final TextView nameView;
        private final TextView countView;
        private final ImageView avatarView;
        private final android.content.res.ColorStateList defaultRankColors;

        public RankingHolder(View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.ranking_list_item_rank_tv);
            // Read before any bind changes the color, so it holds the layout's ColorStateList that
            // the last branch of onBindViewHolder restores.
            defaultRankColors = rankView.getTextColors();
            nameView = itemView.findViewById(R.id.ranking_list_item_user_name_tv);
            countView = itemView.findViewById(R.id.ranking_list_item_grasp_topic_count_tv);
            avatarView = itemView.findViewById(R.id.ranking_list_item_head_portrait_iv);
        }
    }
}
