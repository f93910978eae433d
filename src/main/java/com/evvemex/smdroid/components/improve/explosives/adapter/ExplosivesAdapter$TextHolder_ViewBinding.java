/*
 * Wires the ten views of a text-only feed row into ExplosivesAdapter.TextHolder and later clears
 * them. The constructor finds each view in source by id and stores it on the holder. unbind drops
 * the holder, nulls those fields and may run only once.
 */
package com.evvemex.smdroid.components.improve.explosives.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

public class ExplosivesAdapter$TextHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can tell that the bindings are already gone.
   */
  private ExplosivesAdapter.TextHolder target;

  public ExplosivesAdapter$TextHolder_ViewBinding(ExplosivesAdapter.TextHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when source lacks the id or the view is of another class; the
    // quoted field name goes into that message.
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    // tvTitle comes from the tv_content id, which must be a QMUIQQFaceView in the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvTitle'", QMUIQQFaceView.class);
    target.tvPriseNum = Utils.findRequiredViewAsType(source, R.id.tv_prise_num, "field 'tvPriseNum'", TextView.class);
    target.tvRandomName = Utils.findRequiredViewAsType(source, R.id.tv_random_name, "field 'tvRandomName'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExplosivesAdapter.TextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    // After these lines, holder code that reads the fields gets null.
    target.tvReadNum = null;
    target.tvTime = null;
    target.tvCommentNum = null;
    target.llPrise = null;
    target.ivPrise = null;
    target.tvTitle = null;
    target.tvPriseNum = null;
    target.tvRandomName = null;
    target.llComment = null;
    target.ivNoIntres = null;
  }
}
