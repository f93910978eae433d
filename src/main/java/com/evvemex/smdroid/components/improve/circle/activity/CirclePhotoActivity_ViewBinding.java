/*
 * Binds CirclePhotoActivity's title TextView and image grid into tvTitle and gw. Clicks on the
 * back row and the submit button both go to the activity's click method through debouncing
 * listeners. unbind clears both fields and both listeners. A second unbind throws, because target
 * is already null.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.MyGridView;

public class CirclePhotoActivity_ViewBinding implements Unbinder {
    private CirclePhotoActivity target;

    private View view7fa;
    private View view7d9;

    public CirclePhotoActivity_ViewBinding(CirclePhotoActivity target) {
        // Looks views up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CirclePhotoActivity_ViewBinding(final CirclePhotoActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        view7fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_enetr, "method 'click'");
        view7d9 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on
        // submit reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

    }

    @Override
    public void unbind() {
        CirclePhotoActivity target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.gw = null;

        view7fa.setOnClickListener(null);
        view7fa = null;
        view7d9.setOnClickListener(null);
        view7d9 = null;

    }
}
