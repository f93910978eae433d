/*
 * Connects BeautyMsgMyFragment's fields to the views of its layout and routes row taps to its
 * click method. The constructor looks up each required view by id, casts it to the field's type,
 * and stores it in the fragment. It also puts a debouncing listener on seven rows, each forwarding
 * to target.click. The row views and the target are kept so unbind can detach the listeners and
 * null every field. unbind may run once only, because the target reference doubles as the "still
 * bound" flag.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class BeautyMsgMyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and unbind checks it to refuse a second call.
     */
    private BeautyMsgMyFragment target;

    /**
     * The row views are retained only so unbind can remove their click listeners.
     */
    private View llAboutView;
    private View llMsgView;
    private View llPriceView;
    private View llContentView;
    private View llAudioView;
    private View llWorkView;
    private View llEduView;

    /**
     * findRequiredViewAsType fails when an id is missing or has the wrong view type. The quoted
     * description names the field in that error.
     */
    public BeautyMsgMyFragment_ViewBinding(final BeautyMsgMyFragment target, View source) {
        this.target = target;

        target.mImgRecord = Utils.findRequiredViewAsType(source, R.id.tweet_img_record, "field 'mImgRecord'", ImageView.class);
        target.mSecondRecord = Utils.findRequiredViewAsType(source, R.id.tweet_tv_record, "field 'mSecondRecord'", TextView.class);
        target.mRecordLayout = Utils.findRequiredViewAsType(source, R.id.tweet_bg_record, "field 'mRecordLayout'", RelativeLayout.class);
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
        target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvNoAudio = Utils.findRequiredViewAsType(source, R.id.tv_no_audio, "field 'tvNoAudio'", TextView.class);
        target.tvNoWork = Utils.findRequiredViewAsType(source, R.id.tv_no_work, "field 'tvNoWork'", TextView.class);
        target.tvNoEdu = Utils.findRequiredViewAsType(source, R.id.tv_no_edu, "field 'tvNoEdu'", TextView.class);
        target.recyclerWork = Utils.findRequiredViewAsType(source, R.id.recycler_work, "field 'recyclerWork'", RecyclerView.class);
        target.recyclerEdu = Utils.findRequiredViewAsType(source, R.id.recycler_edu, "field 'recyclerEdu'", RecyclerView.class);
        target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
        // A single local is reused for each of the seven clickable rows.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'click'");
        llAboutView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one is
        // released, so a quick double tap launches one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // click tells the rows apart by p0.getId(), so every row can share the same target
                // method.
                target.click(p0);
            }
        });
        // The same lookup-store-listen pattern repeats for each remaining row.
        view = Utils.findRequiredView(source, R.id.ll_msg, "method 'click'");
        llMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_price, "method 'click'");
        llPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_content, "method 'click'");
        llContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_audio, "method 'click'");
        llAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_work, "method 'click'");
        llWorkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edu, "method 'click'");
        llEduView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The last row, ll_edu, goes to the same click method as the others.
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BeautyMsgMyFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that the guard holds even if a later step
        // throws.
        this.target = null;

        // Nulling the fragment's fields keeps it from holding views that belong to a destroyed
        // layout.
        target.mImgRecord = null;
        target.mSecondRecord = null;
        target.mRecordLayout = null;
        target.tvAbout = null;
        target.tvPhone = null;
        target.tvWeixin = null;
        target.tvQq = null;
        target.tvEmail = null;
        target.tvPrice = null;
        target.tvContent = null;
        target.tvNoAudio = null;
        target.tvNoWork = null;
        target.tvNoEdu = null;
        target.recyclerWork = null;
        target.recyclerEdu = null;
        target.llService = null;

        // Each anonymous listener captures target, so detaching them releases the fragment from
        // the views.
        llAboutView.setOnClickListener(null);
        llAboutView = null;
        llMsgView.setOnClickListener(null);
        llMsgView = null;
        llPriceView.setOnClickListener(null);
        llPriceView = null;
        llContentView.setOnClickListener(null);
        llContentView = null;
        llAudioView.setOnClickListener(null);
        llAudioView = null;
        llWorkView.setOnClickListener(null);
        llWorkView = null;
        llEduView.setOnClickListener(null);
        // After this, every row view reference is null, matching the null target.
        llEduView = null;
    }
}
