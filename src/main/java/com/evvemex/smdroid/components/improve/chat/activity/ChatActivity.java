/*
 * Shows a one-to-one message thread with the user named by the uniqueId extra, and lets the viewer
 * send text, emoji and images, delete messages and pull for older history. Every server call goes
 * through the PImprove presenter with an integer tag, and the reply comes back to showData or
 * showError, which pick a branch by that tag: history pages are tagged with their page number, -1
 * is the partner's profile, -2 a sent message, -3 an uploaded image and -4 a deletion. An image is
 * sent in two steps: onActivityResult uploads it under -3, and a successful upload calls send with
 * type 2, whose reply arrives under -2. The list is laid out in reverse, so adapter index 0 is the
 * newest message, shown at the bottom of the screen.
 */
package com.evvemex.smdroid.components.improve.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.chat.adapter.ConversationAdapter;
import com.evvemex.smdroid.components.improve.chat.model.Conversation;
import com.evvemex.smdroid.components.improve.chat.model.ConversationList;
import com.evvemex.smdroid.components.improve.chat.model.ConversationResult;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.SoftKeyBoardListener;
import com.evvemex.smdroid.widget.emoji.EmojiKeyboard;
import com.evvemex.smdroid.widget.emoji.SimpleCommonUtils;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sj.emoji.EmojiBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;

/**
 * 消息聊天页面
 */
public class ChatActivity extends XActivity<PImprove> implements IntfImproveV, EmoticonsFuncView.OnEmoticonsPageViewListener ,
       EmoticonsEditText.OnBackKeyClickListener {
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    ConversationAdapter adapter;
    @BindView(R.id.et_chat)
    EmoticonsEditText etChat;   // 聊天文本框
    @BindView(R.id.view_epv)
    EmoticonsFuncView mEmoticonsFuncView;
    @BindView(R.id.view_eiv)
    EmoticonsIndicatorView mEmoticonsIndicatorView;
    @BindView(R.id.btn_face)
    ImageView mBtnFace; // 表情按钮
    @BindView(R.id.ll_emoji)
    RelativeLayout llEmoji; // 表情布局
    private EmojiKeyboard emojiKeyboard;

    /**
     * Query for history requests, kept across pulls: pageNum and createTime are overwritten in
     * place, while pageSize 10 and uniqueId stay as initData set them.
     */
    private Map<String,String> map;
    private String uniqueId;
    /**
     * Next history page to request; starts at 1 and grows by one only after a ConversationList
     * reply with code 200, so it is 2 after a good first load.
     */
    private int page = 1;
    /**
     * Sent as createTime; fixed when the first page is requested so that every later page is asked
     * for against the same moment.
     */
    private String requestTime;
    /**
     * Adapter position from the latest delete request, read when the -4 reply succeeds.
     */
    private int deletePosition ;
    /**
     * Latest loading dialog; each request replaces it, and showData or showError dismisses it.
     */
    private QMUITipDialog tipDialog;

    /**
     * Starts the chat with the given partner id, which initData reads back from the uniqueId
     * extra.
     */
    public static void launch(Activity activity, String uniqueId) {
        Router.newIntent(activity).to(ChatActivity.class)
                .putString("uniqueId",uniqueId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * Handles the toolbar and input bar taps; the complaint menu opens SubmitActivity only when
     * AccountManager reports a login, otherwise the tap does nothing.
     */
    @OnClick({R.id.rl_back,R.id.btn_send,R.id.btn_img,R.id.rl_menu,R.id.btn_face})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_send:
                send(1,"");
                break;
            case R.id.btn_img:  // 选择图片
                selectPic(1);
                break;
            case R.id.rl_menu:  // 投诉
                if (AccountManager.getInstance().isLogin(context))
                SubmitActivity.launch(context);
                break;
        }
    }

    /**
     * 发送消息
     * @param type
     * @param img
     */
    private void send(int type, String img) {
        // Type 1 carries the text box content and type 2 carries the image string passed in. Empty
        // text returns before any dialog or request, so nothing is sent; for type 2 the text box
        // is not read into the request.
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId",uniqueId);
        map.put("type",type+"");
        if (type == 1 && !TextUtils.isEmpty(etChat.getText().toString())){
            map.put("content",etChat.getText().toString());
        }
        if (type == 1 && TextUtils.isEmpty(etChat.getText().toString())) {
            QMUtil.showMsg(context,"未填写内容",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (type == 2){
            map.put("image",img);
        }
        // The dialog is dismissed in showData under tag -2, where success also adds the message to
        // the list and clears the text box.
        tipDialog = QMUtil.showLoading(context,"请稍后...");
        getP().sendMsg(-2,map);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The partner id is needed by both requests below and by the history query that the
        // refresh listener reuses.
        uniqueId = getIntent().getStringExtra("uniqueId");
        tvMenu.setText("举报");
        // The adapter has to exist before the first reply reaches showData, which calls the
        // adapter field directly.
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","10");
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("createTime", requestTime);
        map.put("uniqueId",uniqueId);
        // Tag 1 makes showData replace the list instead of appending to it.
        getP().conversationList(1,map);
        // A local map, shadowing the field, asks for the partner's profile; its -1 reply puts the
        // nickname in the toolbar title.
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId",uniqueId);
        getP().getSomeoneInfo(-1,map);
        initFace();
    }

    /**
     * Connects the emoji pager to its indicator and to etChat, creates the EmojiKeyboard that
     * switches between panel and keyboard, and sizes the emoji panel llEmoji to the soft keyboard
     * height.
     */
    public void initFace(){
        mEmoticonsFuncView.setOnIndicatorListener(this);
        SimpleCommonUtils.initEmoticonsEditText(etChat);
        PageSetAdapter pageSetAdapter = SimpleCommonUtils.getCommonAdapter(context, emoticonClickListener);
        setIndicatorAdapter(pageSetAdapter);
        // Must be created before getSoftKeyboardHeight runs at the end of this method, because
        // that method writes into emojiKeyboard.sharedPreferences.
        emojiKeyboard = new EmojiKeyboard(this,etChat,llEmoji,mBtnFace,refreshLayout);
        emojiKeyboard.setEmoticonPanelVisibilityChangeListener(new EmojiKeyboard.OnEmojiPanelVisibilityChangeListener() {
            @Override
            public void onShowEmojiPanel() {
                Log.e("emoji", "show Emoji");
            }

            @Override
            public void onHideEmojiPanel() {
                Log.e("emoji", "hide Emoji");
            }
        });
        SoftKeyBoardListener.setListener(context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("emoji", "show Keyboard" + height);
                // Every time the keyboard opens, the emoji panel takes its reported height.
                llEmoji.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("emoji", "close Keyboard" + height);
            }
        });
        // Initial panel height measured from the current window; later keyBoardShow calls replace
        // it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getSoftKeyboardHeight());
        llEmoji.setLayoutParams(layoutParams);
    }

    /**
     * 获取软键盘高度
     *
     * @return 返回0表示隐藏，非0表示显示
     */
    public int getSoftKeyboardHeight() {
        // The keyboard height is what remains of the usable screen after the visible frame and the
        // status bar. Example: available 2000, status bar 100 and visible 1900 give 0; a keyboard
        // shrinking the visible frame to 1100 gives 800. Only a non-zero result is stored under
        // SoftKeyboardHeight, so a stored value is not overwritten by a measurement of 0.
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top; // 可见区域高度
        int availableScreenHeight = ScreenUtil.getAvailableScreenHeight(context);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(context);
        int softKeyboardHeight = availableScreenHeight - visibleHeight - statusBarHeight;
        Log.e("TAG-di", visibleHeight +"");
        Log.e("TAG-av", availableScreenHeight +"");
        Log.e("TAG-so", softKeyboardHeight +"");
        if (softKeyboardHeight != 0) {
            emojiKeyboard.sharedPreferences.edit().putInt("SoftKeyboardHeight", softKeyboardHeight).apply();
        }
        return softKeyboardHeight;
    }

    /**
     * Handles emoji pager taps: the delete key removes through delClick, a normal emoji or
     * emoticon inserts its text, and a null item or empty content is ignored.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(etChat);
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
                    // Inserting at selectionStart places the emoji at the cursor; text after it
                    // moves right.
                    int index = etChat.getSelectionStart();
                    Editable editable = etChat.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    public void setIndicatorAdapter(PageSetAdapter pageSetAdapter) {
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    /**
     * With reverse layout and stack-from-end, adapter index 0 sits at the bottom, so the newest
     * message belongs at index 0 and appended older pages appear above it.
     */
    public void initAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true); // 翻转列表
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh requests the current page, which is 2 or more after a successful first
        // load, so showData appends older messages. If the first load failed, page is still 1 and
        // the list is replaced instead. createTime is reset to the current time only while page is
        // still 1.
        refreshLayout.setOnRefreshListener(() -> {
            if (page == 1) {
                requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
            }
            map.put("createTime", requestTime);
            map.put("pageNum",""+page);
            getP().conversationList(page,map);
        });
    }

    /**
     * 选择图片
     * @param count
     */
    private void selectPic(int count){
        // Opens the gallery for one compressed image; request code 1105 must match the check in
        // onActivityResult.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)// 主题样式
                .maxSelectNum(count)// 图片最大可选择数
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .glideOverride(160, 160)// 设置图片显示分辨率
                .previewEggs(true)//  预览图片时 是否增强左右滑动图片体验
                .imageFormat(".png")// 输出的图片格式
                .isZoomAnim(true)
                .compress(true)// 是否压缩
                .isGif(true)// 是否显示gif图片
                .forResult(1105);  //回调onActivityResult
    }

    public void goBottom() {
        // Posted so the scroll runs after the RecyclerView's pending layout.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(recyclerView.getBottom());
            }
        });
    }

    /**
     * Creates the adapter once. A long press offers delete, which records the position, shows a
     * loading dialog and sends the message id under tag -4; the row is removed only when the
     * server answers with code 200.
     */
    public ConversationAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ConversationAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Conversation, RecyclerView.ViewHolder>() {
                @Override
                public void onItemLongClick(int position, Conversation model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemLongClick(position, model, tag, holder);
                    new QMUIDialog.MenuDialogBuilder(context)
                            .addItem("删除", (dialog, which) -> {
                                dialog.dismiss();
                                deletePosition = position;
                                tipDialog = QMUtil.showLoading(context,"请稍后...");
                                Map<String,String> map = new HashMap<>();
                                map.put("id",model.getId());
                                getP().deleteMsg(-4,map);
                            }).show();
                }
            });
        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Failure path for every tag: clears the loading dialog and the refresh spinner and leaves
        // page and the list as they were, so the next pull asks for the same page again.
        if (tipDialog != null)
        tipDialog.dismiss();
        if (error != null)
        QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        // Spinner and dialog are cleared before dispatch, whatever the tag.
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        if (tipDialog != null)
        tipDialog.dismiss();
        // History replies are recognised by type rather than tag, because their tag is the page
        // number. Tag 1 replaces the data and scrolls to the newest message; any other page is
        // appended as older history.
        if (data instanceof ConversationList){
            ConversationList conversationList = (ConversationList) data;
            if (conversationList.getCode() == 200){
                if (tagOrPage == 1) {
                    adapter.setData(conversationList.getResult().getList());
                    recyclerView.scrollToPosition(0);
                } else adapter.addData(conversationList.getResult().getList());
                page += 1;
            } else {
                QMUtil.showMsg(context,conversationList.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -1){
            Info info = (Info) data;
            if (info.getCode() == 200){
                UserInfo userInfo = info.getResult();
                tvTitle.setText(userInfo.getNickname());
            } else {
                QMUtil.showMsg(context,info.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -2){
            ConversationResult result = (ConversationResult) data;
            if (result.getCode() == 200){
                Conversation conversation = result.getResult();
                // A sent message goes to index 0, the bottom of the reversed list.
                adapter.addElement(0,conversation);
                recyclerView.scrollToPosition(0);
                etChat.setText("");
            } else {
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -3){
            FileImage fileImage = (FileImage) data;
            if (fileImage.getCode() == 200){
                // The upload result is turned into JSON without HTML escaping, then sent as
                // a type 2 message. This starts a second request.
                send(2,new GsonBuilder().disableHtmlEscaping().create().toJson(fileImage.getResult()));
            } else {
                QMUtil.showMsg(context,fileImage.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -4){
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200){
                // Removes the row at the position recorded when delete was chosen.
                adapter.removeElement(deletePosition);
            } else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results for selectPic's request code. Each picked image gets its own
        // loading dialog and upload under tag -3, by path string when checkedAndroid_Q holds and
        // by File otherwise.
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : images) {
                File file = new File(media.getPath());
                tipDialog = QMUtil.showLoading(context,"图片处理中...");
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    getP().uploadImageFileQ(-3,media.getPath());
                } else {
                    getP().uploadImageFile(-3,file);
                }
            }
        }
    }

    // 表情图标显示监听
    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        // Keeps the page indicator in step when the emoji pager jumps to a page.
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    // 表情图标拖动监听
    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        // Moves the indicator as the user swipes between emoji pages.
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {

    }

    @Override
    public void onBackKeyClick() {

    }
}
