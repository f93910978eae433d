/*
 * Turns a list of Explosive items into feed rows of three layouts, chosen by how many images an
 * item carries. getItemViewType maps each item to a type code, and onCreateViewHolder inflates the
 * matching layout into a holder. onBindViewHolder recomputes the type and hands the holder to one
 * of the three bindData2 methods. Those methods fill counts, time, like state and linkified emoji
 * text, and wire taps to the two listener fields and to the base class's row click listener. The
 * isShowOption flag, read by all three binders, decides whether the option icon shows; both
 * listeners must be set before rows can be tapped.
 */
package com.evvemex.smdroid.components.improve.explosives.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.WebExplorerActivity;
import com.evvemex.smdroid.components.improve.explosives.model.Explosive;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.regex.Matcher;

/**
 * Items come from the base class's data list. Holders are typed as plain RecyclerView.ViewHolder
 * because three holder classes share this one adapter.
 */
public class ExplosivesAdapter extends RecyclerAdapter<Explosive, RecyclerView.ViewHolder> {
    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; the code only relies on them being distinct.
     */
    public static final int TEXT_ARTICLE = 100;
    public static final int RIGHT_PIC_ARTICLE = 200;
    public static final int THREE_PICS_ARTICLE = 300;



    /**
     * Starts true, so the option icon shows until setShowOption(false) is called.
     */
    private boolean isShowOption = true;
    private OnOptionsClickListener onOptionsClickListener;
    private OnPriseClickListener onPriseClickListener;
    private boolean isCircleRequest;

    public ExplosivesAdapter(Context context) {
        super(context);
    }


    /**
     * Changing the flag redraws every row through notifyDataSetChanged, because each binder reads
     * it only at bind time.
     */
    public void setShowOption(boolean showOption) {
        isShowOption = showOption;
        this.notifyDataSetChanged();
    }

    /**
     * Stores the flag and redraws every row, as setShowOption does.
     */
    public void setCircleRequest(boolean circleRequest) {
        isCircleRequest = circleRequest;
        this.notifyDataSetChanged();
    }


    /**
     * Picks the layout from the image count. No images gives TEXT_ARTICLE, exactly three gives
     * THREE_PICS_ARTICLE, and any other count, such as 1, 2 or 5, gives RIGHT_PIC_ARTICLE.
     */
    @Override
    public int getItemViewType(int position) {
        Explosive item = data.get(position);
        // A list that ObjectUtil.isEmpty reports as empty, or one of size 0 in the next check,
        // yields a text row.
        if (ObjectUtil.isEmpty(item.getImagesInfo())) {
            return TEXT_ARTICLE;
        } else {
            if (item.getImagesInfo().size() == 0) {
                return TEXT_ARTICLE;
            } else {
                // Only an exact count of 3 selects the three-picture layout, which is what lets
                // bindData2ThreePicHolder read indexes 0 to 2 without a bounds check.
                if(item.getImagesInfo().size()==3){
                    return THREE_PICS_ARTICLE;
                }else{
                    return RIGHT_PIC_ARTICLE;
                }

            }
        }
    }


    /**
     * Each type code inflates its own layout with attachToRoot false, because RecyclerView
     * attaches the row itself. The holder constructor then binds the views by id.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TEXT_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explosives_text, parent, false);
            return new TextHolder(view);
        } else if (viewType == THREE_PICS_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explosives_three_pics, parent, false);
            return new ThreePicHolder(view);
        } else if (viewType == RIGHT_PIC_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explosives_onepic, parent, false);
            return new OnePicHolder(view);
        } else { //默认情况下，也认为是文章
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explosives_text, parent, false);
            return new TextHolder(view);
        }
    }

    /**
     * The casts below rely on RecyclerView handing over a holder that was created for the same
     * type code that getItemViewType returns here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Explosive item = data.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case TEXT_ARTICLE:
                bindData2TextHolder((TextHolder) holder, position, item);
                break;
            case RIGHT_PIC_ARTICLE:
                bindData2OnePicHolder((OnePicHolder) holder, position, item);
                break;
            case THREE_PICS_ARTICLE:
                bindData2ThreePicHolder((ThreePicHolder) holder, position, item);
                break;
            default:
                bindData2TextHolder((TextHolder) holder, position, item);
                break;
        }
        // Every row, of any type, reports its tap through getRecItemClick with tag 0. The position
        // and item passed are the ones captured at this bind.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));

    }

    /**
     * Counts become text by appending an empty string, so a like count of 7 shows as 7. The same
     * steps repeat in the other two binders.
     */
    public void bindData2TextHolder(TextHolder holder, final int position, final Explosive item) {
        holder.tvRandomName.setText(item.getRandomName());
        holder.tvReadNum.setText(item.getReadingCount() + "");
        holder.tvCommentNum.setText(item.getCommentCount() + "");
        holder.tvPriseNum.setText(item.getLikeCount() + "");
        // The comment row is hidden unless the count is above 0; for example, 0 comments gives
        // GONE and 1 gives VISIBLE. Both branches set it because holders are reused.
        if (item.getCommentCount()>0) {
            holder.llComment.setVisibility(View.VISIBLE);
        } else {
            holder.llComment.setVisibility(View.GONE);
        }
        // Both branches set the icon so that a recycled holder does not keep the previous item's
        // like state.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        // Calls onPriseClickListener with no null check, so setOnPriseClickListener must be called
        // before a user can tap the like area.
        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position,item));

        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getUpdateTime()));
        String originText = item.getContent();
        // Linkifying: every match of Patterns.WEB_URL in the content gets a touchable span over
        // its range. For example, a match at characters 4 to 15 is spanned from 4 inclusive to 15
        // exclusive.
        SpannableStringBuilder builder = new SpannableStringBuilder(originText);
        // 匹配网页链接
        Matcher matcher = Patterns.WEB_URL.matcher(originText);
        while (matcher.find()) {
            final String url = matcher.group();
            // Normal and pressed text both use color_location, and the two -1 values are passed as
            // the background colors.
            QMUITouchableSpan clickableSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1,
                    -1
            ) {
                @Override
                public void onSpanClick(View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_URL",url);
                    bundle.putString("EXTRA_TITLE","");
                    // Opens WebExplorerActivity with the matched text as EXTRA_URL and an empty
                    // title. The cast needs the adapter to have been built with an Activity
                    // context, or the tap throws ClassCastException.
                    WebExplorerActivity.launch((Activity) context, bundle);
                }
            };
            builder.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The emoji compiler is set before the text so that face codes in the content are drawn as
        // images. Line spacing of 2 dp is converted to pixels for the current screen.
        holder.tvTitle.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.tvTitle.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.tvTitle.setText(builder);
        // Only visibility depends on isShowOption. The click listener below is attached either way
        // and calls onOptionsClickListener without a null check.
        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, item,v));
    }

    /**
     * Used for items whose image count is neither 0 nor 3. Only the first image is shown, and a
     * badge gives the total.
     */
    public void bindData2OnePicHolder(OnePicHolder holder, final int position, final Explosive item) {
        holder.tvRandomName.setText(item.getRandomName());
        holder.tvReadNum.setText(item.getReadingCount() + "");
        holder.tvCommentNum.setText(item.getCommentCount() + "");
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getUpdateTime()));
        holder.tvPriseNum.setText(item.getLikeCount() + "");
        if (item.getCommentCount()>0) {
            holder.llComment.setVisibility(View.VISIBLE);
        } else {
            holder.llComment.setVisibility(View.GONE);
        }
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position,item));

        // One image hides the badge. Any other count shows it with the count and the suffix 图, so
        // 2 images give 2图.
        if (item.getImagesInfo().size() == 1) {
            holder.llDuration.setVisibility(View.GONE);
        } else {
            holder.llDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(item.getImagesInfo().size() + "图");
        }

        // Loads only the first thumbnail, so this binder needs at least one image. The c10 color
        // fills the view until loading ends, and the SOURCE disk strategy keeps the downloaded
        // source data.
        Glide.with(context)
                .load(item.getImagesInfo().get(0).getThumb())//请求的url
                .placeholder(R.color.c10) //加载图
                .dontAnimate()
                .skipMemoryCache(false) //true 禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) //ALL缓存原始图片和改动图片 NONE不缓存 SOURCE源图片 ROSULT只是缓存修改图片
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    // Only calls super, so the target behaves like a plain
                    // GlideDrawableImageViewTarget.
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });

        // Same link and emoji text steps as in bindData2TextHolder.
        String originText = item.getContent();
        SpannableStringBuilder builder = new SpannableStringBuilder(originText);
        // 匹配网页链接
        Matcher matcher = Patterns.WEB_URL.matcher(originText);
        while (matcher.find()) {
            final String url = matcher.group();
            QMUITouchableSpan clickableSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1,
                    -1
            ) {
                @Override
                public void onSpanClick(View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_URL",url);
                    bundle.putString("EXTRA_TITLE","");
                    WebExplorerActivity.launch((Activity) context, bundle);
                }
            };
            builder.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.tvTitle.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.tvTitle.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.tvTitle.setText(builder);
        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, item,v));
    }

    /**
     * Reached only for items with exactly three images, so indexes 0, 1 and 2 below always exist.
     * Each image goes to its own view in order.
     */
    public void bindData2ThreePicHolder(ThreePicHolder holder, final int position, final Explosive item) {
        holder.tvRandomName.setText(item.getRandomName());
        holder.tvReadNum.setText(item.getReadingCount() + "");
        holder.tvCommentNum.setText(item.getCommentCount() + "");
        holder.tvPriseNum.setText(item.getLikeCount() + "");
        if (item.getCommentCount()>0) {
            holder.llComment.setVisibility(View.VISIBLE);
        } else {
            holder.llComment.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getUpdateTime()));
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position,item));

        // All three loads use the same placeholder and cache settings as the one-picture row.
        Glide.with(context)
                .load(item.getImagesInfo().get(0).getThumb())//请求的url
                .placeholder(R.color.c10) //加载图
                .dontAnimate()
                .skipMemoryCache(false) //true 禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) //ALL缓存原始图片和改动图片 NONE不缓存 SOURCE源图片 ROSULT只是缓存修改图片
                .into(new GlideDrawableImageViewTarget(holder.ivPic1) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });
        Glide.with(context)
                .load(item.getImagesInfo().get(1).getThumb())//请求的url
                .placeholder(R.color.c10) //加载图
                .dontAnimate()
                .skipMemoryCache(false) //true 禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) //ALL缓存原始图片和改动图片 NONE不缓存 SOURCE源图片 ROSULT只是缓存修改图片
                .into(new GlideDrawableImageViewTarget(holder.ivPic2) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });
        Glide.with(context)
                .load(item.getImagesInfo().get(2).getThumb())//请求的url
                .placeholder(R.color.c10) //加载图
                .dontAnimate()
                .skipMemoryCache(false) //true 禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) //ALL缓存原始图片和改动图片 NONE不缓存 SOURCE源图片 ROSULT只是缓存修改图片
                .into(new GlideDrawableImageViewTarget(holder.ivPic3) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });

        // Same text handling as in the other binders; a change to link or emoji display has to be
        // made in all three.
        String originText = item.getContent();
        SpannableStringBuilder builder = new SpannableStringBuilder(originText);
        // 匹配网页链接
        Matcher matcher = Patterns.WEB_URL.matcher(originText);
        while (matcher.find()) {
            final String url = matcher.group();
            QMUITouchableSpan clickableSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1,
                    -1
            ) {
                @Override
                public void onSpanClick(View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_URL",url);
                    bundle.putString("EXTRA_TITLE","");
                    WebExplorerActivity.launch((Activity) context, bundle);
                }
            };
            builder.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.tvTitle.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.tvTitle.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.tvTitle.setText(builder);
        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        // The position and item given to the listener are the ones captured at this bind, together
        // with the tapped icon view.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, item,v));
    }




    public static class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_content)
        QMUIQQFaceView tvTitle;
        @BindView(R.id.tv_prise_num)
        TextView tvPriseNum;
        @BindView(R.id.tv_random_name)
        TextView tvRandomName;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        public TextHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }


    /**
     * Holder for rows with one image and a count badge made of llDuration and tvDuration.
     */
    public static class OnePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivPic;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_content)
        QMUIQQFaceView tvTitle;
        @BindView(R.id.ll_duration)
        LinearLayout llDuration;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tv_prise_num)
        TextView tvPriseNum;
        @BindView(R.id.tv_random_name)
        TextView tvRandomName;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        public OnePicHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }


    /**
     * Holder for rows with three image views, filled in order from the item's first three images.
     */
    public static class ThreePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img1)
        ImageView ivPic1;
        @BindView(R.id.iv_img2)
        ImageView ivPic2;
        @BindView(R.id.iv_img3)
        ImageView ivPic3;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_prise_num)
        TextView tvPriseNum;
        @BindView(R.id.tv_content)
        QMUIQQFaceView tvTitle;
        @BindView(R.id.tv_random_name)
        TextView tvRandomName;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        public ThreePicHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }







    /**
     * Must be set before rows are tapped, because the binders call the listener on each tap of the
     * option icon.
     */
    public void setOnOptionsClickListener(OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }

    /**
     * Receives the row position and item captured at bind time, plus the tapped option icon view.
     */
    public interface OnOptionsClickListener {
        void onOption(int position, Explosive item, View view);
    }

    /**
     * Must be set before rows are tapped, because the like area calls the listener without a null
     * check.
     */
    public void setOnPriseClickListener(OnPriseClickListener onPriseClickListener) {
        this.onPriseClickListener = onPriseClickListener;
    }

    /**
     * Receives the position and item of the row whose like area was tapped. The binders only read
     * isZanFlag, so redrawing the new like state is left to the caller.
     */
    public interface OnPriseClickListener {
        void onPrise(int position, Explosive item);
    }

}
