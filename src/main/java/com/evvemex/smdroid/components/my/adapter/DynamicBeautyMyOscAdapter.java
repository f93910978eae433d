/*
 * Shows a list of post items in a RecyclerView, each row with avatar, name, company and position,
 * folded text, an image grid, counters and badges. The base adapter creates rows through
 * onCreateDefaultViewHolder and fills them through onBindDefaultViewHolder. Each ViewHolder
 * inflates its image grid from a ViewStub once, in its constructor. Row interactions go out three
 * ways: an image tap opens ImageGalleryActivity, a text tap either resets the text view's flag or
 * reaches the inherited onItemClickListener, and a tap on the operation area reaches the
 * OnOperationListener set through setOnOperationListener.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.model.PhotoInfo;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.widget.FolderTextView;
import com.evvemex.smdroid.widget.MultiImageView;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicBeautyMyOscAdapter extends BaseGeneralRecyclerAdapter<Dynamic.ResultBean.ListBean> implements View.OnClickListener {

    /**
     * Avatar placeholders chosen by row position modulo 6, so six entries cover every index
     * colorIndex can take.
     */
    private int[] temps = {
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006,
    };

    /**
     * Written and read within one bind call only; it carries no state between rows.
     */
    private int colorIndex = 0;

    private OnOperationListener onOperationListener;

    public DynamicBeautyMyOscAdapter(Callback callback) {
        super(callback, 2);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_beauty2, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, Dynamic.ResultBean.ListBean item, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Marks the holder as not recyclable, so its views are not reused for other positions. The
        // image grid comes from a ViewStub that can be inflated only once, in the constructor.
        holder.setIsRecyclable(false);
        // One PhotoInfo per image URL, in the same order as imageIdArr; a null list yields an
        // empty one.
        List<PhotoInfo> list = new ArrayList<>();
        final List<String> imageIdArr = item.getImageIdArr();
        if(imageIdArr != null){
            for (String imageInfo:imageIdArr) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setUrl(imageInfo);
                list.add(photoInfo);
            }
        }
        // The grid is shown only with at least one image; a null or empty list hides it with GONE,
        // so it takes no space.
        if(imageIdArr != null &&imageIdArr.size() > 0){
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(list,context);
            // The tap listener copies the captured image list into an array when clicked and opens
            // the gallery at the tapped index.
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    String[] urls = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        urls[i] = imageIdArr.get(i);
                    }
                    // Here position is the index of the tapped image inside the grid, shadowing
                    // the row position of the enclosing method.
                    ImageGalleryActivity.show(context, urls, position);
                }
            });
        }else{
            holder.multiImageView.setVisibility(View.GONE);
        }

        // For example, row 7 gives 7 % 6 = 1, so its placeholder is temp_002.
        colorIndex = position%6;

        // Avatar and nickname are set only when ObjectUtil reports the user as non-empty.
        if(!ObjectUtil.isEmpty(item.getUser())){
            // Loads the avatar without a fade, with the position-based placeholder, memory caching
            // left on, and the source data kept in the disk cache.
            Glide.with(context).load(item.getUser().getAvatar()).placeholder(ContextCompat.getDrawable(context, temps[colorIndex]))
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(holder.ivHead) {
                        @Override
                        public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                            super.onResourceReady(drawable, anim);

                        }

                    });
            holder.tvName.setText(item.getUser().getNickname());
        }



        holder.tvContent.setText(item.getContent());

        // A tap on the text first checks the FolderTextView's isexclick flag. If it is set, the
        // tap only clears it. Otherwise the row position and view id go to onItemClickListener
        // when one is set.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FolderTextView tv = (FolderTextView) view;
                boolean isexclick = tv.isIsexclick();
                Log.e("hjsad", "" + isexclick);
                if (isexclick) {
                    tv.setIsexclick(false);
                } else {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(position,view.getId());
                    }
                }
            }
        });

        // Concatenating with an empty string makes each count a CharSequence, so setText does not
        // take a number as a string resource id.
        holder.tvPrise.setText(item.getLikeCount()+"");
        holder.tvShare.setText(item.getForward()+"");
        holder.tvComment.setText(item.getCommentCount()+"");
        holder.tvSang.setText(item.getRewardCount()+"");
        // The reading count is shown followed by a fixed text suffix.
        holder.tvRead.setText(item.getReadingNumber() + "阅读");
        // The VIP icon is hidden on every bind, whatever the item holds.
        holder.ivVip.setVisibility(View.GONE);
        // A verifyStatus of exactly 2 shows both verification icons; any other value hides both.
        if(item.getUser().getVerifyStatus()==2){
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        }else{
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // Builds the company and position line: company X with position Y gives "X.Y", X alone
        // gives "X", and Y alone gives ".Y".
        StringBuffer buffer = new StringBuffer();
        if(!TextUtils.isEmpty(item.getUser().getCompany())){
            buffer.append(item.getUser().getCompany());
        }
        if(!TextUtils.isEmpty(item.getUser().getPosition())){
            buffer.append("." + item.getUser().getPosition());
        }
        // When both parts are empty, the line is hidden rather than shown blank.
        if (!TextUtils.isEmpty(buffer.toString())) {
            holder.tvCompanyPo.setVisibility(View.VISIBLE);
            holder.tvCompanyPo.setText(buffer.toString());
        }else{
            holder.tvCompanyPo.setVisibility(View.GONE);
        }

        holder.llOp.setVisibility(View.VISIBLE);

        // A stick value of 1 shows the sticky label; any other value hides it.
        if (item.getStick() == 1) {
            holder.tvStick.setVisibility(View.VISIBLE);
        } else {
            holder.tvStick.setVisibility(View.GONE);
        }

        // Sends the row's item and position to onOperationListener. setOnOperationListener must
        // have been called before a tap, since the call is not null-checked.
        holder.llOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperationListener.onOperation(item,position);
            }
        });

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivHead;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company_po)
        TextView tvCompanyPo;
        @BindView(R.id.tv_content)
        FolderTextView tvContent;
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
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.ll_op)
        LinearLayout llOp;
        @BindView(R.id.tv_op)
        TextView tvOp;
        @BindView(R.id.iv_op)
        ImageView ivOP;
        @BindView(R.id.viewStub)
        ViewStub viewStub;
        @BindView(R.id.tv_stick)
        TextView tvStick;

        /**
         * Set only in the constructor; it stays null if the inflated stub layout has no view with
         * id multiImagView.
         */
        public MultiImageView multiImageView;

        public ViewHolder(View view) {
            super(view);
            // Fields are bound first because the following lines read viewStub.
            KnifeKit.bind(this, view);
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // The layout must be set before inflate(). Inflating replaces the stub in the
            // hierarchy, which is why it happens once per holder.
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            View v = viewStub.inflate();
            MultiImageView multiImageView = (MultiImageView) v.findViewById(R.id.multiImagView);
            if (multiImageView != null) {
                this.multiImageView = multiImageView;
            }

        }


    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Must be called before any operation-area tap.
     */
    public void setOnOperationListener(OnOperationListener onOperationListener){
        this.onOperationListener = onOperationListener;
    }



    /**
     * Receives the row's item and its adapter position when the operation area is tapped.
     */
    public interface OnOperationListener{
        void onOperation(Dynamic.ResultBean.ListBean item, int position);
    }

}
