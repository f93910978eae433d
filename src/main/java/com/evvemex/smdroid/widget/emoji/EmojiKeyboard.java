/*
 * Switches the bottom of the screen between the soft keyboard and an emoji panel that takes the
 * same space. The constructor makes the window resize for the keyboard and start with it hidden.
 * The emoji button toggles the panel, and touching the edit text returns to the keyboard. Each
 * switch pins the content view at its current pixel height, swaps panel and keyboard, and restores
 * the original height and weight 200 ms later, so the content does not jump while the window
 * resizes.
 */
package com.evvemex.smdroid.widget.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evvemex.smdroid.R;

/**
 * 输入框、表情按钮和表情面板的切换：点表情按钮时收起软键盘并在原位置显示表情面板，
 * 再点或点输入框时换回软键盘。切换期间锁住内容区高度，避免界面跳动。
 * 面板高度取上次记下的软键盘高度（sharedPreferences 中的 SoftKeyboardHeight）。
 */
public class EmojiKeyboard {

    private static final String KEY_SOFT_KEYBOARD_HEIGHT = "SoftKeyboardHeight";
    private static final long UNLOCK_DELAY = 200;

    /**
     * Preferences file named EmojiKeyboard; showEmojiPanel reads the panel height from it.
     */
    public SharedPreferences sharedPreferences;
    private final Activity activity;
    private final EditText editText;
    private final View emojiPanel;
    private final View contentView;
    private final InputMethodManager inputMethodManager;
    private OnEmojiPanelVisibilityChangeListener listener;
    private int contentHeight;
    private float contentWeight;
    private boolean contentLocked;

    public EmojiKeyboard(Activity activity, EditText editText, View emojiPanel, View emojiButton, View contentView) {
        this.activity = activity;
        this.editText = editText;
        this.emojiPanel = emojiPanel;
        this.contentView = contentView;
        this.sharedPreferences = activity.getSharedPreferences("EmojiKeyboard", Context.MODE_PRIVATE);
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editText.setOnTouchListener((v, event) -> {
            // Acts only on finger-up while the panel is showing. Returning false lets the EditText
            // handle the touch as usual, for example to place the cursor.
            if (event.getAction() == MotionEvent.ACTION_UP && emojiPanel.isShown()) {
                lockContentHeight();
                hideEmojiPanel();
                unlockContentHeightDelayed();
            }
            return false;
        });
        emojiButton.setOnClickListener(v -> {
            lockContentHeight();
            if (emojiPanel.isShown()) {
                hideEmojiPanel();
            } else {
                showEmojiPanel();
            }
            unlockContentHeightDelayed();
        });
    }

    public void setEmoticonPanelVisibilityChangeListener(OnEmojiPanelVisibilityChangeListener listener) {
        this.listener = listener;
    }

    private void showEmojiPanel() {
        ViewGroup.LayoutParams params = emojiPanel.getLayoutParams();
        // A height is assigned only when the layout gives none: 0, or a negative value such as
        // match or wrap. A fixed height set in XML therefore wins, and the lookup happens at most
        // once.
        if (params.height <= 0) {
            params.height = sharedPreferences.getInt(KEY_SOFT_KEYBOARD_HEIGHT,
                    activity.getResources().getDimensionPixelSize(R.dimen.widget_emoji_panel_height));
            emojiPanel.setLayoutParams(params);
        }
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        emojiPanel.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onShowEmojiPanel();
        }
    }

    private void hideEmojiPanel() {
        emojiPanel.setVisibility(View.GONE);
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, 0);
        if (listener != null) {
            listener.onHideEmojiPanel();
        }
    }

    private void lockContentHeight() {
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // If already locked, the saved values are kept. Otherwise a second switch within the 200
        // ms window would save the temporary pixel height as the original.
        contentHeight = contentLocked ? contentHeight : params.height;
        params.height = contentView.getHeight();
        // In a LinearLayout a nonzero weight would still stretch the view, so the weight is saved
        // and set to zero while locked.
        if (params instanceof LinearLayout.LayoutParams) {
            contentWeight = contentLocked ? contentWeight : ((LinearLayout.LayoutParams) params).weight;
            ((LinearLayout.LayoutParams) params).weight = 0f;
        }
        contentLocked = true;
        contentView.setLayoutParams(params);
    }

    private void unlockContentHeightDelayed() {
        // Restores after the delay, which gives the keyboard or panel time to resize the window
        // first.
        editText.postDelayed(() -> {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            contentLocked = false;
            params.height = contentHeight;
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).weight = contentWeight;
            }
            contentView.setLayoutParams(params);
        }, UNLOCK_DELAY);
    }

    public interface OnEmojiPanelVisibilityChangeListener {
        void onShowEmojiPanel();

        void onHideEmojiPanel();
    }
}
