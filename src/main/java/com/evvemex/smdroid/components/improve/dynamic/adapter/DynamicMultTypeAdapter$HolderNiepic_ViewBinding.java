/*
 * Connects an image-post list item's views to the fields of a DynamicMultTypeAdapter.HolderNiepic
 * holder through ButterKnife's Unbinder contract. The constructor resolves each resource id in the
 * source view, checks the match against the field's type and stores it on the holder, including a
 * ViewStub placeholder. unbind drops the binding's reference to the holder and then nulls each
 * field the constructor set. The constructor must run before unbind, and unbind is allowed only
 * once per binding.
 */
package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife locates this class by the holder's binary name plus _ViewBinding, so renaming either
 * side breaks binding.
 */
public class DynamicMultTypeAdapter$HolderNiepic_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; the null value is what makes a repeated unbind
     * throw.
     */
    private DynamicMultTypeAdapter.HolderNiepic target;

    /**
     * Lookups run in order against source, and the first absent or mistyped id throws, leaving
     * earlier fields already set.
     */
    public DynamicMultTypeAdapter$HolderNiepic_ViewBinding(DynamicMultTypeAdapter.HolderNiepic target, View source) {
        this.target = target;

        // The quoted text only labels the thrown error message and plays no part in the lookup.
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
        // The qqface element must be a QMUIQQFaceView or a subclass for the type check to pass.
        target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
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
        // The field is named llDmand but the lookup uses the id ll_demand; the id alone selects
        // the view.
        target.llDmand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDmand'", LinearLayout.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
        target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
        target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
        // The field holds the ViewStub itself, not the layout it later inflates; since an inflated
        // stub is removed from its parent, this lookup only works while the stub is still
        // uninflated in source.
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
        target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        target.ivSang = Utils.findRequiredViewAsType(source, R.id.iv_sang, "field 'ivSang'", ImageView.class);
        target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
        target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
        // tvCommet is filled from the id tv_comment; the spelling of the field does not affect the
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
        // Every field assigned above must also appear in unbind, or that field would keep its view
        // after unbinding.
        target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared once the binding's reference is
        // dropped.
        DynamicMultTypeAdapter.HolderNiepic target = this.target;
        // A repeated unbind reaches this check with null and throws, so unbind each binding only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once this runs, the holder's view fields are null and must not be read until a new
        // binding fills them.
        target.tvChat = null;
        target.tvFocus = null;
        target.qmuiqqFaceView = null;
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
        // Only the stub reference is cleared; views it may already have inflated are not held by
        // any field here.
        target.viewStub = null;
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
