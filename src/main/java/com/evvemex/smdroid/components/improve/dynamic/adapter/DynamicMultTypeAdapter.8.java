package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.circle.activity.VideoPreviewActivity;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import java.util.regex.Matcher;

public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder>
{


    private boolean isCircleRequest;
    private boolean isShowOption = true;
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private OnOptionsClickListener onOptionsClickListener;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private OnPriseClickListener onPriseClickListener;
    ClipboardManager myClipboard;

    /**
     * Binds one video post into a recycled holder, so most views get their visibility set on both
     * branches.
     */
    public void bindData2VideoHolder(DynamicMultTypeAdapter.HolderVideo holder, int position, DynamicMultiple item) {

        // Only logged-in users can start a chat; a tap while logged out does nothing. Messaging
        // the post's own author is refused.
        holder.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)){
                if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context, "不能私信自己", 4);
                    return;
                }
                ChatActivity.launch((Activity) context,item.getUser().getUniqueId());
            }
        });
        if(isShowOption){
            if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
                if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                    holder.ivNoIntres.setVisibility(View.GONE);
                }else {
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            }else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }

        }else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        holder.ivNoIntres.setOnClickListener(view -> {
            onOptionsClickListener.onOption(position,item,view);
        });
        //是否竞价广告
        if(item.isPropTopFlag()){
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        }else {
            holder.tvAd.setVisibility(View.GONE);
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // A logged-in viewer sees no chat or follow button on their own post; a logged-out viewer
        // always sees both.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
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

         //获取剪贴板管理器：
        myClipboard   = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
         // likeType 0, -1 and 3 count as not followed, 2 as followed, 4 as mutual, and 1 as the
         // viewer's own post.
         if(item.getUser().getLikeType() == 0||item.getUser().getLikeType() == -1||item.getUser().getLikeType() == 3){
         //未关注
             holder.tvFocus.setText("+ 关注");
             holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
             holder.tvFocus.setOnClickListener(v->{
                 onFocusListener.onFocus(item,position);
             });
         }
        if(item.getUser().getLikeType() == 2){
            //已关注
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v->{
                onCancelFocusListener.onCancel(item,position);
            });
        }
        if(item.getUser().getLikeType() == 4){
            //互相关注
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v->{
                onCancelFocusListener.onCancel(item,position);
            });
        }
        // Own post: the button keeps the follow label in the disabled color, and a tap only shows
        // a message.
        if(item.getUser().getLikeType() == 1){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v->{
                QMUtil.showMsg(context, "不能关注自己", 4);

            });
        }
        String content = item.getContent();
        final SpannableStringBuilder sp = new SpannableStringBuilder(content);

        // Make every web link in the content clickable
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            // Captured per match, so each span opens its own link.
            final String group = matcher.group();
            QMUITouchableSpan span=new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location),ContextCompat.getColor(context,R.color.color_location),-1,-1) {
                @Override
                public void onSpanClick(View widget) {
                    // Requires the adapter's context to be an Activity, as do the other launch
                    // calls here.
                    WebCommonActivity.launch((Activity) context,group);
                }
            };
            // Each span covers the first occurrence of the matched link text. INCLUSIVE_EXCLUSIVE
            // grows the span for text inserted at its start but not at its end.
            sp.setSpan(span, content.indexOf(group),
                    content.indexOf(group) + group.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The face compiler and line spacing are set before setText, so the text is built with
        // them.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context,2));
        holder.qmuiqqFaceView.setText(sp);
        // Shown when the text is cut off.
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context,R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {

            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制",(dialog, which) -> {
                        dialog.dismiss();
                        // Copies the plain content of the item at the bound position, so links and
                        // faces are not copied as spans.
                        ClipData clip = ClipData.newPlainText("text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
           return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(view -> {
            // Taps on the body, supply and demand text all report tag 0 with this holder.
            getRecItemClick().onItemClick(position, item, 0, holder);
        });
        holder.ivHead.setOnClickListener(v->{
            UserPageActivity.launch((Activity) context,item.getUser().getUniqueId());
        });
        holder.tvName.setText(item.getUser().getNickname());
        Glide.with(context).load(item.getUser().getAvatar()).placeholder(ContextCompat.getColor(context,R.color.background)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(holder.ivHead);
        // verifyStatus 2 shows both verified badges.
        if(item.getUser().getVerifyStatus() == 2){
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // The work badge appears only with a company; workVerify 2 picks the verified icon, any
        // other value the unverified one.
        if(!TextUtils.isEmpty(item.getUser().getCompany())){
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if(item.getUser().getWorkVerify() == 2){
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getUser().getPosition())){
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());
        }else {
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));


        // The supply and demand rows are hidden when their text is empty.
        if(TextUtils.isEmpty(item.getSupplyInfo())){
            holder.llSupply.setVisibility(View.GONE);
        }else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(item.getDemandInfo())){
            holder.llDmand.setVisibility(View.GONE);
        }else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        holder.tvGong.setOnClickListener(v->{
            getRecItemClick().onItemClick(position, item, 0, holder);
        });
        holder.tvXu.setOnClickListener(v->{
            getRecItemClick().onItemClick(position, item, 0, holder);
        });
        holder.tvGong.setOnLongClickListener(view -> {

            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制",(dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(view -> {

            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制",(dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });
        // Location shows only when the info exists and has a non-empty name.
        if(!ObjectUtil.isEmpty(item.getLocationInfo())){
            if(!TextUtils.isEmpty(item.getLocationInfo().getName())){
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            }else {
                holder.llLocation.setVisibility(View.GONE);
            }
        }else {
            holder.llLocation.setVisibility(View.GONE);
        }
        // "" + count turns the number into text; passing the int to setText would be taken as a
        // string resource id.
        holder.tvPrise.setText(""+item.getLikeCount());
        holder.tvCommet.setText(""+item.getCommentCount());
        holder.tvSang.setText(""+item.getRewardCount());
        holder.tvRead.setText(""+item.getReadingCount());
        // Comment and reward rows hide at zero; like and read counts are always shown.
        if(item.getCommentCount() == 0){
            holder.llComment.setVisibility(View.GONE);
        }else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if(item.getRewardCount() == 0){
            holder.llSang.setVisibility(View.GONE);
        }else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        if(item.isZanFlag()){
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        }else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(view->{
            onPriseClickListener.onPrise(position,item);
        });
        // The circle row never shows inside a circle request, and outside one only when sourceFlag
        // is 1.
        if(!isCircleRequest){
            if(item.getSourceFlag() == 1){
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v->{
                    onDynamicCircleClickListener.onDynamicCircleClick(position,item.getBusinessCircle());
                });
            }else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }else {
            holder.llCircle.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(item.getSupplyInfo())){
            holder.llSupply.setVisibility(View.GONE);
        }else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(item.getDemandInfo())){
            holder.llDmand.setVisibility(View.GONE);
        }else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        // A view keeps only one click and one long-click listener, so these replace the ones set
        // on tvGong and tvXu above.
        holder.tvGong.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        holder.tvXu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制",new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                                ClipData clip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                                myClipboard.setPrimaryClip(clip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                return true;
            }
        });
        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制",new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                                ClipData clip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                                myClipboard.setPrimaryClip(clip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                            }
                        })
                        .show();
                return true;
            }
        });
        // The thumbnail loads only when video info exists; a tap opens the preview with its video
        // URL.
        if(!ObjectUtil.isEmpty(item.getVideoInfo())){
            Glide.with(context).load(item.getVideoInfo().getImageUrl()).placeholder(ContextCompat.getColor(context,R.color.background)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(holder.ivVideoThumb);
            holder.rlVideo.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    VideoPreviewActivity.launch((Activity) context,item.getVideoInfo().getVideoUrl());
                }
            });
        }else {
            holder.rlVideo.setVisibility(View.GONE);
        }
    }
}
