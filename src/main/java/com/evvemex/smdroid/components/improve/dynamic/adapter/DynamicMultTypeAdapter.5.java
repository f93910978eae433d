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

public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

  private OnPriseClickListener onPriseClickListener;
  private OnDynamicCircleClickListener onDynamicCircleClickListener;
  private OnForwardDynamicClickListener onForwardDynamicClickListener;
  private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
  private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
  private OnOptionsClickListener onOptionsClickListener;

  private boolean isShowOption = true;
  private boolean isCircleRequest;

  ClipboardManager myClipboard;

    /**
     * Binds one feed item that forwards another post. Every view gets its visibility, text and
     * listener on each call, because holders are recycled and would otherwise keep the previous
     * item's state. Callers must ensure item.getUser() and, for a forward,
     * getTrUserForward().getComposeTrends() are non-null.
     */
    public void bindData2ForwardHolderNiepic(HolderForwardNiepic holder, int position, DynamicMultiple item) {
      // The chat button does nothing when logged out. When logged in, it refuses to open a chat
      // with the viewer's own account.
      holder.tvChat.setOnClickListener(v -> {
        if (AccountManager.getInstance().isLogin(context)) {
          if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
            QMUtil.showMsg(context,"不能私信自己",4);
            return;
          }
          // The cast requires the adapter's context to be an Activity. The same applies to the
          // other launch calls here.
          ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
        }
      });
      if(isShowOption) {
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
          if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
            holder.ivNoIntres.setVisibility(View.GONE);
          } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
          }
        } else {
          holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
      }else{
        holder.ivNoIntres.setVisibility(View.GONE);
      }
      holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, item, v));
      // This runs after the option check above, so for ivNoIntres the visibility set here is the
      // one that stays.
      if(item.isPropTopFlag()){
        //置顶
        holder.tvAd.setVisibility(View.VISIBLE);
        holder.ivNoIntres.setVisibility(View.GONE);
      }else {
        holder.tvAd.setVisibility(View.GONE);
        holder.ivNoIntres.setVisibility(View.VISIBLE);
      }

      // Chat and follow are hidden only on the viewer's own posts. A logged-out viewer always sees
      // both.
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
      // Fetched on every bind so the long-press copy handler below has a clipboard to write to.
      myClipboard =(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);

      // Each likeType branch sets text, colour and listener together. A value outside -1 to 4
      // leaves whatever the recycled holder last showed.
      if (item.getUser().getLikeType() == 0||item.getUser().getLikeType() == -1 ||item.getUser().getLikeType() == 3) {
        holder.tvFocus.setText("+ 关注");
        holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        holder.tvFocus.setOnClickListener(v -> {
          onFocusListener.onFocus(item, position);
        });
      }
      //已关注
      if (item.getUser().getLikeType() == 2) {
        holder.tvFocus.setText("已关注");
        holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        holder.tvFocus.setOnClickListener(v -> {
          onCancelFocusListener.onCancel(item, position);
        });
      }
      //互关注
      if (item.getUser().getLikeType() == 4) {
        holder.tvFocus.setText("互相关注");
        holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        holder.tvFocus.setOnClickListener(v -> {
          onCancelFocusListener.onCancel(item, position);
        });
      }
      //关注自己
      if (item.getUser().getLikeType() == 1) {
        holder.tvFocus.setText("+ 关注");
        holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        holder.tvFocus.setOnClickListener(v -> {
          QMUtil.showMsg(context, "不能关注自己", 4);
        });
      }
      final String text = item.getContent();
      final SpannableStringBuilder builder = new SpannableStringBuilder(text);
      // Every web address in the text becomes a tappable span that opens the in-app browser.
      Matcher matcher = Patterns.WEB_URL.matcher(text);
      while (matcher.find()) {
        final String group = matcher.group();
        QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
          @Override
          public void onSpanClick(View widget) {
            WebCommonActivity.launch((Activity) context, group);
          }
        };
        // indexOf finds the first occurrence, so a link that appears twice gets both spans on its
        // first place only.
        builder.setSpan(span, text.indexOf(group), text.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }
      // The compiler must be set before setText so emoji codes in the content are rendered.
      holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
      holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
      holder.qmuiqqFaceView.setText(builder);
      holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
      holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
      /**
       * 长按文本进行复制
       */
      holder.qmuiqqFaceView.setOnLongClickListener(v -> {
        QMUIDialog.MenuDialogBuilder qmuiDialog = new QMUIDialog.MenuDialogBuilder(context);
        qmuiDialog.addItem("复制", (d, which) -> {
          // This is only the clip label; the copied text is the content.
          final String s = "text";
          d.dismiss();
          // This reads the list at the position captured during binding. It copies this item's
          // text only while the list has not shifted.
          ClipData clip = ClipData.newPlainText(s, data.get(position).getContent());
          myClipboard.setPrimaryClip(clip);
          Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
        }).show();

        // Returning true consumes the long press, so the tap handler below does not also fire.
        return true;
      });
      holder.qmuiqqFaceView.setOnClickListener(v -> {
        getRecItemClick().onItemClick(position, item, 0, holder);
      });

      holder.tvName.setText(item.getUser().getNickname());
      holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
      // The avatar is decoded at 300x300 and cached in both forms.
      Glide.with(context)
          .load(item.getUser().getAvatar())
          .placeholder(ContextCompat.getColor(context, R.color.background))
          .dontAnimate()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .override(300, 300)
          .into(holder.ivHead);
      // A verify status of 2 shows both real-name badges together.
      if (item.getUser().getVerifyStatus() == 2) {
        holder.ivReal.setVisibility(View.VISIBLE);
        holder.ivReal1.setVisibility(View.VISIBLE);
      } else {
        holder.ivReal.setVisibility(View.GONE);
        holder.ivReal1.setVisibility(View.GONE);
      }
      // The work badge appears only alongside a company name. A workVerify of 2 picks the verified
      // icon.
      if (!TextUtils.isEmpty(item.getUser().getCompany())) {
        holder.tvCompany.setVisibility(View.VISIBLE);
        holder.tvCompany.setText(item.getUser().getCompany());
        //职务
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
      //时间
      holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
      // The counts are concatenated to a String because setText(int) would treat a number as a
      // resource id.
      holder.tvPrise.setText("" + item.getLikeCount());
      holder.tvCommet.setText("" + item.getCommentCount());
      holder.tvSang.setText("" + item.getRewardCount());
      holder.tvRead.setText("" + item.getReadingCount());
      // The comment and reward rows are hidden when their count is zero.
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
      if (item.isZanFlag()) {
        holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
      } else {
        holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
      }
      holder.llPrise.setOnClickListener(v -> {
        onPriseClickListener.onPrise(position, item);
      });

      // Inside a circle's own feed, the circle label is always hidden.
      if (!isCircleRequest) {
        if (item.getSourceFlag() == 1) {
          //来自商圈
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

      //转发动态
      holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
      holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
      // When the forwarded post is deleted, its body, images and circle label are hidden and only
      // the deleted notice shows.
      if (!item.getTrUserForward().getComposeTrends().isDelFlag()) {
        holder.tvforwardDynamicDelete.setVisibility(View.GONE);

        if (!isCircleRequest) {
          if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
            //来自商圈
            holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
            holder.tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());
            holder.llCircleForwardDynamic.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                onDynamicCircleClickListener.onDynamicCircleClick(position, item.getTrUserForward().getComposeTrends().getBusinessCircle());
              }
            });

            // When both this post and the forwarded one come from a circle, only the forwarded
            // one's label stays visible.
            if (item.getSourceFlag() == 1 && item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
              holder.llCircle.setVisibility(View.GONE);
            }
          } else {
            holder.llCircleForwardDynamic.setVisibility(View.GONE);
          }
        } else {
          holder.llCircleForwardDynamic.setVisibility(View.GONE);
        }

        String toNickName = item.getTrUserForward().getToUser().getNickname();
        // The nickname prefix is part of the text, so URL matching also runs over it. For example,
        // nickname "Tom" and content "hi" give "@Tom hi".
        String toContentText = "@" + toNickName + " " + item.getTrUserForward().getComposeTrends().getContent();
        SpannableStringBuilder toContentBuilder = new SpannableStringBuilder(toContentText);
        Matcher toContentMatcher = Patterns.WEB_URL.matcher(toContentText);
        while (toContentMatcher.find()) {
          final String group = toContentMatcher.group();
          QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
              ContextCompat.getColor(context, R.color.color_location), -1, -1) {
            @Override
            public void onSpanClick(View widget) {
              WebCommonActivity.launch((Activity) context, group);
            }
          };
          toContentBuilder.setSpan(span, toContentText.indexOf(group), toContentText.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The mention span only colours the name, and its click is empty. The text starts with "@"
        // + toNickName, so the span covers index 0 to the name length plus 1, which is 0 to 4 for
        // "Tom".
        toContentBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
          @Override
          public void onSpanClick(View widget) {

          }
        }, toContentText.indexOf("@" + toNickName), toContentText.indexOf("@" + toNickName)
            + ("@" + toNickName).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceViewForwardDynamic.setText(toContentBuilder);

        // The grid shows thumbnails, while the gallery below opens the source images at the same
        // index.
        List<PhotoInfo> imageList = new ArrayList<>();
        List<Image> imageIdArr = item.getTrUserForward().getComposeTrends().getImagesInfo();
        if (imageIdArr != null) {
          for (Image image : imageIdArr) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setUrl(image.getThumb());
            photoInfo.setH(image.getHeight());
            photoInfo.setW(image.getWidth());
            photoInfo.setSize(image.getSize());
            photoInfo.setSuffix(image.getSuffix());
            photoInfo.setContentType(image.getContentType());
            imageList.add(photoInfo);
          }
        }
        // An empty list or a null list hides the grid.
        if (null != imageIdArr && imageIdArr.size() > 0) {
          holder.multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
          holder.multiImageViewForwardDynamic.setList(imageList, context);
          holder.multiImageViewForwardDynamic.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos_) {
              // The URLs are built on tap from the same list as the grid, so pos_ selects the
              // matching full image.
              String[] urls = new String[imageIdArr.size()];
              for (int i = 0; i < imageIdArr.size(); i++) {
                urls[i] = imageIdArr.get(i).getSource();
              }
              ImageGalleryActivity.show(context, urls, pos_);
            }
          });
        } else {
          holder.multiImageViewForwardDynamic.setVisibility(View.GONE);
        }

        // Tapping the forwarded block reports the outer item, not the forwarded post.
        holder.llForwardDynamic.setOnClickListener(v -> {
          onForwardDynamicClickListener.onForwardDynamicClick(position, item);
        });
        holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        holder.viewStubForwardDynamic.setVisibility(View.VISIBLE);
      } else {
        //该内容已删除
        holder.viewStubForwardDynamic.setVisibility(View.GONE);
        holder.llCircleForwardDynamic.setVisibility(View.GONE);
        holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
        holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
      }
    }
  }
