/*
 * Connects InviteFriendsActivity to its layout. The constructor looks up each required view by id,
 * stores the display views in the activity's fields, and gives the six tappable views listeners
 * that forward to the activity's click method. It keeps its own references to those six views so
 * that unbind can detach their listeners and drop every reference. Each binding can be unbound
 * only once.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.MarqueeTipView;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also uses it to detect a second call.
     */
    private InviteFriendsActivity target;
    /**
     * This and the other five view fields are held only so unbind can remove their listeners.
     */
    private View btnInviteView;
    private View tvGetMoneyView;
    private View rlBackView;
    private View llInviteHistoryView;
    private View llIncomeView;
    private View ivRuleView;

    /**
     * Binds against the window's decor view, so the activity's content layout must already be set
     * when this runs.
     */
    public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type, instead of leaving the field null.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleBar'", TextView.class);
        target.advTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'advTip'", MarqueeTipView.class);
        target.tvInviterMoney = Utils.findRequiredViewAsType(source, R.id.tv_inviter_money, "field 'tvInviterMoney'", TextView.class);
        target.tvInviteeMoney = Utils.findRequiredViewAsType(source, R.id.tv_invitee_money, "field 'tvInviteeMoney'", TextView.class);
        // The invite button is both a field and a click target. It is fetched once, cast for the
        // field, and kept for its listener.
        View view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'click'");
        target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", TextView.class);
        btnInviteView = view;
        // DebouncingOnClickListener ignores further taps until the current one has been handled,
        // so a quick double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvManNum = Utils.findRequiredViewAsType(source, R.id.tv_man_num, "field 'tvManNum'", TextView.class);
        // The remaining ids are bound only for clicks. Each view is kept just for its listener,
        // and the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.tv_get_money, "method 'click'");
        tvGetMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite_history, "method 'click'");
        llInviteHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_income, "method 'click'");
        llIncomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rule, "method 'click'");
        ivRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InviteFriendsActivity target = this.target;
        // Because target was nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity's views be released, and any later use of them
        // fails at once.
        target.titleBar = null;
        target.advTip = null;
        target.tvInviterMoney = null;
        target.tvInviteeMoney = null;
        target.btnInvite = null;
        target.tvMoney = null;
        target.tvManNum = null;

        // Removing the listeners stops taps from reaching click after unbinding.
        btnInviteView.setOnClickListener(null);
        btnInviteView = null;
        tvGetMoneyView.setOnClickListener(null);
        tvGetMoneyView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        llInviteHistoryView.setOnClickListener(null);
        llInviteHistoryView = null;
        llIncomeView.setOnClickListener(null);
        llIncomeView = null;
        ivRuleView.setOnClickListener(null);
        ivRuleView = null;
    }
}
