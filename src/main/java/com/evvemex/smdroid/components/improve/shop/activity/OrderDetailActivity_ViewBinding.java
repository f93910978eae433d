/*
 * Binds an OrderDetailActivity to its layout with ButterKnife. The constructor looks up each
 * required view by resource id, casts it to the type the activity declares, and stores it in the
 * activity's fields. It also gives seven views debouncing click listeners that all forward to
 * target.click. Those clickable views are kept in this object's own fields so that unbind can
 * detach their listeners later. unbind is meant to run once after construction, and a second call
 * throws.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind relies on null here to detect that the
     * bindings were already cleared.
     */
    private OrderDetailActivity target;

    /**
     * These references exist only so unbind can remove click listeners. For rl_back and rl_menu
     * they are the only references kept, because the activity has no field for either view.
     */
    private View tvPayView;
    private View tvCloseView;
    private View tvReceiveView;
    private View tvEvaluateView;
    private View llLogicView;
    private View rlBackView;
    private View rlMenuView;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        // Otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the tree or the view is not of
        // the given class. The quoted string only names the field in that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'recyclerView'", RecyclerView.class);
        // For a clickable field the view is found once, untyped, then cast separately. The same
        // reference can then receive the listener and be saved for unbind.
        View payView = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'click'");
        target.tvPay = Utils.castView(payView, R.id.tvPay, "field 'tvPay'", TextView.class);
        tvPayView= payView;
        // ButterKnife's debouncing listener ignores rapid repeat clicks. All seven listeners call
        // the same target.click, so that method has to distinguish the source by the view it
        // receives.
        payView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View closeView = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'click'");
        target.tvClose = Utils.castView(closeView, R.id.tvClose, "field 'tvClose'", TextView.class);
        tvCloseView= closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View receiveView = Utils.findRequiredView(source, R.id.tvReceive, "field 'tvReceive' and method 'click'");
        target.tvReceive = Utils.castView(receiveView, R.id.tvReceive, "field 'tvReceive'", TextView.class);
        tvReceiveView= receiveView;
        receiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View evaluateView = Utils.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate' and method 'click'");
        target.tvEvaluate = Utils.castView(evaluateView, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
        tvEvaluateView= evaluateView;
        evaluateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Bound without a listener, so only the field is cleared on unbind.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        // Bound as a LinearLayout but clickable as a whole, routed to the same click handler as
        // the buttons.
        View logicView = Utils.findRequiredView(source, R.id.llLogic, "field 'llLogic' and method 'click'");
        target.llLogic = Utils.castView(logicView, R.id.llLogic, "field 'llLogic'", LinearLayout.class);
        llLogicView =logicView;
        logicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvLogicCompany = Utils.findRequiredViewAsType(source, R.id.tvLogicCompany, "field 'tvLogicCompany'", TextView.class);
        target.tvLogicSn = Utils.findRequiredViewAsType(source, R.id.tvLogicSn, "field 'tvLogicSn'", TextView.class);
        target.ivStep1 = Utils.findRequiredViewAsType(source, R.id.ivStep1, "field 'ivStep1'", ImageView.class);
        target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.ivStep2, "field 'ivStep2'", ImageView.class);
        target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.ivStep3, "field 'ivStep3'", ImageView.class);
        target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'tvStep1'", TextView.class);
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'tvStep2'", TextView.class);
        target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tvStep3, "field 'tvStep3'", TextView.class);
        // lin1 and lin2 are bound as plain View with no cast, so any view type under those ids is
        // accepted.
        target.lin1 = Utils.findRequiredView(source, R.id.lin1, "field 'lin1'");
        target.lin2 = Utils.findRequiredView(source, R.id.lin2, "field 'lin2'");
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tvStatusContent, "field 'tvStatusContent'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.buy_user_name, "field 'tvUsername'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.buy_user_tel, "field 'tvTel'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.buy_addr, "field 'tvAddr'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
        // Bound only for its click. No activity field receives this view, which is why rlBackView
        // is its sole holder.
        View backView = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        rlBackView=backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Like rl_back, this view exists here only as a click source and is not exposed to the
        // activity.
        View menuView = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
        rlMenuView=menuView;
        menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and nulled before any cleanup. A repeated call therefore
        // fails immediately with the exception instead of touching views twice.
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the views. After this, any code
        // in the activity that reads them sees null.
        target.titleBar = null;
        target.recyclerView = null;
        target.tvPay = null;
        target.tvClose = null;
        target.tvReceive = null;
        target.tvEvaluate = null;
        target.llBottom = null;
        target.llLogic = null;
        target.tvLogicCompany = null;
        target.tvLogicSn = null;
        target.ivStep1 = null;
        target.ivStep2 = null;
        target.ivStep3 = null;
        target.tvStep1 = null;
        target.tvStep2 = null;
        target.tvStep3 = null;
        target.lin1 = null;
        target.lin2 = null;
        target.tvPayWay = null;
        target.tvStatus = null;
        target.tvStatusContent = null;
        target.llAddress = null;
        target.tvUsername = null;
        target.tvTel = null;
        target.tvAddr = null;
        target.tvCreateTime = null;
        target.tvSn = null;

        // Removing each listener detaches the anonymous classes, which capture the activity, from
        // the views. The saved references are then nulled as well.
        tvPayView.setOnClickListener(null);
        tvPayView=null;
        tvCloseView.setOnClickListener(null);
        tvCloseView=null;
        tvReceiveView.setOnClickListener(null);
        tvReceiveView=null;
        tvEvaluateView.setOnClickListener(null);
        tvEvaluateView=null;
        llLogicView.setOnClickListener(null);
        llLogicView=null;
        rlBackView.setOnClickListener(null);
        rlBackView=null;
        rlMenuView.setOnClickListener(null);
        rlMenuView=null;
    }
}
