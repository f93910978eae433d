/*
 * Connects the TikTokView of a DouyinDynamicAdapter.VideoHolder from its row view to its field,
 * and on unbind nulls that field, throwing IllegalStateException if unbind is called a second
 * time.
 */
package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.tiktok.TikTokView;

public class DouyinDynamicAdapter$VideoHolder_ViewBinding implements Unbinder {
  private DouyinDynamicAdapter.VideoHolder target;

  @UiThread
  public DouyinDynamicAdapter$VideoHolder_ViewBinding(DouyinDynamicAdapter.VideoHolder target,
      View source) {
    this.target = target;

    // Only this view is injected; the VideoHolder constructor then looks up the row's other views
    // inside it.
    target.mTikTokView = Utils.findRequiredViewAsType(source, R.id.tiktok_View, "field 'mTikTokView'", TikTokView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DouyinDynamicAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTikTokView = null;
  }
}
