package com.evvemex.smdroid.components.improve.dynamic.adapter;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Adapter for DynamicMultiple items with one ViewHolder class per layout kind. The holders share
 * many field names but no common type, so code that fills a row has to handle each holder class on
 * its own, and a field present in one holder may be absent from another.
 */
public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Holder for entries with an image grid. It binds the same fields as HolderText, plus a
     * ViewStub that the constructor inflates into the image grid.
     */
    public static class HolderNiepic extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        public MultiImageView multiImageView;

        /**
         * This is bound like any other view, but it is consumed in the constructor. After
         * inflate() the stub is no longer in the layout, so this reference must not be inflated a
         * second time.
         */
        @BindView(R.id.viewStub)
        ViewStub viewStub;

        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;

        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.ll_demand)
        LinearLayout llDmand;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.tv_xu)
        TextView tvXu;

        @BindView(R.id.ll_supply)
        LinearLayout llSupply;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_location)
        TextView tvLocation;

        @BindView(R.id.ll_location)
        LinearLayout llLocation;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        /**
         * Binding, the null check and inflation all run once per holder. A recycled holder keeps
         * its inflated grid, so the stub is never inflated twice.
         */
        public HolderNiepic(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            // This fails early with a clear message if the item layout has no R.id.viewStub,
            // instead of failing later on the inflate call.
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // The image grid lives in a stub layout and is picked up after inflating it
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            // inflate() replaces the stub in its parent with the new layout and returns that
            // layout's root. The stub must still have a parent here, or inflate() throws.
            View inflate = viewStub.inflate();
            // The cast assumes R.id.multiImagView is a MultiImageView in viewstub_imgbody. A
            // different view type under that id throws ClassCastException at holder creation.
            MultiImageView miv = (MultiImageView) inflate.findViewById(R.id.multiImagView);
            // A missing id leaves multiImageView null rather than throwing, so holder creation
            // still succeeds without the grid.
            if (miv != null) {
                multiImageView = miv;
            }
        }
    }

    /**
     * Holder for text-only entries. Its fields match HolderNiepic without the stub and image grid,
     * and its item layout must contain every id bound here.
     */
    public static class HolderText extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;

        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.ll_demand)
        LinearLayout llDmand;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.tv_xu)
        TextView tvXu;

        @BindView(R.id.ll_supply)
        LinearLayout llSupply;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_location)
        TextView tvLocation;

        @BindView(R.id.ll_location)
        LinearLayout llLocation;

        public HolderText(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }


    /**
     * Holder for article entries. It adds the article block (title, photo, thumbnail) but has no
     * llDmand, tvGong, tvXu, llSupply or location views, so code shared with HolderText must not
     * reach for those fields here.
     */
    public static class HolderArticle extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_article)
        LinearLayout llArticle;

        @BindView(R.id.tv_article_title)
        TextView tvArticleTitle;
        @BindView(R.id.iv_article_photo)
        ImageView ivArticlePhoto;
        @BindView(R.id.iv_article_thumb)
        ImageView ivArticleThumb;

        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;

        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;

        public HolderArticle(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Holder for link entries. It carries the full set of HolderText fields plus the link block
     * (container, title, photo).
     */
    public static class HolderLink extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_link)
        LinearLayout llLink;

        @BindView(R.id.tv_link_title)
        TextView tvLinkTitle;
        @BindView(R.id.iv_link_photo)
        ImageView ivLinkPhoto;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;

        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.ll_demand)
        LinearLayout llDmand;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.tv_xu)
        TextView tvXu;

        @BindView(R.id.ll_supply)
        LinearLayout llSupply;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;

        public HolderLink(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Holder for forwarded explosive entries. It has the forwarded content block and a delete
     * label, but no llCircle or tvCircleName, and none of the demand, supply or location views.
     */
    public static class HolderForwardExplosive extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_explosive_forward_dynamic)
        LinearLayout llExplosiveForwardDynamic;

        @BindView(R.id.tv_explosive_title_forward_dynamic)
        TextView tvExplosiveTitleForwardDynamic;
        @BindView(R.id.iv_explosive_photo_forward_dynamic)
        ImageView ivExplosivePhotoForwardDynamic;
        @BindView(R.id.iv_explosive_thumb_forward_dynamic)
        ImageView ivExplosiveThumbForwardDynamic;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;

        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        /**
         * Both forward holders bind this id, so their item layouts must each contain
         * R.id.tv_forward_dynamic_delete.
         */
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        public HolderForwardExplosive(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Holder for forwarded article entries. Like HolderForwardExplosive, it has no demand, supply
     * or location views, but it keeps both circle rows.
     */
    public static class HolderForwardArticle extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_article_forward_dynamic)
        LinearLayout llArticleForwardDynamic;

        @BindView(R.id.tv_article_title_forward_dynamic)
        TextView tvArticleTitleForwardDynamic;
        @BindView(R.id.iv_article_photo_forward_dynamic)
        ImageView ivArticlePhotoForwardDynamic;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_article_thumb_forward_dynamic)
        ImageView ivArticleThumbForwardDynamic;

        /**
         * This circle row belongs to the forwarded content. It is separate from llCircle and
         * tvCircleName below, and both rows are bound, so both ids must exist in the layout.
         */
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;

        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;

        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;

        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        public HolderForwardArticle(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }


}
