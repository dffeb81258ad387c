/*
 * Drives a list in which the getType value of each QuestionBankHomeData entry picks that row's
 * view type. The HomeViewHolderFactory passed to the constructor builds a holder for each view
 * type. Each holder then fills itself through bind(position, data), so a new row kind needs a
 * matching type in the factory.
 */
package talvivel.exam.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.talvivel.questionbank.model.entity.QuestionBankHomeData;

import java.util.ArrayList;

import app.questionbank.home.holder.HomeViewHolderFactory;
import app.questionbank.home.holder.QuestionBankHomeHolder;

public class HomeModuleAdapter extends RecyclerView.Adapter<QuestionBankHomeHolder> {
    private ArrayList<QuestionBankHomeData> modules;
    private HomeViewHolderFactory factory;

    public HomeModuleAdapter(HomeViewHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onBindViewHolder(QuestionBankHomeHolder holder, int position) {
        holder.bind(position, modules.get(position));
    }

    public void setModules(ArrayList<QuestionBankHomeData> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modules == null ? 0 : modules.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of the list fall back to view type 0.
        return modules != null & modules.size() > position ?
                modules.get(position).getType() : 0;
    }

    @Override
    public QuestionBankHomeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return factory.createHolder(viewGroup, i);
    }
}
