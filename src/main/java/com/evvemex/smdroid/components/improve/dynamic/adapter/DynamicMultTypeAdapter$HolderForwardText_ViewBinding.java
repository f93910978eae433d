/*
 * Binds the fields of a DynamicMultTypeAdapter.HolderForwardText to views under one item root and
 * clears them on unbind(). This holder has the header, the counters and the forwarded block's
 * circle name and text view, but no link views and no view stub. Its layout therefore needs the
 * fewest ids of the three forwarding holders here.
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

public class DynamicMultTypeAdapter$HolderForwardText_ViewBinding implements Unbinder {
    /**
     * Holder being filled in; it is set in the constructor and nulled by unbind().
     */
    private DynamicMultTypeAdapter.HolderForwardText target;

    /**
     * Requires every id below to exist under source with a matching view type. Fields are written
     * straight into the holder, so they must be visible from this class.
     */
    public DynamicMultTypeAdapter$HolderForwardText_ViewBinding(DynamicMultTypeAdapter.HolderForwardText target, View source) {
        this.target = target;

        // Each call throws on a missing or mismatched view and names the field by the quoted text.
        // Fields assigned before the failing one remain set.
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
        target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
        target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
        target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
        target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        target.ivSang = Utils.findRequiredViewAsType(source, R.id.iv_sang, "field 'ivSang'", ImageView.class);
        target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
        target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
        // tv_comment is read into tvCommet, as in the other holders. Keep the id and field pairing
        // identical in unbind().
        target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
        target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
        // Here tv_time is looked up after the counters rather than after tv_job. Each lookup is
        // independent, so the order only changes which fields end up set if a later lookup fails.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
        target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
        target.tvforwardDynamicDelete = Utils.findRequiredViewAsType(source, R.id.tv_forward_dynamic_delete, "field 'tvforwardDynamicDelete'", TextView.class);
        target.llCircleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_circle_forward_dynamic, "field 'llCircleForwardDynamic'", LinearLayout.class);
        target.tvCircleNameForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_name_forward_dynamic, "field 'tvCircleNameForwardDynamic'", TextView.class);
        // The forwarded text view is a second QMUIQQFaceView, separate from the one at qqface, so
        // both ids must exist in the layout.
        target.qmuiqqFaceViewForwardDynamic = Utils.findRequiredViewAsType(source, R.id.qqface_forward_dynamic, "field 'qmuiqqFaceViewForwardDynamic'", QMUIQQFaceView.class);
        target.llForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_forward_dynamic, "field 'llForwardDynamic'", LinearLayout.class);
        target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
        target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
        target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    }

    /**
     * Single use: it nulls target first and then every holder field, so the holder no longer
     * reaches the item views.
     */
    @Override
    public void unbind() {
        DynamicMultTypeAdapter.HolderForwardText target = this.target;
        // Without this check, a second call would fail with a NullPointerException on target. The
        // explicit exception states the cause instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChat = null;
        target.tvFocus = null;
        target.qmuiqqFaceView = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tvJob = null;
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
        // tvTime is cleared at the same position where it was bound, which keeps the two lists
        // easy to compare.
        target.tvTime = null;
        target.llCircle = null;
        target.tvCircleName = null;
        target.tvforwardDynamicDelete = null;
        target.llCircleForwardDynamic = null;
        target.tvCircleNameForwardDynamic = null;
        target.qmuiqqFaceViewForwardDynamic = null;
        target.llForwardDynamic = null;
        target.llPrise = null;
        target.llComment = null;
        target.llSang = null;
        target.ivNoIntres = null;
        target.tvAd = null;
    }
}
