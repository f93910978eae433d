/*
 * Connects LoveMsgFragment's fields and its click(View) handler to the inflated layout through
 * Butter Knife. Two text views are bound as fields only. Two container views and the enter button
 * only receive click listeners. Five views, the four range text views and the description edit
 * text, get both: each is looked up once and then cast to its field type. Every clicked view is
 * stored so that unbind can detach its listener, and unbind may run only once.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class LoveMsgFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value is how a second unbind is refused.
   */
  private LoveMsgFragment target;

  /**
   * References kept only so that unbind can remove each click listener.
   */
  private View tvHighStartView;

  private View tvHighEndView;

  private View tvAgeStartView;

  private View tvAgeEndView;

  private View edtContentView;

  private View llSexView;

  private View llTradeView;

  private View btnEnterView;

  public LoveMsgFragment_ViewBinding(final LoveMsgFragment target, View source) {
    this.target = target;

    View view;
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // The field named tvArea is bound to the view whose id is tv_trade.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvArea'", TextView.class);
    // For a view that is both a field and a click target, findRequiredView fetches it once.
    // castView then checks its type and throws IllegalStateException, quoting the description, if
    // it is not the expected class.
    view = Utils.findRequiredView(source, R.id.tv_high_start, "field 'tvHighStart' and method 'click'");
    target.tvHighStart = Utils.castView(view, R.id.tv_high_start, "field 'tvHighStart'", TextView.class);
    tvHighStartView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_high_end, "field 'tvHighEnd' and method 'click'");
    target.tvHighEnd = Utils.castView(view, R.id.tv_high_end, "field 'tvHighEnd'", TextView.class);
    tvHighEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age_start, "field 'tvAgeStart' and method 'click'");
    target.tvAgeStart = Utils.castView(view, R.id.tv_age_start, "field 'tvAgeStart'", TextView.class);
    tvAgeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age_end, "field 'tvAgeEnd' and method 'click'");
    target.tvAgeEnd = Utils.castView(view, R.id.tv_age_end, "field 'tvAgeEnd'", TextView.class);
    tvAgeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The edit text also gets a click listener, so taps on it are forwarded to click(View) as
    // well.
    view = Utils.findRequiredView(source, R.id.edt_content, "field 'edtDescrible' and method 'click'");
    target.edtDescrible = Utils.castView(view, R.id.edt_content, "field 'edtDescrible'", EditText.class);
    edtContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'click'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trade, "method 'click'");
    llTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before anything else, so a repeated unbind throws instead of nulling the
    // fields again.
    LoveMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSex = null;
    target.tvArea = null;
    target.tvHighStart = null;
    target.tvHighEnd = null;
    target.tvAgeStart = null;
    target.tvAgeEnd = null;
    target.edtDescrible = null;

    // Each listener holds the fragment. Removing it before dropping the view reference stops the
    // view from keeping the fragment reachable.
    tvHighStartView.setOnClickListener(null);
    tvHighStartView = null;
    tvHighEndView.setOnClickListener(null);
    tvHighEndView = null;
    tvAgeStartView.setOnClickListener(null);
    tvAgeStartView = null;
    tvAgeEndView.setOnClickListener(null);
    tvAgeEndView = null;
    edtContentView.setOnClickListener(null);
    edtContentView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llTradeView.setOnClickListener(null);
    llTradeView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
