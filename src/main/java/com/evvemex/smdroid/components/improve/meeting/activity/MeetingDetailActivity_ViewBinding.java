/*
 * Binds a MeetingDetailActivity's views into its fields and sends clicks on five views to the
 * activity's click method, then undoes both in unbind. The constructor looks up each required view
 * under a source view and stores typed references on the target. It also keeps its own references
 * to the clickable views so that unbind can detach their listeners. unbind works once: it clears
 * target first, so a second call throws.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.RatioImageView;

public class MeetingDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where setting it to null marks the bindings as
     * cleared.
     */
    private MeetingDetailActivity target;

    /**
     * These references exist so unbind can remove the listeners, since the target holds a field
     * only for the ivPub view.
     */
    private View viewIvPub;
    private View viewBtnEnter;
    private View viewLlShare;
    private View viewRlBack;
    private View viewLlScan;

    public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target) {
        // Views are resolved from the activity's decor view, so the activity's content must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MeetingDetailActivity_ViewBinding(final MeetingDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RatioImageView.class);
        target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
        // ivPub is both a field and a click source, so the view is first found untyped, then cast
        // for the field, and the listener goes on that same view.
        view = Utils.findRequiredView(source, R.id.iv_pub, "field 'ivPub' and method 'click'");
        target.ivPub = Utils.castView(view, R.id.iv_pub, "field 'ivPub'", ImageView.class);
        viewIvPub = view;
        // Each listener forwards the clicked view to the activity's single click method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
        viewBtnEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
        viewLlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scan, "method 'click'");
        viewLlScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeetingDetailActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call fails at the guard above
        // instead of touching the views again.
        this.target = null;

        target.titleBar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ivPic = null;
        target.llOp = null;
        target.ivPub = null;

        // Removing the listeners drops the anonymous classes' references to the target.
        viewIvPub.setOnClickListener(null);
        viewIvPub = null;
        viewBtnEnter.setOnClickListener(null);
        viewBtnEnter = null;
        viewLlShare.setOnClickListener(null);
        viewLlShare = null;
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewLlScan.setOnClickListener(null);
        viewLlScan = null;
    }
}
