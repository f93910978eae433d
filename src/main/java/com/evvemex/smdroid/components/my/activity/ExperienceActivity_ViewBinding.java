/*
 * Connects ExperienceActivity's annotated view fields and its click handler to views in the
 * layout, and later releases them. The one-argument constructor searches the activity's decor
 * view; the two-argument one fills three view fields and routes four clickable views to
 * target.click through DebouncingOnClickListener. unbind may run only once: it nulls the fields,
 * removes the listeners and throws on a second call.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class ExperienceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as released.
   */
  private ExperienceActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View rlBackView;
  private View btnAddWorkView;
  private View btnAddEduView;

  private View llGoView;
  public ExperienceActivity_ViewBinding(ExperienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExperienceActivity_ViewBinding(final ExperienceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.recyclerWork = Utils.findRequiredViewAsType(source, R.id.recycler_work, "field 'recyclerWork'", RecyclerView.class);
    target.recyclerEdu = Utils.findRequiredViewAsType(source, R.id.recycler_edu, "field 'recyclerEdu'", RecyclerView.class);

    View rlBack = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = rlBack;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls click once.
    rlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    View btnAddWork = Utils.findRequiredView(source, R.id.btn_add_work, "method 'click'");
    btnAddWorkView = btnAddWork;
    btnAddWork.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    View btnAddEdu = Utils.findRequiredView(source,R.id.btn_add_edu,"method 'click'");
    btnAddEduView  = btnAddEdu;
    btnAddEdu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });

    View llGO  = Utils.findRequiredView(source, R.id.llGo, "method 'click'");
    llGoView = llGO;
    llGO.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target first so a second unbind hits the guard; listeners are removed because they
    // capture the activity.
    ExperienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerWork = null;
    target.recyclerEdu = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;

    btnAddWorkView.setOnClickListener(null);
    btnAddWorkView = null;

    btnAddEduView.setOnClickListener(null);
    btnAddEduView = null;

    llGoView.setOnClickListener(null);
    llGoView = null;
  }
}
