/*
 * Connects an AlbumActivity to its views and routes clicks to it, and unbind() undoes that. The
 * one-argument constructor uses the window's decor view as the root. The two-argument one finds
 * the title, menu text and list container by id. It then gives four views debounced listeners that
 * call target.click. Two of those views, btn_enter and btn_delete, are also stored in the activity
 * as btnUp and btnDelete. Each listened view is kept in a field so unbind can detach it, and
 * unbind works only once.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.evvemex.smdroid.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  private View view2131230960;

  private View view2131230966;

  private View view2131232169;

  private View view2131232203;

  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // One lookup serves both the typed field and the listener, and the description names both uses
    // for the failure message.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnUp' and method 'click'");
    target.btnUp = Utils.castView(view, R.id.btn_enter, "field 'btnUp'", TextView.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'click'");
    // castView checks that the found view really is a TextView before assigning it.
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131232169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    view2131232203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.contentLayout = null;
    target.btnUp = null;
    target.btnDelete = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131232169.setOnClickListener(null);
    view2131232169 = null;
    view2131232203.setOnClickListener(null);
    view2131232203 = null;
  }
}
