/*
 * Chat panel combining a message list, an emoji grid and a text input with a send button. initView
 * inflates the layout and gives the message list a linear layout manager and the emoji list a
 * seven-column grid, each with its own adapter. It then limits the input to 32 characters and
 * attaches listener objects, each built around this layout, to the input, the adapters and the
 * buttons. addMessages and addMessage pass messages to the adapter and scroll to the newest row.
 * reset clears the input, hides the keyboard and closes the emoji grid.
 */
package com.obdera.talvivel.live.view.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.talrivel.talvivel.R;

import app.core.live.ui.util.EmojiUtil;
import player.adapter.ChatAdapter;
import player.adapter.EmojiAdapter;

import java.util.ArrayList;

/**
 * 聊天布局
 */
public class NewLiveChatLayout extends LinearLayout {

    private RelativeLayout rootView;
    private RecyclerView chatList;
    private ChatAdapter chatAdapter;
    private EmojiAdapter emojiAdapter;
    /**
     * Package-visible, unlike the private fields above, so the same-package listener classes
     * created in setOnClick and initView can reach them.
     */
    InputMethodManager inputMethodManager;
    EditText etChat;
    ImageView emojiButton;
    RecyclerView emojiList;
    TextView sendButton;

    /**
     * True while the emoji grid is open; reset sets it back to false along with hiding the grid
     * and restoring the emoji icon.
     */
    boolean emojiShown = false;

    /**
     * Runs at the end of initView, after the views and both adapters exist. Only chatAdapter is
     * null-checked, so emojiAdapter must already be created.
     */
    private void setOnClick(final Context context) {
        etChat.setOnClickListener(new HideEmojiPanelClickListener(this));
        if (chatAdapter != null) {
            chatAdapter.setListener(new KeyboardHideListener(this));
        }

        emojiAdapter.setListener(new EmojiSelectListener(this, context));
        sendButton.setOnClickListener(new SendMessageClickListener(this, context));
        emojiButton.setOnClickListener(new EmojiToggleClickListener(this));
    }

    public EditText getEtChat() {
        return etChat;
    }

    /**
     * Reads the text and clears the input in one call, so a second call right after returns an
     * empty string. Returns "" when there is no input view.
     */
    public String getEtChatMsg() {
        if (etChat != null) {
            String msg = etChat.getText().toString();
            etChat.setText("");
            return msg;
        }
        return "";
    }

    /**
     * Wraps the message in a SpannableString and passes it through EmojiUtil.replaceEmoji before
     * showing it, so any spans added there reach the input. The current input text is replaced,
     * not appended to.
     */
    public void setSendMsg(String message) {
        if (etChat != null){
            SpannableString spannableString = new SpannableString(message);
            EmojiUtil.replaceEmoji(etChat.getContext(), spannableString);
            etChat.setText(spannableString);
        }

    }


    public NewLiveChatLayout(Context context) {
        super(context);
        initView(context);
    }

    public NewLiveChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewLiveChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.live_chat_layout, this, true);
        rootView = (RelativeLayout) findViewById(R.id.chat_layout_rootView);
        chatList = (RecyclerView) findViewById(R.id.new_live_chat_recyclerView);
        emojiList = (RecyclerView) findViewById(R.id.chat_emoji_recyclerView);
        chatList.setLayoutManager(new DLLinearLayoutManager(context));
        // The emoji grid has 7 columns.
        emojiList.setLayoutManager(new DLGridLayoutManager(context, 7));
        chatAdapter = new ChatAdapter(context);
        chatList.setAdapter(chatAdapter);
        emojiAdapter = new EmojiAdapter(context);
        emojiList.setAdapter(emojiAdapter);
        inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        etChat = (EditText) findViewById(R.id.chat_et);
        emojiButton = (ImageView) findViewById(R.id.chat_emoji_iv);
        sendButton = (TextView) findViewById(R.id.chat_send_tv);
        // Input is capped at 32 characters; longer typed or pasted text is cut off by the filter.
        etChat.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        setOnClick(context);

        etChat.addTextChangedListener(new ChatInputTextWatcher(this));

    }


    /**
     * 添加聊天消息
     *
     * @param list
     */
    public void addMessages(ArrayList<ChatMessage> list) {
        // The adapter gets the whole list, then the view scrolls to the last row, at index
        // getItemCount() - 1.
        if (chatAdapter != null) {
            chatAdapter.setMessages(list);
            chatList.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * 添加单条聊天消息
     *
     * @param message
     */
    public void addMessage(ChatMessage message) {
        if (chatAdapter != null) {
            chatAdapter.addMessage(message);
            chatList.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * Must run after initView, because etChat is used without a null check. Clearing the text and
     * hiding the keyboard come before the grid is collapsed and the emoji icon is restored.
     */
    public void reset() {
        etChat.setText("");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        }
        if (emojiList != null) {
            emojiList.setVisibility(GONE);
            emojiShown = false;
            emojiButton.setImageDrawable(getResources().getDrawable(R.drawable.zhibo_expression));
        }
    }
}
