/*
 * Shows one consultation: a header with the asker's avatar, name, question text and answer count,
 * followed by a paged list of answers, and lets users whose identity id is 6 post an answer.
 * initData shows or hides the answer bar, builds the header and list, and prepares a bottom input
 * panel that is attached to the window manager rather than placed in the layout. It then asks the
 * PBlend presenter for page 1 of the answers and for the detail. Results come back through
 * showData, which tells the requests apart by the integer tag passed with each call. The shared
 * map field carries consultationId, pageSize and pageNum for the list and detail requests.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.adapter.LawyerAnswerAdapter;
import com.evvemex.smdroid.components.blend.model.AdviceComment;
import com.evvemex.smdroid.components.blend.model.AdviceDetail;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.model.ArticleComment;
import com.evvemex.smdroid.components.home.model.ArticleDetail;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.FeedGridView;
import com.evvemex.smdroid.widget.WindowManagerView;
import com.evvemex.smdroid.widget.oschina.OSCWebView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IntfBlendV so the presenter can deliver results to showData and showError; the
 * CommonPopupWindow.ViewInterface callback, getChildView, is left empty.
 */
public class AskDoctorDetailActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    LawyerAnswerAdapter adapter = null;
    /**
     * Not bound by ButterKnife: initAdapter takes it from the inflated header, so it stays null
     * until initAdapter has run.
     */
    TextView tvCommentCount;

    private QMUIRadiusImageView ivAvatar;
    private TextView tvContent;
    private TextView tvName;
    private TextView tvTime;
    @BindView(R.id.ll_replay)
    LinearLayout llReplay;

    private CommonPopupWindow popupWindow;
    private FeedGridView listView;
    private TextView tvOrigin;
    private TextView tvTitle;
    private TextView tvStatus;
    private TextView tvRead;
    private TextView tvMoney;
    private TextView tvFocus;
    /**
     * Shared request parameters, created in initData. Refresh, load-more and a successful answer
     * all overwrite pageNum in place, so the detail request also carries whatever pageNum was set
     * last.
     */
    private Map<String, String> map;
    private QMUITipDialog tipDialog;
    private String money;
    private TextView tvCome;
    private LinearLayout llCome;
    private View tagView;
    private LinearLayout llWechat;
    private TextView tvSmMoeny;
    private FinanceMsg.ResultBean finance;
    private LinearLayout llSmpay;
    private LinearLayout llAlipay;
    private TextView tvAluth;
    private EditText etMoney;
    private LinearLayout llContent;
    private WeixinPay weixinPay;
    private AliPay aliPay;
    private CheckBox checkBoxWechat;
    private CheckBox checkBoxAlipay;
    private CheckBox checkBoxSmpay;
    private OSCWebView webView;
    private ArticleDetail.ResultBean item;
    /**
     * Read from the "consultationId" intent extra that launch writes; it is sent with list, detail
     * and answer requests.
     */
    private String consultationId;

    /**
     * ll_replay toggles the bottom answer panel through showEditor, and rl_back closes the screen.
     */
    @OnClick({R.id.rl_back, R.id.ll_replay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_replay:
                showEditor(null);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_lawyer_detail;
    }

    /**
     * The extra key "consultationId" must match the key initData reads back.
     */
    public static void launch(Activity activity, String consultationId) {
        Router.newIntent(activity).to(AskDoctorDetailActivity.class).putString("consultationId", consultationId).launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("咨询详情");
        // The answer bar is visible only when a token exists, the user has an identity, that
        // identity has an id, and the id equals 6; every other case hides it.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity())) {
                if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId())) {
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 6) {
                        llReplay.setVisibility(View.VISIBLE);
                    } else {
                        llReplay.setVisibility(View.GONE);
                    }
                } else {
                    llReplay.setVisibility(View.GONE);
                }
            } else {
                llReplay.setVisibility(View.GONE);
            }
        } else {
            llReplay.setVisibility(View.GONE);
        }
        // Must run before tvCommentCount.setText below, because that view comes from the header
        // that initAdapter inflates; calling it later would leave tvCommentCount null.
        this.initAdapter();
        // manager and viewInput must be set before showEditor is first called, since it attaches
        // and detaches viewInput through manager.
        manager = getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        TextView title = viewInput.findViewById(R.id.tv_title);
        title.setText("回答");
        etInput = viewInput.findViewById(R.id.et_input);
        etInput.setHint("写专业回答");
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
        // The header count view shows "发布" until the detail response replaces it with the answer
        // count.
        tvCommentCount.setText("发布");
        // The back key toggles the panel off while it is shown; returning false lets the key event
        // carry on to other handlers.
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) showEditor(null);
                return false;
            }
        });
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected with an info tip. Otherwise a fresh map with only the
                // answer text and consultationId is sent, so the shared paging map is left alone.
                // Tag -2 lets showData recognise the reply, and the panel closes at once, without
                // waiting for the server.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入回答内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("answerContent", etInput.getText().toString());
                map.put("consultationId", consultationId);
                getP().replayDoctor(map, -2);
                showEditor(null);
            }
        });

        // Read after the listeners are set up; the submit listener reads the field only when
        // clicked, so it still sees this value.
        consultationId = getIntent().getStringExtra("consultationId");
        map = new HashMap<>();
        map.put("consultationId", consultationId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The answer list uses tag 1, so showData replaces rather than appends; the detail uses
        // tag -1.
        getP().adviceComment(map, 1);
        getP().adviceDetail(map, -1);
    }

    /**
     * A floating input panel inflated from layout_input_bottom and added to the window by
     * showEditor, not part of the activity layout.
     */
    WindowManagerView viewInput;

    EditText etInput;
    View viewTouch;
    TextView tvSubmitComment;
    private ArticleComment.UserBean currentReplyUser;
    private WindowManager manager;
    private String[] imageUrls;

    /**
     * editor是否在显示状态
     */
    private boolean isEditorShown = false;

    /**
     * Toggles the panel: if isEditorShown is false it attaches and focuses the input, otherwise it
     * detaches it and hides the keyboard. user only matters when opening, picking the "回复
     * nickname" hint instead of the default; every caller in this class passes null.
     */
    public void showEditor(final ArticleComment.UserBean user) {
        if (!isEditorShown) {
            WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
            mLayoutParams.gravity = Gravity.BOTTOM;
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mLayoutParams.format = PixelFormat.RGBA_8888;
            // Resize mode with the keyboard forced visible makes the bottom-gravity panel sit on
            // top of the soft keyboard.
            mLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            // A sub-panel window sits over the activity's window, and FLAG_NOT_TOUCH_MODAL lets
            // touches outside the panel reach the activity underneath.
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            etInput.requestFocus();
            // The field stays invisible for the first 200 ms after the panel is attached; the
            // posted runnable then reveals it.
            etInput.setVisibility(View.INVISIBLE);
            currentReplyUser = user;
            if (user != null) {
                etInput.setHint("回复 " + user.getNickname());
            } else etInput.setHint("写专业回答");
            // WindowManager.addView fails if the view is already attached, so the isEditorShown
            // check is what keeps a second call from adding it twice.
            manager.addView(viewInput, mLayoutParams);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);

            isEditorShown = true;
        } else {
            etInput.clearFocus();
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);
        }
    }

    /**
     * Inflated with a null parent, so the root's layout params from XML are not applied;
     * showEditor's WindowManager params decide the panel's size and place.
     */
    public WindowManagerView getEditView() {
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    @Override
    public void getChildView(View view, int layoutResId, Object data) {

    }


    /**
     * Inflates the header and keeps its views in fields for showData to fill. Refresh resets
     * pageNum to "1" and uses tag 1, so the list is replaced. Load-more sends the page number as
     * both pageNum and tag, so pages above 1 are appended.
     */
    private void initAdapter() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_ask_lawyer_detail_header, null, false);
        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        tvName = headerView.findViewById(R.id.tv_name);
        tvContent = headerView.findViewById(R.id.tv_content);
        tvTime = headerView.findViewById(R.id.tv_time);
        tvCommentCount = headerView.findViewById(R.id.tv_comment);

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().adviceComment(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().adviceComment(map, page);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Added as a RecyclerView header so the question scrolls together with its answers.
        contentLayout.getRecyclerView().addHeaderView(headerView);
    }

    /**
     * Creates the LawyerAnswerAdapter once and returns the same instance on later calls.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LawyerAnswerAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * The tag is ignored: any failure closes the tip dialog if one exists and shows the error
     * message when there is one.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Answer lists are recognised by their type; the other results are recognised by tag: -1
     * detail, -2 posted answer, -11 a plain BaseModel result.
     */
    @Override
    public void showData(int page, Object data) {
        if (contentLayout != null) contentLayout.showContent();
        if (tipDialog != null) tipDialog.dismiss();

        // Tag -11 only checks the result code; on 200 it requests getArticleDetail with the shared
        // map and tag -1, otherwise it shows the server message.
        if (page == -11) {
            BaseModel m = (BaseModel) data;
            if (m.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        // Page 1 replaces the list and any other page appends. setPage gets the current page and
        // the total page count from the pagination, e.g. page 2 of 3 still allows one more load.
        if (data instanceof AdviceComment) {
            AdviceComment m = (AdviceComment) data;
            if (page == 1) {
                getAdapter().setData(m.getResult().getList());
            } else {
                getAdapter().addData(m.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(page, m.getResult().getPagination().getTotalPage());
        }


        // Fills the header from the detail: nickname, answer count, avatar, content and a
        // formatted create time.
        if (page == -1) {
            AdviceDetail m = (AdviceDetail) data;
            if (m.getCode() == 200) {
                AdviceDetail.ResultBean result = m.getResult();

                tvName.setText(result.getUser().getNickname());
                tvCommentCount.setText(result.getAnswerCount() + "");
                Glide.with(context)
                        .load(result.getUser().getAvatar())
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE) // 只缓存原始资源

                        .into(new GlideDrawableImageViewTarget(ivAvatar) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                            }
                        });
                // An identityType of 0 opens CommonPageActivity; any other value opens
                // BeautifulGirlPageActivity. Both get the user id as a string.
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (result.getUser().getIdentityType() == 0)
                            CommonPageActivity.launch(context, result.getUser().getId() + "");
                        else
                            BeautifulGirlPageActivity.launch(context, result.getUser().getId() + "");
                    }
                });
                tvContent.setText(result.getContent());
                tvTime.setText(TimeUtil.getTimeFormatText(result.getCreateTime()));

            } else QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }


        // After a successful answer, pageNum is reset to "1" and both the answer list and the
        // detail are reloaded, so the new answer and the updated count appear.
        if (-2 == page) {
            BaseModel m = (BaseModel) data;
            if (m.getCode() == 200) {
                QMUtil.showMsg(context, "回答成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum", "1");
                getP().adviceComment(map, 1);
                getP().adviceDetail(map, -1);
            } else QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
