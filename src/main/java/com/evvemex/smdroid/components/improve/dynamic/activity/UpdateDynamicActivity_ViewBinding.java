/*
 * Finds the views of the dynamic-editing screen in an activity's layout, writes them into the
 * activity's fields, and sends clicks from six views to the activity's single click method. The
 * constructor does all the lookups in one pass. It keeps each clickable view in its own field so
 * that unbind can remove exactly those listeners. Unbind then nulls every field it bound and
 * clears its own target, so a second call throws.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.MyGridView;
import com.evvemex.smdroid.widget.emoji.EmoticonsKeyBoard;

import sj.keyboard.widget.EmoticonsEditText;

public class UpdateDynamicActivity_ViewBinding implements Unbinder {
  private UpdateDynamicActivity target;

  private View view5e6;

  private View view6a5;

  private View view409;

  private View view1306;

  private View view1305;

  private View view414;

  public UpdateDynamicActivity_ViewBinding(UpdateDynamicActivity target) {
    // The decor view is the search root, so the activity's layout must be inflated before this
    // runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDynamicActivity_ViewBinding(final UpdateDynamicActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing or the view has the wrong type, the lookup throws with the quoted field
    // description. One missing view makes the whole binding fail.
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", EmoticonsKeyBoard.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mContent'", EmoticonsEditText.class);
    target.rlLink = Utils.findRequiredViewAsType(source, R.id.rl_link, "field 'rlLink'", RelativeLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);
    target.ivLinkPhoto = Utils.findRequiredViewAsType(source, R.id.iv_link_photo, "field 'ivLinkPhoto'", ImageView.class);
    // The video thumbnail is both a bound field and clickable, so it is looked up once and then
    // type-checked by castView. Binding it as a field and registering it for clicks reuse that
    // same view.
    view = Utils.findRequiredView(source, R.id.iv_video_thumb, "field 'ivVideoThumb' and method 'click'");
    target.ivVideoThumb = Utils.castView(view, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
    view5e6 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    // Double taps on publish or delete therefore reach click only once.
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
    // The back, publish, link-delete, link-area and video-delete views are not stored on the
    // activity. Only the private fields here keep them, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    view6a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pub, "method 'click'");
    view409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_link_delete, "method 'click'");
    view1306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link, "method 'click'");
    view1305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_delete, "method 'click'");
    view414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDynamicActivity target = this.target;
    // Once cleared, the target stays null, so this check turns a repeated unbind into an exception
    // instead of a silent no-op.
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

    // Each saved clickable view, including the thumbnail also nulled above, has its listener
    // removed. Without this the views would keep a reference to the activity after unbinding.
    view5e6.setOnClickListener(null);
    view5e6 = null;
    view6a5.setOnClickListener(null);
    view6a5 = null;
    view409.setOnClickListener(null);
    view409 = null;
    view1306.setOnClickListener(null);
    view1306 = null;
    view1305.setOnClickListener(null);
    view1305 = null;
    view414.setOnClickListener(null);
    view414 = null;
  }
}
