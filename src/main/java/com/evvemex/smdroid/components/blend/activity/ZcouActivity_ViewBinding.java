/*
 * Connects ZcouActivity's annotated fields and click handler to views under a root view. Each
 * field is looked up by id with a required-type check, and five click targets get debouncing
 * listeners that forward to the activity's click method. unbind reverses this by nulling the
 * fields and detaching the listeners, and a second call throws. The one-argument constructor uses
 * the window's decor view as the root.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.ScrollTextView;

public class ZcouActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to detect a repeated call.
     */
    private ZcouActivity target;

    /**
     * The five click-target views are kept so unbind can detach their listeners.
     */
    private View viewBack;

    private View viewMutx;

    private View viewPro;

    private View viewMenu;

    private View viewTrade;

    public ZcouActivity_ViewBinding(ZcouActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is a required lookup, so a layout missing any of these ids fails here rather
     * than later in the activity.
     */
    public ZcouActivity_ViewBinding(final ZcouActivity target, View source) {
        this.target = target;

        // Reused as a temporary for each click target before it is stored in its own field.
        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
        target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView1, "field 'scrollTextView'", ScrollTextView.class);
        target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvTrade'", TextView.class);
        target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
        target.tvMutx = Utils.findRequiredViewAsType(source, R.id.tv_mutx, "field 'tvMutx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        viewBack = view;
        // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open
        // two pickers or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_trade, "method 'click'");
        viewTrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mutx, "method 'click'");
        viewMutx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pro, "method 'click'");
        viewPro = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZcouActivity target = this.target;
        // Fields are cleared only after target is nulled, so the check above catches any second
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvMenu = null;
        target.contentLayout = null;
        target.scrollTextView = null;
        target.tvTrade = null;
        target.tvPro = null;
        target.tvMutx = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTrade.setOnClickListener(null);
        viewTrade = null;
        viewMutx.setOnClickListener(null);
        viewMutx = null;
        viewPro.setOnClickListener(null);
        viewPro = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
    }
}
