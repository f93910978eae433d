/*
 * Binds an AgentMarketActivity's title text view and content list layout to its fields, and sends
 * taps on the back and menu views to the activity's click method. The constructor looks up each
 * view by id inside the given root. The two clickable views are kept in fields so that unbind can
 * detach their listeners after nulling the activity's fields. Unbind works once per instance.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.evvemex.smdroid.R;

public class AgentMarketActivity_ViewBinding implements Unbinder {
  private AgentMarketActivity target;

  private View rlBackView;

  private View rlMenuView;

  public AgentMarketActivity_ViewBinding(AgentMarketActivity target) {
    // With no explicit root, views are searched in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted field or method name if the view is absent or of
   * the wrong type, which points to the binding that no longer matches the layout.
   */
  public AgentMarketActivity_ViewBinding(final AgentMarketActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentMarketActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
