/*
 * Binds the annotated view fields of CircleContentSearchActivity and routes clicks on the back
 * icon, search box, search text and clear text to onViewClicked; unbind undoes all of it. Each
 * required lookup fails with an error naming the field when its id is missing from the layout.
 */
package com.evvemex.smdroid.components.improve.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvemex.smdroid.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CircleContentSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private CircleContentSearchActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View ivSearchBackView;

  private View edtSearchView;

  private View tvSrarchView;

  private View tvClearView;

  /**
   * Finds the views under the activity's decor view, so the content view must already be set.
   */
  public CircleContentSearchActivity_ViewBinding(CircleContentSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleContentSearchActivity_ViewBinding(final CircleContentSearchActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'onViewClicked'");
    target.ivSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    ivSearchBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewClicked'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", MaterialEditText.class);
    edtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_srarch, "field 'tvSrarch' and method 'onViewClicked'");
    target.tvSrarch = Utils.castView(view, R.id.tv_srarch, "field 'tvSrarch'", TextView.class);
    tvSrarchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", XRecyclerView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.rlHistoryContent = Utils.findRequiredViewAsType(source, R.id.rl_History_Content, "field 'rlHistoryContent'", RelativeLayout.class);
    target.rlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_Content, "field 'rlTitleContent'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // tabLine is declared as View, so no cast is needed.
    target.tabLine = Utils.findRequiredView(source, R.id.tab_line, "field 'tabLine'");
  }

  @Override
  public void unbind() {
    CircleContentSearchActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity with no references to the bound views.
    target.ivSearchBack = null;
    target.edtSearch = null;
    target.llSearch = null;
    target.tvSrarch = null;
    target.tvClear = null;
    target.recycler = null;
    target.tagFlowLayout = null;
    target.rlHistoryContent = null;
    target.rlTitleContent = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tabLine = null;

    // Listeners are removed before the views are dropped, so the views no longer call back into
    // the activity.
    ivSearchBackView.setOnClickListener(null);
    ivSearchBackView = null;
    edtSearchView.setOnClickListener(null);
    edtSearchView = null;
    tvSrarchView.setOnClickListener(null);
    tvSrarchView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
