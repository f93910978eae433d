/*
 * Binds the views of a row that shows a forwarded article to a
 * DynamicMultTypeAdapter.HolderForwardArticle, and clears them again. The constructor finds the
 * forwarding user's header, counters and circle views, plus a nested block of views with
 * _forward_dynamic ids for the forwarded article. unbind nulls all 34 fields and drops the holder.
 * Construct once and unbind at most once, because a second unbind throws. Any field added to the
 * lookups must also be cleared in unbind.
 */
package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicMultTypeAdapter$HolderForwardArticle_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what rejects a repeated unbind.
   */
  private DynamicMultTypeAdapter.HolderForwardArticle target;

  /**
   * source must be the root of this row's layout. Each lookup is required, so an absent id or a
   * wrong view class throws IllegalStateException naming the field. Lookups made before the
   * failure remain assigned.
   */
  public DynamicMultTypeAdapter$HolderForwardArticle_ViewBinding(
      DynamicMultTypeAdapter.HolderForwardArticle target, View source) {
    this.target = target;

    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    // The view at qqface must be a QMUIQQFaceView or a subclass of it.
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.ivSang = Utils.findRequiredViewAsType(source, R.id.iv_sang, "field 'ivSang'", ImageView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    // The field tvCommet is filled from the id tv_comment; keep both names when renaming either.
    target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    // tv_forward_dynamic_delete is required here, so this row's layout must include it even when
    // it is not shown.
    target.tvforwardDynamicDelete = Utils.findRequiredViewAsType(source, R.id.tv_forward_dynamic_delete, "field 'tvforwardDynamicDelete'", TextView.class);
    // From here on the forwarded article's views use ids ending in _forward_dynamic. This binding
    // makes no lookups for ll_article, tv_article_title or the article photo and thumb ids, so the
    // layout given as source must carry the suffixed ids instead.
    target.llCircleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_circle_forward_dynamic, "field 'llCircleForwardDynamic'", LinearLayout.class);
    target.tvCircleNameForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_name_forward_dynamic, "field 'tvCircleNameForwardDynamic'", TextView.class);
    target.llArticleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_article_forward_dynamic, "field 'llArticleForwardDynamic'", LinearLayout.class);
    target.tvArticleTitleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_article_title_forward_dynamic, "field 'tvArticleTitleForwardDynamic'", TextView.class);
    // The thumb and photo image views are looked up separately, so both ids must exist in the
    // nested block.
    target.ivArticleThumbForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_article_thumb_forward_dynamic, "field 'ivArticleThumbForwardDynamic'", ImageView.class);
    target.ivArticlePhotoForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_article_photo_forward_dynamic, "field 'ivArticlePhotoForwardDynamic'", ImageView.class);
    // The three action containers follow the nested block and are shared in name with the plain
    // article binding.
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
    // Final required lookup; a layout without tv_ad fails here after every other field is already
    // set.
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is taken into a local first, so this.target can be nulled before the fields are
    // cleared.
    DynamicMultTypeAdapter.HolderForwardArticle target = this.target;
    // A repeated unbind reaches this with null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from referencing the row's views after unbind.
    target.tvChat = null;
    target.tvFocus = null;
    target.qmuiqqFaceView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvTime = null;
    target.ivVip = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.ivWork = null;
    target.ivPrise = null;
    target.ivComment = null;
    target.ivSang = null;
    target.ivRead = null;
    target.tvPrise = null;
    target.tvCommet = null;
    target.tvSang = null;
    target.tvRead = null;
    target.llCircle = null;
    target.tvCircleName = null;
    // The forward-only fields are cleared in the same order they were bound.
    target.tvforwardDynamicDelete = null;
    target.llCircleForwardDynamic = null;
    target.tvCircleNameForwardDynamic = null;
    target.llArticleForwardDynamic = null;
    target.tvArticleTitleForwardDynamic = null;
    target.ivArticleThumbForwardDynamic = null;
    target.ivArticlePhotoForwardDynamic = null;
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.ivNoIntres = null;
    // Last of the 34 fields; the lists in the constructor and here match one for one.
    target.tvAd = null;
  }
}
