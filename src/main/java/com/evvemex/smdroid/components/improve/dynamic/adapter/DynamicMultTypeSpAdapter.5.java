package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.home.model.PhotoInfo;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.MultiImageView;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Binds a post that forwards another post. It shows the forwarder's header, text and counters, and
 * then the original post's text, images and circle, or a notice when the original was deleted.
 */
public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    private boolean isCircleRequest;
    private DynamicMultTypeSpAdapter.OnOptionsClickListener onOptionsClickListener;
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private DynamicMultTypeSpAdapter.OnPriseClickListener onPriseClickListener;
    private DynamicMultTypeSpAdapter.OnForwardDynamicClickListener onForwardDynamicClickListener;
    private DynamicMultTypeSpAdapter.OnDynamicCircleClickListener onDynamicCircleClickListener;

    ClipboardManager myClipboard;

    /**
     * Every view state is set on each call, so a reused holder shows nothing from the row it held
     * before. Click listeners capture this row's position and item.
     */
    public void bindData2ForwardHolderNiepic(HolderForwardNiepic holder, final int position, final DynamicMultiple item) {
        holder.tvChat.setOnClickListener(view -> {
            // Private chat needs a logged-in account; without one the tap does nothing. The
            // Activity cast requires the adapter's context to be an Activity.
            if (AccountManager.getInstance().isLogin(context)) {
                // A user cannot message themselves, so their own posts show a tip instead of
                // opening the chat.
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    ChatActivity.launch((Activity) context,item.getUser().getUniqueId());
                }
            }

        });
        // With no token the options icon is always shown. With a token it is hidden on the user's
        // own posts.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }


        holder.ivNoIntres.setOnClickListener(view -> {
            DynamicMultTypeSpAdapter.this.onOptionsClickListener.onOption(position, item, view);
        });


        // Chat and follow follow the same rule: hidden only on the user's own posts while logged
        // in.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            } else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }

        // The clipboard service is fetched again on every bind and stored in the shared field that
        // the copy action reads.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // likeType decides the follow button. 0, -1 and 3 offer to follow, 2 means following, 4
        // means mutual follow, and 1 is the current user. Only 2 and 4 wire the button to cancel.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1
                || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item, position));
        }
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));
        }
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            // The button still reads "+ 关注" but is greyed out, and tapping it only shows a
            // message.
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO));
        }

        String content = item.getContent();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        // WEB_URL also matches bare hosts such as "example.com". The matched text is passed
        // unchanged, with or without a scheme, to WebCommonActivity.
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            // 创建我们自定义的 ClickableSpan
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,group);
                }
            };
            // 给特定位置的“url”设置 ClickableSpan
            builder.setSpan(span, content.indexOf(group), content.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // A 2 dp line space is converted to pixels for the current screen density.
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        // The " 查看全文" action text is what the view appends when it shortens long content.
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        String text;
                        // Creates a new text clip to put on the clipboard
                        text = ((DynamicMultiple)data.get(position)).getContent();
                        ClipData clip = ClipData.newPlainText("text", text);

                        // Set the clipboard's primary clip.
                        myClipboard.setPrimaryClip(clip);

                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            // Returning true consumes the long press, so a plain click is not also delivered after
            // the menu opens.
            return true;
        });

        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context,item.getUser().getUniqueId()));
        // Avatars are decoded at 300x300 px. DiskCacheStrategy.ALL keeps both the original and the
        // resized copy on disk.
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.background))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        // Both badges are shown only for verifyStatus 2. Every visibility here is set in both
        // branches because holders are reused between rows.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // Company text and work icon are hidden together when the company is empty or null.
        if (!TextUtils.isEmpty(item.getUser().getCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            // A company is shown with the verified-job icon only when workVerify is 2, and with
            // the other icon otherwise.
            if (item.getUser().getWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(item.getUser().getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        // The count is turned into a String first because TextView.setText(int) would treat a bare
        // int as a string resource id.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");
        // Comment and reward blocks are hidden when their count is zero; the like and read counts
        // are always shown.
        if (item.getCommentCount() == 0) holder.llComment.setVisibility(View.GONE);
        else holder.llComment.setVisibility(View.VISIBLE);
        if (item.getRewardCount() == 0) holder.llSang.setVisibility(View.GONE);
        else holder.llSang.setVisibility(View.VISIBLE);
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        holder.llPrise.setOnClickListener(view -> {
            DynamicMultTypeSpAdapter.this.onPriseClickListener.onPrise(position, item);
        });

        // Inside a circle listing the circle label is always hidden, whatever sourceFlag says.
        if(!isCircleRequest){
            //原帖子分类
            if(item.getSourceFlag()==1){
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> {
                    DynamicMultTypeSpAdapter.this.onDynamicCircleClickListener.onDynamicCircleClick(position,item.getBusinessCircle());
                });
            }else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }else {
            //在分类中显示不显示分类
            holder.llCircle.setVisibility(View.GONE);
        }


        /**
         * 转发的帖子
         */
        holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));


        //判断原本帖子是否删除
        if(!item.getTrUserForward().getComposeTrends().isDelFlag()){
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            if(!isCircleRequest){
                //原帖子分类
                if(item.getTrUserForward().getComposeTrends().getSourceFlag()==1){
                    holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                    holder.tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());
                    holder.llCircleForwardDynamic.setOnClickListener(v -> {
                        DynamicMultTypeSpAdapter.this.onDynamicCircleClickListener.onDynamicCircleClick(position,item.getTrUserForward().getComposeTrends().getBusinessCircle());
                    });
                    if(item.getSourceFlag()==1&&item.getTrUserForward().getComposeTrends().getSourceFlag()==1){
                        holder.llCircle.setVisibility(View.GONE);
                    }
                }else {
                    holder.llCircleForwardDynamic.setVisibility(View.GONE);
                }
            }else {
                holder.llCircleForwardDynamic.setVisibility(View.GONE);
            }

            String name = item.getTrUserForward().getToUser().getNickname();
            // The forwarded text is prefixed with the original author's nickname, e.g. name "Ann"
            // and content "hi" give "@Ann hi". Since the prefix starts the string, the span below
            // covers 0 to 4.
            String content2 = "@"+name+" "+item.getTrUserForward().getComposeTrends().getContent();

            SpannableStringBuilder builder2 = new SpannableStringBuilder(content2);

            Matcher matcher2 = Patterns.WEB_URL.matcher(content2);
            while (matcher2.find()) {
                final String group = matcher2.group();
                // 创建我们自定义的 ClickableSpan
                QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location),
                        -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context,group);
                    }
                };
                // 给特定位置的“url”设置 ClickableSpan
                builder2.setSpan(span, content2.indexOf(group), content2.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // This colours the "@nickname" prefix in the same link colour as URLs.
            QMUITouchableSpan span2 = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1, -1) {
                @Override
                public void onSpanClick(View widget) {

                }
            };
            // 给“@昵称”设置 ClickableSpan
            builder2.setSpan(span2, content2.indexOf("@"+name), content2.indexOf("@"+name) + ("@"+name).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(builder2);

            List<PhotoInfo> list = new ArrayList<>();
            final List<Image> imageIdArr = item.getTrUserForward().getComposeTrends().getImagesInfo();
            // A null image list is treated like an empty one, and the grid is then hidden.
            if (imageIdArr != null) {
                for (Image image : imageIdArr) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setUrl(image.getThumb());
                    photoInfo.setH(image.getHeight());
                    photoInfo.setW(image.getWidth());
                    photoInfo.setSize(image.getSize());
                    photoInfo.setSuffix(image.getSuffix());
                    photoInfo.setContentType(image.getContentType());
                    list.add(photoInfo);
                }
            }



            // The grid is shown and given a listener only when the forwarded post has at least one
            // image.
            if (imageIdArr != null && imageIdArr.size() > 0) {
                holder.multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
                holder.multiImageViewForwardDynamic.setList(list, context);
                holder.multiImageViewForwardDynamic.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The grid shows thumbnails, but the gallery is given the full-size source
                        // URL of every image, opened at the tapped index.
                        String[] im = new String[imageIdArr.size()];
                        for (int i = 0; i < imageIdArr.size(); i++) {
                            im[i] = imageIdArr.get(i).getSource();
                        }
                        ImageGalleryActivity.show(context, im, position);
                    }
                });


            } else {
                holder.multiImageViewForwardDynamic.setVisibility(View.GONE);
            }
            // Tapping anywhere on the forwarded block goes to the listener with this row's
            // position and item.
            holder.llForwardDynamic.setOnClickListener(v -> {
                DynamicMultTypeSpAdapter.this.onForwardDynamicClickListener.onForwardDynamicClick(position,item);
            });
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
            holder.viewStubForwardDynamic.setVisibility(View.VISIBLE);


        }else {
            //帖子已删除
            holder.viewStubForwardDynamic.setVisibility(View.GONE);
            // For a deleted original, its circle label, text and images are hidden and only the
            // deleted notice is shown.
            holder.llCircleForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }
    }

}
