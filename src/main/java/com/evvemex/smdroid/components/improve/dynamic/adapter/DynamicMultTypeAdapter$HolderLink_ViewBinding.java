/*
 * Connects a link-type list item's views to the fields of a DynamicMultTypeAdapter.HolderLink
 * holder through ButterKnife's Unbinder contract. The constructor resolves each resource id inside
 * the source view, checks it against the field's declared widget type and assigns it to the
 * holder. unbind clears the binding's own reference and then nulls each field it assigned.
 * Construction must precede unbind, and unbind can succeed only once, since the stored target
 * reference is the only state kept between the two calls.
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

/**
 * ButterKnife finds this class from the holder's binary name with a _ViewBinding suffix, so both
 * names must stay in step.
 */
public class DynamicMultTypeAdapter$HolderLink_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; it doubles as the already-unbound
     * flag.
     */
    private DynamicMultTypeAdapter.HolderLink target;

    /**
     * Every id below must be present under source, or the first missing one throws and leaves the
     * holder only partly filled.
     */
    public DynamicMultTypeAdapter$HolderLink_ViewBinding(DynamicMultTypeAdapter.HolderLink target, View source) {
        this.target = target;

        // The quoted text is only used in the exception message when the view is missing or has
        // the wrong type.
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
        target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
        // The link preview container, its title text and its photo are looked up together; all
        // three ids must exist in this item layout.
        target.llLink = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'llLink'", LinearLayout.class);
        target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);
        target.ivLinkPhoto = Utils.findRequiredViewAsType(source, R.id.iv_link_photo, "field 'ivLinkPhoto'", ImageView.class);
        // The location row is bound here even when a post has no location, so the layout must
        // always contain ll_location and tv_location.
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvGong = Utils.findRequiredViewAsType(source, R.id.tv_gong, "field 'tvGong'", TextView.class);
        target.tvXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvXu'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
        // The field name and the id differ in spelling; the id ll_demand decides the lookup, and
        // the field name llDmand is what holder code uses.
        target.llDmand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDmand'", LinearLayout.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
        target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
        target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
        target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        target.ivSang = Utils.findRequiredViewAsType(source, R.id.iv_sang, "field 'ivSang'", ImageView.class);
        target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
        target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
        // The field tvCommet receives the view with id tv_comment; only the id matters for the
        // lookup.
        target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
        target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
        target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
        target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
        target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
        target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
        // Keep this list and the unbind list in step, or a field added here would still hold its
        // view after unbind.
        target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can be cleared after the binding's own reference is
        // dropped.
        DynamicMultTypeAdapter.HolderLink target = this.target;
        // Throws on a repeated call, so callers must unbind each binding no more than once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the holder's view fields read as null, so any later access needs a fresh
        // binding.
        target.tvChat = null;
        target.tvFocus = null;
        target.qmuiqqFaceView = null;
        target.llLink = null;
        target.tvLinkTitle = null;
        target.ivLinkPhoto = null;
        target.llLocation = null;
        target.tvLocation = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tvJob = null;
        target.tvGong = null;
        target.tvXu = null;
        target.tvTime = null;
        target.llSupply = null;
        target.llDmand = null;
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
        target.llPrise = null;
        target.llComment = null;
        target.llSang = null;
        target.ivNoIntres = null;
        target.tvAd = null;
    }
}
