/*
 * Binds the search screen's views from a root view into HomeSearchActivity's fields, and sends
 * clicks on four of them to the activity's single onViewClicked handler. The constructor does
 * every lookup at once. unbind reverses it by nulling those fields and removing the listeners from
 * the views it kept. The binding holds the target until unbind runs, and a second unbind call
 * throws.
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

/**
 * Implements Butterknife's Unbinder, so the activity can release its view references through
 * unbind().
 */
public class HomeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as cleared.
   */
  private HomeSearchActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button; the next three fields
   * do the same for the search field, the search text and the clear text.
   */
  private View view2131296905;

  private View view2131296517;

  private View view2131297456;

  private View view2131297406;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set on the
   * window when this runs.
   */
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing, and castView throws if the view has another
   * type, so a layout change fails here instead of leaving a null field.
   */
  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'onViewClicked'");
    target.ivSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    view2131296905 = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewClicked'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", MaterialEditText.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned; they get no listener, so no field of this class needs to hold
    // them.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_srarch, "field 'tvSrarch' and method 'onViewClicked'");
    target.tvSrarch = Utils.castView(view, R.id.tv_srarch, "field 'tvSrarch'", TextView.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131297406 = view;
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
    // tabLine is kept as a plain View, with no cast.
    target.tabLine = Utils.findRequiredView(source, R.id.tab_line, "field 'tabLine'");
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Clearing the listeners removes these views' only references to the activity, which the
    // anonymous listener classes hold.
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
  }
}
