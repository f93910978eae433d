/*
 * Connects a LovePageActivity to the views in its layout: each required view is found by id, cast
 * to its field's type and stored on the activity. The rl_back and btn_go views also get click
 * listeners that forward to the activity's click method. The binding keeps those two views so that
 * unbind can detach their listeners, then clears every field it set.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class LovePageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set by the constructor and nulled by unbind, and null marks
   * the bindings as already cleared.
   */
  private LovePageActivity target;

  /**
   * Holds the rl_back view so that unbind can remove the click listener set on it.
   */
  private View view7f0805a9;

  /**
   * Holds the btn_go view so that unbind can remove the click listener set on it.
   */
  private View view7f0800fd;

  public LovePageActivity_ViewBinding(LovePageActivity target) {
    // Uses the window's decor view as the root, so every id lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LovePageActivity_ViewBinding(final LovePageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is missing under source or
    // the view is not of the requested class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvLogoNick = Utils.findRequiredViewAsType(source, R.id.tv_logo_nick, "field 'tvLogoNick'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.flexboxZeou = Utils.findRequiredViewAsType(source, R.id.flexbox_zeou, "field 'flexboxZeou'", FlexboxLayout.class);
    target.flexboxLove = Utils.findRequiredViewAsType(source, R.id.flexbox_love, "field 'flexboxLove'", FlexboxLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMsgDes = Utils.findRequiredViewAsType(source, R.id.tv_msg_des, "field 'tvMsgDes'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_love_du, "field 'tvAbout'", TextView.class);
    target.tvNoWork = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'tvNoWork'", TextView.class);
    target.tvNoEdu = Utils.findRequiredViewAsType(source, R.id.tv_no_zeou, "field 'tvNoEdu'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvFood = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tvFood'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvSports = Utils.findRequiredViewAsType(source, R.id.tv_sports, "field 'tvSports'", TextView.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tvMovie'", TextView.class);
    target.tvDog = Utils.findRequiredViewAsType(source, R.id.tv_dog, "field 'tvDog'", TextView.class);
    target.ivRealTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivRealTag'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    // Both rl_back and btn_go call the same target.click, so click must tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0805a9 = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'click'");
    view7f0800fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LovePageActivity target = this.target;
    // A second call to unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.tvLogoNick = null;
    target.appBarLayout = null;
    target.flexboxZeou = null;
    target.flexboxLove = null;
    target.ivSex = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMsgDes = null;
    target.tvLabel = null;
    target.tvAbout = null;
    target.tvNoWork = null;
    target.tvNoEdu = null;
    target.tvActivity = null;
    target.tvFood = null;
    target.tvPlace = null;
    target.tvSports = null;
    target.tvMusic = null;
    target.tvMovie = null;
    target.tvDog = null;
    target.ivRealTag = null;
    target.ivReal1 = null;

    // The listeners are removed before the references are dropped, so these views stop calling
    // into the activity.
    view7f0805a9.setOnClickListener(null);
    view7f0805a9 = null;
    view7f0800fd.setOnClickListener(null);
    view7f0800fd = null;
  }
}
