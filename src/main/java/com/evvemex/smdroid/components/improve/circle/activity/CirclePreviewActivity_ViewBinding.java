/*
 * Binds CirclePreviewActivity's layout views into the activity's fields and wires two click
 * targets, the enter button and the back row, to its click method. The enter button is both stored
 * in btnEnter and given a listener. Each required lookup throws, naming the field, when the layout
 * lacks that id or the view has another type. unbind nulls every field set here and removes both
 * listeners, and throws if called twice.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CirclePreviewActivity_ViewBinding implements Unbinder {
    private CirclePreviewActivity target;

    private View view7fa;
    private View view7d8;

    public CirclePreviewActivity_ViewBinding(CirclePreviewActivity target) {
        // Uses the decor view as the lookup root, so every bound id must exist in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public CirclePreviewActivity_ViewBinding(final CirclePreviewActivity target, View source) {
        this.target = target;

        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'toolbar'", RelativeLayout.class);
        target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        // The description names both the field and the method, so a missing view is reported for
        // both uses.
        view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
        // castView checks that the found view is a TextView before assigning it. The same
        // reference stays in view7d8 so unbind can detach its listener.
        target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
        view7d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
        target.tvCircleId = Utils.findRequiredViewAsType(source, R.id.tv_circle_id, "field 'tvCircleId'", TextView.class);
        target.tvTvCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_info, "field 'tvTvCircleInfo'", TextView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
        target.tvMembers = Utils.findRequiredViewAsType(source, R.id.tv_members, "field 'tvMembers'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerView'", XRecyclerView.class);
        target.tvUserNum = Utils.findRequiredViewAsType(source, R.id.tvUserNum, "field 'tvUserNum'", TextView.class);
        target.tvArticleNum = Utils.findRequiredViewAsType(source, R.id.tvArticleNum, "field 'tvArticleNum'", TextView.class);
        target.tvDynamicNum = Utils.findRequiredViewAsType(source, R.id.tvDynamicNum, "field 'tvDynamicNum'", TextView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
        target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
        target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_content_delete, "field 'llDelete'", LinearLayout.class);
        // The back row has no field in the activity; it is held only in view7fa so unbind can
        // remove its listener.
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
        CirclePreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the null check above.
        this.target = null;

        target.scrollView = null;
        target.toolbar = null;
        target.bj = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.btnEnter = null;
        target.tvCircleName = null;
        target.tvCircleId = null;
        target.tvTvCircleInfo = null;
        target.ivPhoto = null;
        target.tvMembers = null;
        target.recyclerView = null;
        target.tvUserNum = null;
        target.tvArticleNum = null;
        target.tvDynamicNum = null;
        target.tvGoodsNum = null;
        target.ivOfficial = null;
        target.llDelete = null;

        // Listeners are detached before the view references are dropped, so the views no longer
        // call into the activity.
        view7d8.setOnClickListener(null);
        view7d8 = null;
        view7fa.setOnClickListener(null);
        view7fa = null;

    }
}
