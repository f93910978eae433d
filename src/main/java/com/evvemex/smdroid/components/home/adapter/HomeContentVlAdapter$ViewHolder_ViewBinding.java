/*
 * Binds and releases the two views of a HomeContentVlAdapter.ViewHolder. The constructor looks up
 * the view pager and the tab segment under the given source view and stores them in the holder's
 * fields. unbind() sets those fields and its own target to null, so a second call throws
 * IllegalStateException.
 */
package com.evvemex.smdroid.components.home.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class HomeContentVlAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeContentVlAdapter.ViewHolder target;

  public HomeContentVlAdapter$ViewHolder_ViewBinding(HomeContentVlAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mContentViewPager'", ViewPager.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabSegment'", QMUITabSegment.class);
  }

  @Override
  public void unbind() {
    HomeContentVlAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentViewPager = null;
    target.mTabSegment = null;
  }
}
