/*
 * Shows one feed post in detail: a header with the author, text, supply and demand blocks and
 * images, above a paged list of comments, with bottom buttons for liking, commenting, tipping and
 * sharing. Every network call goes through the PHome presenter with an integer tag, and every
 * answer comes back to showData, which branches on that tag. Positive tags are comment page
 * numbers. Negative tags name the request kind: -3 details, -1 like, -2 comment, -4/-5/-7 payment
 * orders, -6 balance, -9/-10 payment verification, -11 follow, -12 share count. initData must run
 * first: it reads the post from the intent, builds the floating comment editor and the list, then
 * loads page 1 and the details, and init fills the header once the details arrive. Tipping goes
 * from showPay to a balance query, then the payment popup, buy, one of three payment routes, and
 * finally a verification request whose answer closes the popup.
 */
package com.evvemex.smdroid.components.home.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.app.App;
import com.evvemex.smdroid.components.blend.activity.BeautifulGirlPageActivity;
import com.evvemex.smdroid.components.blend.activity.CommonPageActivity;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.Money;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.PersonFilter;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.home.adapter.DynamicCommentsAdapter;
import com.evvemex.smdroid.components.home.event.DynamicPriseEvent;
import com.evvemex.smdroid.components.home.model.Comment;
import com.evvemex.smdroid.components.home.model.Comments;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.model.DynamicInfo;
import com.evvemex.smdroid.components.home.model.PhotoInfo;
import com.evvemex.smdroid.components.home.present.IntfHomeV;
import com.evvemex.smdroid.components.home.present.PHome;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.MD5Util;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.MultiImageView;
import com.evvemex.smdroid.widget.WindowManagerView;
import com.evvemex.smdroid.widget.ikninephotoview.IKNinePhotoView;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view through IntfHomeV and as the content callback for the payment popup
 * through CommonPopupWindow.ViewInterface. It is also the app-wide receiver of WeChat payment
 * results through WeChatPayCallback, registered in initData and cleared in onDestroy.
 */
public class DynamicDetailActivity2 extends XActivity<PHome> implements IntfHomeV, CommonPopupWindow.ViewInterface, WeChatPayCallback {

    /**
     * The post passed in by launch; its id keys every request. Its liked flag and like count are
     * changed locally when a like answer arrives, and the header images come from it rather than
     * from the fetched details.
     */
    private Dynamic.ResultBean.ListBean item;

    /**
     * Handles the bottom bar. Comment, like and tip act only when isLogin reports a logged-in
     * account. Comment and share also wait until dynamicInfo has loaded, because the limit flags
     * live in those details.
     */
    @OnClick({R.id.rl_back,  R.id.rl_prise,  R.id.rl_sang,R.id.rl_share,R.id.rl_comment,})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_comment:
                if (AccountManager.getInstance().isLogin(context)) {
                    if(dynamicInfo!=null){
                        // A comment limit set in the details blocks the editor and shows a
                        // restriction notice instead.
                        if(!dynamicInfo.getResult().isCommentLimit()){
                            showEditor(null);
                        }
                        else{
                            QMUtil.showMsg(context,"已被限制",QMUITipDialog.Builder.ICON_TYPE_INFO);
                        }
                    }

                }
                break;
            case R.id.rl_prise:
                if (AccountManager.getInstance().isLogin(context)) {
                    Map<String, String> map = new HashMap<>();
                    // The answer comes back with tag -1, where showData flips item's liked state
                    // and count; the button text is not touched here.
                    map.put("momentId", item.getId() + "");
                    getP().dynamicPrise(-1,map);
                }
                break;
            case R.id.rl_sang:
                if (AccountManager.getInstance().isLogin(context)) {
                    // Tipping starts with a balance query; the popup only opens when that answer
                    // arrives.
                    showPay(view);
                }
                break;
            case R.id.rl_share:
                if (dynamicInfo != null) {
                    if(!dynamicInfo.getResult().isForwardLimit()){
                        UMWeb web = new UMWeb(dynamicInfo.getResult().getShareUrl());
                        // The share title is the real name for identity ids 3, 4 and 6 and the
                        // nickname for every other id; the link and description come from the
                        // fetched details.
                        if (dynamicInfo.getResult().getUser().getUserIdentity()
                                .getIdentityId() == 3
                                || dynamicInfo.getResult().getUser()
                                .getUserIdentity().getIdentityId() == 4
                                || dynamicInfo.getResult().getUser()
                                .getUserIdentity().getIdentityId() == 6) {
                            web.setTitle(dynamicInfo.getResult().getUser()
                                    .getName());
                        } else {
                            web.setTitle(dynamicInfo.getResult().getUser()
                                    .getNickname());
                        }

                        web.setDescription(dynamicInfo.getResult().getContent());
                        web.setThumb(new UMImage(context, "https://cdn.shareapp.example/static/images/logostrokewhite.png"));
                        new ShareAction(context)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                                .setCallback(new UMShareListener(){

                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                        QMUtil.showLoading(context, "启动分享...", 2000);
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        // After a successful share the forward count is reported
                                        // with tag -12, whose answer reloads the details so the
                                        // share counter on the bar refreshes.
                                        QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                                        Map<String, String> map = new HashMap<>();
                                        map.put("momentId", dynamicInfo.getResult().getId() + "");
                                        getP().shareNumDynamic(map, -12);
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                    }
                                })
                                .open();
                    }
                   else{
                       QMUtil.showMsg(context,"已被限制",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }

                }
                break;

            default:
                break;
        }
    }

    /**
     * Remembers the pressed button so the payment popup can later be anchored to it, then asks for
     * the account balance with tag -6; showData builds the popup from that answer.
     */
    private void showPay(View view) {
        tagView = view;
        getP().getFinanceMsg(-6);
    }

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.tv_sang)
    TextView tvSang;

    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Created lazily by getAdapter, so the same instance receives both the list binding in
     * initAdapter and every comment page in showData.
     */
    DynamicCommentsAdapter adapter = null;
    /**
     * Payment popup widgets, assigned in getChildView when the popup_pay layout is built; they
     * stay null until the first popup.
     */
    private LinearLayout llWechat, llAlipay, llSmpay;
    private TextView tvSmMoeny;
    private CheckBox checkBoxAlipay, checkBoxWechat, checkBoxSmpay;
    private FlexboxLayout flexboxMoney;

    /**
     * Tip amounts shown as chips. Chip taps keep at most one entry checked, and buy reads the
     * checked one.
     */
    private List<Money> moneylist;

    /**
     * Bottom comment editor. It is a separate window that showEditor adds to and removes from
     * manager, not part of the activity layout.
     */
    WindowManagerView viewInput;
    EditText etInput;
    /**
     * Author of the comment being replied to, or null for a comment on the post itself; read on
     * submit to fill toUid.
     */
    private Comment.UserBean currentReplyUser;

    /**
     * The toolbar home arrow finishes the screen, the same as the back button in the bar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Starts the screen with the post serialized under "data" and its list position under "po";
     * initData reads both back.
     */
    public static void launch(Activity activity, Dynamic.ResultBean.ListBean item, int po) {
        Router.newIntent(activity).to(DynamicDetailActivity2.class).putSerializable("data", item).putInt("po", po).launch();
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Returns the single adapter, creating it and its click handler on first use.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicCommentsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Comment, DynamicCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final Comment model, int tag, DynamicCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Replying to one's own comment is refused by comparing the comment author's
                    // id with the logged-in user's id. Any other comment opens the editor
                    // addressed to its author.
                    if (model.getFromUid() == AccountManager.getInstance().getUserInfo().getId()) {
                        QMUtil.showMsg(context, "不能评论自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        showEditor(model.getFromUser());
                    }
                }
            });
        }
        return adapter;
    }

    /**
     * Tracks whether viewInput is attached to the window manager, so showEditor knows whether to
     * add or remove it. WindowManager throws on adding a view twice or removing one that is not
     * attached.
     */
    private boolean isEditorShown = false;

    /**
     * Toggles the editor. When hidden, it opens for toUser, where null means a comment on the
     * post. When shown, it closes and ignores toUser. The back key, a tap on view_touch and a
     * submit all call it with null to close.
     */
    public void showEditor(Comment.UserBean toUser) {
        if (!isEditorShown) {
            // The editor is its own sub-panel window pinned to the bottom and sized to its
            // content. ADJUST_RESIZE with ALWAYS_VISIBLE keeps the keyboard up with the window
            // above it. NOT_TOUCH_MODAL lets touches outside the panel reach the activity behind.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            etInput.requestFocus();
            // The field starts invisible and becomes visible 200 ms later through the posted
            // runnable, after the window has been added.
            etInput.setVisibility(View.INVISIBLE);
            // The reply target, text and hint are reset on every open, so a draft or target from
            // an earlier reply does not carry over.
            currentReplyUser = toUser;
            etInput.setText("");
            if (toUser != null) {
                etInput.setHint("回复 " + toUser.getNickname());
            } else {
                etInput.setHint("写评论");
            }
            manager.addView(viewInput, params);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200L);
            isEditorShown = true;
            etInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            etInput.setOnLongClickListener(onLongClickListener);
        } else {
            // Closing clears focus and text before detaching the window, then hides the keyboard
            // through etInput.
            etInput.clearFocus();
            etInput.setText("");
            manager.removeView(viewInput);
            isEditorShown = false;

            ScreenUtil.HideKeyboard(etInput);

            etInput.setOnLongClickListener(onLongClickListener);
        }
    }


    private WeixinPay weixinPay;
    private AliPay aliPay;
    private IWXAPI api;
    private ClipboardManager mClipboard = null;
    /**
     * A long press on the editor offers a paste item. It joins the text of every clip item, each
     * converted with coerceToText, and adds the result to the field.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("粘贴", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (mClipboard == null)
                                mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                            String resultString = "";
                            // 拼接剪贴板中所有条目的文本
                            if (mClipboard.hasPrimaryClip()) {

                                ClipData clipData = mClipboard.getPrimaryClip();

                                int count = clipData.getItemCount();

                                for (int i = 0; i < count; i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    CharSequence str = item.coerceToText(context);
                                    Log.i("ClipboardPaste", "item : " + i + ": " + str);
                                    resultString = resultString + str;
                                }
                            } else {
                                ToastUtils.showShort("粘贴板无内容");
                            }

                            // The cursor is moved to the end first, so startPos equals the text
                            // length. For "ab", startPos is 2, the range check fails and the clip
                            // text is appended. An empty clipboard appends the empty string and
                            // leaves the text unchanged.
                            etInput.setSelection(etInput.getText().length());
                            int startPos = etInput.getSelectionStart();
                            Editable ed = etInput.getEditableText();
                            if (startPos >= 0 && startPos < ed.length()) {
                                //直接插入到光标起始处
                                ed.insert(startPos, resultString);
                            } else {
                                //否则当做append插入到末尾
                                ed.append(resultString);
                            }

                        }
                    })
                    .show();

            // Returning false leaves the long press unconsumed, so the view's own long-click
            // handling can still run after the dialog opens.
            return false;
        }
    };


    TextView tvSubmitComment;

    private ViewStub viewStub;

    ClipboardManager myClipboard;
    /**
     * Builds the list header from layout_dynamic_header and binds the views that init fills later.
     * It then inflates the image block into the ViewStub and configures the recycler. It reads
     * item, so initData must set item before calling it.
     */
    private void initAdapter() {
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_dynamic_header, null,false);
        viewStub = (ViewStub) headView.findViewById(R.id.viewStub);
        ivHead = headView.findViewById(R.id.iv_head);
        LinearLayout llInfo = headView.findViewById(R.id.ll_info);
        tvName = headView.findViewById(R.id.tv_name);
        tvContent = headView.findViewById(R.id.tv_content);
        tvGong = headView.findViewById(R.id.tv_gong);
        tvXu = headView.findViewById(R.id.tv_xu);
        TextView tvTime = headView.findViewById(R.id.tv_time);
        tvFocus = headView.findViewById(R.id.tv_focus);
        tvRead = headView.findViewById(R.id.tv_read);
        tvCommentCount = headView.findViewById(R.id.tv_comment_count);
        llSupply = headView.findViewById(R.id.ll_supply);
        llDmand = headView.findViewById(R.id.ll_demand);
        ninePhotoView = headView.findViewById(R.id.ninePhotoView);
        ivVip = headView.findViewById(R.id.iv_vip);
        ivReal = headView.findViewById(R.id.iv_real);
        ivReal1 = headView.findViewById(R.id.iv_real1);
        tvCompany = headView.findViewById(R.id.tv_company);
        tvJob = headView.findViewById(R.id.tv_job);
        ivWork = headView.findViewById(R.id.iv_work);
        List<PhotoInfo> photos = new ArrayList<>();
        final List<String> imageIdArr = item.getImageIdArr();
        if (imageIdArr != null) {
            for (String str : imageIdArr) {
                PhotoInfo photo = new PhotoInfo();
                photo.setUrl(str);
                photos.add(photo);
            }
        }

        // A header layout without the stub stops the screen here with an IllegalArgumentException
        // instead of failing at the inflate call.
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }

        // A ViewStub can be inflated only once, because inflating replaces it in its parent; the
        // returned view holds the MultiImageView.
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        View inflatedView = viewStub.inflate();
        MultiImageView multiImagView = (MultiImageView) inflatedView.findViewById(R.id.multiImagView);

        if (multiImagView != null) {
            this.multiImageView = multiImagView;
        }

        // Images show only when the post has at least one id. A tap copies the ids into an array
        // and opens the gallery at the tapped position.
        if (imageIdArr != null && imageIdArr.size() > 0) {
            multiImagView.setVisibility(View.VISIBLE);
            multiImagView.setList(photos, context);
            multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String[] imgs = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        imgs[i] = imageIdArr.get(i);
                    }
                    ImageGalleryActivity.show(context, imgs, position);
                }
            });
        } else {
            multiImagView.setVisibility(View.GONE);
        }

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh and load-more reuse the shared map and change only pageNum. The page number is
        // also the tag, so showData replaces the list for tag 1 and appends for later pages.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getDynamicComments(1, map);

            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getDynamicComments(page, map);

            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(headView);
    }

    /**
     * Shared query for comment pages, filled in initData with momentId, pageNum and a pageSize of
     * 10; afterwards only pageNum is rewritten.
     */
    Map<String, String> map = new HashMap<>();

    private CommonPopupWindow popupWindow;

    @Override
    public void getChildView(View view, int layoutResId, Object de) {
        if (R.layout.popup_pay == layoutResId) {
            TextView btnEnter = (TextView) view.findViewById(R.id.btn_enter);
            checkBoxAlipay = (CheckBox) view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = (CheckBox) view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = (CheckBox) view.findViewById(R.id.check_box_smpay);
            flexboxMoney = (FlexboxLayout) view.findViewById(R.id.flexboxMoney);
            llAlipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
            llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
            llSmpay = (LinearLayout) view.findViewById(R.id.ll_smpay);
            tvSmMoeny = (TextView) view.findViewById(R.id.tv_sm_money);
            // The close icon dismisses the popup only if it is still showing.
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            // Six fixed amounts as strings: 1, 5, 10, 20, 50 and 100. None is marked checked here,
            // so buy refuses to pay until a chip is tapped.
            moneylist = new ArrayList<>();
            Money momey1 = new Money();
            momey1.setMoney("1");
            Money momey2 = new Money();
            momey2.setMoney("5");
            Money momey3 = new Money();
            momey3.setMoney("10");

            Money momey4 = new Money();
            momey4.setMoney("20");
            Money momey5 = new Money();
            momey5.setMoney("50");
            Money momey6 = new Money();
            momey6.setMoney("100");
            moneylist.add(momey1);
            moneylist.add(momey2);
            moneylist.add(momey3);
            moneylist.add(momey4);
            moneylist.add(momey5);
            moneylist.add(momey6);
            for (int i = 0; i < moneylist.size(); i++) {
                addMoneyFlexBox(moneylist.get(i));
            }

            // Tapping a method row checks its box and clears the other two, keeping one payment
            // method chosen.
            llAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(true);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(true);
                    checkBoxSmpay.setChecked(false);
                }
            });


            llSmpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(true);
                }
            });

            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy();
                }
            });
        }

    }

    /**
     * Inflates one chip for an amount, styles it from its checked state and tags the view with the
     * Money object. A tap marks this amount checked and unchecks every other entry, compared with
     * equals. It then rebuilds all chips through checkLabeel1 so each style matches the new state.
     */
    private void addMoneyFlexBox(final Money labelInfo) {
        View view = LayoutInflater.from(DynamicDetailActivity2.this).inflate(R.layout.item_money, null);
        final TextView tvLabel = (TextView) view.findViewById(R.id.tv_name);
        tvLabel.setText(labelInfo.getMoney() + "元");
        view.setTag(labelInfo);
        if (labelInfo.isChecked()) {
            tvLabel.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tvLabel.setTextColor(Color.parseColor("#E16235"));
        } else {
            tvLabel.setBackgroundResource(R.drawable.shape_evaluate_item);
            tvLabel.setTextColor(Color.parseColor("#979797"));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelInfo.setChecked(true);
                for (Money labels : moneylist) {
                    if (!labels.equals(labelInfo)) {
                        labels.setChecked(false);
                    }
                }
                checkLabeel1();
            }
        });
        flexboxMoney.addView(view);
    }

    /**
     * Redraws the whole chip row from moneylist in list order; removing every view first keeps
     * chips from being duplicated.
     */
    private void checkLabeel1() {
        flexboxMoney.removeAllViews();
        for (Money info : moneylist) {
            addMoneyFlexBox(info);
        }

    }

    /**
     * Sends the payment for the checked amount by each checked method, with amountSource 1, the
     * amount and the post id as othId. Alipay answers with tag -5 and WeChat with -4, and each
     * then goes through an SDK step and a verify request. The balance route asks for confirmation
     * first and answers with -7.
     */
    public void buy() {
        String money = null;
        // If several entries were checked, the last one in list order would win, but chip taps
        // keep only one checked. With no selection money stays null, which TextUtils.isEmpty
        // treats as empty.
        for (Money labelInfo : moneylist) {
            if (labelInfo.isChecked()) {
                money = labelInfo.getMoney();
            }
        }
        if (TextUtils.isEmpty(money)) {
            QMUtil.showMsg(context, "请选择金额", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "1");
            map.put("amount", money);
            map.put("othId", item.getId() + "");
            getP().aliPay(map, -5);
        }

        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "1");
            map.put("amount", money);
            map.put("othId", item.getId() + "");
            getP().weixinPay(map, -4);
        }
        if (checkBoxSmpay.isChecked()) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("余额支付");
            builder.setMessage("是否使用商联会余额支付？");
            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            // Copied into a final local because the anonymous listener can only capture
            // effectively final variables, and money is reassigned in the loop.
            final String finalMoney = money;
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    Map<String, String> map = new HashMap<>();
                    map.put("amountSource", "1");
                    map.put("amount", finalMoney);
                    map.put("othId", item.getId() + "");
                    getP().smPay(map, -7);
                    dialog.dismiss();
                }
            });
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();

        }
    }

    /**
     * Hands the signed order string to the Alipay SDK on a new thread, because payV2 blocks until
     * the payment UI returns. The result map is posted to mHandler with SDK_PAY_FLAG, so
     * verification is sent from the main thread.
     */
    private void aliPay(final String data) {
        Runnable payRunnable = new Runnable() {


            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created on the main thread, so messages from the pay thread are handled there. It sends
     * resultStatus together with the order number kept in aliPay from tag -5, for verification
     * under tag -9.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> map1 = (Map<String, String>) msg.obj;
                    Log.e("alipay", map1.toString());
                    String resultStatus = map1.get("resultStatus");
                    Map<String, String> map = new HashMap<>();
                    map.put("code", resultStatus);
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    getP().aliPayVerify(map, -9);

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Registers the app id from the server order, copies the server's prepay fields into a PayReq
     * and sends it to WeChat. The outcome does not come back here; it arrives later through
     * onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean wxpay) {
        api = WXAPIFactory.createWXAPI(this, wxpay.getAppid());
        api.registerApp(wxpay.getAppid());
        PayReq req = new PayReq();
        req.appId = wxpay.getAppid();
        req.partnerId = wxpay.getPartnerid();
        req.prepayId = wxpay.getPrepay_id();
        req.nonceStr = wxpay.getNonce_str();
        req.timeStamp = wxpay.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = wxpay.getSign();
        Log.e("dddd", (MD5Util.MD5Encode("appid=" + wxpay.getAppid() + "&noncestr="
                + wxpay.getNonce_str() + "&package=Sign=WXPay&partnerid="
                + wxpay.getPartnerid() + "&prepayid=" + wxpay.getPrepay_id()
                + "&timestamp=" + wxpay.getTimeStamp() + "&key=" + "YOUR_WECHAT_PAY_KEY", null)).toUpperCase() + ":" + wxpay.getSign());
        api.sendReq(req);
    }

    @Override
    public void onWeChatPay(int code) {
        Map<String, String> map1 = new HashMap<>();
        map1.put("code", code + "");
        map1.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(map1, -10);
    }

    private IKNinePhotoView ninePhotoView;
    /**
     * Details loaded with tag -3. It stays null until the first answer, so until then the comment
     * and share buttons do nothing.
     */
    private DynamicInfo dynamicInfo;

    private FinanceMsg.ResultBean finance;

    /**
     * The tip button pressed in showPay, used as the anchor when the popup is shown.
     */
    private View tagView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (App.getInstance().weChatPayCallback == this)
            App.getInstance().weChatPayCallback = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    private QMUITipDialog tipDialog;
    /**
     * List position from the intent's "po" extra.
     */
    private int position;

    @Override
    public void showData(int tag, Object data1) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (data1 instanceof PersonFilter) {
            PersonFilter f = (PersonFilter) data1;

        }
        // Comment pages: tag 1 replaces the list and any other page appends. setPage hands the
        // current page and the total page count to the recycler for its load-more state.
        if (data1 instanceof Comments) {
            Comments c = (Comments) data1;
            if (tag == 1) {
                getAdapter().setData(c.getResult().getList());
            }
            else {
                getAdapter().addData(c.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tag,c.getResult().getPagination().getTotalPage());
        }

        // Like answer: flips item's liked flag and moves the count by one. For example, unliked
        // with 4 likes becomes liked with 5 and the button reads 5. Unliking from 1 gives 0, and
        // the button shows its word label instead. A DynamicPriseEvent is then posted on the bus
        // for any subscribers.
        if (tag == -1) {
            if (!item.isLiked()) {
                item.setLiked(true);
                item.setLikeCount(item.getLikeCount() + 1);
                getvDelegate().toastShort("点赞成功");
                if (item.getLikeCount() == 0) {
                    tvPrise.setText("点赞");
                } else {
                    tvPrise.setText(item.getLikeCount() + "");
                }
            } else {
                item.setLiked(false);
                item.setLikeCount(item.getLikeCount() - 1);
                getvDelegate().toastShort("取消点赞");
                if (item.getLikeCount() == 0) {
                    tvPrise.setText("点赞");
                } else {
                    tvPrise.setText(item.getLikeCount() + "");
                }
            }

            DynamicPriseEvent event1 = new DynamicPriseEvent();
            BusProvider.getBus().post(event1);
        }

        // A posted comment reloads both the details, for the counters, and comment page 1 through
        // the shared map, so the list is fetched fresh from its first page.
        if (-2 == tag) {
            BaseModel baseModel = (BaseModel) data1;
            if (baseModel.getCode() == 200) {
                getvDelegate().toastShort("评论成功");
                Map<String, String> map = new HashMap<>();
                map.put("momentId", item.getId() + "");
                getP().getDynamicInfo(-3, map);
                this.map.put("pageNum", "1");
                getP().getDynamicComments(1, this.map);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        if (-3 == tag) {
            // A 200 answer refills the header and bar through init; any other code shows the
            // server message.
            dynamicInfo = (DynamicInfo) data1;
            if (dynamicInfo.getCode() == 200) {
                init(dynamicInfo.getResult());
            } else {
                QMUtil.showMsg(context, dynamicInfo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }


        }

        // On success the WeChat order goes to the SDK. The model is kept because onWeChatPay needs
        // its order number.
        if (tag == -4) {
            weixinPay = (WeixinPay) data1;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // On success the Alipay order string goes to the SDK. The model is kept because mHandler
        // needs its order number.
        if (tag == -5) {
            aliPay = (AliPay) data1;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Balance payment needs no SDK step; a 200 answer is the final success and closes the
        // popup.
        if (tag == -7) {
            BaseModel model = (BaseModel) data1;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Balance answer: builds the payment popup and shows it centred over tagView. The widgets
        // used below are assigned by getChildView for popup_pay. A zero balance such as "0.00"
        // disables the balance row and unchecks its box. A null or non-numeric amount makes
        // parseDouble throw.
        if (tag == -6 && ((FinanceMsg) data1).getResult() != null) {
            FinanceMsg msg = (FinanceMsg) data1;
            finance = msg.getResult();
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_pay)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.7f)
                    .create();
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
            if (popupWindow != null) {

                tvSmMoeny.setText("¥" + msg.getResult().getAvailableAmount());

                if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);
                } else {
                    llSmpay.setClickable(true);
                }

            }
        }
        // Alipay verification: payCode 9000 counts as success and closes the popup, 6001 as
        // cancelled, and anything else as failure. A non-200 response shows the server message.
        if (tag == -9) {
            PayVerify payVerify = (PayVerify) data1;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // WeChat verification uses that SDK's codes: 0 is success and closes the popup, -2 is
        // cancelled, and anything else is failure.
        if (tag == -10) {
            PayVerify payVerify = (PayVerify) data1;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Follow answer, tag -11 from focus or cancelFocus: reloads the details so the follow
        // label shows the new state.
        if (tag == -11) {
            BaseModel model = (BaseModel) data1;
            if (model.getCode() == 200) {
                Map<String, String> map = new HashMap<>();
                map.put("momentId", item.getId() + "");
                getP().getDynamicInfo(-3, map);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Share count answer: reloads the details so the share counter refreshes.
        if (tag == -12) {
            BaseModel model = (BaseModel) data1;
            if (model.getCode() == 200) {
                Map<String, String> map = new HashMap<>();
                map.put("momentId", item.getId() + "");
                getP().getDynamicInfo(-3, map);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    /**
     * Inflates the bottom editor with no parent, because it is attached to the window manager
     * rather than to the activity's view tree.
     */
    public WindowManagerView getEditView() {
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    View viewTouch;
    /**
     * Sends a follow request for the post author under tag -11; userId is left out when ObjectUtil
     * reports it empty.
     */
    private void focus(final DynamicInfo.ResultBean item) {
        Map<String, String> map = new HashMap<>();
        if (!ObjectUtil.isEmpty(item.getUserId())) {
            map.put("userId", "" + item.getUserId());
        }
        getP().focus(-11, map);
    }

    /**
     * Same request shape as focus, sent as a cancel under the same tag -11.
     */
    private void cancelFocus(final DynamicInfo.ResultBean item) {
        Map<String, String> map = new HashMap<>();
        if (!ObjectUtil.isEmpty(item.getUserId())) {
            map.put("userId", "" + item.getUserId());
        }
        getP().cancelFocus(-11, map);
    }


    private QMUIRadiusImageView ivHead;
    private ImageView ivReal, ivWork, ivReal1, ivVip;
    private TextView tvName, tvCompany, tvJob, tvXu, tvGong, tvRead, tvFocus, tvContent, tvCommentCount;
    private LinearLayout llSupply, llDmand;
    private MultiImageView multiImageView;

    /**
     * Fills the header and the bar counters from the fetched details. Only the reading count is
     * set when the details carry no user, because everything else sits inside that check. It runs
     * again after each reload from a comment, share or follow, so the counters refresh.
     */
    public void init(final DynamicInfo.ResultBean data) {
        tvRead.setText(data.getReadingNumber() + "阅读");
        if (!ObjectUtil.isEmpty(data.getUser())) {
            tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountManager.getInstance().isLogin(context)) {
                        // Following oneself is refused by comparing the logged-in id with the
                        // author of item, the post from the intent; otherwise a follow request
                        // goes out for data's author.
                        if (AccountManager.getInstance().getUserInfo().getId() == item.getUser().getId()) {
                            QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                            return;
                        } else {
                            focus(data);
                        }
                    }

                }
            });
            // likeType picks the follow label. -1, 0 and 3 show the follow prompt in the primary
            // colour, while 2 and 4 show the followed and mutual labels greyed out. Any other
            // value leaves the previous text.
            if (data.getUser().getLikeType() == -1
                    || data.getUser().getLikeType() == 0
                    || data.getUser().getLikeType() == 3) {
                tvFocus.setText("+ 关注");
                tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }

            if (data.getUser().getLikeType() == 2) {
                tvFocus.setText("已关注");
                tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));

            }
            if (data.getUser().getLikeType() == 4) {
                tvFocus.setText("互相关注");
                tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            }
            // The avatar loads through Glide at 200 by 200 with full disk caching and no
            // animation, and a placeholder shows until it arrives.
            Glide.with(context)
                    .load(data.getUser().getAvatar())
                    .placeholder(R.drawable.temp_001)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(200, 200)
                    .into(ivHead);
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // identityType 0 opens CommonPageActivity and any other value opens
                    // BeautifulGirlPageActivity, both keyed by item's user id.
                    if (item.getUser().getIdentityType() == 0) {
                        CommonPageActivity.launch(context, item.getUserId() + "");
                    } else {
                        BeautifulGirlPageActivity.launch(context, item.getUserId() + "");
                    }
                }

            });
            if (!TextUtils.isEmpty(data.getUser().getCompany())) {
                tvCompany.setVisibility(View.VISIBLE);
                tvCompany.setText(data.getUser().getCompany());
                ivWork.setVisibility(View.VISIBLE);
                // workVerify 2 selects the job icon icon_zhiwu; any other value selects
                // icon_wzwrz.
                if (item.getUser().getWorkVerify() == 2) {
                    ivWork.setImageResource(R.mipmap.icon_zhiwu);
                } else {
                    ivWork.setImageResource(R.mipmap.icon_wzwrz);
                }
            } else {
                ivWork.setVisibility(View.GONE);
                tvCompany.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getUser().getPosition())) {
                tvJob.setVisibility(View.VISIBLE);
                tvJob.setText(data.getUser().getPosition());

            } else {
                tvJob.setVisibility(View.GONE);
            }
            tvName.setText(data.getUser().getNickname());
            // Identity id 4 replaces the nickname with the real name.
            if (data.getUser().getUserIdentity().getIdentityId() == 4) {
                tvName.setText(data.getUser().getName());
            }

            // The VIP badge is only set visible here and is not hidden when the flag is false.
            if (data.getUser().isVip()) {
                ivVip.setVisibility(View.VISIBLE);
            }

            if (data.getUser().getVerifyStatus() == 2) {
                ivReal.setVisibility(View.VISIBLE);
                ivReal1.setVisibility(View.VISIBLE);
            } else {
                ivReal.setVisibility(View.GONE);
                ivReal1.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(data.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(data.getContent());
            }
            // The content, supply and demand texts each offer a copy item on long press. It puts
            // the full text on the clipboard obtained in initData, and returning true consumes the
            // press.
            tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    new QMUIDialog.MenuDialogBuilder(DynamicDetailActivity2.this.context)
                            .addItem("复制", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ClipData clip = ClipData.newPlainText("text", data.getContent());
                                    myClipboard.setPrimaryClip(clip);
                                    Toast.makeText(DynamicDetailActivity2.this.context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .show();
                    return true;
                }
            });
            tvGong.setText(data.getSupplyInfo());

            tvXu.setText(data.getDemandInfo());
            tvGong.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    new QMUIDialog.MenuDialogBuilder(context)
                            .addItem("复制", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ClipData clip = ClipData.newPlainText("text", data.getSupplyInfo());
                                    myClipboard.setPrimaryClip(clip);
                                    Toast.makeText(DynamicDetailActivity2.this.context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .show();
                    return true;
                }
            });
            tvXu.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    new QMUIDialog.MenuDialogBuilder(context)
                            .addItem("复制", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ClipData clip = ClipData.newPlainText("text", data.getDemandInfo());
                                    myClipboard.setPrimaryClip(clip);
                                    Toast.makeText(DynamicDetailActivity2.this.context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .show();
                    return true;
                }
            });

            // Each bar counter shows its word label at zero and the number otherwise; for example,
            // 0 comments shows the comment label and 12 shows 12.
            if (data.getLikeCount() == 0) {
                tvPrise.setText("点赞");
            } else {
                tvPrise.setText(data.getLikeCount() + "");
            }
            if (data.getCommentCount() == 0) {
                tvComment.setText("评论");
            } else {
                tvComment.setText(data.getCommentCount() + "");
            }
            if (data.getRewardCount() == 0) {
                tvSang.setText("打赏");
            } else {
                tvSang.setText(data.getRewardCount() + "");
            }
            if (data.getForward() == 0) {
                tvShare.setText("分享");
            } else {
                tvShare.setText(data.getForward() + "");
            }
            tvCommentCount.setText("评论 " + data.getCommentCount() + "条");


            // The supply and demand blocks are hidden when their text is empty.
            if (TextUtils.isEmpty(data.getSupplyInfo())) {
                llSupply.setVisibility(View.GONE);
            } else {
                llSupply.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(data.getDemandInfo())) {
                llDmand.setVisibility(View.GONE);
            } else {
                llDmand.setVisibility(View.VISIBLE);
            }

        }
    }


    private WindowManager manager;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("详情");
        App.getInstance().weChatPayCallback = this;
        item = (Dynamic.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("po", 0);
        this.myClipboard = (ClipboardManager)this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager = (WindowManager) getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = (EditText) viewInput.findViewById(R.id.et_input);
        tvSubmitComment = (TextView) viewInput.findViewById(R.id.tv_submit);
        // The back key inside the editor window closes it; returning false lets the key event
        // continue.
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) showEditor(null);
                return false;
            }
        });
        // A tap on view_touch closes the editor.
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });
        initAdapter();
        // The comment query is filled once here; refresh and load-more later change only pageNum.
        map.put("momentId", item.getId() + "");
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        getP().getDynamicComments(1, map);

        Map<String, String> map1 = new HashMap<>();
        map1.put("momentId", item.getId() + "");
        getP().getDynamicInfo(-3, map1);

        // Submit refuses empty text. Otherwise it posts the comment with tag -2, sending the reply
        // target's id as toUid or an empty toUid for a comment on the post. It closes the editor
        // at once without waiting for the answer.
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("momentId", item.getId() + "");
                    map.put("content", etInput.getText().toString());
                    if (currentReplyUser != null) {
                        map.put("toUid", currentReplyUser.getId() + "");
                    } else {
                        map.put("toUid", "");
                    }
                    getP().dynamicComment(-2, map);
                    showEditor(null);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail2;
    }

    @Override
    public PHome newP() {
        return new PHome(context);
    }
}
