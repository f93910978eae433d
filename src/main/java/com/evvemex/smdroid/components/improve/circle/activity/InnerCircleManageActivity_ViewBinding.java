/*
 * Connects the layout to InnerCircleManageActivity. It finds the title and name views for the
 * activity's fields and routes clicks on seven views to onViewClicked through debouncing
 * listeners. Each clickable view is kept in its own field so that unbind can remove its listener.
 * unbind clears the target, its fields and the stored views, and it can run only once.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class InnerCircleManageActivity_ViewBinding implements Unbinder {
    private InnerCircleManageActivity target;

    private View view7f0805a9;
    private View view7f080431;
    private View view7f080419;
    private View view7f0803d0;
    private View view7f0800f6;
    private View view7f080496;
    private View view7f08038d;

    /**
     * Binds against the window's decor view, so every id is looked up in the whole activity
     * layout.
     */
    public InnerCircleManageActivity_ViewBinding(InnerCircleManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup requires the view to exist, and the typed lookups also require the given class.
     * The text argument names the field or method the view is for.
     */
    public InnerCircleManageActivity_ViewBinding(final InnerCircleManageActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        view7f0805a9 = view;
        // The debouncing listener drops clicks that come right after another, so one tap does not
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClicked'");
        view7f080496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_member, "method 'onViewClicked'");
        view7f080431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_join, "method 'onViewClicked'");
        view7f080419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onViewClicked'");
        view7f0800f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_code, "method 'onViewClicked'");
        view7f0803d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
        view7f08038d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because the target is cleared on the first call.
     */
    @Override
    public void unbind() {
        InnerCircleManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.tvName = null;

        // Removing each listener drops the view's reference to the activity, and nulling the
        // fields drops the binding's references to the views.
        view7f0805a9.setOnClickListener(null);
        view7f0805a9 = null;
        view7f080496.setOnClickListener(null);
        view7f080496 = null;
        view7f080431.setOnClickListener(null);
        view7f080431 = null;
        view7f080419.setOnClickListener(null);
        view7f080419 = null;
        view7f0800f6.setOnClickListener(null);
        view7f0800f6 = null;
        view7f0803d0.setOnClickListener(null);
        view7f0803d0 = null;
        view7f08038d.setOnClickListener(null);
        view7f08038d = null;
    }
}
