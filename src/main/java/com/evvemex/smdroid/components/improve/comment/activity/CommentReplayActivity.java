/*
 * Shows one comment with its paged replies and lets the signed-in user answer the comment or any
 * reply, with emoji and at most one picture. On start it asks the presenter for the comment detail
 * and the first page of replies. Every presenter result comes back through showData or showError,
 * and an int tag tells the cases apart: -1 detail, 1 and up reply pages, -2 image upload, -3
 * posted reply, -4 deletion. Posting with a picture takes two steps: the upload runs first, then
 * its -2 result sends the reply. The fields isComment, replyId, commentId and composeType, set by
 * taps and launch extras, decide which endpoint each post uses.
 */
package com.evvemex.smdroid.components.improve.comment.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.activity.WebExplorerActivity;
import com.evvemex.smdroid.components.improve.comment.adapter.CommentReplayAdapter;
import com.evvemex.smdroid.components.improve.model.CommentBody;
import com.evvemex.smdroid.components.improve.model.CommentReplyList;
import com.evvemex.smdroid.components.improve.model.CommentResult;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.model.ReplayBody;
import com.evvemex.smdroid.components.improve.model.ReplyResult;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.SoftKeyBoardListener;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.emoji.EmojiKeyboard;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.evvemex.smdroid.widget.emoji.SimpleCommonUtils;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sj.emoji.EmojiBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;

/**
 * The emoticon page callbacks forward page moves to the indicator under the emoji grid; the chat
 * field's back key callback does nothing.
 */
public class CommentReplayActivity extends XActivity<PImprove> implements IntfImproveV, EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsEditText.OnBackKeyClickListener {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    /**
     * Query shared by every reply page request: pageSize stays "10" and commentId stays fixed,
     * while pageNum is rewritten before each load-more call.
     */
    Map<String, String> mapReplay = new HashMap<>();
    CommentReplayAdapter adapter;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.detail_page_do_comment)
    TextView tvDoComment;
    private BottomSheetDialog dialog;
    private RelativeLayout llEmoji;
    private ImageView mBtnFace;
    private EmoticonsEditText edtChat;
    private TextView btnSend;
    private QMUITipDialog tipDialog;
    /**
     * Read from the launch bundle; used for the detail request, the reply list, and as commentId
     * when answering the comment itself.
     */
    private String commentId;
    private boolean isAdminFlag;
    private View head;
    private QMUIRadiusImageView ivHead;
    private TextView tvName;
    private TextView tvPosition;
    private TextView tvTime;
    private QMUIQQFaceView tvContent;
    private ImageView mBtnImg;
    private LinearLayout llPhoto;
    private ImageView ivPhotoThumb;
    private ImageView ivPhotoDelete;
    private EmoticonsFuncView mEmoticonsFuncView;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    /**
     * Read from the launch bundle, default 1; 1, 2 and 3 pick the dynamic, article or explosives
     * variant of each post and delete call, and any other value makes those methods send nothing.
     */
    private int composeType;
    /**
     * Null until the -1 detail result arrives; while null, the bottom reply bar and taps on reply
     * rows do nothing.
     */
    private CommentBody commentBody;
    /**
     * True sends a post to the comment endpoints with commentId, false sends it to the reply
     * endpoints with replyId; a header tap sets it true, a reply row tap sets it false.
     */
    private boolean isComment = true;
    private String replyId;
    /**
     * Path of the chosen picture; null or empty means a text-only post. Cleared by the photo
     * delete icon and after a successful post.
     */
    private String imgPath;
    /**
     * Row of the reply being deleted, stored before the request so the -4 result knows which entry
     * to drop.
     */
    private int replyPo;
    /**
     * Kept as a field because with a picture the text is read in comment() but sent later, when
     * the upload result reaches showData.
     */
    private String content;

    @OnClick({R.id.detail_page_do_comment,R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {

            case R.id.detail_page_do_comment:
                // showCommentDialog reads the author's nickname from commentBody for the hint, so
                // it is not opened before the detail has loaded.
                if (commentBody == null) {
                    return;

                }
                showCommentDialog();
                break;
            case R.id.rl_back:
                finish();



            default:
                break;
        }
    }

    /**
     * Guards against double sends: a send within TIME_INTERVAL ms of the last accepted one is
     * dropped, so sends at 5000 and 5800 ms give 800 <= 1000 and the second returns. The time is
     * stored before the empty-text check, so an empty attempt also starts a new one-second window.
     * With a picture only the upload starts here; without one the reply is posted at once with tag
     * -3.
     */
    private void comment(User user) {//评论
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mLastClickTime) <= TIME_INTERVAL) {
            Log.e("hshs", "1111");

            return;
        }
        Log.e("hshs", "2222");
        mLastClickTime = currentTime;
        content = edtChat.getText().toString();
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "请填写评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);

            return;
        }
        // Matches onActivityResult, which treats the path as a Uri on Android Q and later and as a
        // file path before that; the upload uses tag -2, so showData continues the post.
        if (!TextUtils.isEmpty(imgPath)) {
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFileQ(-2, imgPath);
            } else {
                File file = new File(imgPath);
                getP().uploadImageFile(-2, file);

            }

        } else {
            // The comment path sends content and commentId, the reply path sends content and
            // replyId; each branch opens a loading dialog that showData or showError dismisses.
            if (isComment) {
                Map<String, String> body = new HashMap<>();
                body.put("content", content);
                body.put("commentId", commentId);
                if (composeType == 1) {
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().replyDynamicComment(-3, body);

                }
                if (composeType == 2) {
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().replyArticleComment(-3, body);

                }
                if (composeType == 3) {
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().replyExplosivesComment(-3, body);

                }
            } else {
                Map<String, String> body = new HashMap<>();
                body.put("content", content);
                body.put("replyId", replyId);
                if (composeType == 1) {
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().replyDynamicReply(-3, body);

                }
                if (composeType == 2) {
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().replyArticleReply(-3, body);

                }
                if (composeType == 3) {
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().replyExplosivesReply(-3, body);

                }

            }


        }


    }



    /**
     * Deletes one reply by id through the endpoint matching composeType; the -4 result removes the
     * row stored in replyPo.
     */
    public void delete(ReplayBody replayBody) {
        Map<String, String> body = new HashMap<>();
        body.put("id",replayBody.getId());

        if (composeType == 1) {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            getP().dynamicCommentReplyDelete(-4, body);

        }
        if (composeType == 2) {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            getP().articleReplyDelete(-4, body);

        }
        if (composeType == 3) {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            getP().explosivesReplyDelete(-4, body);

        }

    }

    /**
     * The bundle is put under the key "bundle", which initData reads for composeType, commentId
     * and isAdminFlag.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity)
                .to(CommentReplayActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }


    /**
     * Opens the bottom-sheet input and returns silently without a login. Its views are built on
     * the first call and reused, so the hint set during building names the comment author only at
     * that time; later taps set the hint themselves. On every show the emoji panel is resized to
     * the keyboard height measured at that moment.
     */
    private void showCommentDialog() {

        if (!AccountManager.getInstance().isLogin(context)) {

            return;
        }
        if (dialog == null) {
            //自定义，输入框部分
            dialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_comment_dialog, null);
            llEmoji = view.findViewById(R.id.ll_emoji);
            mBtnFace = view.findViewById(R.id.btn_face);
            edtChat = view.findViewById(R.id.et_chat);
            llPhoto = view.findViewById(R.id.ll_photo);
            btnSend = view.findViewById(R.id.btn_send);
            ivPhotoThumb = view.findViewById(R.id.iv_photo_thumb);
            ivPhotoDelete = view.findViewById(R.id.iv_photo_delete);
            mBtnImg = view.findViewById(R.id.btn_img);
            LinearLayout llBlank = view.findViewById(R.id.ll_blank);
            mEmoticonsFuncView = view.findViewById(R.id.view_epv);
            mEmoticonsIndicatorView = view.findViewById(R.id.view_eiv);
            mEmoticonsFuncView.setOnIndicatorListener(this);

            SimpleCommonUtils.initEmoticonsEditText(edtChat);
            setIndicatorAdapter(SimpleCommonUtils.getCommonAdapter(context, emoticonClickListener));

            edtChat.setOnBackKeyClickListener(this);
            edtChat.setHint("回复 " + commentBody.getUser().getNickname() + "：");
            // EmojiKeyboard has to exist before getSoftKeyboardHeight runs at the end of this
            // method, since that method saves the height through its preferences.
            emojiKeyboard=new EmojiKeyboard(this, edtChat, llEmoji, mBtnFace, llBlank);
            emojiKeyboard.setEmoticonPanelVisibilityChangeListener(new EmojiKeyboard.OnEmojiPanelVisibilityChangeListener() {
                @Override
                public void onShowEmojiPanel() {

                }

                @Override
                public void onHideEmojiPanel() {

                }
            });


            SoftKeyBoardListener.setListener(context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    Log.e("open", "keybord" + height);
                }

                @Override
                public void keyBoardHide(int height) {
                    Log.e("open1", "close" + height);
                }
            });



            mBtnImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectImage(1);
                }
            });

            ivPhotoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llPhoto.setVisibility(View.GONE);
                    imgPath = "";
                }
            });

            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comment(commentBody.getUser());
                }
            });
            dialog.setContentView(view);


            // The sheet container is the content view's parent, present only after setContentView.
            // Any drag is turned straight back into the expanded state, so the user cannot pull
            // the sheet down.
            final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
            behavior.setHideable(true);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }


        dialog.show();
        // A dim amount of zero leaves the reply list behind the sheet undarkened.
        dialog.getWindow().setDimAmount(0);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getSoftKeyboardHeight());
        llEmoji.setLayoutParams(linearParams);

    }

    public void setIndicatorAdapter(PageSetAdapter pageSetAdapter) {
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    /**
     * Handles taps in the emoji grid: the delete key removes text through delClick, big-image
     * emoticons are ignored, and any other emoji or emoticon text is inserted at the cursor. A
     * null object or empty text inserts nothing.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            if (isDelBtn) {
                SimpleCommonUtils.delClick(edtChat);
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == SimpleCommonUtils.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    int index = edtChat.getSelectionStart();
                    Editable editable = edtChat.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_replay;
    }

    /**
     * Opens the gallery for at most num images; the pick returns to onActivityResult with request
     * code 1105. The only caller passes 1.
     */
    private void selectImage(int num) {
        // 进入相册
        PictureSelector.create(context).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)// 主题样式
                .maxSelectNum(num)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .glideOverride(160, 160)// 图片列表界面图片大小
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片选择/关闭动画
                .compress(false)// 是否压缩
                .isGif(true)// 是否显示gif图片
                .forResult(1105);//结果回调onActivityResult code

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Closes any loading dialog so a failed upload, post or delete does not leave the spinner up,
     * then shows the network message.
     */
    @Override
    public void showError(int errCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();

        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    /**
     * Entry point for every presenter result. The CommentReplyList case is chosen by type; its tag
     * is the page number, where 1 replaces the list and higher pages append, and setPage gives the
     * list the current and total page counts for load-more. The title counts loaded replies, so
     * after one page of 10 it reads 10 even when more exist.
     */
    @Override
    public void showData(int tag, Object data) {

        if (tipDialog != null) {
            tipDialog.dismiss();

        }
        if (data instanceof CommentReplyList) {
            CommentReplyList list = (CommentReplyList) data;
            if (tag == 1) {
                getAdapter().setData(list.getResult().getList());
            } else {
                getAdapter().addData(list.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tag, list.getResult().getPagination().getTotalPage());
            if (adapter.getDataSource().size() > 0) {
                tvTitle.setText(adapter.getDataSource().size() + "条回复");
            } else {
                tvTitle.setText("暂无回复");
            }

        }
        // A posted reply is inserted at the top and the list scrolled there; the picture, text and
        // input are then cleared for the next post.
        if (tag == -3) {

            ReplyResult result = (ReplyResult) data;
            if (result.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                getAdapter().addElement(0, result.getResult());
                contentLayout.getRecyclerView().scrollToPosition(0);

                imgPath = "";
                content = "";
                edtChat.setText("");
                llPhoto.setVisibility(View.GONE);

                if (adapter.getDataSource().size() > 0) {
                    tvTitle.setText(adapter.getDataSource().size() + "条回复");
                } else {
                    tvTitle.setText("暂无回复");
                }


            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }

        }
        // After a successful upload the stored text and the upload result are posted with tag -3,
        // picking the endpoint with the same isComment and composeType rules as comment(). No new
        // loading dialog is opened; the upload's one was already dismissed above.
        if (tag == -2) {
            FileImage fileImage = (FileImage) data;
            if (fileImage.getCode() == 200) {

                // The upload result is serialized back to JSON without HTML escaping
                // before it is sent as the "image" field of the reply.
                String images = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImage.getResult());
                if (isComment) {
                    Map<String, String> body = new HashMap<>();
                    body.put("content", content);
                    body.put("commentId", commentId);
                    body.put("image", images);
                    if (composeType == 1) {
                        getP().replyDynamicComment(-3, body);

                    }
                    if (composeType == 2) {
                        getP().replyArticleComment(-3, body);

                    }
                    if (composeType == 3) {
                        getP().replyExplosivesComment(-3, body);

                    }

                } else {
                    Map<String, String> body = new HashMap<>();
                    body.put("content", content);
                    body.put("replyId", replyId);
                    body.put("image", images);
                    if (composeType == 1) {
                        getP().replyDynamicReply(-3, body);

                    }
                    if (composeType == 2) {
                        getP().replyArticleReply(-3, body);

                    }
                    if (composeType == 3) {
                        getP().replyExplosivesReply(-3, body);

                    }
                }


            } else {
                QMUtil.showMsg(context, fileImage.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }
        // Stores the detail so the reply bar and row taps start working, then fills the header.
        if (tag == -1) {
            CommentResult result = (CommentResult) data;
            if (result.getCode() == 200) {
                commentBody = result.getResult();
                initCommentHead(result.getResult());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }
        // Drops the entry at replyPo and redraws the list.
        if (tag == -4) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                adapter.getDataSource().remove(replyPo);
                adapter.notifyDataSetChanged();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }
    }

    /**
     * Fills the header with the comment author, time and text. The company line shows
     * "company·position" only when the company is non-empty.
     */
    private void initCommentHead(CommentBody body) {
        Glide.with(context).load(body.getUser().getAvatar())
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(ivHead);

        tvName.setText(body.getUser().getNickname());
        if (!TextUtils.isEmpty(body.getUser().getCompany())) {
            tvPosition.setVisibility(View.VISIBLE);
            tvPosition.setText(body.getUser().getCompany() + "·" + body.getUser().getPosition());
        } else {
            tvPosition.setVisibility(View.GONE);

        }
        tvTime.setText(TimeUtil.getTimeFormatText(body.getCreateTime()));

        String contentStr = body.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentStr);
        // With an image, a label is put in front of the text and made tappable to open the gallery
        // at picture 0. For the text "hi" the string is "[icon] 查看图片 hi"; the label starts at 7
        // and the span covers 7 to 11.
        if (!ObjectUtil.isEmpty(body.getImageInfo())) {
            contentStr = "[icon] 查看图片 " + body.getContent();
            spannableStringBuilder = new SpannableStringBuilder(contentStr);

            spannableStringBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        @Override
                        public void onSpanClick(View widget) {
                            ImageGalleryActivity.show(context, body.getImageInfo().getSource(), 0);
                        }
                    },
                    contentStr.indexOf("查看图片"), contentStr.indexOf("查看图片") + "查看图片".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Each web address found gets a tappable span that opens it in WebExplorerActivity with an
        // empty title. The span position comes from indexOf, which is the first place that address
        // text appears.
        Matcher m = Patterns.WEB_URL.matcher(contentStr);
        while (m.find()) {
            String url = m.group();
            spannableStringBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        @Override
                        public void onSpanClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("EXTRA_URL", url);
                            bundle.putString("EXTRA_TITLE", "");
                            WebExplorerActivity.launch(context, bundle);
                        }
                    },
                    contentStr.indexOf(url), contentStr.indexOf(url) + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvContent.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        tvContent.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        tvContent.setText(spannableStringBuilder);
        // The bottom bar shows the same "reply to" text as the input hint.
        tvDoComment.setText("回复 " + body.getUser().getNickname() + "：");
        // A header tap switches back to answering the comment itself, after a row tap may have
        // switched to a reply.
        head.setOnClickListener(v -> {
            isComment = true;
            replyId = body.getId();
            showCommentDialog();

            // edtChat stays null until the dialog has been built, and showCommentDialog returns
            // before building it when the user is not logged in.
            if (edtChat != null) {
                edtChat.setHint("回复 " + body.getUser().getNickname() + "：");
            }


            tvDoComment.setText("回复 " + body.getUser().getNickname() + "：");
        });

    }

    /**
     * Created once; the item listener and the delete listener are attached only on that first
     * call.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CommentReplayAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ReplayBody, CommentReplayAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ReplayBody model, int tag, CommentReplayAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    if (commentBody == null) {
                        return;
                    }
                    // Switches to answering this reply; the post will use replyId and the reply
                    // endpoints.
                    isComment = false;
                    replyId = model.getId();

                    showCommentDialog();

                    if (edtChat != null) {
                        edtChat.setHint("回复 " + model.getUser().getNickname() + "：");
                    }
                    tvDoComment.setText("回复 " + model.getUser().getNickname() + "：");


                }


            });
            // Asks for confirmation first; only the confirm action stores the row position and
            // sends the delete request.
            adapter.setOnDeleteListener((position, replayBody) -> {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("确定要删除该评论吗？")
                        .addAction("取消", (dialog, index) -> {
                            dialog.dismiss();
                        })
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();
                            replyPo = position;
                            delete(replayBody);

                        })
                        .create(R.style.QMUI_Dialog).show();



            });



        }
        return adapter;
    }


    /**
     * The header views are built in initAdapter before any request goes out, so the -1 result
     * always finds them. The detail request and the first reply page run in parallel.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("暂无回复");

        Bundle bundle = getIntent().getBundleExtra("bundle");
        composeType = bundle.getInt("composeType", 1);
        commentId = bundle.getString("commentId");
        isAdminFlag = bundle.getBoolean("isAdminFlag", false);
        initAdapter();
        Map<String, String> body = new HashMap<>();
        body.put("id", commentId);

        getP().commentDetial(-1, body);

        mapReplay.put("pageSize", "10");
        mapReplay.put("pageNum", "1");

        mapReplay.put("commentId", commentId);

        getP().commentReplayList(1, mapReplay);

    }


    private long mLastClickTime = 0;


    /**
     * Builds the header view that initCommentHead fills later, and sets up the list with
     * pull-to-refresh off and load-more on.
     */
    private void initAdapter() {

        head = LayoutInflater.from(context).inflate(R.layout.layout_comment_replay_head, null, false);

        ivHead = head.findViewById(R.id.iv_head);
        tvName = head.findViewById(R.id.tv_name);
        tvTime = head.findViewById(R.id.tv_time);
        tvPosition = head.findViewById(R.id.tv_position);
        tvContent = head.findViewById(R.id.tv_content);
        tvContent.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        tvContent.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));

        contentLayout.getRecyclerView().setRefreshEnabled(false);
        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is both the pageNum query value and the tag, so showData appends
                // instead of replacing.
                mapReplay.put("pageNum", page + "");

                getP().commentReplayList(page, mapReplay);

            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(head);


    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }





    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void playTo(int i, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(i, pageSetEntity);

    }

    @Override
    public void playBy(int oldPageIndex, int newPageIndex, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPageIndex, newPageIndex, pageSetEntity);

    }

    @Override
    public void onBackKeyClick() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Keyboard height is the available screen height minus the visible frame height minus the
     * status bar. With an available height of 2000, a status bar of 60 and a visible frame from 60
     * to 1200, that is 2000 - 1140 - 60 = 800; with the frame reaching 2000 it is 0.
     */
    public int getSoftKeyboardHeight() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int visibleBottom = r.bottom - r.top;
        int availableScreenHeight = ScreenUtil.getAvailableScreenHeight(context);
        int softKeyboardHeight = availableScreenHeight - visibleBottom - ScreenUtil.getStatusBarHeight(context);
        Log.e("TAG-di", visibleBottom + "");
        Log.e("TAG-av", availableScreenHeight + "");
        Log.e("TAG-so", softKeyboardHeight + "");
        // A zero result is not saved, so a reading taken while the keyboard is closed does not
        // overwrite the stored height.
        if (softKeyboardHeight != 0) {
            emojiKeyboard.sharedPreferences.edit().putInt("SoftKeyboardHeight", softKeyboardHeight).apply();
        }

        return softKeyboardHeight;
    }
    /**
     * Minimum gap in milliseconds between two accepted sends in comment().
     */
    public static final long TIME_INTERVAL = 1000;
    private EmojiKeyboard emojiKeyboard;

    /**
     * Handles the gallery pick from selectImage. The loop keeps the last path, and only one
     * picture can be picked. The thumbnail loads the path as a Uri on Android Q and later and as a
     * file before, matching the upload split in comment().
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                llPhoto.setVisibility(View.VISIBLE);
                imgPath = media.getPath();
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Picasso.get().load(Uri.parse(imgPath)).into(ivPhotoThumb);

                } else {
                    Picasso.get().load(new File(imgPath)).into(ivPhotoThumb);

                }

            }
        }
    }
}
