/*
 * Shows the message list for one activity, pages older messages in, and lets the user post text,
 * emoji or an image, or delete a message with a long press. Requests go through the presenter with
 * an integer tag. Each reply comes back to showData or showError, which branch on that tag:
 * positive values are list page numbers, -2 is a sent message, -3 an image upload and -4 a
 * deletion. The shared query map, the page counter and requestTime carry the list's paging state
 * from one request to the next. An image is uploaded first, and only the upload's reply sends it
 * as a type 2 message.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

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
import com.evvemex.smdroid.components.improve.chat.model.Conversation;
import com.evvemex.smdroid.components.improve.chat.model.ConversationList;
import com.evvemex.smdroid.components.improve.chat.model.ConversationResult;
import com.evvemex.smdroid.components.improve.meeting.adapter.ConversationMeetingPubAdapter;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.UserInfo;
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sj.emoji.EmojiBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;

public class MeetingChatPubActivity extends XActivity<PImprove> implements IntfImproveV, EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsEditText.OnBackKeyClickListener {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /* 显示消息
    列表 */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Created lazily by getAdapter. showData uses this field directly, so initAdapter must run
     * before any list reply arrives; initData calls it before the first request.
     */
    ConversationMeetingPubAdapter adapter;
    /**
     * Query for list requests, reused across refreshes. send and delete build their own maps, so
     * these paging keys are left untouched.
     */
    private Map<String, String> map;
    /**
     * Next page number to request. It starts at 1 and goes up by one after each successful list
     * reply, so it is 2 after the first load.
     */
    private int page = 1;
    private String requestTime;
    private QMUITipDialog tipDialog;
    private String activityId;

    /**
     * Dispatches the bound buttons by view id: back closes the screen, send posts the typed text
     * as type 1, and image opens the picker for one picture.
     */
    @OnClick({R.id.rl_back, R.id.btn_send, R.id.btn_img, R.id.btn_face})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_send:
                send( 1,"");
                break;
            case R.id.btn_img:
                selectPic(1);
                break;
        }
    }

    /**
     * Builds a fresh map holding activityId and the type as strings. Type 1 needs non-empty text
     * in etChat; otherwise a hint is shown and nothing is sent. Type 2 carries img as the image
     * value. For example, typing "hi" gives activityId, type "1" and content "hi". The reply
     * reaches showData with tag -2.
     */
    private void send(int type, String img) {
        Map<String, String> map = new HashMap<>();
        map.put("activityId",activityId);
        map.put("type",type+"");

        if (type == 1){
            if (!TextUtils.isEmpty(etChat.getText().toString()))
                map.put("content",etChat.getText().toString());
        }
        if (type == 1 && TextUtils.isEmpty(etChat.getText().toString())){
            QMUtil.showMsg(context,"未填写内容",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (type == 2)
            map.put("image",img);
        // The loading dialog is kept in tipDialog so that showData or showError can dismiss it
        // when the reply comes.
        tipDialog = QMUtil.showLoading(context,"请稍后...");
        getP().meetingChatSend(-2,map);

    }

    /**
     * Passes the id as the "activityId" extra, which initData reads back under the same key.
     */
    public static void launch(Activity activity,String id){
        Router.newIntent(activity)
                .to(MeetingChatPubActivity.class)
                .putString("activityId",id)
                .launch();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("现场消息");
        activityId = getIntent().getStringExtra("activityId");

        initAdapter();
        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","10");
        // The timestamp is sent as createTime with each list request; it is taken afresh here and
        // again on a pull-to-refresh that asks for page 1.
        requestTime =  new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("createTime",requestTime);
        map.put("activityId",activityId);
        // Tag 1 makes showData replace the adapter's contents rather than append to them.
        getP().meetingChatList(1,map);
        initFace();
    }
    /*底部键盘*/
/*底部表情主界面*/
    @BindView(R.id.btn_face)
    ImageView mBtnFace;
    @BindView(R.id.et_chat)
    EmoticonsEditText etChat;
    @BindView(R.id.view_epv)
    EmoticonsFuncView mEmoticonsFuncView;
    @BindView(R.id.view_eiv)
    EmoticonsIndicatorView mEmoticonsIndicatorView;
    @BindView(R.id.ll_emoji)
    RelativeLayout llEmoji;
    private EmojiKeyboard emojiKeyboard;
    /**
     * Wires up the emoji panel. The page view reports page changes to this activity's playTo and
     * playBy, the edit text is prepared for emoticons, and clicks go to emoticonClickListener,
     * which already exists because it is a field initializer. emojiKeyboard is created before
     * getSoftKeyboardHeight runs at the end, because that method writes to its sharedPreferences.
     */
    public void initFace() {
        mEmoticonsFuncView.setOnIndicatorListener(this);
        //关联emoticonsEditText
        SimpleCommonUtils.initEmoticonsEditText(etChat);


        //设置适配器
        setIndicatorAdapter(SimpleCommonUtils.getCommonAdapter(context,emoticonClickListener));

        emojiKeyboard = new EmojiKeyboard(this,etChat,llEmoji,mBtnFace,refreshLayout);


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
                Log.e("open","keybord"+height);
                // While the soft keyboard is up, the emoji panel is resized to the keyboard's
                // height, so switching between the two keeps the same area.
                llEmoji.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  height));

            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("open1","close"+height);

            }
        });
        // The panel gets the height measured at this moment; if nothing covers the window, the
        // result is 0.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getSoftKeyboardHeight());

        llEmoji.setLayoutParams(linearParams);//使设置好的布局参数应用到控件中
    }


    /**
     * Estimates the keyboard height as the space missing from the visible frame: available height
     * minus visible height minus status bar height. With available 2000, visible 1200 and status
     * bar 80, the result is 720. A visible frame of 1920 would give 0. Only a non-zero result is
     * saved under "SoftKeyboardHeight" in emojiKeyboard's preferences, but the value is returned
     * either way.
     */
    public int getSoftKeyboardHeight(){
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom- r.top;
        int availableScreenHeight = ScreenUtil.getAvailableScreenHeight(context);
        int statusBarHeight =ScreenUtil.getStatusBarHeight(context);

        int softKeyboardHeight = availableScreenHeight - visibleHeight - statusBarHeight;
        Log.e("TAG-di",""+visibleHeight);
        Log.e("TAG-av",""+availableScreenHeight);
        Log.e("TAG-so",""+softKeyboardHeight);

        if (softKeyboardHeight != 0)
        emojiKeyboard.sharedPreferences.edit().putInt("SoftKeyboardHeight", softKeyboardHeight).apply();

        return softKeyboardHeight;
    }

    /**
     * 设置表情指示器适配器
     * @param pageSetAdapter
     */
    public void setIndicatorAdapter(PageSetAdapter pageSetAdapter){
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    /**
     * Reverse layout with stack-from-end puts position 0 at the bottom, so index 0 holds the
     * newest message. A sent message inserted at 0 appears at the bottom, and appended older pages
     * appear above.
     */
    public void initAdapter() {
        LinearLayoutManager manager =new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setStackFromEnd(true);//列表在底部开始展示，反转后由上面开始展示
        manager.setReverseLayout(true);//列表翻转

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh requests the next page with the createTime of page 1, so messages sent
        // meanwhile do not shift the older pages. The page number is not 1, so showData appends
        // the result rather than replacing the list.
        refreshLayout.setOnRefreshListener(()->{
            if (page == 1)
                requestTime =  new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
            map.put("createTime",requestTime);
            map.put("pageNum",""+page);

            getP().meetingChatList(page,map);


        });
    }
    /**
     * Opens the gallery in single mode with camera and compression. The result returns to
     * onActivityResult under request code 1105, which must match the check there.
     */
    private void selectPic(int num) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(num)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .glideOverride(160,160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(true)
                .isGif(true)
                .forResult(1105);
    }
    /**
     * Posting the scroll defers it until after the pending layout pass.
     */
    public void goBottom() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(recyclerView.getBottom());
            }
        });
    }
    ;
    /**
     * Creates the adapter once and attaches the long-press menu. Its single "删除" entry asks the
     * presenter to delete the message by its id with tag -4.
     */
    public ConversationMeetingPubAdapter getAdapter() {
        if (adapter == null) {

            adapter = new ConversationMeetingPubAdapter(context);
            //列表长按响应
            adapter.setRecItemClick(new RecyclerItemCallback<Conversation, RecyclerView.ViewHolder>() {
                @Override
                public void onItemLongClick(int position, Conversation model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemLongClick(position, model, tag, holder);
                    new QMUIDialog.MenuDialogBuilder(context)
                            .addItem("删除", (dialog, which) -> {
                                dialog.dismiss();
                                // The position is held in deletePosition until the -4 reply
                                // arrives, and that row is then removed.
                                deletePosition = position;
                                tipDialog = QMUtil.showLoading(context,"请稍后...");

                                Map<String,String> param = new HashMap<>();
                                param.put("id",model.getId());
                                getP().meetingChatDel(-4,param);
                            })
                            .show();
                }
            });
        }
        return adapter;
    }
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Ends whichever wait is pending by closing the loading dialog and the refresh spinner. The
     * error text is shown only when an error object is given.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null)
        QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    /**
     * Stops the spinner and dialog first, then picks a branch. A ConversationList is handled by
     * its type whatever the tag; in every branch a reply code other than 200 shows the reply's
     * message.
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        if (tipDialog != null)
            tipDialog.dismiss();
        if (data instanceof ConversationList) {
            ConversationList model = (ConversationList) data;
            if (model.getCode() == 200) {
                List<Conversation> modelList = model.getResult().getList();
                // Tag 1 comes from initData, or from a refresh while page is 1. It replaces the
                // list and scrolls to the newest entry; any other page is appended.
                if (tagOrPage == 1){
                    adapter.setData(modelList);
                    recyclerView.scrollToPosition(0);
                }
                else
                    adapter.addData(modelList);
                // Advanced only on success, so a failed page is requested again on the next pull.
                page = page + 1;
            } else
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // Tag -1 expects an Info reply and sets the title to that user's nickname.
        if (tagOrPage == -1) {
            Info model = (Info)data;
            if (model.getCode() == 200) {
                UserInfo info = model.getResult();

                    tvTitle.setText(info.getNickname());

            } else
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (tagOrPage == -2) {
            ConversationResult model = (ConversationResult)data;
            if (model.getCode() == 200) {
                Conversation conversation = model.getResult();
                // The new message takes index 0, which is the bottom of the reversed list. The
                // input is cleared only after the server has accepted the message.
                adapter.addElement(0,conversation);
                recyclerView.scrollToPosition(0);
                etChat.setText("");
            } else
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (tagOrPage == -3) {
            FileImage model = (FileImage)data;
            if (model.getCode() == 200) {
                // An uploaded image is then sent as a type 2 message. The upload result goes out as
                // the image field as JSON written without HTML escaping.
                send(2,new GsonBuilder().disableHtmlEscaping().create().toJson(model.getResult()));
            } else
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (tagOrPage == -4) {
            BaseModel model = (BaseModel)data;
            if (model.getCode() == 200) {
                adapter.removeElement(deletePosition);
            } else
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked file is uploaded with tag -3, and its successful reply is turned into a type
        // 2 send.
        if(requestCode == 1105 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectPicListNew = PictureSelector.obtainMultipleResult(data);

            for (LocalMedia media : selectPicListNew) {
                File file = new File(media.getPath());
                tipDialog = QMUtil.showLoading(context,"图片处理中...");

                getP().uploadImageFile(-3,file);

            }
        }
    }

    /**
     * Handles panel taps: the delete key removes a character through SimpleCommonUtils.delClick,
     * big-image actions are ignored, and emoji or emoticon text is inserted. Null items and empty
     * text are skipped.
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
                    int index = etChat.getSelectionStart();
                    Editable editable = etChat.getText();
                    // Inserts at the selection start, so text after the cursor stays in place; a
                    // selected range is not replaced.
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * 重写方法 ，设置表情被改变时候的指示器
     *
     * @param position
     * @param setEntity
     */
    @Override
    public void playTo(int position, PageSetEntity setEntity) {
        mEmoticonsIndicatorView.playTo(position, setEntity);
    }

    /**
     * 重写方法 ，表情包改变时候
     *
     * @param oldPosition
     * @param newPosition
     * @param setEntity
     */
    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity setEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, setEntity);
    }

    /**
     * 重写方法 ，表情emoji切换监听
     *
     * @param setEntity
     */
    @Override
    public void emoticonSetChanged(PageSetEntity setEntity) {

    }
    /**
     * 重写方法 ，后退
     */
    @Override
    public void onBackKeyClick() {

    }





    private Timer mTimer;
    private TimerTask mTimerTask;

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Row index chosen on long press, read when the -4 reply succeeds.
     */
    private int deletePosition;
}
