/*
 * Lets a user buy VIP membership by choosing a package from a horizontal list and paying by
 * Alipay, WeChat or account balance. Every network call goes through the PMy presenter with a
 * negative tag, and each reply comes back through showData, which switches on that tag to pick the
 * next step. Alipay runs its SDK on a worker thread and passes the result to mHandler, which asks
 * the server to verify it. WeChat reports back through onWeChatPay, which initData registers on
 * App. A verified success marks the stored user as VIP, posts UpdateInfoEvent and closes the
 * screen.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.app.App;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.adapter.VipPackageAdapter;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.components.my.model.Vip;
import com.evvemex.smdroid.components.my.model.VipPackage;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the presenter's view for every reply and as the receiver of WeChat payment results.
 */
public class VipBuyActivity2 extends XActivity<PMy> implements IntfMyV, WeChatPayCallback {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.check_box_alipay)
	CheckBox checkBoxAlipay;
	@BindView(R.id.check_box_wechat)
	CheckBox checkBoxWechat;
	@BindView(R.id.check_box_smpay)
	CheckBox checkBoxSmpay;
	@BindView(R.id.ll_smpay)
	LinearLayout llSmpay;
	@BindView(R.id.tv_sm_money)
	TextView tvSmMoeny;
	@BindView(R.id.tv_money)
	TextView tvMoney;
	@BindView(R.id.recycler_vip)
	RecyclerView recyclerView;
	@OnClick({R.id.ll_wechat, R.id.ll_alipay, R.id.ll_smpay, R.id.btn_enter})
	public void click(View v){
		switch (v.getId()){
			case R.id.ll_wechat:
				checkBoxAlipay.setChecked(false);
				checkBoxWechat.setChecked(true);
				checkBoxSmpay.setChecked(false);
				break;
			case R.id.ll_alipay:
				checkBoxAlipay.setChecked(true);
				checkBoxWechat.setChecked(false);
				checkBoxSmpay.setChecked(false);
				break;
			case R.id.ll_smpay:
				checkBoxAlipay.setChecked(false);
				checkBoxWechat.setChecked(false);
				checkBoxSmpay.setChecked(true);
				break;
			case R.id.btn_enter:
				buy();
				break;
		}
	}
	/**
	 * Created lazily by getAdapter; showData fills it with packages and buy reads the selected
	 * one.
	 */
	VipPackageAdapter adapter;
	/**
	 * Kept after the order reply because onWeChatPay reads its order number when the WeChat result
	 * arrives.
	 */
	private WeixinPay weixinPay;
	private IWXAPI api;
	private FinanceMsg.ResultBean finance;
	private String payOrderNo;
	/**
	 * Kept after the order reply because mHandler reads its order number to verify the Alipay
	 * result.
	 */
	private AliPay aliPay;
	/**
	 * Message.what value the Alipay worker thread posts to mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;
	/**
	 * Each checked method is handled on its own, so if no box is checked nothing happens. The
	 * package id sent comes from the last selected item in adapter order. If no item is selected,
	 * the trVipMoneyId key is left out of the request.
	 */
	private void buy(){
		if (checkBoxAlipay.isChecked()){
			Map<String,String> map=new HashMap<>();
			map.put("amountSource","13");

			for(VipPackage.ResultBean bean:adapter.getDataSource()){
				if(bean.isSelect()){
					map.put("trVipMoneyId",bean.getId());
				}
			}
			// The reply returns to showData with tag -2.
			getP().aliPay(map,-2);
		}
		if (checkBoxWechat.isChecked()){
			Map<String,String> map=new HashMap<>();
			map.put("amountSource","13");

			for(VipPackage.ResultBean bean:adapter.getDataSource()){
				if(bean.isSelect()){
					map.put("trVipMoneyId",bean.getId());
				}
			}
			// The reply returns to showData with tag -1.
			getP().weixinPay(map,-1);
		}
		// Balance payment asks for confirmation first. Only the confirm action builds the request,
		// reading the package selection at that moment, and its reply returns with tag -7.
		if (checkBoxSmpay.isChecked()){
			QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
			builder.setTitle("余额支付");
			builder.setMessage("是否使用商联会余额支付？");
			builder.addAction("取消", new QMUIDialogAction.ActionListener() {
				@Override
				public void onClick(QMUIDialog dialog, int index) {
					dialog.dismiss();
				}
			});
			builder.addAction("确定", new QMUIDialogAction.ActionListener() {
				@Override
				public void onClick(QMUIDialog dialog, int index) {
					Map<String,String> map=new HashMap<>();
					map.put("amountSource","13");
					for(VipPackage.ResultBean bean:adapter.getDataSource()){
						if(bean.isSelect()){
							map.put("trVipMoneyId",bean.getId());
						}
					}
					getP().smPay(map,-7);
					dialog.dismiss();
				}
			});
			QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
			// Taps outside do not close the dialog, but the back key still can.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(true);
			dialog.show();
		}
	}
	public static void launch(Activity activity){
		Router.newIntent(activity)
				.to(VipBuyActivity2.class)
				.launch();
	}

	/**
	 * Created on the main thread while the activity is constructed, so handleMessage runs on that
	 * thread's Looper and may touch views. The SDK's resultStatus is sent as code, together with
	 * the order number of the stored aliPay reply. The answer returns to showData with tag -9.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SDK_PAY_FLAG) {
				Map<String, String> object = (Map<String, String>)msg.obj;
				Log.e("alipay",object.toString());
				String s = object.get("resultStatus");
				Map<String,String> map=new HashMap<>();
				map.put("code",s);
				map.put("payOrderNo",aliPay.getResult().getPayOrderNo());
				map.put("totalYear","1");
				getP().aliPayVerify(map,-9);
			}
		}
	};

	/**
	 * payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result map
	 * to mHandler instead of touching views itself.
	 */
	private void aliPay(final String data){
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(context);
				Map<String,String> map =  alipay.payV2(data,true);
				Log.i("msp", map.toString());

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = map;
				mHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	/**
	 * Builds a WeChat PayReq from the server's prepay fields and hands it to the WeChat app; the
	 * outcome arrives later in onWeChatPay, not here. Any exception while building or sending is
	 * logged and shown as a toast.
	 */
	public void wexinPay(WeixinPay.ResultBean wxpay)
	{
		String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
		api = WXAPIFactory.createWXAPI(this, appId);
		api.registerApp(appId);
		try {
			PayReq req = new PayReq();
			req.appId = appId;
			req.partnerId = "YOUR_WECHAT_PARTNER_ID";
			req.prepayId = wxpay.getPrepay_id();
			req.nonceStr = wxpay.getNonce_str();
			req.timeStamp = wxpay.getTimeStamp();
			req.packageValue = "Sign=WXPay";
			req.sign = wxpay.getSign();
			api.sendReq(req);
		}catch (Exception e){
			Log.e("PAY_GET", "异常：" + e.getMessage());
			Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void initData(Bundle savedInstanceState) {


		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle("");

		// Must be set before a WeChat payment starts, because onWeChatPay is reached through this
		// field.
		App.getInstance().weChatPayCallback = this;

		// Balance (-6) and packages (-13) are requested when the screen opens. The adapter is set
		// up before the package request so that showData can fill it when the reply comes.
		getP().getFinanceMsg(-6);
		initAdapter();
		getP().getVipPackage(-13);
	}

	private void initAdapter() {
		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);

		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(getAdapter());
	}

	/**
	 * Creates the adapter on first call; later calls return the same instance.
	 */
	public SimpleRecAdapter getAdapter() {
		if (adapter == null) {
			adapter = new VipPackageAdapter(context);
		}
		return adapter;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_vip_buy2;
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	@Override
	public PMy newP() {
		return new PMy(context);
	}

	@Override
	public void showError(int tag, NetError error) {
		if (error != null) {
			Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Routes each presenter reply by its tag. A code of 200 means the request succeeded; any other
	 * code shows the server's message.
	 */
	@Override
	public void showData(int tagOrPage, Object o) {
		if (tagOrPage == -13){
			VipPackage vp=(VipPackage)o;
			if (vp.getCode()==200){
				adapter.setData(vp.getResult());
				// Preselects the item at position 2 once data is set.
				adapter.select(2);
			}else {
				QMUtil.showMsg(context,vp.getMsg(),3);
			}
		}
		if (tagOrPage == -1) {
			weixinPay = (WeixinPay) o;
			if (weixinPay.getCode() == 200) {
				payOrderNo = weixinPay.getResult().getPayOrderNo();
				wexinPay(weixinPay.getResult());
			} else {
				QMUtil.showMsg(context, weixinPay.getMsg(), 3);
			}
		}
		if (tagOrPage == -2) {
			aliPay = (AliPay) o;
			if (aliPay.getCode() == 200) {
				payOrderNo = aliPay.getResult().getPayOrderNo();
				aliPay(aliPay.getResult().getData());
			} else {
				QMUtil.showMsg(context, aliPay.getMsg(), 3);
			}
		}
		// A null result returns early and leaves the balance row as it was.
		if (tagOrPage == -6) {
			FinanceMsg msg = (FinanceMsg) o;
			if (msg.getResult() == null) {
				return;
			}
			finance = msg.getResult();
			tvSmMoeny.setText("可用余额 ¥"+msg.getResult().getAvailableAmount());
			// Both checks run and the second one decides clickability. "0" and "0.03" both fall
			// below 0.04, so the row is disabled and its box unchecked, while "5.00" leaves it
			// clickable. A value that is not a number makes parseDouble throw.
			if (0 == Double.parseDouble(finance.getAvailableAmount())){
				llSmpay.setClickable(false);
				checkBoxSmpay.setChecked(false);
			}else {
				llSmpay.setClickable(true);
			}

			if (Double.parseDouble(finance.getAvailableAmount())<0.04){
				llSmpay.setClickable(false);
				checkBoxSmpay.setChecked(false);
			}else {
				llSmpay.setClickable(true);
			}
		}
		// Matched by type rather than by tag; shows the price.
		if (o instanceof Vip){
			Vip vip=(Vip)o;
			tvMoney.setText("¥ "+vip.getResult().getMoney());
		}
		if (tagOrPage==-7){
			BaseModel model=(BaseModel) o;
			if(model.getCode()==200){
				ToastUtils.showShort("购买成功");
				UserInfo userInfo = AccountManager.getInstance().getUserInfo();
				userInfo.setVip(true);
				AccountManager.getInstance().saveUser(userInfo);
				BusProvider.getBus().post(new UpdateInfoEvent());
				finish();
			}else {
				QMUtil.showMsg(context,model.getMsg(),3);
			}
		}
		// Alipay verification treats pay code "9000" as success, "6001" as a cancel, and anything
		// else as failure.
		if (tagOrPage==-9){
			PayVerify verify=(PayVerify)o;
			if(verify.getCode()==200){
				if (TextUtils.equals(verify.getResult().getPayCode(),"9000")){
					ToastUtils.showShort("购买成功");
					UserInfo userInfo = AccountManager.getInstance().getUserInfo();
					userInfo.setVip(true);
					AccountManager.getInstance().saveUser(userInfo);
					BusProvider.getBus().post(new UpdateInfoEvent());
					finish();
				}else if (TextUtils.equals(verify.getResult().getPayCode(),"6001")){
					QMUtil.showMsg(context,"取消支付",4);
				}else {
					QMUtil.showMsg(context,"支付失败",3);
				}
			}else {
				QMUtil.showMsg(context,verify.getMsg(),3);
			}
		}
		// WeChat verification uses other codes: "0" is success, "-2" a cancel, and anything else
		// failure.
		if (tagOrPage==-10){
			PayVerify verify=(PayVerify)o;
			if(verify.getCode()==200){
				if (TextUtils.equals(verify.getResult().getPayCode(),"0")){
					ToastUtils.showShort("购买成功");
					UserInfo userInfo = AccountManager.getInstance().getUserInfo();
					userInfo.setVip(true);
					AccountManager.getInstance().saveUser(userInfo);
					BusProvider.getBus().post(new UpdateInfoEvent());
					finish();
				}else if (TextUtils.equals(verify.getResult().getPayCode(),"-2")){
					QMUtil.showMsg(context,"取消支付",4);
				}else {
					QMUtil.showMsg(context,"支付失败",3);
				}
			}else {
				QMUtil.showMsg(context,verify.getMsg(),3);
			}
		}
	}

	@Override
	public void onWeChatPay(int code) {
		Map<String,String> map=new HashMap<>();
		map.put("code",""+code);
		map.put("payOrderNo",weixinPay.getResult().getPayOrderNo());
		map.put("totalYear","1");
		getP().weixinVerify(map,-10);

	}
}
