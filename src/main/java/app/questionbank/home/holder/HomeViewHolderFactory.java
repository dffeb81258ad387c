/*
 * Inflates the home list's row views and wraps them in holders. Type 0 gets the top layout, and
 * types 1 to 3 share the classify layout.
 */
package app.questionbank.home.holder;

import android.view.View;
import android.view.ViewGroup;

import com.talrivel.talvivel.R;

public class HomeViewHolderFactory implements ViewHolderFactory{

    /**
     * Holds the last holder created. An unknown viewType returns it again, which is null if no
     * holder was made yet.
     */
    private QuestionBankHomeHolder currentHolder;

    // viewType 0 is the top section, 1 to 3 are classify sections; other types return the last holder
    public QuestionBankHomeHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
                // Inflating with a null parent means the layout root's own layout params are not
                // applied.
                View topView = View.inflate(parent.getContext(), R.layout.question_bank_home_top_holder_item_layout, null);
                currentHolder = new QuestionBankTopHolder(topView);
                break;
            case 1:
            case 2:
            case 3:
                View classifyView = View.inflate(parent.getContext(), R.layout.question_bank_home_paper_classify_holder_item_layout, null);
                currentHolder = new PaperClassifyHolder(classifyView);
                break;
            default:
                break;
        }
        return currentHolder;
    }
}
