package com.evvemex.smdroid.components.improve.dynamic.adapter;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {


  /**
   * Holder for entries with an image body. Unlike the other holders it builds part of its own
   * layout: the image grid comes from a separate layout inflated into the stub once per holder.
   * That cost is paid when the holder is created, not on each rebind.
   */
  public static class HolderNiepic extends RecyclerView.ViewHolder{
        /**
         * Not bound by annotation. It is assigned in the constructor from the inflated stub and
         * stays null when that layout has no multiImagView view, so code using it must check for
         * null first.
         */
        public MultiImageView multiImageView;
         //热点
         @BindView(R.id.tv_name) TextView tvName;       //名字
         @BindView(R.id.qqface) QMUIQQFaceView qmuiqqFaceView;   //评论
         @BindView(R.id.tv_company) TextView tvCompany;   //公司
         @BindView(R.id.tv_job) TextView tvJob;         //职业
         @BindView(R.id.tv_read) TextView tvRead;    //浏览次数
         @BindView(R.id.tv_comment) TextView tvCommet; //评论条数
         @BindView(R.id.tv_prise) TextView tvPrise;
         @BindView(R.id.tv_sang) TextView tvSang;  //点赞  踩
         @BindView(R.id.tv_chat) TextView tvChat;     //私聊
         @BindView(R.id.tv_focus) TextView tvFocus;    //关注
         @BindView(R.id.tv_gong) TextView tvGong;     //弹出判断框
         @BindView(R.id.tv_xu) TextView tvXu;         //已下单
         @BindView(R.id.tv_ad) TextView tvAd;      //广告展示
         @BindView(R.id.tv_time) TextView tvTime; //时间
         @BindView(R.id.tv_circle_name) TextView tvCircleName; //圈子名称
         @BindView(R.id.tv_location) TextView tvLocation; //地址
         @BindView(R.id.iv_head) CircleImageView ivHead;     //头像
         @BindView(R.id.iv_real) ImageView ivReal;     //实名认证
        @BindView(R.id.iv_real1) ImageView ivReal1;
        @BindView(R.id.iv_vip) ImageView ivVip;   //VIP标识
        @BindView(R.id.iv_comment) ImageView ivComment; //评论按钮
         @BindView(R.id.iv_prise) ImageView ivPrise;    //点赞
         @BindView(R.id.iv_sang) ImageView ivSang;    //踩
         @BindView(R.id.iv_work) ImageView ivWork;    //工单
        @BindView(R.id.iv_no_intres) ImageView ivNoIntres;   //不感兴趣
         @BindView(R.id.iv_read) ImageView ivRead;    //阅读
         /**
          * Only this holder declares the stub, so the layouts of the other holders need no
          * viewStub id.
          */
         @BindView(R.id.viewStub) ViewStub viewStub;
        @BindView(R.id.ll_circle) LinearLayout llCircle;
        @BindView(R.id.ll_comment) LinearLayout llComment; //评论按钮
        @BindView(R.id.ll_prise) LinearLayout llPrise;
        @BindView(R.id.ll_sang) LinearLayout llSang;
        @BindView(R.id.ll_supply) LinearLayout llSupply; //供应
        @BindView(R.id.ll_demand) LinearLayout llDmand;  //求购
        @BindView(R.id.ll_location) LinearLayout llLocation;  //地址

        /**
         * Binds the shared fields, then inflates the image body into the stub. The order of the
         * steps below matters.
         */
        public HolderNiepic(View itemView) {
            super(itemView);
            // Must run first: viewStub and every other annotated field stay null until this call
            // fills them.
            KnifeKit.bind(this, itemView);
            // Stops with a readable message here instead of a NullPointerException on the next
            // line when the layout has no viewStub.
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // The layout must be set before inflate. Once inflated, the stub is replaced in the
            // hierarchy and cannot take a new layout or be inflated a second time. That is why
            // this runs only in the constructor and never during rebinding.
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            // inflate returns the root of viewstub_imgbody, so the search below only looks inside
            // that layout.
            View inflate = viewStub.inflate();
            MultiImageView inflateRoot = inflate.findViewById(R.id.multiImagView);
            // Leaves the field null instead of failing when the id is absent from the inflated
            // layout.
            if (inflateRoot != null) {
                multiImageView = inflateRoot;
            }

        }
    }

    /**
     * Text-only entries. It has the same shared ids as the image holder but no stub, so its layout
     * has no image area to fill.
     */
    public static class HolderText extends RecyclerView.ViewHolder{
        //热点
        @BindView(R.id.tv_name) TextView tvName;       //名字
        @BindView(R.id.qqface) QMUIQQFaceView qmuiqqFaceView;   //评论
        @BindView(R.id.tv_company) TextView tvCompany;   //公司
        @BindView(R.id.tv_job) TextView tvJob;         //职业
        @BindView(R.id.tv_read) TextView tvRead;    //浏览次数
        @BindView(R.id.tv_comment) TextView tvCommet; //评论条数
        @BindView(R.id.tv_prise) TextView tvPrise;
        @BindView(R.id.tv_sang) TextView tvSang;  //点赞  踩
        @BindView(R.id.tv_chat) TextView tvChat;     //私聊
        @BindView(R.id.tv_focus) TextView tvFocus;    //关注
        @BindView(R.id.tv_gong) TextView tvGong;     //弹出判断框
        @BindView(R.id.tv_xu) TextView tvXu;         //已下单
        @BindView(R.id.tv_ad) TextView tvAd;      //广告展示
        @BindView(R.id.tv_time) TextView tvTime; //时间
        @BindView(R.id.tv_circle_name) TextView tvCircleName; //圈子名称
        @BindView(R.id.tv_location) TextView tvLocation; //地址
        @BindView(R.id.iv_head) CircleImageView ivHead;     //头像
        @BindView(R.id.iv_real) ImageView ivReal;     //实名认证
        @BindView(R.id.iv_real1) ImageView ivReal1;
        @BindView(R.id.iv_vip) ImageView ivVip;   //VIP标识
        @BindView(R.id.iv_comment) ImageView ivComment; //评论按钮
        @BindView(R.id.iv_prise) ImageView ivPrise;    //点赞
        @BindView(R.id.iv_sang) ImageView ivSang;    //踩
        @BindView(R.id.iv_work) ImageView ivWork;    //工单
        @BindView(R.id.iv_no_intres) ImageView ivNoIntres;   //不感兴趣
        @BindView(R.id.iv_read) ImageView ivRead;    //阅读
        @BindView(R.id.ll_circle) LinearLayout llCircle;
        @BindView(R.id.ll_comment) LinearLayout llComment; //评论按钮
        @BindView(R.id.ll_prise) LinearLayout llPrise;
        @BindView(R.id.ll_sang) LinearLayout llSang;
        @BindView(R.id.ll_supply) LinearLayout llSupply; //供应
        @BindView(R.id.ll_demand) LinearLayout llDmand;  //求购
        @BindView(R.id.ll_location) LinearLayout llLocation;  //地址

        public HolderText(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

     /**
      * Link entries. It adds the link title, its thumbnail and the llLink container to the shared
      * fields.
      */
     public static class HolderLink extends RecyclerView.ViewHolder{
        //热点
        @BindView(R.id.tv_name) TextView tvName;       //名字
        @BindView(R.id.qqface) QMUIQQFaceView qmuiqqFaceView;   //评论
        @BindView(R.id.tv_company) TextView tvCompany;   //公司
        @BindView(R.id.tv_job) TextView tvJob;         //职业
        @BindView(R.id.tv_link_title) TextView tvLinkTitle;     //链接的title
        @BindView(R.id.tv_read) TextView tvRead;    //浏览次数
        @BindView(R.id.tv_comment) TextView tvCommet; //评论条数
        @BindView(R.id.tv_prise) TextView tvPrise;
        @BindView(R.id.tv_sang) TextView tvSang;  //点赞  踩
        @BindView(R.id.tv_chat) TextView tvChat;     //私聊
        @BindView(R.id.tv_focus) TextView tvFocus;    //关注
        @BindView(R.id.tv_gong) TextView tvGong;     //弹出判断框
        @BindView(R.id.tv_xu) TextView tvXu;         //已下单
        @BindView(R.id.tv_ad) TextView tvAd;      //广告展示
        @BindView(R.id.tv_time)  TextView tvTime; //时间
        @BindView(R.id.tv_circle_name) TextView tvCircleName; //圈子名称
        @BindView(R.id.tv_location) TextView tvLocation; //地址
        @BindView(R.id.iv_head) CircleImageView ivHead;     //头像
        @BindView(R.id.iv_real) ImageView ivReal;     //实名认证
        @BindView(R.id.iv_vip) ImageView ivVip;   //VIP标识
        @BindView(R.id.iv_comment) ImageView ivComment; //评论按钮
        @BindView(R.id.iv_prise) ImageView ivPrise;    //点赞
        @BindView(R.id.iv_sang) ImageView ivSang;    //踩
        @BindView(R.id.iv_work) ImageView ivWork;    //工单
        @BindView(R.id.iv_no_intres) ImageView ivNoIntres;   //不感兴趣
        @BindView(R.id.iv_read) ImageView ivRead;    //阅读
        @BindView(R.id.iv_real1) ImageView ivReal1;
        @BindView(R.id.iv_link_photo) ImageView ivLinkPhoto; //链接的 缩略图
        @BindView(R.id.ll_link) LinearLayout llLink;
        @BindView(R.id.ll_circle) LinearLayout llCircle;
        @BindView(R.id.ll_comment) LinearLayout llComment; //评论按钮
        @BindView(R.id.ll_prise) LinearLayout llPrise;
        @BindView(R.id.ll_sang) LinearLayout llSang;
        @BindView(R.id.ll_supply) LinearLayout llSupply; //供应
        @BindView(R.id.ll_demand) LinearLayout llDmand;  //求购
        @BindView(R.id.ll_location) LinearLayout llLocation;  //地址

        public HolderLink(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

     /**
      * Article entries. It adds the title, two image views and llArticle. It declares no tv_gong,
      * tv_xu, tv_location, ll_supply, ll_demand or ll_location, so its layout need not have them,
      * and code using this holder has no field for those views.
      */
     public static class HolderArticle extends RecyclerView.ViewHolder{
        //热点
        @BindView(R.id.tv_name) TextView tvName;       //名字
        @BindView(R.id.qqface) QMUIQQFaceView qmuiqqFaceView; //评论
        @BindView(R.id.tv_company) TextView tvCompany;   //公司
        @BindView(R.id.tv_job) TextView tvJob;         //职业
        @BindView(R.id.tv_article_title) TextView tvArticleTitle; //文章的title
        @BindView(R.id.tv_read) TextView tvRead;    //浏览次数
        @BindView(R.id.tv_comment) TextView tvCommet; //评论条数
        @BindView(R.id.tv_prise) TextView tvPrise;
        @BindView(R.id.tv_sang) TextView tvSang;  //点赞  踩
        @BindView(R.id.tv_chat) TextView tvChat;     //私聊
        @BindView(R.id.tv_focus) TextView tvFocus;    //关注
        @BindView(R.id.tv_ad) TextView tvAd;      //广告展示
        @BindView(R.id.tv_time)  TextView tvTime; //时间
        @BindView(R.id.tv_circle_name) TextView tvCircleName; //圈子名称
        @BindView(R.id.iv_head) CircleImageView ivHead;     //头像
        @BindView(R.id.iv_real) ImageView ivReal;
        @BindView(R.id.iv_vip) ImageView ivVip;//VIP标识
        @BindView(R.id.iv_comment) ImageView ivComment; //评论按钮
        @BindView(R.id.iv_prise) ImageView ivPrise;    //点赞
        @BindView(R.id.iv_sang) ImageView ivSang;    //踩
        @BindView(R.id.iv_work) ImageView ivWork;    //工单
        @BindView(R.id.iv_no_intres) ImageView ivNoIntres;   //不感兴趣
        @BindView(R.id.iv_read) ImageView ivRead;    //阅读
        @BindView(R.id.iv_real1) ImageView ivReal1;
        @BindView(R.id.iv_article_photo) ImageView ivArticlePhoto; //文章的 缩略图
        @BindView(R.id.iv_article_thumb) ImageView ivArticleThumb; //文章的 缩略图
        @BindView(R.id.ll_article) LinearLayout llArticle;
        @BindView(R.id.ll_circle) LinearLayout llCircle;
        @BindView(R.id.ll_comment) LinearLayout llComment; //评论按钮
        @BindView(R.id.ll_prise) LinearLayout llPrise;
        @BindView(R.id.ll_sang) LinearLayout llSang;

        public HolderArticle(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Forwarded link entries. The fields ending in ForwardDynamic belong to the forwarded block;
     * the rest use the same ids as every other holder. Like the article holder, it has no supply,
     * demand or location fields.
     */
    public static class HolderForwardLink extends RecyclerView.ViewHolder{
        //热点
        @BindView(R.id.tv_name) TextView tvName;       //名字
        @BindView(R.id.qqface) QMUIQQFaceView qmuiqqFaceView;   //评论
        @BindView(R.id.tv_company) TextView tvCompany;   //公司
        @BindView(R.id.tv_job) TextView tvJob;         //职业
        @BindView(R.id.tv_read) TextView tvRead;    //浏览次数
        @BindView(R.id.tv_comment) TextView tvCommet; //评论条数
        @BindView(R.id.tv_prise) TextView tvPrise;
        @BindView(R.id.tv_sang) TextView tvSang;  //点赞  踩
        @BindView(R.id.tv_chat) TextView tvChat;     //私聊
        @BindView(R.id.tv_focus) TextView tvFocus;    //关注
        @BindView(R.id.tv_ad) TextView tvAd;      //广告展示
        @BindView(R.id.tv_time)  TextView tvTime; //时间
        @BindView(R.id.tv_circle_name) TextView tvCircleName; //圈子名称
        @BindView(R.id.iv_head) CircleImageView ivHead;     //头像
        @BindView(R.id.iv_real) ImageView ivReal;     //实名认证
        @BindView(R.id.iv_vip) ImageView ivVip;   //VIP标识
        @BindView(R.id.iv_comment) ImageView ivComment; //评论按钮
        @BindView(R.id.iv_prise) ImageView ivPrise;    //点赞
        @BindView(R.id.iv_sang) ImageView ivSang;    //踩
        @BindView(R.id.iv_work) ImageView ivWork;    //工单
        @BindView(R.id.iv_no_intres) ImageView ivNoIntres;   //不感兴趣
        @BindView(R.id.iv_read) ImageView ivRead;    //阅读
        @BindView(R.id.iv_real1) ImageView ivReal1;
        @BindView(R.id.ll_link_forward_dynamic) LinearLayout llLinkForwardDynamic;
        @BindView(R.id.ll_circle) LinearLayout llCircle;
        @BindView(R.id.ll_comment) LinearLayout llComment; //评论按钮
        @BindView(R.id.ll_prise) LinearLayout llPrise;
        @BindView(R.id.ll_sang) LinearLayout llSang;
        /**
         * This holder alone binds this container; the other forward holders reach their content
         * through their own type-specific containers.
         */
        @BindView(R.id.ll_forward_dynamic) LinearLayout llForwardDynamic;//转发动态的LinearLayout
        @BindView(R.id.ll_circle_forward_dynamic) LinearLayout llCircleForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic) TextView tvCircleNameForwardDynamic;
        @BindView(R.id.tv_link_title_forward_dynamic) TextView tvLinkTitleForwardDynamic;
        @BindView(R.id.iv_link_photo_forward_dynamic) ImageView ivLinkPhotoForwardDynamic; //链接的 缩略图
        @BindView(R.id.qqface_forward_dynamic) QMUIQQFaceView qmuiqqFaceViewForwardDynamic;   //评论
        /**
         * The same id appears in all three forward holders. Every forward layout must provide it,
         * or binding fails for that type.
         */
        @BindView(R.id.tv_forward_dynamic_delete) TextView tvforwardDynamicDelete;

        public HolderForwardLink(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Forwarded article entries. The article fields repeat those of HolderArticle under
     * ForwardDynamic ids, including two image views for the forwarded article. The circle fields
     * are kept for both the outer entry and the forwarded one.
     */
    public static class HolderForwardArticle extends RecyclerView.ViewHolder{
        //热点
        @BindView(R.id.tv_name) TextView tvName;       //名字
        @BindView(R.id.qqface) QMUIQQFaceView qmuiqqFaceView; //评论
        @BindView(R.id.tv_company) TextView tvCompany;   //公司
        @BindView(R.id.tv_job) TextView tvJob;         //职业
        @BindView(R.id.tv_read) TextView tvRead;    //浏览次数
        @BindView(R.id.tv_comment) TextView tvCommet; //评论条数
        @BindView(R.id.tv_prise) TextView tvPrise;
        @BindView(R.id.tv_sang) TextView tvSang;  //点赞  踩
        @BindView(R.id.tv_chat) TextView tvChat;     //私聊
        @BindView(R.id.tv_focus) TextView tvFocus;    //关注
        @BindView(R.id.tv_ad) TextView tvAd;      //广告展示
        @BindView(R.id.tv_time)  TextView tvTime; //时间
        @BindView(R.id.tv_circle_name) TextView tvCircleName; //圈子名称
        @BindView(R.id.iv_head) CircleImageView ivHead;     //头像
        @BindView(R.id.iv_real) ImageView ivReal;
        @BindView(R.id.iv_vip) ImageView ivVip;//VIP标识
        @BindView(R.id.iv_comment) ImageView ivComment; //评论按钮
        @BindView(R.id.iv_prise) ImageView ivPrise;    //点赞
        @BindView(R.id.iv_sang) ImageView ivSang;    //踩
        @BindView(R.id.iv_work) ImageView ivWork;    //工单
        @BindView(R.id.iv_no_intres) ImageView ivNoIntres;   //不感兴趣
        @BindView(R.id.iv_read) ImageView ivRead;    //阅读
        @BindView(R.id.iv_real1) ImageView ivReal1;
        @BindView(R.id.ll_circle) LinearLayout llCircle;
        @BindView(R.id.ll_comment) LinearLayout llComment;
        @BindView(R.id.ll_prise) LinearLayout llPrise;
        @BindView(R.id.ll_sang) LinearLayout llSang;
        @BindView(R.id.ll_circle_forward_dynamic) LinearLayout llCircleForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic) TextView tvCircleNameForwardDynamic;
        @BindView(R.id.ll_article_forward_dynamic) LinearLayout llArticleForwardDynamic;
        @BindView(R.id.tv_article_title_forward_dynamic) TextView tvArticleTitleForwardDynamic;
        @BindView(R.id.iv_article_photo_forward_dynamic) ImageView ivArticlePhotoForwardDynamic; //转发的 文章的 缩略图
        @BindView(R.id.iv_article_thumb_forward_dynamic) ImageView ivArticleThumbForwardDynamic; //转发 文章的 缩略图
        @BindView(R.id.tv_forward_dynamic_delete) TextView tvforwardDynamicDelete; //转发的文章被删除

        public HolderForwardArticle(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Forwarded explosive entries. It declares no llCircle, tvCircleName or circle fields for the
     * forwarded block, so its layout needs no ll_circle or tv_circle_name. Code shared with the
     * other holders must not expect those fields here.
     */
    public static class HolderForwardExplosive extends RecyclerView.ViewHolder{
        //热点
        @BindView(R.id.tv_name) TextView tvName;       //名字
        @BindView(R.id.qqface) QMUIQQFaceView qmuiqqFaceView;  //评论
        @BindView(R.id.tv_company) TextView tvCompany;   //公司
        @BindView(R.id.tv_job) TextView tvJob;         //职业
        /**
         * The title of the forwarded item sits outside llExplosiveForwardDynamic in this field
         * list, but it uses the same ForwardDynamic naming as its images.
         */
        @BindView(R.id.tv_explosive_title_forward_dynamic) TextView tvExplosiveTitleForwardDynamic;
        @BindView(R.id.tv_read) TextView tvRead;    //浏览次数
        @BindView(R.id.tv_comment) TextView tvCommet; //评论条数
        @BindView(R.id.tv_prise) TextView tvPrise;
        @BindView(R.id.tv_sang) TextView tvSang;  //点赞  踩
        @BindView(R.id.tv_chat) TextView tvChat;     //私聊
        @BindView(R.id.tv_focus) TextView tvFocus;    //关注
        @BindView(R.id.tv_ad) TextView tvAd;      //广告展示
        @BindView(R.id.tv_time)  TextView tvTime; //时间
        @BindView(R.id.iv_head) CircleImageView ivHead;     //头像
        @BindView(R.id.iv_real) ImageView ivReal;    //实名认证
        @BindView(R.id.iv_vip) ImageView ivVip;//VIP标识
        @BindView(R.id.iv_comment) ImageView ivComment; //评论按钮
        @BindView(R.id.iv_prise) ImageView ivPrise;    //点赞
        @BindView(R.id.iv_sang) ImageView ivSang;    //踩
        @BindView(R.id.iv_work) ImageView ivWork;    //工单
        @BindView(R.id.iv_no_intres) ImageView ivNoIntres;   //不感兴趣
        @BindView(R.id.iv_read) ImageView ivRead;    //阅读
        @BindView(R.id.iv_real1) ImageView ivReal1;
        @BindView(R.id.iv_explosive_photo_forward_dynamic) ImageView ivExplosivePhotoForwardDynamic; //转发的爆炸视频的 缩略图
        @BindView(R.id.iv_explosive_thumb_forward_dynamic) ImageView ivExplosiveThumbForwardDynamic; //转发爆炸视频的 缩略图
        /**
         * Container of the forwarded block for this type. It plays the role that
         * llLinkForwardDynamic and llArticleForwardDynamic play in the other forward holders.
         */
        @BindView(R.id.ll_explosive_forward_dynamic) LinearLayout llExplosiveForwardDynamic;
        @BindView(R.id.ll_comment) LinearLayout llComment;
        @BindView(R.id.ll_prise) LinearLayout llPrise;
        @BindView(R.id.ll_sang) LinearLayout llSang;
        @BindView(R.id.tv_forward_dynamic_delete) TextView tvforwardDynamicDelete; //转发的内容被删除

        public HolderForwardExplosive(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }
}
