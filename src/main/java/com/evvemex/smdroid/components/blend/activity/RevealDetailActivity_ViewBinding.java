/*
 * Binds RevealDetailActivity's views and click handlers to its layout and releases them again. The
 * constructor copies six views, found by id, into the target's fields and gives five row views
 * debouncing click listeners that all call target.click. It keeps each row view so that unbind can
 * detach its listener. unbind clears the fields and listeners and may run only once.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.evvemex.smdroid.R;

public class RevealDetailActivity_ViewBinding implements Unbinder {
    private RevealDetailActivity target;

    private View rlBack;

    private View rlComment;

    private View rlPrise;

    private View rlShare;

    private View rlSang;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public RevealDetailActivity_ViewBinding(RevealDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RevealDetailActivity_ViewBinding(final RevealDetailActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
        target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        View view;
        // findRequiredView throws if the id is missing from the layout; DebouncingOnClickListener
        // ignores clicks that follow one another too quickly, and each row passes its own view to
        // the shared click method.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        rlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_comment, "method 'click'");
        rlComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_prise, "method 'click'");
        rlPrise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "method 'click'");
        rlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sang, "method 'click'");
        rlSang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * target is cleared first, so a second call fails with IllegalStateException instead of
     * touching views that are already released.
     */
    @Override
    public void unbind() {
        RevealDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.contentLayout = null;
        target.tvPrise = null;
        target.tvComment = null;
        target.tvSang = null;
        target.tvShare = null;

        rlBack.setOnClickListener(null);
        rlBack = null;
        rlComment.setOnClickListener(null);
        rlComment = null;
        rlPrise.setOnClickListener(null);
        rlPrise = null;
        rlShare.setOnClickListener(null);
        rlShare = null;
        rlSang.setOnClickListener(null);
        rlSang = null;
    }
}
