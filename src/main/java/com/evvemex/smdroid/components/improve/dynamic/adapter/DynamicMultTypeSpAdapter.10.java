package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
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
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.utils.YUtils;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;

public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple>implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * These listeners are called without null checks, so each must be set before its view can be
     * tapped.
     */
    private DynamicMultTypeSpAdapter.OnOptionsClickListener onOptionsClickListener;
    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;
    private OnPriseClickListener onPriseClickListener;
    private DynamicMultTypeSpAdapter.OnDynamicCircleClickListener onDynamicCircleClickListener;

    ClipboardManager myClipboard;

    //是否是从商对值详情请求
    private boolean isCircleRequest;

    /**
     * Binds one link-type feed item. The user, content and link info are dereferenced without
     * checks, so all must be non-null.
     */
    public void bindData2LinkHolder(HolderLink holder, final int position, final DynamicMultiple item) {
        holder.tvChat.setOnClickListener(view -> {
            // Logged-out taps do nothing; chatting with yourself only shows a message.
            if (AccountManager.getInstance().isLogin(context) == true) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                } else {
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }

            }
        });


        // A non-empty token is taken to mean getUserInfo() is available. The options icon is
        // hidden only on the viewer's own post and is shown to logged-out users.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }

        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        holder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));

        // The chat and follow buttons follow the same rule as the options icon: hidden only for
        // the viewer's own post.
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

        // Refreshed on every bind because the copy handlers below read this field when they run.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //判断是互相关注还是单方关注
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            // LikeType 0, -1 and 3 offer following; 2 is followed, 4 is mutual and 1 is the
            // viewer's own post. Any other value leaves the text and listener from the previous
            // item bound to this recycled view.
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
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", 4));
        }


        // Web addresses in the body become tappable spans that open the in-app web page; the rest
        // of the text stays plain.
        String content = item.getContent();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);

        while (matcher.find()) {
            final String group = matcher.group();
            // The same colour is used when idle and when pressed, on a white background in both
            // states.
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);

                }
            };
            // indexOf finds the first occurrence, so a URL that appears twice gets both spans on
            // its first place; in "a.cn and a.cn" both spans cover 0..4 and the second link is not
            // clickable.
            builder.setSpan(span, content.indexOf(group), content.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        // The emoji compiler is set before the text, so the face codes in the body are turned into
        // images when the text is set.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        // Reads the list at click time using the position captured at bind time,
                        // not the bound item, so the list must not shift before the menu is used.
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // A tap on the body counts as an item click, with the same handler used for the supply and
        // demand texts below.
        holder.qmuiqqFaceView.setOnClickListener(view -> onItemClickListener.onItemClick(position, holder.getItemId()));

        /*******************
         * 动态用户信息绑定
         **********************/
        //头像
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
        holder.tvName.setText(item.getUser().getNickname());
        // The avatar is sized to 300x300 and cached on disk in all forms; a plain colour fills the
        // view while it loads.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.background))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        //认证
        if (item.getUser().getVerifyStatus() == 2) {
            // Only verify status 2 shows the two verified badges; every other value hides both.
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        //公司
        if (!TextUtils.isEmpty(item.getUser().getCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            // The work icon appears whenever a company is shown; status 2 picks the verified icon,
            // any other value the other one.
            if (item.getUser().getWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }

        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        //职位
        if (!TextUtils.isEmpty(item.getUser().getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());

        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        //发表时间
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        //供需
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);
        } else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        } else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }

        // The text is set even when its row is hidden, so a recycled view never shows stale supply
        // or demand text.
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());

        //复制
        holder.tvGong.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        /*******************
         * 动态内容公共信息绑定
         **********************/
        //地址
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            // The location row needs both a location object and a non-empty name; either missing
            // hides it.
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            } else {
                holder.llLocation.setVisibility(View.GONE);
            }
        } else {
            holder.llLocation.setVisibility(View.GONE);
        }
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            } else {
                holder.llLocation.setVisibility(View.GONE);
            }
        } else {
            holder.llLocation.setVisibility(View.GONE);
        }
        // The counts are ints; appending "" makes them text, because setText(int) would look them
        // up as a string resource id.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");//打赏
        holder.tvRead.setText(item.getReadingCount() + "");
        // A zero count hides the whole comment or reward row; its number is still set above.
        if (item.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (item.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        // The like icon only mirrors the flag; the click is passed to the listener with the
        // position and item.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(view -> onPriseClickListener.onPrise(position, item));

        // Inside a circle's own list the circle tag is always hidden. Elsewhere it shows only for
        // source flag 1, which needs getBusinessCircle() to be non-null.
        if (!isCircleRequest) {
            if (item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle()));
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        } else {
            holder.llCircle.setVisibility(View.GONE);
        }
        //供需
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);
        } else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        } else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }

        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        holder.tvGong.setOnClickListener(view -> onItemClickListener.onItemClick(position, holder.getItemId()));
        holder.tvXu.setOnClickListener(view -> onItemClickListener.onItemClick(position, holder.getItemId()));
        //复制
        holder.tvGong.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // An empty title falls back to the raw link URL.
        if (!TextUtils.isEmpty(item.getLinkInfo().getTitle())) {
            holder.tvLinkTitle.setText(item.getLinkInfo().getTitle());
        } else {
            holder.tvLinkTitle.setText(item.getLinkInfo().getUrl());
        }
        // An empty image URL hides the thumbnail. Unlike the avatar, it has no placeholder while
        // loading.
        if (!TextUtils.isEmpty(item.getLinkInfo().getImageUrl())) {
            holder.ivLinkPhoto.setVisibility(View.VISIBLE);
            String imageUrl = item.getLinkInfo().getImageUrl();
            try {
                if (!YUtils.isHttp(item.getLinkInfo().getImageUrl().trim())) {
                    URL linkImageUrl = new URL("http", item.getLinkInfo().getImageUrl().trim(), -1, "");
                    imageUrl = linkImageUrl.getPath();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Glide.with(context)
                    .load(imageUrl)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(300, 300)
                    .into(holder.ivLinkPhoto);
        } else {
            holder.ivLinkPhoto.setVisibility(View.GONE);
        }
        // The whole link card opens the link's URL, not the title text.
        holder.llLink.setOnClickListener(v -> WebCommonActivity.launch((Activity) context, item.getLinkInfo().getUrl()));
    }


}
