/*
 * Binds a list of posts to feed rows in a RecyclerView, on top of SimpleRecAdapter, which supplies
 * the data list, the context and the item-click callback. onBindViewHolder fills each row with the
 * author's avatar and name, the post text and images, the counters and the pinned badge. It also
 * wires the taps: the author area opens that user's page, the text and the whole row go to the
 * item-click callback, and the like and operation areas call listeners that the host registers
 * through the setters. ViewHolder gets its view fields from the generated binding class.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.SomeonePageActivity;
import com.evvemex.smdroid.components.blend.adapter.NinepicAdapter;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.model.FeedPhotoModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.widget.FolderTextView;
import com.evvemex.smdroid.widget.ikninephotoview.IKNinePhotoView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 动态美女适配器
 */
public class DynamicBeautyMyAdapter extends SimpleRecAdapter<Dynamic.ResultBean.ListBean, DynamicBeautyMyAdapter.ViewHolder> {

    /**
     * Called when the like area is tapped. It is dereferenced without a check, so the setter must
     * run before any tap.
     */
    private OnDynamicPriseListener onDynamicPriseListener;
    private OnOperationListener onOperationListener;
    private OnCancelFocusListener onCancelFocusListener;
    private OnFocusListener onFocusListener;
    /**
     * Six placeholder avatars, chosen by row position so that neighbouring rows show different
     * images while the real avatar loads.
     */
    private int[] temps = {R.drawable.temp_001,R.drawable.temp_002,R.drawable.temp_003,R.drawable.temp_004,
            R.drawable.temp_005,R.drawable.temp_006};
    private int colorIndex = 0;


    public DynamicBeautyMyAdapter(Context context) {
        super(context);

    }

    @Override
    public DynamicBeautyMyAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DynamicBeautyMyAdapter.ViewHolder holder, final int position) {
        // RecyclerView will not reuse this holder for another position, so the listeners and the
        // image target set below stay tied to this item.
        holder.setIsRecyclable(false);
        // data is the list held by SimpleRecAdapter. The position must be within its bounds.
        final Dynamic.ResultBean.ListBean item = data.get(position);
        holder.llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter to be built with an Activity context, or it throws
                // ClassCastException. The numeric user id is turned into a string by
                // concatenation.
                SomeonePageActivity.launch((Activity) context, item.getUserId()+"", position);
            }
        });
        List<FeedPhotoModel> list = new ArrayList<>();
        List<String> imageIdArr = item.getImageIdArr();
        if(imageIdArr != null){
            for(String json : imageIdArr){
                list.add(new FeedPhotoModel(json,json));
            }
        }
        // cycle through the placeholder avatars by position
        colorIndex = position % 6;
        // When the post has no user, neither the avatar nor the name is set, so both keep the
        // layout's defaults.
        if(!ObjectUtil.isEmpty(item.getUser())){
            // The placeholder shows until the avatar arrives. dontAnimate stops a fade from the
            // placeholder, and DiskCacheStrategy.SOURCE caches the downloaded original rather than
            // resized copies.
            Glide.with( context )
                    .load( item.getUser().getAvatar())
                    .placeholder(ContextCompat.getDrawable(context,temps[colorIndex]))
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into( new GlideDrawableImageViewTarget(holder.ivHead) {
                        @Override
                        public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                            super.onResourceReady(drawable, anim);
                        }
                    } );
            holder.tvName.setText(item.getUser().getNickname());

        }
        // The nine-photo view gets the post's raw image id list, which may be null, through its
        // own NinepicAdapter.
        NinepicAdapter adapter = new NinepicAdapter(context,item.getImageIdArr());
        holder.ninePhotoView.setAdapter(adapter);
        holder.tvContent.setText(item.getContent());

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FolderTextView textView = (FolderTextView)v;
                boolean isexclick = textView.isIsexclick();
                Log.e("hjsad",isexclick+"");
                if(isexclick == true){

                    textView.setIsexclick(false);
                }else{
                    // Forwards to the same callback as a row tap, with 0 as the third argument.
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }

            }
        });
        // Each counter is converted to text by concatenation with an empty string.
        holder.tvPrise.setText(item.getLikeCount()+"");
        holder.tvShare.setText(item.getForward()+"");
        holder.tvComment.setText(item.getCommentCount()+"");
        holder.tvSang.setText(item.getRewardCount()+"");

        holder.llPrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item and its position so the host can update that row.
                onDynamicPriseListener.onDynamicPrise(item, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);

            }
        });
        // Shows the reading count followed by the word for "read", for example 42 becomes "42阅读".
        holder.tvRead.setText(item.getReadingNumber()+"阅读");
        // Both badges are always hidden and the operation area is always shown, whatever the item
        // holds.
        holder.ivVip.setVisibility(View.GONE);
        holder.ivReal.setVisibility(View.GONE);
        holder.llOp.setVisibility(View.VISIBLE);
        // Only a stick value of exactly 1 shows the pinned label; any other value hides it.
        if(item.getStick() == 1)
            holder.tvStick.setVisibility(View.VISIBLE);
        else
            holder.tvStick.setVisibility(View.GONE);
        holder.llOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setOnOperationListener to have been called, since the field is used
                // without a null check.
                onOperationListener.onOperation(item,position);
            }
        });
    }

    public void setOnDynamicPriseListener(OnDynamicPriseListener onDynamicPriseListener) {
        this.onDynamicPriseListener = onDynamicPriseListener;
    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    @Override
    public int getLayoutId() {
        // Layout that SimpleRecAdapter inflates for each row before passing the view to
        // newViewHolder.
        return R.layout.item_dynamic_beauty;
    }

    /**
     * Holds the views of one row. The ids in the annotations must match the layout and the
     * generated binding class, because each of them is required at bind time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivHead;
        @BindView(R.id.ninePhotoView)
        IKNinePhotoView ninePhotoView;
        @BindView(R.id.tv_name)
        TextView tvName;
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
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.ll_op)
        LinearLayout llOp;
        @BindView(R.id.tv_op)
        TextView tvOp;
        @BindView(R.id.iv_op)
        ImageView ivOP;
        @BindView(R.id.tv_stick)
        TextView tvStick;

        public ViewHolder(View view) {
            super(view);
            // Binds the annotated fields to views under the row's root, so every field is set
            // before onBindViewHolder uses the holder.
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Each listener receives the bound item and its adapter position at the time of binding.
     */
    public interface OnDynamicPriseListener {
        void onDynamicPrise(Dynamic.ResultBean.ListBean item, int position);
    }

    public interface OnOperationListener {
        void onOperation(Dynamic.ResultBean.ListBean item, int position);
    }
    public interface OnCancelFocusListener {
        void onCancel(Dynamic.ResultBean.ListBean item, int position);
    }

    public interface OnFocusListener {
        void onFocus(Dynamic.ResultBean.ListBean item, int position);
    }

}
