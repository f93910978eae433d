/*
 * Connects AdAskManageActivity's annotated view fields and its click() handler to the views of its
 * layout, and undoes that link on unbind. The constructor looks up each view by id and assigns the
 * six view fields. It wraps click() in a debouncing listener on the five clickable views and keeps
 * those views so unbind() can detach the listeners later. Binding must run after the layout is
 * set, because every lookup is required.
 */
package com.evvemex.smdroid.components.improve.ad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

/**
 * Holds the target only between construction and unbind(). A null target marks the binding as
 * cleared.
 */
public class AdAskManageActivity_ViewBinding implements Unbinder {
    private AdAskManageActivity target;

    /**
     * These view references are kept only so unbind() can remove their listeners.
     */
    private View switchCompatView;
    private View rlBackView;
    private View llListView;
    private View llUpdateView;
    private View llDeleteView;

    public AdAskManageActivity_ViewBinding(AdAskManageActivity target) {
        // Binds against the window's decor view, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public AdAskManageActivity_ViewBinding(final AdAskManageActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is absent or the
        // view has another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPo = Utils.findRequiredViewAsType(source, R.id.tv_po, "field 'tvPo'", TextView.class);
        View view;
        // The switch is both a field and a click target. It is found once, cast for the field, and
        // reused for the listener.
        view = Utils.findRequiredView(source, R.id.switch_compat, "field 'switchCompat' and method 'click'");
        target.switchCompat = Utils.castView(view, R.id.switch_compat, "field 'switchCompat'", SwitchCompat.class);
        switchCompatView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // click() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Back, list, update and delete only need the listener, not a field.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_list, "method 'click'");
        llListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_update, "method 'click'");
        llUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "method 'click'");
        llDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdAskManageActivity target = this.target;
        // Unbinding may happen only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even while the activity object lives on.
        target.titleBar = null;
        target.ivPic = null;
        target.tvTitle = null;
        target.tvType = null;
        target.tvPo = null;
        target.switchCompat = null;

        // Removing the listeners stops the views from calling back into the unbound activity.
        switchCompatView.setOnClickListener(null);
        switchCompatView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        llListView.setOnClickListener(null);
        llListView = null;
        llUpdateView.setOnClickListener(null);
        llUpdateView = null;
        llDeleteView.setOnClickListener(null);
        llDeleteView = null;
    }
}
