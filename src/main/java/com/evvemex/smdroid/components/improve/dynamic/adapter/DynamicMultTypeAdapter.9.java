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
import androidx.recyclerview.widget.RecyclerView;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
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

/**
 * Binds DynamicMultiple feed items to holders. Taps on options, like, circle and follow are handed
 * to the listener fields, so each must be set before the user can tap, or the click throws.
 */
public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

    private OnOptionsClickListener onOptionsClickListener;
    private OnPriseClickListener onPriseClickListener;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    /**
     * When true, the circle row is always hidden.
     */
    private boolean isCircleRequest;
    /**
     * When false, the option button is hidden by the first visibility check.
     */
    private boolean isShowOption = true;
    ClipboardManager myClipboard;
    
    
    /**
     * Binds one item to a HolderNiepic. Every view is set on each call, because holders are reused
     * across items.
     */
    public void bindData2NiepicHolder(HolderNiepic holder, final int position, final DynamicMultiple item) {

        //私信
        holder.tvChat.setOnClickListener(v -> {
            // Taps from a user who is not logged in do nothing here, although the chat button is
            // still shown to them.
            if (AccountManager.getInstance().isLogin(context)) {
                // A user cannot message their own post's author, matched by unique id.
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });

        if (isShowOption) {
            // An empty token is taken as logged out. In that case the option button stays visible.
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                    holder.ivNoIntres.setVisibility(View.GONE);
                } else {
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }

        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(position, item, v);
        });

        if (item.isPropTopFlag()) {
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        } else {
            holder.tvAd.setVisibility(View.GONE);
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        //私信、关注逻辑  if (自己) {不可私信关注} else {可私信关注}
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (!AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            } else {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            }

        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }


        // Fetched on every bind. The copy menus below use it.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);


        //关注状态：0/-1/3 可关注，2 已关注，4 互相关注，1 自己（不可关注）
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, position);
            });
        }

        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        // Type 1 shows the same label as a followable user, but greyed out. A tap only shows a
        // message and never calls the focus listener.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }

        String content = item.getContent();
        final SpannableStringBuilder style = new SpannableStringBuilder(content);
        // Every web URL found in the content becomes a clickable span that opens it in the in-app
        // browser.
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            // The normal and pressed text colours are the same, so a link does not change colour
            // when pressed.
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity)context, group);
                }
            };
            // Spans go on the builder, but offsets come from the plain content string. The two
            // share indices because no text is replaced.
            style.setSpan(span, content.indexOf(group), content.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The compiler is set before setText so the text is parsed with the emoji face manager.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(style);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // A long press offers a copy menu. Returning true stops the tap listener from also firing.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        // The copied text is read from data at the bound position when the menu
                        // item is tapped, not from item.
                        ClipData clipData = ClipData.newPlainText("text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(clipData);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });
        // Tapping the text reports the item with a tag of 0, the same as the supply and demand
        // texts.
        holder.qmuiqqFaceView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));

        //个人主页
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });

        holder.tvName.setText(item.getUser().getNickname());
        // The avatar is decoded at a fixed 300 by 300 size and cached on disk in all forms.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.background))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);


        // Only verify status 2 shows both verification badges.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // The work badge is shown only with a company name. Work verify 2 picks the verified icon,
        // any other value picks the other one.
        if (!TextUtils.isEmpty(item.getUser().getCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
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

        // Empty supply or demand text hides its row.
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);
        }else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        }else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }

        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        holder.tvGong.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));

        holder.tvXu.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));

        holder.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clipData = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(clipData);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clipData = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(clipData);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });

        // A null location and a location with an empty name both hide the location row.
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

        // Counts are turned into strings on purpose. Passing a bare int to setText would be taken
        // as a string resource id.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");

        // A zero count hides its row, though the count text is still set.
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

        // The like icon shows whether the current user has already liked the item.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, item);
        });

        // The circle row appears only outside a circle feed, and only for source flag 1.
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
        } else {
            holder.llCircle.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);
        }else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        }else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }

        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        holder.tvGong.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));

        holder.tvXu.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));

        holder.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clipData = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(clipData);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clipData = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(clipData);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });

        // Each image's thumbnail and size info is copied into a PhotoInfo for the grid. A null
        // image list leaves this list empty.
        List<PhotoInfo> list = new ArrayList<>();
        final List<Image> imageIdArr = item.getImagesInfo();
        if (imageIdArr != null) {
            for (Image s : imageIdArr) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setUrl(s.getThumb());
                photoInfo.setH(s.getHeight());
                photoInfo.setW(s.getWidth());
                photoInfo.setSize(s.getSize());
                photoInfo.setSuffix(s.getSuffix());
                photoInfo.setContentType(s.getContentType());
                list.add(photoInfo);
            }
        }
        // A null or empty image list hides the grid.
        if (imageIdArr != null && imageIdArr.size() > 0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(list, context);
            //点击监听
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int p) {
                    // The grid shows thumbnails, but the gallery gets the source URLs. For
                    // example, with three images and a tap on the second (p = 1), all three
                    // sources are passed and the gallery opens at index 1.
                    String[] split = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        split[i] = imageIdArr.get(i).getSource();
                    }
                    ImageGalleryActivity.show(context, split, p);
                }
            });
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }

    }

}
