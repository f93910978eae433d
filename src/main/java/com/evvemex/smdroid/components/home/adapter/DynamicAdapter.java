/*
 * Shows feed entries in a RecyclerView, one item_dynamic row per Dynamic.ResultBean.ListBean,
 * using the data list, context and item-click callback inherited from SimpleRecAdapter.
 * newViewHolder builds a ViewHolder that binds its views and inflates the image body once, and
 * onBindViewHolder then fills that holder from the entry: avatar, name, follow label, content,
 * supply and demand text, counters, verification badges, company and job. Taps on the row,
 * content, supply or demand text all go to the shared item-click callback with type 0, and a long
 * press on those texts opens a copy menu that writes to the system clipboard.
 */
package com.evvemex.smdroid.components.home.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.BeautifulGirlPageActivity;
import com.evvemex.smdroid.components.blend.activity.CommonPageActivity;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.model.FeedPhotoModel;
import com.evvemex.smdroid.components.home.model.PhotoInfo;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.FolderTextView;
import com.evvemex.smdroid.widget.MultiImageView;
import com.evvemex.smdroid.widget.ikninephotoview.IKNinePhotoView;
import com.evvemex.smdroid.widget.niepic.NineGridImageView;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are typed by the entry bean and held by the inner ViewHolder below.
 */
public class DynamicAdapter extends SimpleRecAdapter<Dynamic.ResultBean.ListBean, DynamicAdapter.ViewHolder> {
    /**
     * Six drawable ids; templateIndex is kept in 0..5 so it always indexes inside this array.
     */
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004,
            R.drawable.temp_005, R.drawable.temp_006};
    private int templateIndex = 0;
    /**
     * Fetched again on every bind and shared by the copy handlers of all rows.
     */
    ClipboardManager myClipboard;
    private OnDynamicPriseListener onDynamicPriseListener;
    private OnCancelFocusListener onCancelFocusListener;
    private OnFocusListener onFocusListener;

    public DynamicAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }


    /**
     * Listeners created here capture this bind's position and item, so the click callbacks report
     * the item as it was when the row was bound.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        myClipboard=(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        final Dynamic.ResultBean.ListBean item = data.get(position);
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identity type 0 opens CommonPageActivity, any other value opens
                // BeautifulGirlPageActivity; the context is cast to Activity, so the adapter must
                // be built with an Activity or the tap throws ClassCastException.
                if (item.getUser().getIdentityType()==0){
                    CommonPageActivity.launch((Activity) context, item.getUserId() + "");
                }else {
                    BeautifulGirlPageActivity.launch((Activity) context, item.getUserId() + "");
                }
            }
        });
        // The list is raw and each element is cast to String, so a non-String entry throws here.
        // Each URL feeds both a FeedPhotoModel and a PhotoInfo.
        final List imageIdArr =  item.getImageIdArr();
        List<FeedPhotoModel> feedPhotoModels = new ArrayList<>();

        List<PhotoInfo> photoModels = new ArrayList<>();
        if(imageIdArr!=null){
            for (Object s : imageIdArr) {
                FeedPhotoModel photoModel = new FeedPhotoModel((String) s, (String) s);
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setUrl((String) s);
                feedPhotoModels.add(photoModel);
                photoModels.add(photoInfo);
            }
        }
        // Visibility is set on both branches because holders are recycled; without the GONE branch
        // a row with no images would show the previous row's pictures.
        if (imageIdArr != null  && imageIdArr.size() > 0){
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(photoModels, context);
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String[] objects = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        objects[i] = (String) imageIdArr.get(i);
                    }
                    ImageGalleryActivity.show(context, objects, position);
                }
            });

        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }

        // Wraps the row position into the temps range, e.g. position 8 gives 8 % 6 = 2.
        templateIndex = position % 6;
        if(!ObjectUtil.isEmpty(item.getUser())){
            // While loading, the avatar shows temp_001; the request is sized to 300x300 and cached
            // on disk in all forms.
            Glide.with(context).load(item.getUser().getAvatar())
                    .placeholder(R.drawable.temp_001)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(300, 300)
                    .into(holder.ivHead);

            holder.tvName.setText(item.getUser().getNickname());
            // For identity id 4 the real name replaces the nickname; getUserIdentity must not be
            // null here.
            if (item.getUser().getUserIdentity().getIdentityId() == 4){
                holder.tvName.setText(item.getUser().getName());
            }
            // likeType -1, 0 and 3 show the follow prompt in the primary colour, 2 and 4 show the
            // disabled-colour followed labels; any other value leaves whatever text a recycled
            // holder had.
            if (item.getUser().getLikeType()==-1){
                holder.tvFocus.setText("+ 关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));

            }
            if (item.getUser().getLikeType()==0||item.getUser().getLikeType()==-1
                    ||item.getUser().getLikeType()==3){
                holder.tvFocus.setText("+ 关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));

            }
         if (item.getUser().getLikeType()==2){
                holder.tvFocus.setText("已关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));

            }
           if (item.getUser().getLikeType()==4){
                holder.tvFocus.setText("互相关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));

            }
        }


        // Hidden when empty and shown otherwise, again both ways because of recycling.
        if (TextUtils.isEmpty(item.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(item.getContent());
        }
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the FolderTextView reports its isexclick flag, this click only resets the
                // flag; otherwise it counts as a row click.
                FolderTextView view=(FolderTextView)v;
                boolean isexclick=view.isIsexclick();
                Log.e("hjsad",""+isexclick);
                if (isexclick){
                    view.setIsexclick(false);
                }else {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }

            }
        });
        // Returning true consumes the long press, so the ordinary click listener does not also
        // fire.
        holder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 在这里处理点击 “复制” 后想要触发的逻辑
                                dialog.dismiss();
                                // Rereads data.get(position) at tap time instead of using the
                                // captured item, so it copies whatever now sits at that index.
                                String text1 = data.get(position).getContent();
                                ClipData clip = ClipData.newPlainText("text",text1);
//将ClipData内容放到系统剪贴板里。
                                myClipboard.setPrimaryClip(clip);
                                Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                            }
                        }).show();
                return true;
            }
        });
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // Each block is hidden when its text is empty, though the text is still set below either
        // way.
        if (TextUtils.isEmpty(item.getSupplyInfo())){
            holder.llSupply.setVisibility(View.GONE);
        }else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())){
            holder.llDmand.setVisibility(View.GONE);
        }else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        // Supply and demand taps behave exactly like a tap on the row itself.
        holder.tvGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        holder.tvXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 在这里处理点击 “复制” 后想要触发的逻辑
                                dialog.dismiss();
                                String text1 = data.get(position).getSupplyInfo();
                                ClipData clip = ClipData.newPlainText("text",text1);
//将ClipData内容放到系统剪贴板里。
                                myClipboard.setPrimaryClip(clip);
                                Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                            }
                        }).show();
                return true;
            }
        });
        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 在这里处理点击 “复制” 后想要触发的逻辑
                                dialog.dismiss();
                                String text1 = data.get(position).getDemandInfo();
                                ClipData clip = ClipData.newPlainText("text",text1);
//将ClipData内容放到系统剪贴板里。
                                myClipboard.setPrimaryClip(clip);
                                Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                            }
                        }).show();
                return true;
            }
        });
        // Numbers are turned into strings first because TextView.setText(int) would treat the
        // value as a string resource id.
        holder.tvPrise.setText(""+item.getLikeCount());
        holder.tvShare.setText(""+item.getForward());
        holder.tvComment.setText(""+item.getCommentCount());
        holder.tvSang.setText(""+item.getRewardCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        holder.tvRead.setText(item.getReadingNumber()+"阅读");
        // These reads are not inside the user check above, so every entry must carry a user.
        // Status 2 shows both verification badges together.
        if (item.getUser().getVerifyStatus()==2){
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // With a company set, the company and work icon are shown and the icon depends on
        // workVerify == 2; with none, both are hidden.
        if (!TextUtils.isEmpty(item.getUser().getCompany())){
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getUser().getWorkVerify()==2){
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        // The job line follows the same rule: shown with text when present, hidden otherwise.
        if (!TextUtils.isEmpty(item.getUser().getPosition())){
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());
        }else {
            holder.tvJob.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        // Row layout handed to SimpleRecAdapter, which is expected to inflate it for each new
        // holder.
        return R.layout.item_dynamic;
    }

    /**
     * Inner class, so each holder is tied to its adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public int viewType;
        public static final int TYPE_URL = 1;
        public static final int TYPE_IMAGE = 2;
        public static final int TYPE_VIDEO = 3;
        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivHead;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_content)
        FolderTextView tvContent;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.rl_share)
        LinearLayout llShare;
        @BindView(R.id.rl_price)
        LinearLayout llPrise;
        @BindView(R.id.rl_comment)
        LinearLayout llComment;
        @BindView(R.id.rl_sang)
        LinearLayout llSang;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.ll_more1)
        LinearLayout ll_more1;
        @BindView(R.id.ll_more2)
        LinearLayout ll_more2;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;

        @BindView(R.id.ninePhotoView)
        IKNinePhotoView ninePhotoView;

        @BindView(R.id.NineGridImageView)
        NineGridImageView nineGridImageView;

        @BindView(R.id.viewStub)
        ViewStub viewStub;
        /**
         * Not bound by id; it is taken from the inflated stub in the constructor.
         */
        public MultiImageView multiImageView;

        /**
         * Binding runs first so viewStub is set before it is checked. ViewStub.inflate works only
         * once, which is why it happens here per holder and never in onBindViewHolder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }

            // the image body is inflated once into the stub and reused on every bind
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            View inflate = viewStub.inflate();

            MultiImageView multiImg = (MultiImageView) inflate.findViewById(R.id.multiImagView);
            // If the stub layout lacks multiImagView this stays null, and onBindViewHolder would
            // then fail when it touches the image body.
            if (multiImg != null) {
                multiImageView = multiImg;
            }

        }
    }

    /**
     * Each setter replaces the previous listener; only one of each kind is held.
     */
    public void setOnDynamicPriseListener(OnDynamicPriseListener onDynamicPriseListener) {
        this.onDynamicPriseListener = onDynamicPriseListener;
    }

    public interface OnDynamicPriseListener {
        void onDynamicPrise(Dynamic.ResultBean.ListBean item, int type);
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public interface OnCancelFocusListener {
        void onCancel(Dynamic.ResultBean.ListBean item, int type);
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public interface OnFocusListener {
        void onFocus(Dynamic.ResultBean.ListBean item, int type);
    }

}
