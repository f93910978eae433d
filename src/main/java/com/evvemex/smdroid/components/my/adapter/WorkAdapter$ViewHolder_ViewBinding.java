/*
 * Binds four TextViews and two ImageViews of a WorkAdapter.ViewHolder from an item view, and nulls
 * them on unbind. The constructor fills each field with a required lookup by id. unbind clears the
 * stored target first, so any later call throws IllegalStateException instead of touching the
 * holder again.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class WorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkAdapter.ViewHolder target;

  public WorkAdapter$ViewHolder_ViewBinding(WorkAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, fails the binding at this point rather than
    // leaving a null field.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvTimeAndPo = Utils.findRequiredViewAsType(source, R.id.tv_time_and_po, "field 'tvTimeAndPo'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    target.tvDsc = Utils.findRequiredViewAsType(source, R.id.tv_dsc, "field 'tvDsc'", TextView.class);
    target.ivModify = Utils.findRequiredViewAsType(source, R.id.iv_modify, "field 'ivModify'", ImageView.class);
    target.ivZhiwu = Utils.findRequiredViewAsType(source, R.id.iv_zhiwu, "field 'ivZhiwu'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkAdapter.ViewHolder target = this.target;
    // The guard relies on the target being set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvTimeAndPo = null;
    target.tvModify = null;
    target.tvDsc = null;
    target.ivModify = null;
    target.ivZhiwu = null;
  }
}
