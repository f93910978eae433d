/*
 * Binds the SharePosterActivity's title text and six check image views from a view tree, and
 * routes clicks on six type rows and the back row to the activity's single click method. The
 * one-argument constructor uses the window's decor view as the tree to search. Each clickable view
 * is kept in a field so that unbind can detach its listener. unbind nulls the activity's view
 * fields and the kept views. It may run only once, because a second call throws.
 */
package com.evvemex.smdroid.components.improve.poster.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class SharePosterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the guard against unbinding twice.
   */
  private SharePosterActivity target;

  /**
   * Each clickable view is held here only so unbind can remove its listener; the activity itself
   * has no field for it.
   */
  private View srType1View;

  private View srType2View;

  private View srType3View;

  private View srType4View;

  private View srType5View;

  private View srType6View;

  private View rlBackView;

  public SharePosterActivity_ViewBinding(SharePosterActivity target) {
    // The decor view is the root of the whole window, so every id below is searched in the full
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SharePosterActivity_ViewBinding(final SharePosterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.iv_check_1, "field 'ivCheck1'", ImageView.class);
    target.ivCheck2 = Utils.findRequiredViewAsType(source, R.id.iv_check_2, "field 'ivCheck2'", ImageView.class);
    target.ivCheck3 = Utils.findRequiredViewAsType(source, R.id.iv_check_3, "field 'ivCheck3'", ImageView.class);
    target.ivCheck4 = Utils.findRequiredViewAsType(source, R.id.iv_check_4, "field 'ivCheck4'", ImageView.class);
    target.ivCheck5 = Utils.findRequiredViewAsType(source, R.id.iv_check_5, "field 'ivCheck5'", ImageView.class);
    target.ivCheck6 = Utils.findRequiredViewAsType(source, R.id.iv_check_6, "field 'ivCheck6'", ImageView.class);
    View view;
    // All seven clickable views call the same click method, so the activity tells them apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.sr_type1, "method 'click'");
    srType1View = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sr_type2, "method 'click'");
    srType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sr_type3, "method 'click'");
    srType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sr_type4, "method 'click'");
    srType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sr_type5, "method 'click'");
    srType5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sr_type6, "method 'click'");
    srType6View = view;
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
  }

  @Override
  public void unbind() {
    SharePosterActivity target = this.target;
    // Reaching here with a null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later unbind call hits the guard above.
    this.target = null;

    target.toolbarTitle = null;
    target.ivCheck1 = null;
    target.ivCheck2 = null;
    target.ivCheck3 = null;
    target.ivCheck4 = null;
    target.ivCheck5 = null;
    target.ivCheck6 = null;

    // Removing each listener drops the anonymous class's reference to the activity along with the
    // view reference.
    srType1View.setOnClickListener(null);
    srType1View = null;
    srType2View.setOnClickListener(null);
    srType2View = null;
    srType3View.setOnClickListener(null);
    srType3View = null;
    srType4View.setOnClickListener(null);
    srType4View = null;
    srType5View.setOnClickListener(null);
    srType5View = null;
    srType6View.setOnClickListener(null);
    srType6View = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
