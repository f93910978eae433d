// Stand-in for XhsEmoticonsKeyboard (not served by any registry): base input bar holding the emoticon panel mLyKvml; subclasses add their bar above it.
package sj.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;
import sj.keyboard.widget.FuncLayout;

public class XhsEmoticonsKeyBoard extends LinearLayout implements EmoticonsFuncView.OnEmoticonsPageViewListener {
    public static final int FUNC_TYPE_EMOTION = -1;
    public FuncLayout mLyKvml;
    public boolean mDispatchKeyEventPreImeLock;
    protected EmoticonsEditText mEtChat;
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;

    /**
     * Unlike the library, which inflates its own input bar with an edit text and buttons, this
     * stub builds only the emoticon panel and never creates mEtChat, so setEdt must supply it
     * before toggleFuncView can hand the soft keyboard back.
     */
    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEmoticonsFuncView = new EmoticonsFuncView(context, null);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsIndicatorView = new EmoticonsIndicatorView(context, null);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.addView(mEmoticonsFuncView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        panel.addView(mEmoticonsIndicatorView);
        mLyKvml = new FuncLayout(context, null);
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, panel);
        panel.getLayoutParams().height = (int) (220 * getResources().getDisplayMetrics().density);
        addView(mLyKvml);
    }

    public void setEdt(EmoticonsEditText editText) {
        mEtChat = editText;
    }

    public void setAdapter(PageSetAdapter adapter) {
        mEmoticonsFuncView.setAdapter(adapter);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mLyKvml.addOnKeyBoardListener(listener);
    }

    public void toggleFuncView(int key) {
        mLyKvml.toggleFuncView(key, mEtChat);
    }

    public void reset() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        mLyKvml.hideAllFuncView();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mDispatchKeyEventPreImeLock) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    mDispatchKeyEventPreImeLock = false;
                }
                return true;
            }
            if (mLyKvml.isShown()) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    reset();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Empty in this stub; the library's keyboard uses this call to select the set's button in its
     * toolbar, which this stub does not build.
     */
    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }
}
