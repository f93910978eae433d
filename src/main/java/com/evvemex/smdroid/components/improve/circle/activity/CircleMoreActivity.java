/*
 * Shows the settings page for one circle, identified by the circleId extra. Every onResume asks
 * the presenter for the circle detail under tag -1, and showData stores the returned CircleItem
 * and shows or hides the admin-only rows through initInfo. Row clicks open other screens with the
 * same circleId. The exit button asks for confirmation and then sends a leave request under tag
 * -2; if it succeeds, the screen posts CircleEvent(103) on the shared bus and closes. tipDialog is
 * shared by exit and both result callbacks, so whichever result arrives dismisses the spinner.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.activity.StoreManageActivity;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IntfImproveV so that PImprove reports back through showData and showError, keyed by
 * the integer tag given to each request.
 */
public class CircleMoreActivity extends XActivity<PImprove> implements IntfImproveV{


    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;

    @BindView(R.id.tv_members)
    TextView tvMembers;

    @BindView(R.id.iv_photo)
    QMUIRadiusImageView ivPhoto;

    @BindView(R.id.ll_tool)
    LinearLayout llTool;

    @BindView(R.id.ll_circle_sale_record)
    LinearLayout llCircleSaleRecord;

    @BindView(R.id.ll_pub_notice)
    LinearLayout llPubNotice;

    @BindView(R.id.ll_set)
    LinearLayout llSet;

    @BindView(R.id.ll_shop_manage)
    LinearLayout llShopManage;

    @BindView(R.id.ll_set_photo)
    LinearLayout llSetPhoto;

    @BindView(R.id.ll_set_video)
    LinearLayout llSetVideo;

    /**
     * Loading dialog shown only while the leave request is running; it is null until the first
     * confirmed exit, hence the null checks before each dismiss.
     */
    private QMUITipDialog tipDialog;
    /**
     * Last circle detail received. It stays null until the first -1 response arrives, which is why
     * the member, tool and photo rows ignore taps before then.
     */
    private CircleItem resultData;

    /**
     * Puts the id under the key "circleId", the same key initData reads back.
     */
    public static void launch(Activity context, String circleId) {
        Router.newIntent(context).to(CircleMoreActivity.class).putString("circleId", circleId).launch();
    }

    @OnClick({  R.id.rl_back,R.id.ll_info,R.id.ll_member,R.id.btn_exit,
                R.id.ll_set,R.id.ll_pub_notice,R.id.ll_circle_sale_record,R.id.ll_tool,R.id.ll_set_photo,
                    R.id.ll_set_video,R.id.ll_shop_manage})
    public void click(View view) {
        // Every id listed in @OnClick arrives here and is dispatched by view id.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_info:
                CircleInfoActivity.launch(context,circleId);
                break;
            case R.id.ll_member:
                // The member list needs the admin and creator flags from the detail, so the tap is
                // dropped until the detail has loaded.
                if(resultData == null)
                    return;
                CircleMembersActivity.launch(context,circleId,resultData.isAdminFlag(),resultData.isCreateFlag());
                break;
            case R.id.btn_exit:
                exit();
                break;
            case R.id.ll_set:
                CircleSetActivity.launch(context,circleId);
                break;
            case R.id.ll_pub_notice:
                CircleNoticePublishActivity.launch(context,circleId);
                break;
            case R.id.ll_circle_sale_record:
                DistributionCircleRecordActivity.launch(context,circleId);
                break;
            case R.id.ll_tool:
                // The tool screen needs the store id from the detail; a tap before the detail has
                // loaded does nothing.
                if(resultData != null)
                    CircleToolActivity.launch(context,circleId,resultData.getStoreId());
                break;
            case R.id.ll_set_photo:
                if(resultData != null)
                    CirclePhotoActivity.launch(context,circleId);
                break;
            case R.id.ll_set_video:
                CirclePublishVideoActivity.launch(context,circleId);
                break;
            case R.id.ll_shop_manage:
                StoreManageActivity.launch(context,circleId);
                break;
            default:
                break;

        }
    }
    /**
     * Only the confirm action builds and sends the request, so cancelling leaves the circle
     * membership untouched.
     */
    private void exit(){
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("确认要退出商圈吗？")
                .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, index) -> dialog.dismiss())
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    Map<String,String>map = new HashMap<>();
                    map.put("circleId",circleId);
                    // The spinner is kept in tipDialog so that showData or showError can dismiss
                    // it when the -2 result arrives.
                    tipDialog = QMUtil.showLoading(context,"请稍后...");
                    // Tag -2 lets showData tell the leave result apart from the detail result,
                    // which uses -1.
                    getP().circleExit(-2,map);
                }).create(R.style.QMUI_Dialog).show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("商圈设置");
        // The id read here is what onResume and every click handler pass on.
        circleId = getIntent().getStringExtra("circleId");
    }
    private String circleId;
    @Override
    protected void onResume() {
        // Refetches the detail on every resume, so changes made in the screens opened from here
        // appear when the user comes back.
        super.onResume();
        Map<String,String>map = new HashMap<>();
        map.put("circleId",circleId);
        getP().circleDetail(-1,map);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_more;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int tag, NetError error) {
        // Any pending spinner is dismissed first; a null error only clears the spinner and shows
        // no message.
        if(tipDialog != null)
            tipDialog.dismiss();
        if(error == null)
            return;
        QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object resultData) {

        if(tipDialog != null)
            tipDialog.dismiss();
        // -1 is the detail response. Code 200 replaces resultData and redraws the header and rows;
        // any other code shows the server message and keeps the previous data.
        if(tagOrPage == -1){
            CircleDetail item = ((CircleDetail) resultData);
            if(item.getCode() == 200){
                this.resultData = item.getResult();
                initInfo();
            }else{
                QMUtil.showMsg(context,item.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // -2 is the leave response. Code 200 posts CircleEvent(103) for other bus subscribers,
        // then closes this screen; otherwise the server message is shown and the screen stays
        // open.
        if(tagOrPage == -2){
            BaseModel item = ((BaseModel) resultData);
            if(item.getCode() == 200){
                BusProvider.getBus().post(new CircleEvent(103));
                finish();
            }else{
                QMUtil.showMsg(context,item.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }
    /**
     * Fills in the name, member count and photo, then chooses which management rows to show based
     * on the admin flag.
     */
    private void initInfo(){
        tvCircleName.setText(resultData.getCircleName());
        // Concatenating with an empty string makes the count a String, so setText does not treat a
        // number as a resource id.
        tvMembers.setText(""+resultData.getUserCount());
        // Loads the thumbnail behind a color placeholder and caches the source image on disk.
        Glide.with(context).load(resultData.getCirclePhoto().getThumb()).placeholder(R.color.c10).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPhoto);
        if(resultData.isAdminFlag()){
            llSet.setVisibility(View.VISIBLE);
            llPubNotice.setVisibility(View.VISIBLE);
            llCircleSaleRecord.setVisibility(View.VISIBLE);
            llTool.setVisibility(View.VISIBLE);
            llSetPhoto.setVisibility(View.VISIBLE);
            llSetVideo.setVisibility(View.VISIBLE);
            llShopManage.setVisibility(View.VISIBLE);
            llTool.setVisibility(View.VISIBLE);
            // Within the admin branch, the sale-record row stays visible only when isPayFlag is
            // true, overriding the VISIBLE set a few lines earlier.
            if(resultData.isPayFlag())
                llCircleSaleRecord.setVisibility(View.VISIBLE);
            else
                llCircleSaleRecord.setVisibility(View.GONE);
        }else{
            // Non-admins have every management row hidden, so only info, members, exit and back
            // remain reachable.
            llSet.setVisibility(View.GONE);
            llShopManage.setVisibility(View.GONE);
            llPubNotice.setVisibility(View.GONE);
            llCircleSaleRecord.setVisibility(View.GONE);
            llTool.setVisibility(View.GONE);
            llSetPhoto.setVisibility(View.GONE);
            llSetVideo.setVisibility(View.GONE);
        }

    }
}
