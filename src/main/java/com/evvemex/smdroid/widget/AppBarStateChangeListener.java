/*
 * Classifies each offset: 0 is expanded, an offset whose magnitude reaches the total scroll range
 * is collapsed, and anything in between is idle.
 */
package com.evvemex.smdroid.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 把 AppBarLayout 的偏移量变化转换成展开、折叠、中间三种状态，只在状态改变时回调。
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Because the start state is IDLE, the first expanded or collapsed offset fires a callback,
     * but a first idle offset does not.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
