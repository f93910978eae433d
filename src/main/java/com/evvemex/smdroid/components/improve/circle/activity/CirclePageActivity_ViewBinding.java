/*
 * Binds CirclePageActivity's title TextView into tvTitle and routes clicks on the back row to its
 * click method. unbind reverses both, so the activity no longer references these views.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CirclePageActivity_ViewBinding implements Unbinder {
    private CirclePageActivity target;

    private View view7fa;

    public CirclePageActivity_ViewBinding(CirclePageActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public CirclePageActivity_ViewBinding(final CirclePageActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        view7fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

    }

    @Override
    public void unbind() {
        CirclePageActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        view7fa.setOnClickListener(null);
        view7fa = null;

    }
}
