/*
 * Connects MsgGoodsActivity's view fields and its click method to views in a layout, and undoes
 * both in unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up three required views by id and assigns them to the activity.
 * It then attaches click listeners to the back button and both message rows, each forwarding the
 * tapped view to target.click so its switch on view id picks the action. The clicked views are
 * kept so unbind can detach their listeners. unbind works once; a second call throws because
 * target has already been cleared.
 */
package com.evvemex.smdroid.components.message.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class MsgGoodsActivity_ViewBinding implements Unbinder {
  private MsgGoodsActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view7f0805a9;

  private View view7f08043d;

  private View view7f08043f;

  public MsgGoodsActivity_ViewBinding(MsgGoodsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MsgGoodsActivity_ViewBinding(final MsgGoodsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with an error naming the quoted field,
    // rather than leaving the field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.rlNumberGoods = Utils.findRequiredViewAsType(source, R.id.rl_number_goods, "field 'rlNumberGoods'", RelativeLayout.class);
    target.rlNumberStore = Utils.findRequiredViewAsType(source, R.id.rl_number_store, "field 'rlNumberStore'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0805a9 = view;
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg_goods, "method 'click'");
    view7f08043d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg_store, "method 'click'");
    view7f08043f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgGoodsActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlNumberGoods = null;
    target.rlNumberStore = null;

    // Removing each listener drops the reference from the view back to the activity.
    view7f0805a9.setOnClickListener(null);
    view7f0805a9 = null;
    view7f08043d.setOnClickListener(null);
    view7f08043d = null;
    view7f08043f.setOnClickListener(null);
    view7f08043f = null;
  }
}
