/*
 * Connects the view fields of DynamicMultTypeSpAdapter.HolderForwardArticle to one item layout,
 * then releases them. The constructor finds each of 33 views by id inside source, checks its
 * widget type and stores it on the holder; unbind() later drops the holder reference and nulls the
 * same fields. Besides the author, counter and action views also bound for HolderArticle, it binds
 * a second set of ids ending in _forward_dynamic, plus a delete label. Construct once and unbind
 * at most once.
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

public class DynamicMultTypeSpAdapter$HolderForwardArticle_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views. It is non-null from construction until unbind(), which uses null
   * to detect a repeated call.
   */
  private DynamicMultTypeSpAdapter.HolderForwardArticle target;

  /**
   * source must be the root whose subtree contains all 33 ids. A missing id or a wrong widget type
   * makes the library call throw part way through, leaving earlier fields assigned.
   */
  public DynamicMultTypeSpAdapter$HolderForwardArticle_ViewBinding(
      DynamicMultTypeSpAdapter.HolderForwardArticle target, View source) {
    this.target = target;

    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    // The id qqface must resolve to a QMUIQQFaceView; a plain TextView under that id would fail
    // the type check.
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
    // tvCommet is bound to id tv_comment; only the id decides which view is found.
    target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    // From here the lookups use ids distinct from the outer ones. This lets one layout carry both
    // ll_circle and a second circle row for the inner content without the two colliding.
    target.tvforwardDynamicDelete = Utils.findRequiredViewAsType(source, R.id.tv_forward_dynamic_delete, "field 'tvforwardDynamicDelete'", TextView.class);
    target.llCircleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_circle_forward_dynamic, "field 'llCircleForwardDynamic'", LinearLayout.class);
    target.tvCircleNameForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_name_forward_dynamic, "field 'tvCircleNameForwardDynamic'", TextView.class);
    // Article views are bound only through the _forward_dynamic ids here; ll_article and
    // tv_article_title are not looked up, so the layout need not contain them.
    target.llArticleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_article_forward_dynamic, "field 'llArticleForwardDynamic'", LinearLayout.class);
    target.tvArticleTitleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_article_title_forward_dynamic, "field 'tvArticleTitleForwardDynamic'", TextView.class);
    target.ivArticleThumbForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_article_thumb_forward_dynamic, "field 'ivArticleThumbForwardDynamic'", ImageView.class);
    target.ivArticlePhotoForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_article_photo_forward_dynamic, "field 'ivArticlePhotoForwardDynamic'", ImageView.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
    // Last lookup. The holder counts as fully bound only if the constructor reaches past this
    // line.
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicMultTypeSpAdapter.HolderForwardArticle target = this.target;
    // Reading target once and checking it makes a second unbind() fail loudly rather than silently
    // nulling a holder that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked released even while the nulling below is
    // still running.
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the holder no longer
    // refers into the item layout.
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
    // The forward-specific fields are cleared too. Leaving any of them set would keep part of the
    // old layout reachable from the holder.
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
  }
}
