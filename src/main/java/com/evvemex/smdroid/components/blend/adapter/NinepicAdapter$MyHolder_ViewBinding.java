/*
 * Binds and releases the nine_pic ImageView of a NinepicAdapter.MyHolder. The constructor finds
 * the view in the source and stores it in mImageView, failing if it is missing or of another type.
 * unbind clears both that field and the stored target.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class NinepicAdapter$MyHolder_ViewBinding implements Unbinder {
  private NinepicAdapter.MyHolder target;

  public NinepicAdapter$MyHolder_ViewBinding(NinepicAdapter.MyHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.nine_pic, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    NinepicAdapter.MyHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
