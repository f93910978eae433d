/*
 * Binds a StoreInfoEdtActivity's title, menu text, four EditTexts and store ImageView from a view
 * tree. Clicks on the picture, back and menu views go to the activity's click method through
 * debouncing listeners. The one-argument constructor uses the activity window's decor view. unbind
 * nulls every bound field and detaches every listener, and it can run only once.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class StoreInfoEdtActivity_ViewBinding implements Unbinder {
  private StoreInfoEdtActivity target;

  /**
   * Kept alongside target.ivStore so unbind can detach the listener even though it also clears the
   * activity's field.
   */
  private View ivStoreView;

  private View rlBackView;

  private View rlMenuView;

  public StoreInfoEdtActivity_ViewBinding(StoreInfoEdtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreInfoEdtActivity_ViewBinding(final StoreInfoEdtActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.edtStoreName = Utils.findRequiredViewAsType(source, R.id.edt_store_name, "field 'edtStoreName'", EditText.class);
    target.edtStorePhone = Utils.findRequiredViewAsType(source, R.id.edt_store_phone, "field 'edtStorePhone'", EditText.class);
    target.edtStoreIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_store_introduce, "field 'edtStoreIntroduce'", EditText.class);
    target.edtStoreAgentEx = Utils.findRequiredViewAsType(source, R.id.edt_store_agent_ex, "field 'edtStoreAgentEx'", EditText.class);
    View view;
    // iv_store is both a field and a click target, so it is looked up once, cast to ImageView for
    // the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_store, "field 'ivStore' and method 'click'");
    // castView checks the type, so a layout where iv_store is not an ImageView fails during
    // binding instead of at first use.
    target.ivStore = Utils.castView(view, R.id.iv_store, "field 'ivStore'", ImageView.class);
    ivStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back and menu views have no field in the activity and are found only to attach
    // listeners.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreInfoEdtActivity target = this.target;
    // target is nulled on the first call, so a repeat unbind throws here rather than clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means any later access fails with a null reference
    // instead of touching views that are no longer bound.
    target.titleBar = null;
    target.tvMenu = null;
    target.edtStoreName = null;
    target.edtStorePhone = null;
    target.edtStoreIntroduce = null;
    target.edtStoreAgentEx = null;
    target.ivStore = null;

    // Listeners are detached before the references are dropped, so no click can reach the activity
    // after unbind.
    ivStoreView.setOnClickListener(null);
    ivStoreView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
