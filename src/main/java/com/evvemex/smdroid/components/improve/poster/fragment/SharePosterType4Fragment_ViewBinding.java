/*
 * Wires the fragment's view fields and click handler to a layout. The constructor looks up each
 * required id, casts it to the field's type and stores it on the target. For the three clickable
 * ids it also installs a debouncing listener that forwards to onViewClicked. Those three views are
 * kept in fields so unbind can detach their listeners; unbind also nulls every view field and the
 * target, and a second call throws.
 */
package com.evvemex.smdroid.components.improve.poster.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SharePosterType4Fragment_ViewBinding implements Unbinder {
    private SharePosterType4Fragment target;

    /**
     * Held only so unbind can remove the listener placed on iv_pic_select.
     */
    private View view7f080312;

    /**
     * Held only so unbind can remove the listener placed on tv_text_switch.
     */
    private View view7f0808b2;

    /**
     * Held only so unbind can remove the listener placed on iv_text_select.
     */
    private View view7f080342;

    public SharePosterType4Fragment_ViewBinding(final SharePosterType4Fragment target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with an exception that names the field when the id is absent, so
        // the layout must contain every bound id.
        target.ivSmPic = Utils.findRequiredViewAsType(source, R.id.iv_sm_pic, "field 'ivSmPic'", ImageView.class);
        target.tvGate = Utils.findRequiredViewAsType(source, R.id.tv_gate, "field 'tvGate'", TextView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", QMUIRadiusImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_pic_select, "field 'ivPicSelect' and method 'onViewClicked'");
        target.ivPicSelect = Utils.castView(view, R.id.iv_pic_select, "field 'ivPicSelect'", ImageView.class);
        view7f080312 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_switch, "field 'tvTextSwitch' and method 'onViewClicked'");
        target.tvTextSwitch = Utils.castView(view, R.id.tv_text_switch, "field 'tvTextSwitch'", TextView.class);
        view7f0808b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_text_select, "field 'ivTextSelect' and method 'onViewClicked'");
        target.ivTextSelect = Utils.castView(view, R.id.iv_text_select, "field 'ivTextSelect'", ImageView.class);
        view7f080342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDateDay = Utils.findRequiredViewAsType(source, R.id.tv_date_day, "field 'tvDateDay'", TextView.class);
        target.tvDateMonth = Utils.findRequiredViewAsType(source, R.id.tv_date_month, "field 'tvDateMonth'", TextView.class);
        target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.llBoard = Utils.findRequiredViewAsType(source, R.id.ll_board, "field 'llBoard'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SharePosterType4Fragment target = this.target;
        // target is cleared right after this check, so a repeated unbind finds null and throws
        // instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSmPic = null;
        target.tvGate = null;
        target.ivCode = null;
        target.ivPicSelect = null;
        target.tvTextSwitch = null;
        target.ivTextSelect = null;
        target.tvDateDay = null;
        target.tvDateMonth = null;
        target.ivUserPic = null;
        target.tvNickname = null;
        target.llBoard = null;

        // Removing the listeners stops these views from holding anonymous listeners that reference
        // the fragment.
        view7f080312.setOnClickListener(null);
        view7f080312 = null;
        view7f0808b2.setOnClickListener(null);
        view7f0808b2 = null;
        view7f080342.setOnClickListener(null);
        view7f080342 = null;
    }
}
