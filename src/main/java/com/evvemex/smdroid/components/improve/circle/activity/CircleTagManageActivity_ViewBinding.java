/*
 * Connects a CircleTagManageActivity to its layout. It finds the title text and the list view by
 * id and type, and routes taps on the back and add controls to the activity's click method. The
 * listener it uses ignores rapid repeat taps. The two tapped views are kept in fields so unbind
 * can detach their listeners, and unbind works only once per binding.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleTagManageActivity_ViewBinding implements Unbinder {

  private CircleTagManageActivity target;

  private View rlBackView;
  private View btnAddView;

  public CircleTagManageActivity_ViewBinding(CircleTagManageActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleTagManageActivity_ViewBinding(final CircleTagManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'click'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleTagManageActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // activity's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
