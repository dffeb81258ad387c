/*
 * Shows one classify section of the home list: a title above an inner list of types driven by
 * ClassifyAdapter. The views and the adapter are set up once, in the constructor. Each bind sets
 * the section's type list and a new ClassifyItemClickListener that carries the bound position,
 * which decides which screen a tap opens.
 */
package app.questionbank.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.questionbank.model.entity.QZHomePageData;
import com.obdera.talvivel.questionbank.model.entity.QuestionBankHomeData;
import com.talrivel.talvivel.R;

import talvivel.exam.ui.adapter.ClassifyAdapter;

import java.util.List;

public class PaperClassifyHolder extends QuestionBankHomeHolder{

    /**
     * Package-visible so ClassifyItemClickListener can start activities from it.
     */
    Context context;
    private TextView titleView;
    private ClassifyAdapter adapter;

    public PaperClassifyHolder(View itemView) {
        super(itemView);
        init(itemView);
    }

    private void init(View itemView) {
        context = itemView.getContext();
        titleView = itemView.findViewById(R.id.question_bank_home_paper_classify_holder_title);
        RecyclerView recyclerView = itemView.findViewById(R.id.question_bank_home_paper_classify_holder_recyclerView);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(itemView.getContext()));
        adapter = new ClassifyAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(int pos, QuestionBankHomeData data) {
        // A null item or a null bean keeps the previous title, types and listener, since nothing
        // is reset.
        if(data == null){
            return;
        }
        QZHomePageData.DataBean dataBean = data.getDataBean();
        if(dataBean != null){
            titleView.setText(dataBean.getTypeName());
            List<QZHomePageData.DataBean.TypeListBean> types = dataBean.getTypeList();
            if(adapter != null){
                adapter.setTypes(types);
                // The listener is replaced on each bind, so a recycled holder routes taps by its
                // latest position and data.
                adapter.setListener(new ClassifyItemClickListener(this, pos, dataBean));
            }
        }
    }
}
