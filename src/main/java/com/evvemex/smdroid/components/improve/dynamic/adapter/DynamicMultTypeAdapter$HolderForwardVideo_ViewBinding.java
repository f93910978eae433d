/*
 * Connects a forward-video list item's views to the fields of a
 * DynamicMultTypeAdapter.HolderForwardVideo holder through ButterKnife's Unbinder contract. The
 * constructor searches the given source view for each resource id, casts the match to the field's
 * declared widget type and stores it in the holder, so the holder's fields are usable as soon as
 * construction returns. unbind reverses this by setting each of those same fields back to null.
 * The calls must come in that order. unbind works once per binding object, because the stored
 * target reference is its only state.
 */
package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife locates a binding by the target class's binary name plus _ViewBinding, so renaming
 * this class or the nested holder breaks that lookup.
 */
public class DynamicMultTypeAdapter$HolderForwardVideo_ViewBinding implements Unbinder {
    /**
     * The holder whose fields this binding fills; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private DynamicMultTypeAdapter.HolderForwardVideo target;

    /**
     * source is the item's root view and every lookup below searches its hierarchy, so each id
     * must exist under it; a failure stops construction part way, with the earlier fields already
     * assigned.
     */
    public DynamicMultTypeAdapter$HolderForwardVideo_ViewBinding(DynamicMultTypeAdapter.HolderForwardVideo target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not a TextView; the quoted field text only labels that error message and plays no part
        // in the lookup.
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
        // The element with id qqface must be a QMUIQQFaceView or a subclass, otherwise the cast
        // check here fails.
        target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
        // ivHead is typed as CircleImageView rather than ImageView, so swapping the layout element
        // for another image class fails at bind time.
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
        // The field name and the id are spelled differently; the id tv_comment decides which view
        // is found, and the field name only appears in the error label.
        target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
        target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
        target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
        target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
        // The ids from here to rlVideoForwardDynamic's thumbnail carry a forward_dynamic suffix,
        // so they resolve to the forwarded post's own views and not to the outer item's circle and
        // text views bound above.
        target.tvforwardDynamicDelete = Utils.findRequiredViewAsType(source, R.id.tv_forward_dynamic_delete, "field 'tvforwardDynamicDelete'", TextView.class);
        target.llCircleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_circle_forward_dynamic, "field 'llCircleForwardDynamic'", LinearLayout.class);
        target.tvCircleNameForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_name_forward_dynamic, "field 'tvCircleNameForwardDynamic'", TextView.class);
        target.qmuiqqFaceViewForwardDynamic = Utils.findRequiredViewAsType(source, R.id.qqface_forward_dynamic, "field 'qmuiqqFaceViewForwardDynamic'", QMUIQQFaceView.class);
        target.rlVideoForwardDynamic = Utils.findRequiredViewAsType(source, R.id.rl_video_forward_dynamic, "field 'rlVideoForwardDynamic'", RelativeLayout.class);
        target.ivVideoThumbForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb_forward_dynamic, "field 'ivVideoThumbForwardDynamic'", ImageView.class);
        target.llForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_forward_dynamic, "field 'llForwardDynamic'", LinearLayout.class);
        target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
        target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
        // The unbind list below must name these same fields, otherwise a field would keep
        // referring to this item's views after unbinding.
        target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    }

    @Override
    public void unbind() {
        // The reference is copied to a local before the field is cleared, so the holder's fields
        // can still be reached below.
        DynamicMultTypeAdapter.HolderForwardVideo target = this.target;
        // A second call finds null here and throws, so each binding may be unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this runs, every bound field of the holder is null, so holder code that reads
        // these views must only run while the binding is active.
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
        target.tvforwardDynamicDelete = null;
        target.llCircleForwardDynamic = null;
        target.tvCircleNameForwardDynamic = null;
        target.qmuiqqFaceViewForwardDynamic = null;
        target.rlVideoForwardDynamic = null;
        target.ivVideoThumbForwardDynamic = null;
        target.llForwardDynamic = null;
        target.llPrise = null;
        target.llComment = null;
        target.llSang = null;
        target.ivNoIntres = null;
        target.tvAd = null;
    }
}
