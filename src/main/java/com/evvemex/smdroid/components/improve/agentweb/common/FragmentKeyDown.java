/*
 * Contract for passing a key code and KeyEvent to a fragment, which returns a boolean.
 */
package com.evvemex.smdroid.components.improve.agentweb.common;

import android.view.KeyEvent;

public interface FragmentKeyDown {
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
