/*
 * Shows one activity's meeting posts as a paged, pull-to-refresh list and drives a
 * publish-progress board in the list header. List requests go to the presenter tagged with the
 * page number being fetched, while follow, unfollow, delete and pin actions use negative tags
 * (-10, -4, -5); showData tells the replies apart by result type and tag. The shared fields page,
 * requestTime, isRefreshing, map and po carry state between a request and its reply. Publish
 * callbacks from PubMeetingDynamicNofManager update the header board, and MeetingEvent bus posts
 * with tag 104 trigger a reload from page 1.
 */
package com.evvemex.smdroid.components.improve.meeting.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.home.event.FocusEvent;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableHashMap;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableListFile;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableListString;
import com.evvemex.smdroid.components.improve.meeting.adapter.MeetingDynamicSpAdapter;
import com.evvemex.smdroid.components.improve.meeting.event.MeetingEvent;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingDynamic;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingDynamicList;
import com.evvemex.smdroid.components.improve.meeting.service.PubMeetingDynamicNofManager;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 *@Description 共同会议-动态
 */
public class MeetingDynamicFragment extends XFragment<PImprove> implements IntfImproveV,
        BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener,
        PubMeetingDynamicNofManager.MeetingDynamicPubNotify {

    /**
     * Created on first use by getImgLoader, bound to the host activity.
     */
    private RequestManager mImgLoader;
    /**
     * Built lazily by getAdapter; initAdapter must call getAdapter before anything reads this
     * field, or it is still null.
     */
    MeetingDynamicSpAdapter adapter;

    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;

    /**
     * True from the start of a page-1 reload until onComplete; setListData reads it to choose
     * between replacing and appending rows, and onLoadMore reads it to pick the footer state.
     */
    protected boolean isRefreshing;
    /**
     * Timestamp of the last page-1 reload, reused by load-more so every page of one listing sends
     * the same createTime.
     */
    private String requestTime;
    /**
     * Next page to request; showData advances it only when the page just returned is below the
     * server's total page count.
     */
    int page = 1;
    /**
     * Loading dialog of the latest action request; showData dismisses it on any reply.
     */
    private QMUITipDialog tipDialog;
    /**
     * Adapter position of the row whose action is waiting for a reply; showData reads it when that
     * reply arrives, so a second action before the first reply overwrites it.
     */
    private int po;

    /**
     * Views inside the list header that make up the publish board, filled in by initAdapter.
     */
    ImageView ivThumb;
    ProgressBar progressPub;
    LinearLayout llPubBoard;
    TextView tvPubHint, tvPubHintMin;

    /**
     * Request parameters kept across refresh and load-more; initRequest fills pageSize and
     * activityId once, and later calls only overwrite createTime and pageNum.
     */
    private Map<String, String> map = new HashMap<>();
    private String activityId;//活动id
    /**
     * Subscription to MeetingEvent posts, disposed in onDestroy.
     */
    private Disposable busDisposable;

    /**
     * Builds the fragment with the activity id in its arguments; initData reads the same
     * "activityId" key.
     */
    public static Fragment instantiate(String activityId) {
        //动态
        Fragment fragment = new MeetingDynamicFragment();
        Bundle args = new Bundle();
        args.putString("activityId", activityId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order matters: the adapter and header views must exist before the first request or
     * publish callback reaches showData or setPubBoard.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        // A fragment created without instantiate has no arguments, and the getString call below
        // would then fail on null.
        Bundle args = this.getArguments();

        //绑定通知
        PubMeetingDynamicNofManager.bindNotify(context,this);
        //活动id
        activityId = args.getString("activityId");
        initAdapter();
        initRequest();
        //接收事件
        receiveBus();

    }
    /**
     * Sends the first page-1 request, tagged 1 so showData compares it with the total page count.
     */
    public void initRequest(){
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // createTime takes the device's default time zone. Each refresh stamps a new time, and
        // load-more sends the time of the listing's page 1.
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("createTime", requestTime);
        //活动id
        map.put("activityId",activityId);
        getP().meetingDynamicList(1,map);
    }
    /**
     * 接收会议事件，刷新动态列表
     * */
    private void receiveBus() {
        // Each MeetingEvent reaches this lambda; events with other tags are ignored.
        busDisposable = BusProvider.getBus()
                .toFlowable(MeetingEvent.class)
                .subscribe(event->{
                    // Skips the reload when the host activity is gone or finishing, so no request
                    // is started for a closing screen.
                    if(ObjectUtil.isEmpty(context)){
                        return;
                    }
                    if(context.isFinishing()){
                        return;
                    }
                    // Resets to page 1 and restamps requestTime, so a later load-more sends this
                    // new time from the field map.
                    if(event.getTag()==104){
                        isRefreshing = true;
                        page = 1;
                        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
                        // This local map shadows the field and holds only pageNum and activityId,
                        // so this reload sends neither pageSize nor createTime; the field map is
                        // left as it was.
                        Map<String,String> map = new HashMap<>();
                        map.put("pageNum",page+"");
                        map.put("activityId",activityId);
                        Log.e("map",map.toString());
                        getP().meetingDynamicList(page,map);
                    }
                });
    }

    /**
     * Inflates the list header and binds the refresh, scroll and adapter wiring; called once from
     * initData.
     */
    public void initAdapter(){

        // The header is inflated with no parent and handed to the adapter below, so the publish
        // board scrolls as the list's first row.
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_circle_article_head, null);

        // 头部View
        tvPubHint = headView.findViewById(R.id.tv_pub_hint);
        progressPub = headView.findViewById(R.id.progress_pub);
        llPubBoard = headView.findViewById(R.id.ll_pub_board);
        tvPubHintMin = headView.findViewById(R.id.tv_pub_hint_min);
        ivThumb = headView.findViewById(R.id.iv_thumb);

        // This fragment receives onRefreshing, onLoadMore and onScrollToBottom from the refresh
        // layout.
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        // Calls getAdapter again, which returns the instance created one line earlier rather than
        // building a new one.
        getAdapter().setHeaderView(headView);

        // When a drag starts, the focused view's soft keyboard is closed; nothing happens if there
        // is no activity or no focused view.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 屏幕滑动，自动收起键盘
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null)
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });

        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        // Uses the field directly, which only works because getAdapter above has assigned it.
        adapter.setState(5, false);

    }
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Creates the adapter once and wires its row actions, each of which stores the row position in
     * po before its request so showData can find the row.
     */
    public MeetingDynamicSpAdapter getAdapter() {
        if (adapter == null) {
            // The second argument 3 is passed to the adapter as is.
            adapter = new MeetingDynamicSpAdapter(context,3);
            adapter.setState(5, false);

            /*关注*/
            adapter.setOnFocusListener((item,position)->{
                po = position;
                // Follow and unfollow requests are sent only when AccountManager reports a login;
                // otherwise the tap does nothing here.
                if(AccountManager.getInstance().isLogin(context)){
                    focus(item.getUser(),-10);
                }
            });
            /*取消关注*/
            adapter.setOnCancelFocusListener((item, position)->{
                po = position;
                if(AccountManager.getInstance().isLogin(context)){
                    cancelFocus(item.getUser(),-10);
                }
            });

            /*删除*/
            adapter.setOnDeleteListener((item,position)->{
                //提示是否删除
                QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("确定要删除该内容吗？")
                        .addAction("取消", (diaog, index) -> diaog.dismiss())
                        .addAction("确定", (dialog1, index) -> {
                            dialog1.dismiss();
                            // po is set only after the user confirms, so cancelling the dialog
                            // leaves the earlier value.
                            po = position;
                            Map<String,String> map = new HashMap<>();
                            map.put("id",item.getId()+"");
                            tipDialog = QMUtil.showLoading(context,"请稍后...");
                            // Tag -4 routes the reply to the delete branch of showData.
                            getP().meetingDynamicDel(-4,map);
                        })
                        .create(R.style.QMUI_Dialog);
                dialog.show();
            });

            /*取消置顶*/
            adapter.setOnTopCancelListener((item, position)->{
                QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("确定要取消置顶该内容吗？")
                        .addAction("取消", (diaog, index) -> diaog.dismiss())
                        .addAction("确定", (dialog1, index) -> {
                            dialog1.dismiss();
                            po = position;
                            Map<String,String> map = new HashMap<>();
                            map.put("id",item.getId()+"");
                            tipDialog = QMUtil.showLoading(context,"请稍后...");
                            // Pin and unpin share tag -5 and the same request; showData reloads
                            // the list after either succeeds.
                            getP().meetingDynamicTop(-5,map);
                        })
                        .create(R.style.QMUI_Dialog);
                dialog.show();
            });

            /*置顶*/
            adapter.setOnTopListener((item, position)->{
                QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("确定要置顶该内容吗？")
                        .addAction("取消", (diaog, index) -> diaog.dismiss())
                        .addAction("确定", (dialog1, index) -> {
                            dialog1.dismiss();
                            po = position;
                            Map<String,String> map = new HashMap<>();
                            map.put("id",item.getId()+"");
                            tipDialog = QMUtil.showLoading(context,"请稍后...");
                            getP().meetingDynamicTop(-5,map);
                        })
                        .create(R.style.QMUI_Dialog);
                dialog.show();
            });
        }
        return adapter;
    }
    //取消关注
    private void cancelFocus(User user,int code){
        // The request is sent first; the loading dialog is then shown only when a user token
        // exists, so with no token no dialog appears for showData to dismiss.
        Map<String, String> map = new HashMap();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(code, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
        } else {
            tipDialog = QMUtil.showLoading(context,"请稍后...");
        }
    }
    //关注
    private void focus(User user,int code){
        // Same flow as cancelFocus with the follow call; both use tag -10, and showData replaces
        // the row's user from the reply.
        Map<String, String> map = new HashMap();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(code, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
        } else {
            tipDialog = QMUtil.showLoading(context,"请稍后...");
        }
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Called for failures of every request, not only list loads, so onComplete also ends the
     * refresh spinner after a failed action.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        onComplete();
    }

    /**
     * Routes replies: a MeetingDynamicList is a page load whose tag is the page number, and the
     * negative tags are row actions.
     */
    @Override
    public void showData(int tag, Object object) {
        // Dismisses whatever loading dialog is open, even for list replies that never opened one.
        if(tipDialog!=null)
            tipDialog.dismiss();
        // The list branch matches by type, not tag, so it runs for any page number.
        if(object instanceof MeetingDynamicList) {
            MeetingDynamicList bean = (MeetingDynamicList)object ;
            if(bean.getCode()==200) {
                setListData(bean.getResult());
                // Runs after setListData, so it overrides the load-more flag setListData set; with
                // totalPage 3 a tag-3 reply disables load-more and leaves page at 3.
                if(tag>=bean.getResult().getPagination().getTotalPage()){
                    adapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
                // With totalPage 3, a tag-1 reply moves page to 2, and the next load-more asks for
                // page 2.
                if(tag<bean.getResult().getPagination().getTotalPage())
                    page++;
            }else{
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            onComplete();
        }
        // Replaces the user on the row at po with the reply's user so its follow state redraws,
        // then posts a FocusEvent for other listeners.
        if(tag==-10){
            UserResult result = (UserResult)object ;
            if(result.getCode()==200){
                adapter.getItem(po).setUser(result.getResult());
                adapter.updateItem(po);
                BusProvider.getBus().post(new FocusEvent());
            }else{
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        // Deletion removes index po - 1 from the item list, e.g. po 3 removes index 2, and then
        // redraws the whole list.
        if(tag==-4){
            BaseModel baseModel = (BaseModel)object;
            if(baseModel.getCode()==200){
                QMUtil.showMsg(context,"删除成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                adapter.getItems().remove(po-1);
                adapter.notifyDataSetChanged();
            }else{
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // After a pin change the row order may differ, so a full page-1 reload replaces the list
        // instead of editing a row.
        if(tag==-5){
            BaseModel baseModel = (BaseModel)object;
            if(baseModel.getCode()==200){
                QMUtil.showMsg(context,"操作成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                onRefreshing();
            }else{
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Synchronized so concurrent callers get one shared Glide manager.
     */
    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(this.getActivity());
        }
        return mImgLoader;
    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }

    /**
     * Page-1 reload: isRefreshing makes setListData clear old rows before adding the reply's rows.
     */
    @Override
    public void onRefreshing() {
        isRefreshing = true;
        page = 1;
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        // Reuses the field map, so pageSize and activityId from initRequest still go with the
        // request.
        map.put("createTime", requestTime);
        map.put("pageNum",page+"");
        getP().meetingDynamicList(page,map);
    }

    /**
     * Requests the current page with the createTime stamped at the last page-1 reload.
     */
    @Override
    public void onLoadMore() {
        // Footer state 5 while a refresh is still running, otherwise 8.
        adapter.setState(isRefreshing ? 5 : 8, true);
        map.put("createTime", requestTime);
        map.put("pageNum",page+"");
        getP().meetingDynamicList(page,map);

    }

    @Override
    public void onScrollToBottom() {

    }

    /**
     * Ends the refresh spinner and clears isRefreshing; called after every list reply and every
     * error.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * Appends or replaces rows, then shows the empty view only when the adapter holds no rows at
     * all.
     */
    protected void setListData(MeetingDynamicList.ResultBean result) {
        if (result != null){
            List<MeetingDynamic> list = result.getList();
            if(list!=null){
                // nodata is 1 for an empty list and 0 otherwise.
                int nodata = list != null && list.size() != 0 ? 0 : 1;
                // A refresh clears old rows and re-enables load-more; a load-more reply only
                // appends.
                if(isRefreshing){
                    adapter.clear();
                    adapter.addAll(list);
                    mRefreshLayout.setCanLoadMore(true);
                }else{
                    adapter.addAll(list);
                }
                if(list != null ) {
                    // Fewer than 10 rows, the requested page size, marks the footer with state 1;
                    // an empty list also turns load-more off.
                    if(list.size() < 10){
                        adapter.setState(1, true);
                    }
                }

                if(nodata !=0) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }

        }

        // Runs even when result or its list is null, so the empty view follows whatever rows the
        // adapter already holds.
        if(adapter.getItems().size()>0){
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无内容");
        }
    }

    /**
     * 设置状态
     * */
    private void setPubBoard(Bundle bundle,boolean isPublish) {

        // Callbacks may arrive after the host activity is gone or finishing; the board is then
        // left untouched.
        if(ObjectUtil.isEmpty(context)){
            return;
        }
        if(context.isFinishing()){
            return;
        }

        // The bundle must carry the request-params map; the text branch reads its "content" entry
        // as the hint.
        Map<String,String> map = ((SerializableHashMap)bundle.getSerializable("com.shangmi.touhao.components.improve.meeting.service.receiver.REQUEST_PARAMS")).getMap();
        boolean isPhoto = bundle.getBoolean("com.shangmi.touhao.components.improve.meeting.service.receiver.IS_PHOTO",false);
        boolean isVideo = bundle.getBoolean("com.shangmi.touhao.components.improve.meeting.service.receiver.IS_VIDEO",false);

        // Photo and video posts show a thumbnail; isPublish only swaps the hint text and returns
        // before any thumbnail is reloaded.
        if(isPhoto){
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            // With isPublish the hint text changes and the method returns without loading the
            // thumbnail again.
            if(isPublish){
                tvPubHint.setText("正在发布中...");
                return;
            }
            SerializableListFile serializableListFile = (SerializableListFile)bundle.getSerializable("com.shangmi.touhao.components.improve.meeting.service.receiver.FILE_LIST");
            ArrayList<File> files = serializableListFile.getFiles();
            SerializableListString serializableListString = (SerializableListString)bundle.getSerializable("com.shangmi.touhao.components.improve.meeting.service.receiver.PATH_LIST");
            ArrayList<String> paths = serializableListString.getPaths();
            // On Android Q and later the path strings are parsed as URIs; on earlier versions the
            // File list is used. Both expect at least one entry, since index 0 is read.
            if(SdkVersionUtils.checkedAndroid_Q()) {
                Glide.with(context) .load(Uri.parse(paths.get(0))) .asBitmap().centerCrop().placeholder(R.color.c10) .diskCacheStrategy(DiskCacheStrategy.RESULT) .override(300, 300) .into(ivThumb);

            } else {
                Glide.with(context) .load(Uri.fromFile(files.get(0))) .asBitmap().centerCrop().placeholder(R.color.c10) .diskCacheStrategy(DiskCacheStrategy.RESULT) .override(300, 300) .into(ivThumb);

            }
        }
        else if(isVideo){
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if(isPublish){
                tvPubHint.setText("正在发布中...");
                return;
            }
            // The video path is read as a URI string on Android Q and later, and as a file path
            // before that; the frame is loaded at 300 by 300, center-cropped.
            String videoPath = bundle.getString("com.shangmi.touhao.components.improve.meeting.service.receiver.VIDEO_PATH");
            if(SdkVersionUtils.checkedAndroid_Q()) {
                Glide.with(context) .load(Uri.parse(videoPath)) .asBitmap().centerCrop().placeholder(R.color.c10) .diskCacheStrategy(DiskCacheStrategy.RESULT) .override(300, 300) .into(ivThumb);
            } else {
                Glide.with(context) .load(Uri.fromFile(new File(videoPath))) .asBitmap().centerCrop().placeholder(R.color.c10) .diskCacheStrategy(DiskCacheStrategy.RESULT) .override(300, 300) .into(ivThumb);
            }
        }
        else {
            // Text-only posts: publishing sets the bar straight to 60, and the post's content
            // becomes the main hint.
            if(isPublish)
                progressPub.setProgress(60);
            ivThumb.setVisibility(View.GONE);
            tvPubHintMin.setVisibility(View.VISIBLE);
            // Scans the keys for "content"; a map without that key leaves the hint as it was.
            for (String obj : map.keySet()) {
                if(obj.equals("content")){
                    tvPubHint.setText(map.get(obj).toString());
                }
            }
            tvPubHintMin.setText("正在发布中...");
        }
    }
    /**
     * Forces the list visible even when it is empty and scrolls to position 0, where the header
     * with the board sits, before filling the board.
     */
    @Override
    public void onPubStart(Bundle bundle) {

        emptyLayout.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.scrollToPosition(0);

        llPubBoard.setVisibility(View.VISIBLE);

        setPubBoard(bundle,false);
    }
    /**
     * Called while the post is being sent; only the hint text changes for media, and the bar moves
     * to 60 for text.
     */
    @Override
    public void onPublish(Bundle bundle) {
        setPubBoard(bundle,true);
    }
    /**
     * The bar is set to 100 and the board stays visible for 500 ms before it hides.
     */
    @Override
    public void onPubSuccess() {
        ToastUtils.showShort("发布成功");
        progressPub.setProgress(100);
        progressPub.postDelayed(() -> llPubBoard.setVisibility(View.GONE),500);
    }

    /**
     * Unlike success, failure hides the board at once.
     */
    @Override
    public void onPubFailed(String errorMsg) {
        ToastUtils.showShort(errorMsg);
        llPubBoard.setVisibility(View.GONE);
    }

    /**
     * Scales upload progress to 90 percent so only onPubSuccess fills the bar; 50 becomes 45, and
     * 55 becomes 49 because the cast truncates 49.5.
     */
    @Override
    public void onPubProgress(String content, int progress) {
        ivThumb.setVisibility(View.VISIBLE);
        tvPubHintMin.setVisibility(View.GONE);

        progressPub.setProgress((int) (progress*0.9));
        tvPubHint.setText(content);
    }

    /**
     * Undoes the subscriptions made in initData: the bus subscription and the notifier binding.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips dispose when receiveBus never ran or the subscription has already ended.
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        PubMeetingDynamicNofManager.destroy(context);
    }
}
