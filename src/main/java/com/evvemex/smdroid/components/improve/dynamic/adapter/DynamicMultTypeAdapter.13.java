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
import cn.droidlover.xrecyclerview.RecyclerAdapter;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.widget.MultiImageView;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Adapter over DynamicMultiple items. Its holders cover forwarded posts with a video, an image
 * grid or text only. All three bind the same header, content and action-bar IDs, so each item
 * layout must contain every ID its holder binds.
 */
public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple,RecyclerView.ViewHolder> {

    /**
     * Holder for a forwarded post with a video. Beyond the shared fields it binds a thumbnail and
     * the container that wraps it.
     */
    public static class HolderForwardVideo extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_ad)
        TextView tvAd;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.iv_video_thumb_forward_dynamic)
        ImageView ivVideoThumbForwardDynamic;
        @BindView(R.id.rl_video_forward_dynamic)
        RelativeLayout rlVideoForwardDynamic;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        /**
         * KnifeKit.bind must run after super and before any bound field is read, because the
         * fields stay null until it fills them from itemView.
         */
        public HolderForwardVideo(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }


    /**
     * Holder for a forwarded post with an image grid. The grid lives in a ViewStub that is
     * inflated once, when the holder is created.
     */
    public static class HolderForwardNiepic extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_ad)
        TextView tvAd;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.viewStub_forward_dynamic)
        ViewStub viewStubForwardDynamic;
        public MultiImageView multiImageViewForwardDynamic;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        /**
         * The stub is inflated here rather than at bind time. ViewStub.inflate works only once,
         * and a recycled holder keeps its grid for every later item.
         */
        public HolderForwardNiepic(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
            // Stop at once if the item layout has no stub, rather than failing later when the grid
            // is used.
            if(null==viewStubForwardDynamic){
                throw new IllegalArgumentException("viewStub is null...");
            }
            // Inflate the image grid into the stub and keep a reference to it
            viewStubForwardDynamic.setLayoutResource(R.layout.viewstub_imgbody);
            // After inflate the stub leaves the view tree and is replaced by the returned root.
            // Calling inflate again on this field throws.
            View inflaterRoot = viewStubForwardDynamic.inflate();
            // The lookup is scoped to the inflated root, so a multiImagView ID elsewhere in
            // itemView cannot be picked up.
            MultiImageView viewViewById = (MultiImageView) inflaterRoot.findViewById(R.id.multiImagView);
            // A missing grid leaves the field null instead of throwing, so callers must check it
            // before use.
            if (viewViewById != null) {
                multiImageViewForwardDynamic = viewViewById;
            }
        }
    }

    /**
     * Holder for a forwarded text-only post. It has the shared fields and no media view, so its
     * layout needs no stub or video container.
     */
    public static class HolderForwardText extends RecyclerView.ViewHolder {



        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_ad)
        TextView tvAd;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        public HolderForwardText(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
