/*
 * Binds a LoveStanderActivity to its inflated layout. The constructor looks up eleven text views
 * and stores them in the activity's fields. It then finds thirteen clickable views and routes
 * every click to the activity's single click method. Each clickable view is also kept in a field
 * of this binder so that unbind can detach its listener later. Construction must come before
 * unbind, and unbind works only once: a second call throws.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class LoveStanderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here marks the bindings as already
   * released.
   */
  private LoveStanderActivity target;

  /**
   * These thirteen fields hold the clickable views found in the constructor. They exist only so
   * unbind can reach each view again and remove its listener.
   */
  private View rlBackView;
  private View rlSaveView;
  private View llIncomeView;
  private View llEduView;
  private View llMarriageView;
  private View llWantChildView;
  private View llHaveChildView;
  private View llDrinkView;
  private View llSmokeView;
  private View llBodyHighView;
  private View llBodyWeightView;
  private View llAgeView;
  private View llAreaView;

  /**
   * Searches from the window's decor view, so every id below must be somewhere in the activity's
   * current content. A missing id makes the required lookups throw instead of returning null.
   */
  public LoveStanderActivity_ViewBinding(LoveStanderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoveStanderActivity_ViewBinding(final LoveStanderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so its listener can be attached right after the lookup.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // text only names the field in that error message.
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", TextView.class);
    target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
    target.tvWantChild = Utils.findRequiredViewAsType(source, R.id.tv_want_child, "field 'tvWantChild'", TextView.class);
    target.tvHaveChild = Utils.findRequiredViewAsType(source, R.id.tv_have_child, "field 'tvHaveChild'", TextView.class);
    target.tvSmoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tvSmoke'", TextView.class);
    target.tvDrink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'tvDrink'", TextView.class);
    target.tvBodyhigh = Utils.findRequiredViewAsType(source, R.id.tv_body_high, "field 'tvBodyhigh'", TextView.class);
    target.tvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'tvBodyWeight'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // Every listener below calls the same target.click(View), so the activity must tell the
    // sources apart by the view's id. DebouncingOnClickListener ignores further taps until the
    // main thread re-enables clicks, so a fast double tap reaches click once.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not the field. The call would still reach the
        // activity after unbind clears this.target, which is why unbind also removes the
        // listeners.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'click'");
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "method 'click'");
    llIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edu, "method 'click'");
    llEduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_marriage, "method 'click'");
    llMarriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_want_child, "method 'click'");
    llWantChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_have_child, "method 'click'");
    llHaveChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drink, "method 'click'");
    llDrinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smoke, "method 'click'");
    llSmokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body_high, "method 'click'");
    llBodyHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body_weight, "method 'click'");
    llBodyWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'click'");
    llAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'click'");
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the rest of the method can still reach
    // the activity. Clearing first makes any later unbind hit the null check and throw.
    LoveStanderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these view fields sees null, so it must not touch them
    // once unbind has run.
    target.tvIncome = null;
    target.tvEdu = null;
    target.tvMarriage = null;
    target.tvWantChild = null;
    target.tvHaveChild = null;
    target.tvSmoke = null;
    target.tvDrink = null;
    target.tvBodyhigh = null;
    target.tvBodyWeight = null;
    target.tvAge = null;
    target.tvArea = null;

    // Removing each listener drops the anonymous object that holds the activity, and then the
    // field is cleared. The view fields are still non-null here only because the target check
    // above stops a second pass.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
    llIncomeView.setOnClickListener(null);
    llIncomeView = null;
    llEduView.setOnClickListener(null);
    llEduView = null;
    llMarriageView.setOnClickListener(null);
    llMarriageView = null;
    llWantChildView.setOnClickListener(null);
    llWantChildView = null;
    llHaveChildView.setOnClickListener(null);
    llHaveChildView = null;
    llDrinkView.setOnClickListener(null);
    llDrinkView = null;
    llSmokeView.setOnClickListener(null);
    llSmokeView = null;
    llBodyHighView.setOnClickListener(null);
    llBodyHighView = null;
    llBodyWeightView.setOnClickListener(null);
    llBodyWeightView = null;
    llAgeView.setOnClickListener(null);
    llAgeView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
  }
}
