/*
 * Shows a shareable poster card for one goods item. initData reads the goods id from the launching
 * intent and asks the presenter for its details with tag -1. When that reply reaches showData,
 * initInfo fills the card with the name, price, cover image, an optional user block and a QR code
 * drawn on the device. The card can then be turned into a bitmap, either saved to the gallery on
 * an IO thread once storage permissions are held, or handed to a WeChat share panel. goodsItem
 * stays null until the details arrive, and until then the save and WeChat buttons return without
 * doing anything.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.model.MiniQrCode;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.model.GoodsDetail;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.SDCardUtils;
import com.evvemex.smdroid.utils.ThreadPoolUtils;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.utils.ZXingUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GoodsCreatePhotoActivity extends XActivity<PImprove> implements IntfImproveV {


	@BindView(R.id.card)
	CardView cardView;
	@BindView(R.id.toolbar_title)
	TextView tvTitle;
	@BindView(R.id.iv_user_pic)
	QMUIRadiusImageView ivUserPic;
	@BindView(R.id.iv_goods_pic)
	QMUIRadiusImageView ivGoodsPic;
	@BindView(R.id.iv_code)
	ImageView ivCode;


	@BindView(R.id.ll_save)
	LinearLayout llSave;
	@BindView(R.id.tv_goods_name)
	TextView tvGoodsName;
	@BindView(R.id.ll_user)
	LinearLayout llUser;
	@BindView(R.id.tv_user_name)
	TextView tvUserName;

	@BindView(R.id.tv_price)
	TextView tvPrice;





	/**
	 * The id travels under the key "goodsId", which initData reads back, so both ends must use the
	 * same key.
	 */
	public static void launch(Activity from, String  goodsId) {
		Router.newIntent(from)
				.to(GoodsCreatePhotoActivity.class)
				.putString("goodsId",goodsId)
				.launch();
	}

	@OnClick({R.id.rl_back,
			R.id.ll_weixin,
			R.id.ll_save})
	public void click(View v){
		switch (v.getId()){
			case R.id.rl_back:
				finish();
				break;
			case R.id.ll_save:
				// Before the details load the card is still empty, so saving is skipped.
				if(goodsItem==null)return;
				try {
					// Both read and write permission must already be granted to save at once; if
					// either is missing, both are requested with request code 1, and
					// onRequestPermissionsResult then performs the save.
					if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
							ActivityCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
						QMUITipDialog loading= QMUtil.showLoading(context,"正在保存图片...");
						Bitmap bitmap=createViewBitmap(cardView);
						saveBitmap2Gallery(loading,bitmap);
					} else {
						//动态申请读写权限
						ActivityCompat.requestPermissions(context, new String[]{
								Manifest.permission.READ_EXTERNAL_STORAGE,
								Manifest.permission.WRITE_EXTERNAL_STORAGE

						}, 1);
					}
				}catch (Exception  e){
					e.printStackTrace();
				}
				break;
			case R.id.ll_weixin:
				if(goodsItem==null)return;
				// The same bitmap serves as both the shared image and its thumbnail.
				Bitmap bitmap=createViewBitmap(cardView);
				UMImage umImageNet = new UMImage(context, bitmap);
				umImageNet.setThumb(new UMImage(context, bitmap));
				// The panel offers only WeChat moments and WeChat chat, and its outcome is
				// reported to umShareListener.
				new ShareAction(context)
						.setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN)
						.withMedia(umImageNet)
						.setCallback(umShareListener)
						.open();
				break;
		}
	}



	@Override
	public void initData(Bundle savedInstanceState) {
		tvTitle.setText("商品二维码");
		goodsId=getIntent().getStringExtra("goodsId");
		// Tag -1 marks the goods-detail request, so showData can tell this reply apart from
		// others.
		initRequest(-1);
	}


	private String goodsId;

	private GoodsItem goodsItem;

	/**
	 * The presenter gets a one-entry map of "id" to goodsId and passes the tag back through
	 * showData or showError.
	 */
	private void initRequest(int tag){
		Map<String, String> maps = new HashMap<>();
		maps.put("id",goodsId);
		getP().goodsDetailSq(tag,maps);
	}




	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1:
				// Only the first result decides; it matches READ_EXTERNAL_STORAGE, the first entry
				// in the request array.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					try {
						QMUITipDialog loading= QMUtil.showLoading(context,"正在保存图片...");
						Bitmap bitmap=createViewBitmap(cardView);
						saveBitmap2Gallery(loading,bitmap);
					}catch (Exception  e){
						e.printStackTrace();
					}
				} else {
					// When permission is denied, the save button is made clickable again and the
					// user is asked to enable the permission.
					llSave.setClickable(true);
					Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}



	@Override
	public PImprove newP() {
		return new PImprove(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_goods_create_photo;
	}


	/**
	 * The mini-program path is built from the goods id and a share id. For example, goods 42 and a
	 * logged-in user with unique id u1 give
	 * "pages/index/index?goodsId=42&shareId=u1&pageType=2&isShare=true"; with no token the shareId
	 * is a single space.
	 */
	public void share(){
		String s="";
		if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
			s="&shareId="+AccountManager.getInstance().getUserInfo().getUniqueId();
		else
			s="&shareId= ";
		UMMin umMin = new UMMin("pages/index/index?goodsId="+goodsItem.getId()+s+"&pageType=2&isShare=true");
		umMin.setThumb(new UMImage(context, goodsItem.getCoverImageInfo().getThumb()));
		umMin.setTitle(goodsItem.getName());
		umMin.setDescription("中国商人社群分享平台");
		umMin.setPath("pages/index/index?goodsId="+goodsItem.getId()+s+"&pageType=2&isShare=true");
		umMin.setUserName("YOUR_MINI_PROGRAM_ID");
		new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
				.withMedia(umMin)
				.setCallback(umShareListener).share();
	}

	/**
	 * onStart shows a loading tip for 2000 ms; the other callbacks show a success or failure tip.
	 */
	UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			QMUtil.showLoading(context,
					"启动分享...",2000L);
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			QMUtil.showMsg(context,"分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable error) {
			QMUtil.showMsg(context,"分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			QMUtil.showMsg(context,"取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
		}
	};

	/***
	 * view转bitmap
	 * @param v 转bitmap的view
	 * **/

	public Bitmap createViewBitmap(View v) {
		// The view is drawn at its current laid-out size, so it must already be measured; a zero
		// width or height makes createBitmap throw. ARGB_8888 uses 4 bytes per pixel, so a 600x900
		// card takes 2,160,000 bytes.
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
				v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		return bitmap;
	}

	private void saveBitmap2Gallery(QMUITipDialog dialog,Bitmap bitmap) {
		// The work runs on the IO pool, and each of onSuccess, onCancel and onFail dismisses the
		// loading dialog passed in.
		ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {
			@Override
			public Object doInBackground() throws Throwable {
				// The millisecond timestamp gives each save its own file name.
				String imageName = "shangmi_" + System.currentTimeMillis() + ".jpg";
				//Android Q 以下直接写入相册目录，否则通过 MediaStore 写入
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
					// Below Android Q the JPEG is written straight into DCIM/Camera under the SD
					// card path.
					String fileDir = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator
							+ "Camera" + File.separator;
					File file = null;
					FileOutputStream fos = null;
					try {
						file = new File(fileDir, imageName);
						fos = new FileOutputStream(file.toString());
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					} catch (Exception e) {
						e.printStackTrace();
						// Rethrowing makes the task report onFail instead of going on to register
						// a file that was never written.
						throw e;
					} finally {
						if (fos != null) {
							fos.close();
						}
					}
					// The written file is registered in MediaStore by its path, and a scan
					// broadcast for the returned uri makes it appear in the gallery.
					ContentValues dataValues = new ContentValues();
					dataValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
					dataValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

					Uri uri = context.getContentResolver()
							.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, dataValues);
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					intent.setData(uri);
					context.sendBroadcast(intent);
				} else {
					// From Android Q on, a MediaStore row is inserted first, and the image is
					// written through the output stream the resolver opens for that uri.
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
					values.put(MediaStore.Images.Media.DESCRIPTION, imageName);
					values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
					Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					try {
						FileOutputStream os = (FileOutputStream) context.getContentResolver().openOutputStream(uri);

						bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
						os.flush();
						os.close();

					} catch (IOException e) {
						// An IOException here is only printed and not rethrown, so the task still
						// reports onSuccess.
						e.printStackTrace();
					}
				}

				return null;
			}

			@Override
			public void onSuccess(Object result) {
				dialog.dismiss();
				ToastUtils.showShort( "图片已保存");
			}

			@Override
			public void onCancel() {
				dialog.dismiss();
				ToastUtils.showShort("保存取消");

			}

			@Override
			public void onFail(Throwable t) {
				dialog.dismiss();
				ToastUtils.showShort("保存失败");
			}
		});
	}


	@Override
	public void showError(int tag, NetError error) {
		// A null error shows nothing.
		if (error != null) {
			QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
		}
	}

	@Override
	public void showData(int tag, Object object) {
		if(tag==-1){
			// A tag -1 reply is cast to GoodsDetail. A code of 200 stores the item and fills the
			// card; any other code shows the server's message.
			GoodsDetail goodsDetail = (GoodsDetail) object;
			if (goodsDetail.getCode() == 200) {
				goodsItem = goodsDetail.getResult();
				initInfo();
			} else QMUtil.showMsg(context, goodsDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
		}

		if(tag==-2){
			// A tag -2 reply is cast to MiniQrCode, and its result is loaded into ivCode,
			// replacing any bitmap that initInfo set there.
			MiniQrCode miniQrCode = (MiniQrCode) object;
			if (miniQrCode.getCode() == 200) {

				Glide.with(context)
						.load(miniQrCode.getResult())
						.dontAnimate()
						.skipMemoryCache(false)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(ivCode);
			} else QMUtil.showMsg(context, miniQrCode.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
		}

	}


	private void initInfo(){
		tvGoodsName.setText(goodsItem.getName());
		tvPrice.setText(goodsItem.getPrice());
		Glide.with(context)
				.load(goodsItem.getCoverImageInfo().getSource())
				.dontAnimate()
				.skipMemoryCache(false)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(new GlideDrawableImageViewTarget(ivGoodsPic));

		// The user block is shown only when a user token is present; otherwise it is removed from
		// the layout.
		if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
			llUser.setVisibility(View.GONE);
		} else {
			llUser.setVisibility(View.VISIBLE);
			Glide.with(context).load(AccountManager.getInstance().getUserInfo().getAvatar()).dontAnimate()
					.skipMemoryCache(false)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into( new GlideDrawableImageViewTarget(ivUserPic));
			tvUserName.setText(AccountManager.getInstance().getUserInfo().getNickname());
		}
		// The QR content is the goods share URL with "&shareId=<uniqueId>" appended when logged
		// in; for example "…?id=42" becomes "…?id=42&shareId=u1". Without a token the URL is used
		// unchanged.
		String path=goodsItem.getShareUrl();

		String s="";
		if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
			s="&shareId="+AccountManager.getInstance().getUserInfo().getUniqueId();
		path=path+s;

		// The code is drawn as a 400x400 pixel bitmap.
		Bitmap bitmap = ZXingUtils.createQRImage(path,400,400);
		ivCode.setImageBitmap(bitmap);

	}
}
