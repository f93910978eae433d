// Stand-in for XStateController (not served by any registry): shows its content or a loading/error/empty view.
package cn.droidlover.xstatecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

public class XStateController extends FrameLayout {
    private static final int CONTENT = 0;
    private static final int LOADING = 1;
    private static final int ERROR = 2;
    private static final int EMPTY = 3;
    private final View[] stateViews = new View[4];
    private int state = CONTENT;

    public XStateController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadingView(View view) {
        setStateView(LOADING, view);
    }

    public void errorView(View view) {
        setStateView(ERROR, view);
    }

    public void emptyView(View view) {
        setStateView(EMPTY, view);
    }

    public View getErrorView() {
        return stateViews[ERROR];
    }

    public View getEmptyView() {
        return stateViews[EMPTY];
    }

    public void showContent() {
        show(CONTENT);
    }

    public void showLoading() {
        show(LOADING);
    }

    public void showError() {
        show(ERROR);
    }

    public void showEmpty() {
        show(EMPTY);
    }

    private void setStateView(int which, View view) {
        if (stateViews[which] != null) {
            removeView(stateViews[which]);
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        stateViews[which] = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show(state);
    }

    private void show(int state) {
        this.state = state;
        View shown = stateViews[state];
        List<View> states = Arrays.asList(stateViews);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = shown == null ? !states.contains(child) : child == shown;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
