/*
 * Connects the fields and click handler of UserMsgFragment to the inflated layout. The constructor
 * finds each view by id in the source view, stores it in the fragment field and, for the unlock
 * button and the two see-more links, installs a listener that forwards to click. unbind then
 * clears every field and listener. It must be called at most once after construction.
 */
package com.evvemex.smdroid.components.improve.user.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class UserMsgFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null here and throws.
   */
  private UserMsgFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the fragment
   * fields are cleared.
   */
  private View btnLookView;

  private View seeMoreFansView;

  private View seeMoreFocusView;

  /**
   * Each required lookup fails with an exception naming the field when the id is missing from the
   * layout or has the wrong view type.
   */
  public UserMsgFragment_ViewBinding(final UserMsgFragment target, View source) {
    this.target = target;

    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvNoWork = Utils.findRequiredViewAsType(source, R.id.tv_no_work, "field 'tvNoWork'", TextView.class);
    target.tvNoEdu = Utils.findRequiredViewAsType(source, R.id.tv_no_edu, "field 'tvNoEdu'", TextView.class);
    target.recyclerWork = Utils.findRequiredViewAsType(source, R.id.recycler_work, "field 'recyclerWork'", RecyclerView.class);
    target.recyclerEdu = Utils.findRequiredViewAsType(source, R.id.recycler_edu, "field 'recyclerEdu'", RecyclerView.class);
    target.tvNoEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_no_enterprise, "field 'tvNoEnterprise'", TextView.class);
    target.recyclerEnterprise = Utils.findRequiredViewAsType(source, R.id.recycler_enterprise, "field 'recyclerEnterprise'", RecyclerView.class);
    // One local variable is reused for the three clickable views: each is found, cast into its
    // field and given its own listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'click'");
    target.btnLook = Utils.castView(view, R.id.btn_look, "field 'btnLook'", TextView.class);
    btnLookView = view;
    // A DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
    // double tap does not open the unlock dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerFocus = Utils.findRequiredViewAsType(source, R.id.recycler_focus, "field 'recyclerFocus'", RecyclerView.class);
    target.recyclerFans = Utils.findRequiredViewAsType(source, R.id.recycler_fans, "field 'recyclerFans'", RecyclerView.class);
    target.tvNoFocus = Utils.findRequiredViewAsType(source, R.id.tv_no_focus, "field 'tvNoFocus'", TextView.class);
    target.tvNofans = Utils.findRequiredViewAsType(source, R.id.tv_no_fans, "field 'tvNofans'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tv_focus_cout, "field 'tvFocusCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_see_more_fans, "field 'llSeeMoreFans' and method 'click'");
    target.llSeeMoreFans = Utils.castView(view, R.id.ll_see_more_fans, "field 'llSeeMoreFans'", LinearLayout.class);
    seeMoreFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_see_more_focus, "field 'llSeeMoreFocus' and method 'click'");
    target.llSeeMoreFocus = Utils.castView(view, R.id.ll_see_more_focus, "field 'llSeeMoreFocus'", LinearLayout.class);
    seeMoreFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls the fragment's view fields so they no longer hold the destroyed layout.
   */
  @Override
  public void unbind() {
    UserMsgFragment target = this.target;
    // Clearing target before the rest makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbout = null;
    target.tvPhone = null;
    target.tvWeixin = null;
    target.tvQq = null;
    target.tvEmail = null;
    target.tvNoWork = null;
    target.tvNoEdu = null;
    target.recyclerWork = null;
    target.recyclerEdu = null;
    target.tvNoEnterprise = null;
    target.recyclerEnterprise = null;
    target.btnLook = null;
    target.recyclerFocus = null;
    target.recyclerFans = null;
    target.tvNoFocus = null;
    target.tvNofans = null;
    target.tvFansCount = null;
    target.tvFocusCount = null;
    target.llSeeMoreFans = null;
    target.llSeeMoreFocus = null;

    // Removing the listeners drops the anonymous classes, which capture the fragment, from the
    // views.
    btnLookView.setOnClickListener(null);
    btnLookView = null;
    seeMoreFansView.setOnClickListener(null);
    seeMoreFansView = null;
    seeMoreFocusView.setOnClickListener(null);
    seeMoreFocusView = null;
  }
}
