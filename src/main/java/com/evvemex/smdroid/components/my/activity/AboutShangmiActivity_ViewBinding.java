/*
 * Connects AboutShangmiActivity's views to its code. The constructor looks up the toolbar title
 * into the activity's field. It then attaches a debouncing click listener to each of the five
 * clickable views, and each listener forwards to the activity's single click method. The clicked
 * views are kept in fields so that unbind can detach their listeners and drop them, and the target
 * is kept so that a second unbind can be detected.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class AboutShangmiActivity_ViewBinding implements Unbinder {
  private AboutShangmiActivity target;

  private View rlBackView;

  private View llUserAgreementView;

  private View llPrivatePolicyView;

  private View llAboutView;

  private View tvIcpView;

  public AboutShangmiActivity_ViewBinding(AboutShangmiActivity target) {
    // Looks up views from the window's decor view, so the content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public AboutShangmiActivity_ViewBinding(final AboutShangmiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type; the
    // quoted text only names the field or method in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not open the same page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'click'");
    llUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private_policy, "method 'click'");
    llPrivatePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'click'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_icp, "method 'click'");
    tvIcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutShangmiActivity target = this.target;
    // Clearing target first makes unbind work once: a second call throws instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Removing each listener drops the reference from the view back to the activity, so the
    // finished activity is not held by its views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llUserAgreementView.setOnClickListener(null);
    llUserAgreementView = null;
    llPrivatePolicyView.setOnClickListener(null);
    llPrivatePolicyView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    tvIcpView.setOnClickListener(null);
    tvIcpView = null;
  }
}
