package com.evvemex.smdroid.components.improve.dynamic.adapter;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.widget.MultiImageView;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Adapter over DynamicMultiple items with one holder class per forwarded-content kind: text,
 * images, video and link. Every holder binds the same author, counter and forwarded-text views.
 * Each kind adds only the views for its own payload.
 */
public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Holder for a forward that carries text only. Every id below must exist in the layout given
     * to it, or binding fails.
     */
    public static class HolderForwardText extends RecyclerView.ViewHolder {
        /**
         * Bound fields are assigned by generated binding code, so they must not be private. The
         * same rule applies in every holder here.
         */
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        public HolderForwardText(View view) {
            super(view);
            // The fields are usable only after this call. Before it they are all null.
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Holder for a forward that carries images. It matches HolderForwardText but also owns an
     * image grid created from a ViewStub.
     */
    public static class HolderForwardNiepic extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        /**
         * This stub exists only in the image-forward layout. The other holders have no such field,
         * and their layouts need not contain it.
         */
        @BindView(R.id.viewStub_forward_dynamic)
        ViewStub viewStubForwardDynamic;
        /**
         * This field is not bound by annotation. Only the constructor sets it, from the inflated
         * stub, so it is null until then and stays null if the lookup fails.
         */
        public MultiImageView multiImageViewForwardDynamic;

        /**
         * Binding has to run first because it is what assigns viewStubForwardDynamic. The stub is
         * then turned into the image grid exactly once per holder, so recycled rows reuse the grid
         * instead of inflating it again.
         */
        public HolderForwardNiepic(View view) {
            super(view);
            KnifeKit.bind(this, view);
            // A layout without this stub would make the inflate call below fail. The exception
            // surfaces that when the holder is created, not later during binding.
            if (viewStubForwardDynamic == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // The layout resource must be set before inflate(). After inflate() the stub is
            // replaced in the hierarchy and cannot be inflated a second time.
            viewStubForwardDynamic.setLayoutResource(R.layout.viewstub_imgbody);
            View inflatedView = viewStubForwardDynamic.inflate();
            // The grid is looked up inside the inflated layout, not the row root. Its id must stay
            // in viewstub_imgbody.
            MultiImageView multiImageView = (MultiImageView) inflatedView.findViewById(R.id.multiImagView);
            // If the id is absent, multiImageViewForwardDynamic stays null. Code that fills this
            // holder must allow for that.
            if (multiImageView != null) {
                this.multiImageViewForwardDynamic = multiImageView;
            }
        }
    }

    /**
     * Holder for a forward that carries a video. Instead of a grid, it adds a container and a
     * thumbnail view for the forwarded video.
     */
    public static class HolderForwardVideo extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        /**
         * These two views exist only in the video layout, so the layout for this type must supply
         * them.
         */
        @BindView(R.id.rl_video_forward_dynamic)
        RelativeLayout rlVideoForwardDynamic;
        @BindView(R.id.iv_video_thumb_forward_dynamic)
        ImageView ivVideoThumbForwardDynamic;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        public HolderForwardVideo(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Holder for a forward that carries a link. It adds a container, a title and a picture for the
     * forwarded link.
     */
    public static class HolderForwardLink extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        /**
         * These link views are bound only here. The link layout must contain all three ids.
         */
        @BindView(R.id.ll_link_forward_dynamic)
        LinearLayout llLinkForwardDynamic;
        @BindView(R.id.tv_link_title_forward_dynamic)
        TextView tvLinkTitleForwardDynamic;
        @BindView(R.id.iv_link_photo_forward_dynamic)
        ImageView ivLinkPhotoForwardDynamic;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        public HolderForwardLink(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }


}
