/*
 * Connects a CircleSetActivity to its layout. The constructor looks up the title text view, six
 * switches and three rows, and stores them in the activity's fields. It then wires fourteen row
 * views so that each tap calls the activity's single click(View) method. Views that only take
 * clicks are kept in this object's own fields, because the activity holds no reference to them and
 * unbind needs them to remove the listeners. unbind must run only once. After it runs, every
 * activity field and listener set here is cleared.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleSetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private CircleSetActivity target;

  /**
   * Each clicked view is held here and in the fields below, so that unbind can detach its listener
   * later.
   */
  private View llInviteCodeSetView;

  private View llShareSetView;

  private View llPriceSetView;

  private View rlBackView;

  private View llCodeView;

  private View llNoJoinView;

  private View llAuditView;

  private View llShowNameView;

  private View llIdCheckView;

  private View llBlockView;

  private View llTagView;

  private View llCertView;

  private View llWorkCheckView;

  private View llChanelView;

  /**
   * Binds against the activity's window decor view. The activity's content must already be set
   * when this runs, or the required lookups fail.
   */
  public CircleSetActivity_ViewBinding(CircleSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleSetActivity_ViewBinding(final CircleSetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // text is used only in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    View view;
    // Looked up once as a plain View and then cast for the activity field, so the same instance
    // gets both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.ll_invite_code_set, "field 'llInviteCodeSet' and method 'click'");
    target.llInviteCodeSet = Utils.castView(view, R.id.ll_invite_code_set, "field 'llInviteCodeSet'", LinearLayout.class);
    llInviteCodeSetView = view;
    // The debouncing listener drops a tap that arrives before clicks are re-enabled after the
    // previous debounced tap, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The switches get no listener here, so any reaction to toggling them must come from the
    // activity's own code.
    target.switchCode = Utils.findRequiredViewAsType(source, R.id.switch_code, "field 'switchCode'", Switch.class);
    target.switchNoJoin = Utils.findRequiredViewAsType(source, R.id.switch_no_jion, "field 'switchNoJoin'", Switch.class);
    target.switchAudit = Utils.findRequiredViewAsType(source, R.id.switch_audit, "field 'switchAudit'", Switch.class);
    target.switchIdCheck = Utils.findRequiredViewAsType(source, R.id.switch_id_check, "field 'switchIdCheck'", Switch.class);
    target.switchShowName = Utils.findRequiredViewAsType(source, R.id.switch_show_name, "field 'switchShowName'", Switch.class);
    target.switchWorkCheck = Utils.findRequiredViewAsType(source, R.id.switch_work_check, "field 'switchWorkCheck'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_share_set, "field 'llShareSet' and method 'click'");
    target.llShareSet = Utils.castView(view, R.id.ll_share_set, "field 'llShareSet'", LinearLayout.class);
    llShareSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price_set, "field 'llPriceSet' and method 'click'");
    target.llPriceSet = Utils.castView(view, R.id.ll_price_set, "field 'llPriceSet'", LinearLayout.class);
    llPriceSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on, views are bound for clicks only and the activity has no field for them. All of
    // them share click(View), which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "method 'click'");
    llCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_jion, "method 'click'");
    llNoJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audit, "method 'click'");
    llAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_name, "method 'click'");
    llShowNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id_check, "method 'click'");
    llIdCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_block, "method 'click'");
    llBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag, "method 'click'");
    llTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cert, "method 'click'");
    llCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_check, "method 'click'");
    llWorkCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chanel, "method 'click'");
    llChanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls the target first, so a repeated call throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    CircleSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these ten views were stored on the activity, so only they are nulled there. Any later
    // use of them sees null.
    target.tvTitle = null;
    target.llInviteCodeSet = null;
    target.switchCode = null;
    target.switchNoJoin = null;
    target.switchAudit = null;
    target.switchIdCheck = null;
    target.switchShowName = null;
    target.switchWorkCheck = null;
    target.llShareSet = null;
    target.llPriceSet = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity.
    llInviteCodeSetView.setOnClickListener(null);
    llInviteCodeSetView = null;
    llShareSetView.setOnClickListener(null);
    llShareSetView = null;
    llPriceSetView.setOnClickListener(null);
    llPriceSetView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llCodeView.setOnClickListener(null);
    llCodeView = null;
    llNoJoinView.setOnClickListener(null);
    llNoJoinView = null;
    llAuditView.setOnClickListener(null);
    llAuditView = null;
    llShowNameView.setOnClickListener(null);
    llShowNameView = null;
    llIdCheckView.setOnClickListener(null);
    llIdCheckView = null;
    llBlockView.setOnClickListener(null);
    llBlockView = null;
    llTagView.setOnClickListener(null);
    llTagView = null;
    llCertView.setOnClickListener(null);
    llCertView = null;
    llWorkCheckView.setOnClickListener(null);
    llWorkCheckView = null;
    llChanelView.setOnClickListener(null);
    llChanelView = null;
  }
}
