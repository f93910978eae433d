/*
 * Connects a CircleTagSetActivity to its layout. It fills the activity's view fields by id and
 * type. Taps on the add-tag, delete, confirm, back and manage-tag controls go to the activity's
 * click method, through a listener that ignores rapid repeat taps. Each tapped view is kept so
 * unbind can remove its listener. Unbind also clears the activity's view fields, and a second call
 * throws.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleTagSetActivity_ViewBinding implements Unbinder {

  private CircleTagSetActivity target;

  private View tvAddTagView;
  private View tvDeleteView;
  private View btnEnterView;
  private View rlBackView;
  private View tvManageTagView;

  public CircleTagSetActivity_ViewBinding(CircleTagSetActivity target) {
    // Binds against the window's decor view, so ids are resolved across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleTagSetActivity_ViewBinding(final CircleTagSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    // The add-tag view is both a field and a tap target. It is looked up once, then cast to
    // TextView, and the description names both uses so the error raised for a missing or mistyped
    // view says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_add_tag, "field 'tvAddTag' and method 'click'");
    target.tvAddTag = Utils.castView(view, R.id.tv_add_tag, "field 'tvAddTag'", TextView.class);
    tvAddTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivRealVerify = Utils.findRequiredViewAsType(source, R.id.iv_real_verify, "field 'ivRealVerify'", ImageView.class);
    // Same lookup-then-cast pattern as add-tag, because delete is also both a field and a tap
    // target.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'click'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Confirm, back and manage-tag have no fields in the activity, so only the view is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_tag, "method 'click'");
    tvManageTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleTagSetActivity target = this.target;
    // A second unbind finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvCompany = null;
    target.flexboxLayout = null;
    target.tvAddTag = null;
    target.tvManager = null;
    target.tvTag = null;
    target.ivRealVerify = null;
    target.tvDelete = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // anonymous listeners that point at the activity.
    tvAddTagView.setOnClickListener(null);
    tvAddTagView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvManageTagView.setOnClickListener(null);
    tvManageTagView = null;
  }
}
