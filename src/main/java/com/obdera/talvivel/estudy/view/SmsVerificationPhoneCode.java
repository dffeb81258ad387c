/*
 * Six-digit code entry that shows each typed character in its own box, while a single EditText
 * receives the input. The EditText gets a text watcher and a key listener that are handed this
 * view, and codes, which is package-private, holds the entered characters in order.
 * refreshCodeText copies codes into the six boxes and then highlights the underline of the next
 * box to fill. getPhoneCode joins codes into one string.
 */
package com.obdera.talvivel.estudy.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.List;

public class SmsVerificationPhoneCode extends RelativeLayout {
    private TextView codeTextOne, codeTextTwo, codeTextThree, codeTextFour, codeTextFive, codeTextSix;
    EditText codeEditText;
    private Context context;
    private View backViewOne, backViewTwo, backViewThree, backViewFour, backViewFive, backViewSix;
    private InputMethodManager inputMethodManager;
    /**
     * Entry i of this list is shown in box i + 1; the boxes show at most the first six entries.
     */
    List<String> codes = new ArrayList<>();

    public SmsVerificationPhoneCode(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    /**
     * Slots without an entry get an empty string, so fewer entries blank the trailing boxes; with
     * codes ["4", "7"], boxes one and two show 4 and 7, boxes three to six are cleared, and
     * underline three gets the focus color.
     */
    final void refreshCodeText() {
        String one = "";
        String two = "";
        String three = "";
        String four = "";
        String five = "";
        String six = "";
        if (codes.size() >= 1) {
            one = codes.get(0);
        }
        if (codes.size() >= 2) {
            two = codes.get(1);
        }
        if (codes.size() >= 3) {
            three = codes.get(2);
        }
        if (codes.size() >= 4) {
            four = codes.get(3);
        }
        if (codes.size() >= 5) {
            five = codes.get(4);
        }
        if (codes.size() >= 6) {
            six = codes.get(5);
        }

        codeTextOne.setText(one);
        codeTextTwo.setText(two);
        codeTextThree.setText(three);
        codeTextFour.setText(four);
        codeTextFive.setText(five);
        codeTextSix.setText(six);

        // refresh back background
        updateBackgrounds();
    }

    /**
     * Joins entries in list order with no separator; an empty list gives an empty string.
     */
    public String getPhoneCode() {
        StringBuilder builder = new StringBuilder();
        for (String s : codes) {
            builder.append(s);
        }
        return builder.toString();
    }
    private void bindViews(View view) {
        codeTextOne = (TextView) view.findViewById(R.id.tv_code_one);
        codeTextTwo = (TextView) view.findViewById(R.id.tv_code_two);
        codeTextThree = (TextView) view.findViewById(R.id.tv_code_three);
        codeTextFour = (TextView) view.findViewById(R.id.tv_code_four);
        codeTextFive = (TextView) view.findViewById(R.id.tv_code_five);
        codeTextSix = (TextView) view.findViewById(R.id.tv_code_six);

        codeEditText = (EditText) view.findViewById(R.id.et_code);

        backViewOne = view.findViewById(R.id.back_view_one);
        backViewTwo = view.findViewById(R.id.back_view_two);
        backViewThree = view.findViewById(R.id.back_view_three);
        backViewFour = view.findViewById(R.id.back_view_four);
        backViewFive = view.findViewById(R.id.back_view_five);
        backViewSix = view.findViewById(R.id.back_view_six);
    }

    private void initViews() {
        // context must be assigned before this runs; both constructors set it first.
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // With this as root and attach on, inflate adds the layout to this view and returns this
        // view, so bindViews searches this view's own tree.
        View view = LayoutInflater.from(context).inflate(R.layout.study_sms_verification_phone_code, this);
        bindViews(view);
        addListeners();
    }

    /**
     * Every underline is reset to the front color, then at most one gets the focus color, the one
     * at index codes.size(); sizes of five or more all highlight the sixth, so it stays
     * highlighted once the code is full.
     */
    private void updateBackgrounds() {
        int mFrontColor = Color.parseColor("#999999");
        int mFocusColor = Color.parseColor("#3F8EED");
        backViewOne.setBackgroundColor(mFrontColor);
        backViewTwo.setBackgroundColor(mFrontColor);
        backViewThree.setBackgroundColor(mFrontColor);
        backViewFour.setBackgroundColor(mFrontColor);
        backViewFive.setBackgroundColor(mFrontColor);
        backViewSix.setBackgroundColor(mFrontColor);
        if (codes.size() == 0) {
            backViewOne.setBackgroundColor(mFocusColor);
        } if (codes.size() == 1) {
            backViewTwo.setBackgroundColor(mFocusColor);
        } if (codes.size() == 2) {
            backViewThree.setBackgroundColor(mFocusColor);
        } if (codes.size() == 3) {
            backViewFour.setBackgroundColor(mFocusColor);
        } if (codes.size() == 4) {
            backViewFive.setBackgroundColor(mFocusColor);
        } if (codes.size() >= 5) {
            backViewSix.setBackgroundColor(mFocusColor);
        }


    }

    public SmsVerificationPhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    private void addListeners() {
        codeEditText.addTextChangedListener(new SmsCodeTextWatcher(this));
        codeEditText.setOnKeyListener(new SmsCodeKeyListener(this));

    }

}
