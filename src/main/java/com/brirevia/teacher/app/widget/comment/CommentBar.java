/*
 * Builds a one-row input bar with a collapsible emoji grid under it, all in code in the
 * constructor. The emoji button calls toggleEmojiPanel, which hides the keyboard and shows the
 * grid, or calls showInput to go back. Each switch notifies kbdStateListener through
 * notifyKbdState. Tapping a grid cell inserts that emoji's tag into the shared editText, and the
 * send button passes the field's text to sendListener. Both listeners are optional and are set
 * after construction.
 */
package com.brirevia.teacher.app.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clcus.EmojiHelper;

/**
 * Comment input bar: a text field, an emoji button and "发送". The emoji button swaps the soft
 * keyboard for a panel of emoji tags (such as "[微笑]"), which go into the text as tags and are
 * shown as emoji by {@link EmojiHelper}.
 */
public class CommentBar extends LinearLayout {

    /** Emoji tags offered in the panel. */
    private static final String[] EMOJI_TAGS = {
            "[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]", "[害羞]", "[闭嘴]",
            "[睡]", "[大哭]", "[尴尬]", "[发怒]", "[调皮]", "[呲牙]", "[惊讶]", "[难过]",
            "[酷]", "[抓狂]", "[偷笑]", "[可爱]", "[白眼]", "[傲慢]", "[困]", "[惊恐]",
            "[流汗]", "[憨笑]", "[奋斗]", "[疑问]", "[嘘]", "[晕]", "[再见]", "[鼓掌]",
            "[坏笑]", "[委屈]", "[亲亲]", "[玫瑰]", "[爱心]", "[强]", "[握手]", "[OK]"
    };

    /** Told the text when "发送" is tapped. */
    public interface OnSendListener {
        void onSend(String text);
    }

    /** Told state 1 each time the input switches between the keyboard and the emoji panel. */
    public interface OnKbdStateListener {
        void onKbdStateChanged(int state);
    }

    /**
     * Created once in the constructor and shared by the send button, the emoji grid's click
     * handler, showInput and hideKeyboard.
     */
    private final EditText editText;
    private final GridView emojiPanel;
    private OnSendListener sendListener;
    private OnKbdStateListener kbdStateListener;

    public CommentBar(Context context) {
        this(context, null);
    }

    public CommentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(dp(12), dp(8), dp(12), dp(8));

        editText = new EditText(context);
        editText.setHint("说点什么...");
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setMaxLines(4);
        // Width 0 with weight 1 lets the field take whatever width the emoji and send buttons
        // leave.
        inputRow.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView emojiButton = new TextView(context);
        emojiButton.setText(EmojiHelper.getEmojiText(context, "[微笑]"));
        emojiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        emojiButton.setPadding(dp(10), 0, dp(10), 0);
        emojiButton.setOnClickListener(v -> toggleEmojiPanel());
        inputRow.addView(emojiButton);

        TextView sendButton = new TextView(context);
        sendButton.setText("发送");
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sendButton.setTextColor(Color.WHITE);
        sendButton.setBackgroundColor(Color.parseColor("#F5821F"));
        sendButton.setPadding(dp(14), dp(6), dp(14), dp(6));
        sendButton.setOnClickListener(v -> {
            if (sendListener != null) {
                // The listener gets the raw text, so emoji arrive as tags such as "[微笑]". The
                // field is left unchanged here.
                sendListener.onSend(editText.getText().toString());
            }
        });
        inputRow.addView(sendButton);
        addView(inputRow);

        emojiPanel = new GridView(context);
        emojiPanel.setNumColumns(8);
        emojiPanel.setVerticalSpacing(dp(8));
        emojiPanel.setPadding(dp(8), dp(8), dp(8), dp(8));
        emojiPanel.setGravity(Gravity.CENTER);
        // Each tag is rendered once, at construction, in the same order as EMOJI_TAGS, so a grid
        // position is also an index into EMOJI_TAGS.
        CharSequence[] emojis = new CharSequence[EMOJI_TAGS.length];
        for (int i = 0; i < EMOJI_TAGS.length; i++) {
            emojis[i] = EmojiHelper.getEmojiText(context, EMOJI_TAGS[i]);
        }
        emojiPanel.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emojis));
        emojiPanel.setOnItemClickListener((parent, view, position, id) ->
                editText.getText().insert(Math.max(editText.getSelectionStart(), 0), EMOJI_TAGS[position]));
        // The grid starts hidden, so the bar first shows only the input row.
        emojiPanel.setVisibility(GONE);
        addView(emojiPanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));
    }

    public EditText getEditText() {
        return editText;
    }

    /** Focuses the text field and opens the keyboard, closing the emoji panel if it is open. */
    public void showInput() {
        // The listener is told only when the grid was actually open, so plain calls that just
        // refocus the field send no event.
        if (emojiPanel.getVisibility() == VISIBLE) {
            emojiPanel.setVisibility(GONE);
            notifyKbdState();
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setSendListener(OnSendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setOnkbdStateListener(OnKbdStateListener kbdStateListener) {
        this.kbdStateListener = kbdStateListener;
    }

    /** Swaps the keyboard for the emoji panel, or back. */
    private void toggleEmojiPanel() {
        if (emojiPanel.getVisibility() == VISIBLE) {
            // showInput closes the grid, notifies the listener and reopens the keyboard.
            showInput();
        } else {
            // The keyboard is hidden before the grid appears, so the two never show at once.
            hideKeyboard();
            emojiPanel.setVisibility(VISIBLE);
            notifyKbdState();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void notifyKbdState() {
        if (kbdStateListener != null) {
            kbdStateListener.onKbdStateChanged(1);
        }
    }

    private int dp(int value) {
        // Rounds dp to the nearest px. For example, 7 dp at density 1.5 is 10.5 + 0.5 = 11.0,
        // which gives 11 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
