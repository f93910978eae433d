/*
 * Wires PubMeetingActivity's annotated fields and its click handler to the layout. The constructor
 * looks up each required view by id and assigns it into the activity. For the seven ids named in
 * click's annotation, it installs a DebouncingOnClickListener that forwards to target.click.
 * unbind reverses both steps and must be called at most once.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.MyGridView;

/**
 * Holds the target so that unbind can clear its fields.
 */
public class PubMeetingActivity_ViewBinding implements Unbinder {
  private PubMeetingActivity target;

  /**
   * Each of these fields keeps one view whose listener was set, so unbind can detach it.
   */
  private View view2131232169;

  private View view2131230966;

  private View view2131232189;

  private View view2131231939;

  private View view2131231940;

  private View view2131231560;

  private View view2131231561;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public PubMeetingActivity_ViewBinding(PubMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PubMeetingActivity_ViewBinding(final PubMeetingActivity target, View source) {
    this.target = target;

    View view;
    // These required lookups fail with an exception naming the field when the id is absent or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.edtOrganizer = Utils.findRequiredViewAsType(source, R.id.edt_organizer, "field 'edtOrganizer'", EditText.class);
    target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.gwDetail = Utils.findRequiredViewAsType(source, R.id.gw_detail, "field 'gwDetail'", MyGridView.class);
    // The same view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'click'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    view2131231560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_delete, "field 'ivVideoDelete' and method 'click'");
    target.ivVideoDelete = Utils.castView(view, R.id.iv_video_delete, "field 'ivVideoDelete'", ImageView.class);
    view2131231561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Click-only views are not stored on the activity; only the local field keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131232169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm, "method 'click'");
    view2131232189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_end, "method 'click'");
    view2131231939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_start, "method 'click'");
    view2131231940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PubMeetingActivity target = this.target;
    // A second call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases the views after unbinding.
    target.titleBar = null;
    target.edtTitle = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.edtAddress = null;
    target.edtOrganizer = null;
    target.edtIntroduce = null;
    target.llAdd = null;
    target.ivPic = null;
    target.gwDetail = null;
    target.ivVideo = null;
    target.ivVideoDelete = null;

    // Removing each listener stops these views from calling click on an unbound activity.
    view2131231560.setOnClickListener(null);
    view2131231560 = null;
    view2131231561.setOnClickListener(null);
    view2131231561 = null;
    view2131232169.setOnClickListener(null);
    view2131232169 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131232189.setOnClickListener(null);
    view2131232189 = null;
    view2131231939.setOnClickListener(null);
    view2131231939 = null;
    view2131231940.setOnClickListener(null);
    view2131231940 = null;
  }
}
