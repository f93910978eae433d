package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.MultiImageView;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    private  boolean isCircleRequest;
    ClipboardManager myClipboard;

    private  OnPriseClickListener onPriseClickListener;
    private  OnDynamicCircleClickListener onDynamicCircleClickListener;
    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;
    private OnOptionsClickListener onOptionsClickListener;

    /**
     * Binds one feed item into a recycled holder; every branch sets visibility explicitly, because
     * the holder may still show state from another item. item.getUser() is dereferenced
     * throughout, so it must be non-null. The option, focus, cancel, prise and circle listeners
     * are called without a null check and must be set before the user can tap.
     */
    public void bindData2NiepicHolder(HolderNiepic holder, final int position, final DynamicMultiple item){
        holder.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)) {
                // Only a logged-in user can open a chat, and never with the author of their own
                // post. When logged out, the tap does nothing.
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                    return;
                }
                ChatActivity.launch((Activity) (context), item.getUser().getUniqueId());
            }
        });
        // The options icon is hidden only when the logged-in user wrote this item. When logged out
        // (empty token), it is always shown.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                holder.ivNoIntres.setVisibility(View.GONE);
            }else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        }else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        holder.ivNoIntres.setOnClickListener(view -> {
            onOptionsClickListener.onOption(position, item, view);
        });
        //是否关注
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            }else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }
        // Fetched on every bind and shared by all copy menus of this adapter.
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);


        // Follow state by likeType: 0, -1 and 3 offer "+ 关注", 2 means followed, 4 means mutual,
        // and 1 is the user's own post. Any other value leaves the text, color and click handler
        // from this holder's previous bind.
        if (item.getUser().getLikeType()==0||item.getUser().getLikeType()==-1||item.getUser().getLikeType()==3){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item,position);
            });
        }
        if (item.getUser().getLikeType()==2){
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item,position);
            });
        }
        if (item.getUser().getLikeType()==4){
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item,position);
            });
        }
        if (item.getUser().getLikeType()==1){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }

        //文章内容
        String content = item.getContent();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Every web URL in the content becomes a touchable span that opens WebCommonActivity with
        // the matched text.
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while(matcher.find()){
            // Copied into a final local so the span's click handler keeps this match after the
            // loop moves on.
            final String group = matcher.group();
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location), ContextCompat.getColor(context,R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) (context),group);
                }
            };
            builder.setSpan(span, content.indexOf(group), content.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The QQ face compiler lets face codes in the content render as emoji.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // 2dp of line spacing, converted to pixels for this display.
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context,2));
        holder.qmuiqqFaceView.setText(builder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context,R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        // The copied text is read from data at the bound position when the menu
                        // item is chosen, not from item, so it follows any change to the list
                        // since binding.
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getContent());

                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        //头像
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) (context), item.getUser().getUniqueId());
        });

        holder.tvName.setText(item.getUser().getNickname());
        // The avatar is decoded at 300x300 and cached on disk in both original and transformed
        // forms. dontAnimate avoids a fade when recycled rows rebind.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context,R.color.background))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        // verifyStatus 2 shows both verified badges. Any other value hides them.
        if (item.getUser().getVerifyStatus()==2){
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // The company row and work icon appear only with a non-empty company. Within that,
        // workVerify 2 picks the verified icon and other values pick the other one.
        if (!TextUtils.isEmpty(item.getUser().getCompany())){
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getUser().getWorkVerify()==2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getUser().getPosition())){
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());
        }else {
            holder.tvJob.setVisibility(View.GONE);
        }
        ///发布时间
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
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
        holder.tvGong.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getSupplyInfo());

                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getDemandInfo());

                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        //如果有地理位置信息，则显示
        if (!ObjectUtil.isEmpty(item.getLocationInfo())){
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())){
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            }else {
                holder.llLocation.setVisibility(View.GONE);
            }
        }else {
            holder.llLocation.setVisibility(View.GONE);
        }
        if (!ObjectUtil.isEmpty(item.getLocationInfo())){
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())){
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            }else {
                holder.llLocation.setVisibility(View.GONE);
            }
        }else {
            holder.llLocation.setVisibility(View.GONE);
        }

        // Counts go through string concatenation because setText(int) would treat the number as a
        // resource id.
        holder.tvPrise.setText(item.getLikeCount()+"");
        holder.tvCommet.setText(item.getCommentCount()+"");
        holder.tvSang.setText(item.getRewardCount()+"");
        holder.tvRead.setText(item.getReadingCount()+"");
        // The comment and reward rows are hidden at zero. The like count is always shown.
        if (item.getCommentCount()==0){
            holder.llComment.setVisibility(View.GONE);
        }else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (item.getRewardCount()==0){
            holder.llSang.setVisibility(View.GONE);
        }else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        //是否点赞过
        if (item.isZanFlag()){
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        }else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        //点赞
        holder.llPrise.setOnClickListener(view -> {
            onPriseClickListener.onPrise(position, item);
        });
        //圈子
        if (!isCircleRequest) {
            if (item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> {
                    onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle());
                });
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }else {
            holder.llCircle.setVisibility(View.GONE);
        }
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
        // Tapping the supply or demand text opens the item, like tapping the content.
        holder.tvGong.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        holder.tvXu.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        // setOnLongClickListener keeps only the last listener, so this one is the handler that
        // stays on tvGong.
        holder.tvGong.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getSupplyInfo());

                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text", data.get(position).getDemandInfo());

                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // Only thumbnail URLs and image metadata go to the grid.
        final List<PhotoInfo> list = new ArrayList<PhotoInfo>();
        final List<Image> imageIdArr=item.getImagesInfo();
        if (imageIdArr != null) {
            for (Image img : imageIdArr) {
                PhotoInfo info = new PhotoInfo();
                info.setUrl(img.getThumb());
                info.setH(img.getHeight());
                info.setW(img.getWidth());
                info.setSize(img.getSize());
                info.setSuffix(img.getSuffix());
                info.setContentType(img.getContentType());
                list.add(info);
            }
        }
        // A null or empty image list hides the grid. No click listener is set in that case.
        if (imageIdArr!=null&&imageIdArr.size()>0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(list, context);
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    final String[] mImageIds = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        // The grid shows thumbnails (getThumb), but the gallery opens the full
                        // sources (getSource).
                        mImageIds[i] = imageIdArr.get(i).getSource();
                    }
                    ImageGalleryActivity.show(context, mImageIds, position);
                }
            });
        }else {
            holder.multiImageView.setVisibility(View.GONE);
        }
    }

}
