/*
 * Input bar for sending barrage chat messages, with an emoji grid and a toggle that switches
 * barrage display on and off. onClick handles clicks on the input, the emoji button, the toggle
 * and the send button, branching on view id. The emoji adapter, the text watcher and the touch
 * listener are separate objects built around this view. State lives in two flags, emojiPanelShown
 * for the grid and barrageHidden for the barrage display. Changes made through onClick,
 * setBarrageVisible and reset are reported to the optional BarrageEmojiCallback.
 */
package com.obdera.talvivel.live.view.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.talrivel.talvivel.R;

import app.common.ui.ToastUtils;
import live.callback.BarrageEmojiCallback;
import app.core.live.ui.util.EmojiUtil;
import player.adapter.EmojiAdapter;

public class SendBarrageEmojiView extends LinearLayout implements View.OnClickListener {

    /**
     * Package-visible fields, unlike the private ones, so the same-package listener objects
     * created in initView can reach them.
     */
    EditText barrageInput;
    private ImageView emojiButton;
    private ImageView barrageToggle;
    Context context;
    private InputMethodManager inputMethodManager;
    RecyclerView emojiList;
    private EmojiAdapter emojiAdapter;
    TextView sendButton;
    /**
     * True while the emoji grid is visible. onClick flips it; hideEmojiPanel and reset clear it.
     */
    boolean emojiPanelShown = false;
    /**
     * True while barrage display is off; it decides which icon and toast the next toggle click
     * shows.
     */
    private boolean barrageHidden = false;
    BarrageEmojiCallback callback;

    /**
     * Reads and clears the input in one call, so a repeated call returns an empty string. Returns
     * "" when there is no input view.
     */
    public String getSendMsg() {
        if (barrageInput != null) {
            String msg = barrageInput.getText().toString();
            barrageInput.setText("");
            return msg;
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        // Clicks on the input itself also come here but match no case, so nothing happens for
        // them.
        switch (v.getId()) {
            case R.id.new_live_chat_send_tv:
                if (context == null) {
                    return;
                }

                // Text is trimmed before both the emptiness check and sending, so whitespace-only
                // input shows a toast instead. reset runs in both branches, so the input is
                // cleared even when nothing is sent.
                if (TextUtils.isEmpty(barrageInput.getText().toString().trim())) {
                    ToastUtils.show(context, context.getString(R.string.living_send_msg_not_null));
                } else {
                    DWLive.getInstance().sendPublicChatMsg(barrageInput.getText().toString().trim());
                }
                reset();
                break;
            case R.id.new_live_send_emoji_iv:
                // Opening the grid hides the keyboard first so the two do not overlap; closing the
                // grid does not bring the keyboard back.
                if (!emojiPanelShown) {
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(barrageInput.getWindowToken(), 0);
                    }
                    emojiList.setVisibility(View.VISIBLE);
                    emojiPanelShown = true;
                    if (callback != null) {
                        callback.onEmojiPanelShown();
                    }
                } else {
                    emojiList.setVisibility(View.GONE);
                    emojiPanelShown = false;
                    if (callback != null) {
                        callback.onEmojiPanelHidden();
                    }
                }
                break;
            case R.id.new_live_show_hide_barrage_iv:
                // In both branches the callback runs first. If context is null, the method returns
                // after the callback but before the icon and barrageHidden change, so the flag and
                // the icon keep their old state.
                if (barrageHidden) {
                    if (callback != null) {
                        callback.onBarrageShown();
                    }
                    if (context == null){
                        return;
                    }
                    ToastUtils.show(context, context.getString(R.string.living_open_danmu));
                    barrageToggle
                            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zhibo_tanmu_kaiqi));
                    barrageHidden = false;
                } else {
                    if (callback != null) {
                        callback.onBarrageHidden();
                    }
                    if (context == null){
                        return;
                    }
                    barrageToggle
                            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zhibo_tanmu_guanbi));
                    barrageHidden = true;
                    // When switching off, the icon and flag are updated before the toast; when
                    // switching on, the toast comes first.
                    ToastUtils.show(context, context.getString(R.string.living_close_danmu));

                }
                break;
        }
    }

    /**
     * Optional. Without a callback the view still toggles its own icon, grid and flags.
     */
    public void setOnISendBarrageEmojiViewCallBack(BarrageEmojiCallback callback) {
        this.callback = callback;
    }

    /**
     * Emoji replacement uses the stored context. The current input text is replaced with the
     * converted message.
     */
    public void setSendMsg(String message) {
        if (barrageInput != null){
            SpannableString spannableString = new SpannableString(message);
            EmojiUtil.replaceEmoji(context, spannableString);
            barrageInput.setText(spannableString);
        }

    }

    /**
     * Needs emojiAdapter to exist, so initView calls it only after creating the adapter.
     */
    private void bindAdapterCallback() {
        emojiAdapter.setListener(new BarrageEmojiSelectListener(this));
    }

    /**
     * Unlike reset, this keeps the typed text and does not notify the callback of the grid
     * closing.
     */
    public void hideEmojiPanel() {
        emojiList.setVisibility(View.GONE);
        emojiPanelShown = false;
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(barrageInput.getWindowToken(), 0);
        }
    }

    public SendBarrageEmojiView(Context context) {
        super(context);
        initView(context);
    }

    public SendBarrageEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SendBarrageEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The context is stored first because onClick, setSendMsg and setBarrageVisible read it
        // later.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.new_live_send_barrage_emoji_view_layout, this, true);

        barrageInput = (EditText) findViewById(R.id.new_live_send_barrage_et);
        emojiButton = (ImageView) findViewById(R.id.new_live_send_emoji_iv);
        barrageToggle = (ImageView) findViewById(R.id.new_live_show_hide_barrage_iv);
        inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        emojiList = (RecyclerView) findViewById(R.id.chat_emoji_recyclerView);
        sendButton = (TextView) findViewById(R.id.new_live_chat_send_tv);
        // Seven-column grid for the emoji list; the adapter is created and attached right after.
        emojiList.setLayoutManager(new DLGridLayoutManager(context, 7));
        emojiAdapter = new EmojiAdapter(context);
        emojiList.setAdapter(emojiAdapter);
        barrageInput.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        barrageToggle.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Barrage input is capped at 32 characters by the filter.
        barrageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        // Listeners are attached last, after every view and the adapter they touch exist.
        bindAdapterCallback();

        barrageInput.addTextChangedListener(new BarrageInputTextWatcher(this));

        barrageInput.setOnTouchListener(new BarrageTouchListener(this));

    }

    /**
     * Sets the icon and flag without a toast, unlike the toggle click. The callback is notified
     * even when the state does not change, and context is used without a null check.
     */
    public void setBarrageVisible(boolean isVisible) {
        if (isVisible) {
            barrageToggle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zhibo_tanmu_kaiqi));
            barrageHidden = false;
            if (callback != null) {
                callback.onBarrageShown();
            }
        } else {
            barrageToggle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zhibo_tanmu_guanbi));
            barrageHidden = true;
            if (callback != null) {
                callback.onBarrageHidden();
            }
        }
    }

    /**
     * Runs after every send attempt. It reports the emoji grid as hidden even when it was already
     * closed, and hides the keyboard as well.
     */
    public void reset() {
        barrageInput.setText("");
        emojiList.setVisibility(GONE);
        emojiPanelShown = false;
        if (callback != null) {
            callback.onEmojiPanelHidden();
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(barrageInput.getWindowToken(), 0);
        }
    }
}
