/*
 * Screen for sharing a business circle. initData reads the circle id from the launch intent and
 * requests the circle's details through the presenter, and showData keeps the returned item when
 * the response code is 200. A tap on the WeChat row shares that item as a WeChat mini program
 * card, and the photo row opens the photo screen for the same circle id. Sharing needs the details
 * to have arrived first, so the WeChat tap does nothing while resultData is still null.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：分享商圈界面
 */
public class CircleShareActivity extends XActivity<PImprove> implements IntfImproveV {

	@BindView(R.id.toolbar_title)
	TextView tvTitle;

	private String circleId; //商圈id
	/**
	 * Filled only by a successful reply with tag -1. It stays null while the request is pending
	 * and after an error reply.
	 */
	private CircleItem resultData;

	/**
	 * Passes the circle id as the "circleId" extra, which initData reads back.
	 */
	public static void launch(Activity launcher, String circleId) {
		Router.newIntent(launcher).to(CircleShareActivity.class)
				.putString("circleId", circleId)
				.launch();
	}

	@OnClick({R.id.rl_back,R.id.ll_photo,R.id.ll_weixin})
	public void click(View v){
		switch (v.getId()){
			case R.id.rl_back:{
				finish();
				break;
			}
			case R.id.ll_photo:{
				CircleCreatePhotoActivity.launch(context,circleId);
				break;
			}
			case R.id.ll_weixin:{
				// Guards share(), which dereferences resultData, against taps that come before the
				// detail request has succeeded.
				if (resultData==null){
					return;
				}
				share();
				break;
			}
		}
	}

	//配置网络请求
	private void initRequest(int tag){
		// The tag passed in comes back unchanged in showData, where -1 marks the detail reply.
		Map<String, String> mapParam = new HashMap<>();
		mapParam.put("circleId", circleId);
		getP().circleDetail(tag,mapParam);
	}

	/**
	 * Shows a loading tip when the share starts and a tip for each outcome. A cancelled share uses
	 * the failure icon.
	 */
	UMShareListener umShareListener= new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			QMUtil.showLoading(context,"启动分享...",2000);
		}

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			QMUtil.showMsg(context,"分享成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			QMUtil.showMsg(context,"分享失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			QMUtil.showMsg(context,"取消分享",QMUITipDialog.Builder.ICON_TYPE_FAIL);
		}
	};

	//分享
	public void share(){
		// The link combines the circle id with the current user's unique id as shareId. For
		// example, circle 42 and user u7 give
		// pages/index/index?circleId=42&shareId=u7&pageType=1&isShare=true. The same string is set
		// again as the path below.
		UMMin umMin=new UMMin("pages/index/index?circleId="+resultData.getCircleId()+"&shareId="+ AccountManager.getInstance().getUserInfo().getUniqueId()+"&pageType=1&isShare=true");
		// The thumbnail comes from the circle photo, so the detail must include a photo object.
		umMin.setThumb(new UMImage(context, resultData.getCirclePhoto().getThumb()));  // 图标
		umMin.setTitle(resultData.getCircleName());  // 标题

		umMin.setDescription("中国商人社群分享平台");  // 描述
		umMin.setPath("pages/index/index?circleId="+resultData.getCircleId()+"&shareId="+AccountManager.getInstance().getUserInfo().getUniqueId()+"&pageType=1&isShare=true");  // 小程序路径
		umMin.setUserName("YOUR_MINI_PROGRAM_ID");
		new ShareAction(context)
				.setPlatform(SHARE_MEDIA.WEIXIN)
				.withMedia(umMin)
				.setCallback(umShareListener)
				.share();
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		tvTitle.setText("分享商圈");
		circleId=getIntent().getStringExtra("circleId");
		// Tag -1 routes the reply to the detail branch of showData.
		initRequest(-1);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_circle_share;
	}

	@Override
	public PImprove newP() {
		return new PImprove(context);
	}

	@Override
	public void showError(int tag, NetError error) {
		if(error!= null){
			QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
		}
	}

	@Override
	public void showData(int tagOrPage, Object o) {
		// Replies with other tags are ignored. The cast assumes a tag -1 reply always carries a
		// CircleDetail.
		if (tagOrPage==-1) {
			CircleDetail result=(CircleDetail)o;
			if (result.getCode()== 200) {
				resultData = result.getResult();

			}else {
				// A non-200 code shows the server message and leaves resultData as it was, so
				// sharing stays disabled.
				QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
			}
		}
	}
}
