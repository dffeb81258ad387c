/*
 * Bottom strip for a child question that shows its parent question's text and the child's
 * position, such as "2/4". bind takes the parent from the child's own parent content, or from
 * QuestionCache by parent ID. It renders that parent as HTML, or as a fixed prompt when the
 * content is empty. It then fills the index from childCountMap and the provider's QuestionArray.
 * The whole strip is clickable through ParentQuestionClickListener.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.entity.QuestionArray;
import com.obdera.talvivel.exam.ui.fragment.ExamParentQuestionFragment;
import com.talrivel.talvivel.R;
import exam.datasync.QuestionCache;

import java.util.HashMap;

public class ParentQuestionLittlePanel extends LinearLayout {
    /**
     * Fallback count; each bind that finds the parent ID in childCountMap overwrites it, and later
     * binds keep that value.
     */
    int childCount = 4;                     //整体题是4小题
    Question parentQuestion;
    /*
    * 用来获取数据
    * */
    ParentQuestionProvider provider;
    /*
    * 用来传递父布局map,用来得到小题数目
    * */
    private HashMap<String, Integer> childCountMap;
    private TextView titleView;
    private TextView indexView;


    public ParentQuestionLittlePanel(Context context, HashMap<String, Integer> childCountMap, ParentQuestionProvider provider) {
        super(context);
        this.childCountMap = childCountMap;
        this.provider = provider;
        initView();
    }

    /**
     * XML constructor: childCountMap and provider stay null, so bind never shows the index.
     */
    public ParentQuestionLittlePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.exam_view_parent_ques_bottom, this, true);
        setOrientation(VERTICAL);
        titleView = (TextView) this.findViewById(R.id.tv_parent_content);
        indexView = (TextView) this.findViewById(R.id.tv_current_ques_index);
        setOnClickListener(new ParentQuestionClickListener(this));
    }

    /**
     * 绑定父题内容及当前小题的序号
     */
    public void bind(Question question, String viewTypeName) {
        if (StringUtils.isEmpty(question.getParentContent())) {
            //父题内容为空，按父题id查找父题
            parentQuestion = QuestionCache.getQuestion(question.getParentID());
        } else {
            //否则使用题目自带的父题内容
            parentQuestion = new Question();
            parentQuestion.setContent(question.getParentContent());
        }
        // Reached when the cache has no question for the parent ID; the views keep their previous
        // text.
        if (parentQuestion == null) {
            Logger.log("ParentQuestionLittlePanel", "parentQuesInfo is null...");
            return;
        }
        parentQuestion.setViewTypeName(viewTypeName);
        if (StringUtils.isEmpty(parentQuestion.getContent())) {
            // Placeholder prompt used when the parent has no content.
            titleView.setText("\u70b9\u51fb\u67e5\u770b\u7236\u9898\u5b8c\u6574\u5185\u5bb9");
        } else {
            titleView.setText(Html.fromHtml(parentQuestion.getContent()));
        }
        // The map check also guards the provider, which is used only here. With 3 stored for the
        // parent ID and childIndex 2, the index reads "2/3"; an unknown ID keeps the current
        // childCount.
        if (childCountMap != null && childCountMap.size() > 0) {
            if (childCountMap.get(question.getParentID()) != null) {
                childCount = childCountMap.get(question.getParentID());
            }
            QuestionArray questionArray = provider.getQuestionArray(question.getId());
            // No QuestionArray for this ID leaves the index text unchanged.
            if (questionArray != null) {
                indexView.setText(questionArray.getChildIndex() + "/" + childCount);
            }
        }
    }


    public interface ParentQuestionProvider {
        /**
         * 传出父题的 fragment
         */
        void onParentFragmentReady(ExamParentQuestionFragment fragment);

        /**
         * 根据题目id取得相应的questionArray信息
         *
         * @param questionID 题目id
         */
        QuestionArray getQuestionArray(String questionID);

    }
}
