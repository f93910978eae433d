/*
 * Connects InnerCircleCodeActivity's annotated fields and click handler to the views of its
 * layout, and releases them again. The constructor looks up each required view by id and assigns
 * it to the activity's field. For the back, save and share views, it also installs a debouncing
 * click listener that forwards to click, and keeps those three views so unbind can remove their
 * listeners. unbind nulls every bound field and listener, and may be called only once.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class InnerCircleCodeActivity_ViewBinding implements Unbinder {
  private InnerCircleCodeActivity target;

  private View llSaveView;

  private View llWeixinView;

  private View rlBackView;

  public InnerCircleCodeActivity_ViewBinding(InnerCircleCodeActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public InnerCircleCodeActivity_ViewBinding(final InnerCircleCodeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing view reports what needed
    // it.
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'click'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    llSaveView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, then passes the
    // tapped view to the activity's click, whose switch on the id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'click'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.tvInnerName = Utils.findRequiredViewAsType(source, R.id.tv_inner_name, "field 'tvInnerName'", TextView.class);
    target.tvCircleDes = Utils.findRequiredViewAsType(source, R.id.tv_circle_des, "field 'tvCircleDes'", TextView.class);
    target.ivInnerPic = Utils.findRequiredViewAsType(source, R.id.iv_inner_pic, "field 'ivInnerPic'", QMUIRadiusImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    // The back view has no field in the activity; it is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InnerCircleCodeActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llSave = null;
    target.llWeixin = null;
    target.cardView = null;
    target.tvInnerName = null;
    target.tvCircleDes = null;
    target.ivInnerPic = null;
    target.ivCode = null;

    // Removing the listeners drops the references to the activity that the views held through
    // them.
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
