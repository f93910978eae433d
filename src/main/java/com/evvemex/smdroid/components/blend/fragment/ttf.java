/*
 * Subclass of DynamicBeautyOscFragment whose initData only defers to the parent and adds nothing
 * of its own.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;

public class ttf extends DynamicBeautyOscFragment {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }
}
