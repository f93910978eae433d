/*
 * Hosts an HTML rich-text editor in a BridgeWebView and turns what is typed into a saved draft or
 * an article preview. Toolbar clicks run editor scripts, or open the image picker, the video
 * picker or a font sheet. Picked images go to the PImprove presenter for upload, and its reply
 * comes back through showData, which inserts each image into the editor. Reading the text takes
 * two steps: click or exitSave asks the page for the title and the body, and the Js2Android
 * delegate posts each value to handler. Handler acts only once both have arrived, and isExitSave
 * chooses between the save-draft prompt and launching ArticlePreviewActivity. A stored draft
 * belonging to the current user is offered for restore once the page finishes loading.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.article.adapter.FontSelectAdapter;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.ArticleDraft;
import com.evvemex.smdroid.components.improve.article.model.Font;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.Video;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectSaveUtils;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章发布页面
 */
public class ArticlePublishActivity extends XActivity<PImprove> implements IntfImproveV {

	@BindView(R.id.webview)
	BridgeWebView webView;
	/**
	 * Row holding the check box; initData makes it visible only for circle articles.
	 */
	@BindView(R.id.ll_check)
	LinearLayout llCheck;
	@BindView(R.id.check_box)
	CheckBox checkBox;

	Map<String, String> map = new HashMap<>();

	/**
	 * Latest title and body HTML delivered through the delegate; handler reads them only after
	 * both flags below are set.
	 */
	private String title;
	private String content;

	/**
	 * Message codes the delegate puts on each message, so handler can tell a title from a body.
	 */
	public static final int TITLE_MSG_WHAT = 1;
	public static final int CONTENT_MSG_WHAT = 2;
	private FontSelectAdapter adapter;
	private BottomSheetDialog fontDialog;

	/**
	 * Each flag is set when its value arrives, and both are cleared together once handler has
	 * acted, so the next request waits for a fresh pair.
	 */
	private boolean msgTitle = false;
	private boolean msgContent = false;
	/**
	 * Circle context copied from the launch bundle; it is forwarded to the preview only when
	 * isCircle is true.
	 */
	private boolean isCircle;
	private String circleId;
	private String blockId;
	private QMUITipDialog tipDialog;
	/**
	 * Selects handler's branch: true after exitSave leads to the draft prompt, false after the
	 * menu click leads to the preview.
	 */
	private boolean isExitSave = false;
	/**
	 * Subscription to ArticleEvent posts, kept so onDestroy can dispose it.
	 */
	private Disposable articleEventDisposable;


	@OnClick({R.id.tv_add_img, R.id.rl_menu, R.id.rl_close, R.id.tv_a, R.id.tv_backup, R.id.tv_restore, R.id.iv_video})
	public void click(View view){
		switch (view.getId()){
			case R.id.rl_close:
				exitSave();
				break;
			case R.id.rl_menu:
				// The flag is cleared so handler takes the preview branch. The lambdas passed to
				// evaluateJavascript are empty, so handler only moves on once the delegate's
				// getTitle and getContent have posted.
				isExitSave = false;
				tipDialog = QMUtil.showLoading(context, "处理中...");
				webView.evaluateJavascript("javascript:Maleskine.getTitle()", value -> {
				});
				webView.evaluateJavascript("javascript:Maleskine.getRichtextContent()", value -> {
				});
				break;
			case R.id.tv_backup:
				// Undo and redo are left entirely to the editor script.
				webView.loadUrl("javascript:ZSSEditor.undo()");
				break;
			case R.id.tv_restore:
				webView.loadUrl("javascript:ZSSEditor.redo()");
				break;
			case R.id.tv_add_img:
				// Allows up to 9 images; the selection comes back in onActivityResult under
				// request code 1105.
				selectImage(9);
				break;
			case R.id.tv_a:
				showFontDialog();
				break;
			case R.id.iv_video:
				// Request code 1107 matches the video branch of onActivityResult.
				VideoCloudActivity.launch(context,1107);
				break;
		}
	}

	/**
	 * The handler is created during activity construction, so messages posted from the delegate's
	 * methods are handled on that thread. Nothing happens until both title and content have
	 * arrived.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case TITLE_MSG_WHAT:
					msgTitle = true;
					title = msg.getData().getString("title");
					break;
				case CONTENT_MSG_WHAT:
					msgContent = true;
					content = msg.getData().getString("content");
					break;
			}
			if (isExitSave) {
				if (msgTitle && msgContent) {
					if (tipDialog != null) {
						tipDialog.dismiss();
					}
					msgTitle = false;
					msgContent = false;
					// If both the title and the content are empty, the activity closes without a
					// prompt.
					if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
						finish();
					} else {
						new QMUIDialog.MessageDialogBuilder(context)
								.setTitle("提示")
								.setMessage("保存草稿下次进入可继续编辑，是否保存草稿？")
								.addAction(0, "不保存", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
									dialog.dismiss();
									// Choosing not to save stores null under the ARTICLE_DRAFT key
									// before closing.
									ObjectSaveUtils.saveObject(context, "ARTICLE_DRAFT", null);
									finish();
								})
								.addAction(0, "保存草稿", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
									dialog.dismiss();
									ArticleDraft draft = new ArticleDraft();
									// The draft is tagged with the current user's unique id, so
									// onPageFinished offers it only to that same user.
									draft.setUniqueId(AccountManager.getInstance().getUserInfo().getUniqueId());
									draft.setTitle(title);
									draft.setHtmlContent(content);
									AccountManager.getInstance().saveArticleDraft(draft);
									ToastUtils.showShort("保存成功");
									finish();
								})
								.create(R.style.QMUI_Dialog)
								.show();
					}
				}
			} else {
				if (msgTitle && msgContent) {
					if (tipDialog != null) {
						tipDialog.dismiss();
					}
					msgTitle = false;
					msgContent = false;
					// Title is checked before content, so with both empty only the title message
					// shows. The flags are already cleared, so the next menu click starts over.
					if (TextUtils.isEmpty(title)) {
						QMUtil.showMsg(context, "未填写标题", QMUITipDialog.Builder.ICON_TYPE_INFO);
						return;
					} else if (TextUtils.isEmpty(content)) {
						QMUtil.showMsg(context, "未填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
						return;
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("title", title);
						bundle.putString("content", content);
						// Circle fields are added only for circle articles; outsideCircleFlag
						// takes the check box's current state.
						if (isCircle) {
							bundle.putBoolean("isCircle", isCircle);
							bundle.putString("circleId", circleId);
							bundle.putBoolean("outsideCircleFlag", checkBox.isChecked());
							bundle.putString("blockId", blockId);
						}
						Log.e("hhhhh", title + "        " + content);
						//保存草稿到本地
						ArticleDraft draft = new ArticleDraft();
						draft.setUniqueId(AccountManager.getInstance().getUserInfo().getUniqueId());
						draft.setTitle(title);
						draft.setHtmlContent(content);
						AccountManager.getInstance().saveArticleDraft(draft);

						// The draft is saved first, then the preview opens with the collected
						// bundle.
						ArticlePreviewActivity.launch(context, bundle);
					}
				}
			}
		}
	};


	/**
	 * Puts extras under the key "bundle", which initData reads back and uses directly, so extras
	 * must not be null.
	 */
	public static void launch(Activity activity, Bundle extras) {
		Router.newIntent(activity).to(ArticlePublishActivity.class).putBundle("bundle", extras).launch();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		Bundle extras = getIntent().getBundleExtra("bundle");
		isCircle = extras.getBoolean("isCircle", false);
		if (isCircle) {//圈子文章的判断
			circleId = extras.getString("circleId");
			blockId = extras.getString("blockId");
			llCheck.setVisibility(View.VISIBLE);
			checkBox.setChecked(true);
		} else {
			llCheck.setVisibility(View.GONE);
		}
		// The delegate is exposed to page scripts under the name Js2Android; its getTitle and
		// getContent methods feed handler.
		webView.loadUrl("file:///android_asset/editor/editor.html");

		WebSettings settings = webView.getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.addJavascriptInterface(new AndroidDelegate(), "Js2Android");
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);

		webView.setWebViewClient(new BridgeWebViewClient(webView) {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				ArticleDraft articleDraft = AccountManager.getInstance().getArticleDraft();
				if (articleDraft != null) {
					// A restore is offered only when the stored draft's unique id equals the
					// current user's.
					if (TextUtils.equals(AccountManager.getInstance().getUserInfo().getUniqueId(), articleDraft.getUniqueId())) {
						new QMUIDialog.MessageDialogBuilder(context)
								.setTitle("恢复草稿")
								.setMessage("检测到本地有未发布的草稿，是否恢复草稿？")
								.addAction(0, "不恢复", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
									dialog.dismiss();
								})
								.addAction(0, "恢复", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
									dialog.dismiss();
									// Sets the title, focuses the content area, then inserts the
									// saved body HTML there. Both strings go through escapeJs
									// because they are placed inside single-quoted script
									// literals.
									webView.loadUrl("javascript:Maleskine.setTitle('" + escapeJs(articleDraft.getTitle()) + "')");
									webView.loadUrl("javascript:Maleskine.content().focus()");
									webView.loadUrl("javascript:ZSSEditor.insertHTML('" + escapeJs(articleDraft.getHtmlContent()) + "')");
								})
								.create(R.style.QMUI_Dialog)
								.show();
					}
				}
			}
		});
		receiveBus();
	}

	// 转义文本，使其可放入单引号包围的 JavaScript 字符串
	private static String escapeJs(String text) {
		// Null input is returned as null.
		if (text == null) {
			return null;
		}
		// Backslashes are doubled first, so the backslashes added for quotes and line breaks are
		// not doubled again. For example, a'b\c becomes a\'b\\c.
		return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_publish_article;
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	public void exitSave() {
		// Setting the flag before the requests makes handler take the draft-prompt branch when
		// both values arrive.
		isExitSave = true;
		tipDialog = QMUtil.showLoading(context, "处理中...");
		webView.evaluateJavascript("javascript:Maleskine.getTitle()", value -> {
		});
		webView.evaluateJavascript("javascript:Maleskine.getRichtextContent()", value -> {
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 如果返回键按下
			// For the back key, super is not called and false is returned, leaving the close to
			// the flow that exitSave starts in handler.
			exitSave();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (articleEventDisposable != null && !articleEventDisposable.isDisposed()) {
			articleEventDisposable.dispose();
		}
		super.onDestroy();
	}

	/**
	 * The methods run on a WebView thread rather than the UI thread. For that reason getTitle and
	 * getContent hand their values to handler, and onTapImage switches to the UI thread before
	 * showing a toast; every other method only logs.
	 */
	public class AndroidDelegate {

		@JavascriptInterface
		public void init() {
			Log.e("Js2Android", "init");
		}

		@JavascriptInterface
		public void onTapImage(String info) {
			runOnUiThread(() -> ToastUtils.showShort(info));
		}

		@JavascriptInterface
		public void log() {
			Log.e("Js2Android", "log");
		}

		@JavascriptInterface
		public void onNewField() {
			Log.e("Js2Android", "onNewField");
		}

		@JavascriptInterface
		public void onDomLoaded() {
			Log.e("Js2Android", "onDomLoaded");
		}

		@JavascriptInterface
		public void onInput() {
			Log.e("Js2Android", "onInput");
		}

		@JavascriptInterface
		public void onTap() {
			Log.e("Js2Android", "onTap");
		}

		@JavascriptInterface
		public void onTapLink(String info) {
			Log.e("Js2Android", info);
		}

		@JavascriptInterface
		public void onSelectionChanged() {
			Log.e("Js2Android", "onSelectionChanged");
		}

		@JavascriptInterface
		public void onPaste() {
			Log.e("Js2Android", "onPaste");
		}

		@JavascriptInterface
		public void onFocus(String info) {
			Log.e("Js2Android", "onFocus:" + info);
		}

		@JavascriptInterface
		public void onBlur(String info) {
			Log.e("Js2Android", "onBlur:" + info);
		}

		@JavascriptInterface
		public void onSelectionStyles(String info) {
			Log.e("Js2Android", "onSelectionStyles:" + info);
		}

		@JavascriptInterface
		public void getTitle(String info) {
			// Each call builds a new Message whose data bundle carries the value under the same
			// key that handler reads.
			Message message = new Message();
			message.what = TITLE_MSG_WHAT;
			Bundle bundle = new Bundle();
			bundle.putString("title", info);
			message.setData(bundle);
			handler.sendMessage(message);
			Log.e("hhhhh1", info);
		}

		@JavascriptInterface
		public void getContent(String info) {
			Message message = new Message();
			message.what = CONTENT_MSG_WHAT;
			Bundle bundle = new Bundle();
			bundle.putString("content", info);
			message.setData(bundle);
			handler.sendMessage(message);
			Log.e("hhhhh2", info);
		}

		@JavascriptInterface
		public void onGetImageStatus(String info) {
			Log.e("Js2Android", "imageStatus:" + info);
		}

		@JavascriptInterface
		public void onGetImagesCount(int info) {
			Log.e("Js2Android", info + "");
		}

		@JavascriptInterface
		public void onGetWordage(String info) {
			Log.e("Js2Android", "wordage");
		}

		@JavascriptInterface
		public void showKeyboard() {
			Log.e("Js2Android", "showKeyboard");
		}

		@JavascriptInterface
		public void hideKeyboard() {
			Log.e("Js2Android", "hideKeyboard");
		}
	}

	private void receiveBus() {
		// Finishes this screen when an ArticleEvent with tag 101 is posted.
		articleEventDisposable = BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(articleEvent -> {
			if (articleEvent.getTag() == 101) {
				finish();
			}
		});
	}

	/*
	 * 选择图片
	 * */
	private void selectImage(int num) {
		// Opens an images-only gallery with a camera entry and no compression, with GIFs allowed;
		// results return under request 1105.
		PictureSelector.create(context)
				.openGallery(PictureMimeType.ofImage())
				.theme(R.style.picture_QQ_style)
				.maxSelectNum(num)
				.imageSpanCount(4)
				.previewImage(false)
				.isCamera(true)
				.glideOverride(160, 160)
				.previewEggs(true)
				.imageFormat(".png")
				.isZoomAnim(true)
				.compress(false)
				.isGif(true)
				.forResult(1105);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Paths are collected in two forms: path strings for Android Q and above, and Files for
		// older releases. Tag -1 routes the presenter's reply to the image branch of showData.
		if (requestCode == 1105 && resultCode == Activity.RESULT_OK) { //相册
			List<LocalMedia> resultsList = PictureSelector.obtainMultipleResult(data);
			ArrayList<File> files = new ArrayList<>();
			ArrayList<String> paths = new ArrayList<>();
			for (int i = 0; i < resultsList.size(); i++) {
				files.add(new File(resultsList.get(i).getPath()));
				paths.add(resultsList.get(i).getPath());
			}
			// This loading dialog is dismissed in showData or showError.
			tipDialog = QMUtil.showLoading(context, "图片上传中...");
			if (SdkVersionUtils.checkedAndroid_Q()) {//Android Q 及以上按路径上传
				getP().uploadImageFilesQ(-1, paths);
			} else {
				getP().uploadImageFiles(-1, files);
			}
		}
		if (requestCode == 1107 && resultCode == Activity.RESULT_OK) {
			// The picked Video arrives as a serializable extra named "video"; its video and cover
			// URLs are escaped before being placed into the insertVideo call.
			Video videoBean = (Video) data.getSerializableExtra("video");

			webView.loadUrl("javascript:Maleskine.content().focus()");
			webView.loadUrl("javascript:ZSSEditor.insertVideo('" + escapeJs(videoBean.getVideoUrl()) + "','" + escapeJs(videoBean.getImageUrl()) + "')");

		}
	}

	private void showFontDialog() {
		// The sheet is built once on first use and reused after that, so its adapter keeps the
		// font selection between openings.
		if (fontDialog == null) {
			fontDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
			View fontView = LayoutInflater.from(this).inflate(R.layout.popup_editor_font_select, null);
			fontView.findViewById(R.id.btn_sure).setOnClickListener(view -> fontDialog.dismiss());
			RecyclerView recyclerView = fontView.findViewById(R.id.recycler);
			LinearLayoutManager layoutManager = new LinearLayoutManager(context);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(getAdapter());
			fontDialog.setContentView(fontView);
		}
		fontDialog.show();
		// Dim is removed so the editor stays fully visible behind the sheet.
		fontDialog.getWindow().setDimAmount(0);
	}

	/**
	 * Clicking a font toggles that font and clears every other, so at most one stays selected. The
	 * font's script runs on each click, whether the font was turned on or off.
	 */
	public SimpleRecAdapter getAdapter() {
		if (adapter == null) {
			adapter = new FontSelectAdapter(context);
			adapter.setRecItemClick(new RecyclerItemCallback<Font, FontSelectAdapter.ViewHolder>() {
				@Override
				public void onItemClick(int position, Font model, int tag, FontSelectAdapter.ViewHolder holder) {
					super.onItemClick(position, model, tag, holder);
					for (Font font : adapter.getDataSource()) {
						if (font.equals(model)) {
							if (model.isSelect()) {
								model.setSelect(false);
							} else {
								model.setSelect(true);
							}
						} else {
							font.setSelect(false);
						}
					}
					adapter.notifyDataSetChanged();
					webView.loadUrl(model.getJsFounction());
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
		// Dismisses any loading dialog and shows the error message when one is given.
		if (tipDialog != null)
			tipDialog.dismiss();
		if (error != null)
			QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
	}

	@Override
	public void showData(int tag, Object data) {
		if (tipDialog != null)
			tipDialog.dismiss();
		// Tag -1 is the image upload reply. On code 200 each returned image is inserted in list
		// order; otherwise the server message is shown.
		if (tag == -1) {
			FileImages images = (FileImages) data;
			if (images.getCode() == 200) {
				for (Image i : images.getResult()) {
					// The same escaped width string is passed for both of the last two arguments
					// of insertImage.
					String width = escapeJs(String.valueOf(i.getWidth()));
					webView.loadUrl("javascript:ZSSEditor.insertImage('" + escapeJs(i.getSource()) + "','图片发自商联会App',false,true,'" + width + "','" + width + "')");
				}
			} else {
				QMUtil.showMsg(context, images.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
			}
		}
		// For tag -2 only a failure code is reported; a 200 reply shows nothing.
		if (tag == -2) {
			BaseModel baseModel = (BaseModel) data;
			if (baseModel.getCode() != 200) {
				QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
			}
		}
	}
}
