/*
 * Binds the publish-post screen from a given root: the emoji keyboard, image grid, content editor,
 * link and video panels, the supply and demand editors with their counters, and the lll_gx
 * container. It assigns these to PubDynamicActivity's fields and sends clicks from six views to
 * the activity's click(View). Every lookup is required, so a missing id or a view of the wrong
 * class fails in the constructor instead of leaving a null field. unbind() reverses this work
 * once: it nulls every field and removes all six listeners, and a repeat call throws.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.MyGridView;
import com.evvemex.smdroid.widget.emoji.EmoticonsKeyBoard;

import sj.keyboard.widget.EmoticonsEditText;

public class PubDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); unbind() checks it to reject a
   * second call.
   */
  private PubDynamicActivity target;

  /**
   * Only clickable views get a private field here, because unbind() needs their references to
   * detach listeners; views that are only displayed are reached through the target.
   */
  private View ivVideoThumbView;

  private View btnBackView;

  private View btnPubView;

  private View ivLinkDeleteView;

  private View llLinkView;

  private View ivVideoDeleteView;

  public PubDynamicActivity_ViewBinding(PubDynamicActivity target) {
    // Searches from the window's decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PubDynamicActivity_ViewBinding(final PubDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", EmoticonsKeyBoard.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
    // The content field is typed as the keyboard library's EmoticonsEditText, so the layout must
    // use that class under edt_content or the typed lookup throws.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mContent'", EmoticonsEditText.class);
    target.rlLink = Utils.findRequiredViewAsType(source, R.id.rl_link, "field 'rlLink'", RelativeLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);
    target.ivLinkPhoto = Utils.findRequiredViewAsType(source, R.id.iv_link_photo, "field 'ivLinkPhoto'", ImageView.class);
    // iv_video_thumb is the only view here that is both a field and a click source, hence one
    // lookup followed by a cast.
    view = Utils.findRequiredView(source, R.id.iv_video_thumb, "field 'ivVideoThumb' and method 'click'");
    target.ivVideoThumb = Utils.castView(view, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
    ivVideoThumbView = view;
    // All six listeners call the same click(View), so the activity must branch on the clicked
    // view's id; debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edtApply = Utils.findRequiredViewAsType(source, R.id.edt_apply, "field 'edtApply'", EditText.class);
    target.edtXu = Utils.findRequiredViewAsType(source, R.id.edt_xu, "field 'edtXu'", EditText.class);
    target.tvIndicatorAp = Utils.findRequiredViewAsType(source, R.id.tv_indicator_ap, "field 'tvIndicatorAp'", TextView.class);
    target.tvIndicatorXu = Utils.findRequiredViewAsType(source, R.id.tv_indicator_xu, "field 'tvIndicatorXu'", TextView.class);
    target.lllGx = Utils.findRequiredViewAsType(source, R.id.lll_gx, "field 'lllGx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pub, "method 'click'");
    btnPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_link_delete, "method 'click'");
    ivLinkDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link, "method 'click'");
    llLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_delete, "method 'click'");
    ivVideoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PubDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ekBar = null;
    target.gw = null;
    target.mContent = null;
    target.rlLink = null;
    target.rlVideo = null;
    target.tvLinkTitle = null;
    target.ivLinkPhoto = null;
    target.ivVideoThumb = null;
    target.edtApply = null;
    target.edtXu = null;
    target.tvIndicatorAp = null;
    target.tvIndicatorXu = null;
    target.lllGx = null;

    // Listeners are removed through the binding's own references because target.ivVideoThumb was
    // already nulled above.
    ivVideoThumbView.setOnClickListener(null);
    ivVideoThumbView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPubView.setOnClickListener(null);
    btnPubView = null;
    ivLinkDeleteView.setOnClickListener(null);
    ivLinkDeleteView = null;
    llLinkView.setOnClickListener(null);
    llLinkView = null;
    ivVideoDeleteView.setOnClickListener(null);
    ivVideoDeleteView = null;
  }
}
