/*
 * Lets the user write a rich-text goods description and submits it along with the goods fields and
 * cover file passed in by the launching screen. Toolbar buttons insert links, bold text, headings,
 * paragraphs and images into the RichTextEditor. Images are picked with Matisse once storage
 * permission is granted, filtered by height, and inserted; the editor then calls the upload
 * engine, which sends each file through Pfile.uploadFile and forwards byte progress, and
 * showUpload hands the server URL back to the editor or removes the image. Posting wraps each
 * field as a text/plain part and calls postGoods with tag 1; showData finishes with RESULT_OK on
 * code 200, asks for a new login on 10004, and otherwise shows the server message. One tipDialog
 * is shared by uploads and posting.
 */
package com.evvemex.smdroid.components.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.progress.ProgressHelper;
import cn.droidlover.xdroidmvp.net.progress.ProgressListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.main.model.Files;
import com.evvemex.smdroid.components.main.present.IntfFileV;
import com.evvemex.smdroid.components.main.present.Pfile;
import com.evvemex.smdroid.components.my.adapter.GridViewAddImagesAdapter;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.FileUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.SpHelper;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.utils.YUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.github.yedaxia.richeditor.IImageLoader;
import io.github.yedaxia.richeditor.IUploadEngine;
import io.github.yedaxia.richeditor.RichTextEditor;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostGoodsActivity2 extends XActivity<Pfile> implements IntfFileV {

    /**
     * The request code for the Matisse picker; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUEST_CODE_SELECT_IMG = 17;
    /**
     * Passed to requestPermissions; onRequestPermissionsResult matches it before opening the
     * picker.
     */
    private static final int REQUEST_CODE_PERMISSION = 18;

    /**
     * The largest value tryPostTime may reach in tryAndPostContent before the wait for uploads
     * ends.
     */
    private static final int MAX_TRY_UPLOAD_TIME = 10;

    private static int request;
    private List<Map<String, Object>> datas;
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    /**
     * Shared by image uploads and the final post. Whichever reply arrives first dismisses it.
     */
    private QMUITipDialog tipDialog;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.rich_editor)
    RichTextEditor richTextEditor;

    /**
     * If the launching intent carries HTML under this key, initRichEditor loads it into the
     * editor.
     */
    private static final String KEY_CONTENT = "key_content";
    /**
     * onDestroy cancels every task stored here, so an AsyncTask put in this map cannot outlive the
     * screen.
     */
    private Map<Uri, AsyncTask> taskMap = new HashMap<>();
    /**
     * Runs the one-second retries of tryAndPostContent; onDestroy clears its queue so no retry
     * fires after the activity is gone.
     */
    private Handler uiHandler = new Handler();
    private ProgressDialog progressDialog;
    private Dialog linkInputDialog;
    /**
     * Built in initData, so it cannot be used before that point.
     */
    private SpHelper spHelper;
    private boolean isPosting;
    /**
     * Counts retries in tryAndPostContent; resetPosting sets it back to 0.
     */
    private int tryPostTime;

    private HashMap<String, String> map = new HashMap<>();

    @BindView(R.id.tv_menu)
    TextView tvMenu;

    /**
     * rl_back closes the screen directly, and tv_menu sends the same post that the action_post
     * menu item sends.
     */
    @OnClick({R.id.tv_link, R.id.tv_bold, R.id.tv_add_img, R.id.tv_heading, R.id.tv_paragraph, R.id.tv_menu, R.id.rl_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_link:
                onLinkClick(v);
                break;
            case R.id.tv_bold:
                onBoldClick(v);
                break;
            case R.id.tv_add_img:
                onAddImageClick(v);
                break;
            case R.id.tv_heading:
                onHeadingClick(v);
                break;
            case R.id.tv_paragraph:
                onParagraphClick(v);
                break;
            case R.id.tv_menu:
                onPostClick();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ask, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_post:
                onPostClick();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog is built once and then reused, so the two EditTexts captured by the listener are
     * the ones on screen each time it opens. Their text stays between openings.
     */
    private void onLinkClick(View v) {
        if (linkInputDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_link, null);
            final EditText etText = (EditText) dialogView.findViewById(R.id.et_text);
            final EditText etLink = (EditText) dialogView.findViewById(R.id.et_link);
            linkInputDialog = new AlertDialog.Builder(this).setTitle("添加链接")
                    .setView(dialogView)
                    .setCancelable(true)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both inputs are trimmed, so text made only of spaces counts as empty
                            // and gets the toast rather than a link.
                            String text = etText.getText().toString().trim();
                            String link = etLink.getText().toString().trim();
                            if (!text.isEmpty() && !link.isEmpty()) {
                                addLinkText(text, link);
                            } else {
                                Toast.makeText(getApplication(), "内容不能为空", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .create();
        }
        linkInputDialog.show();
    }

    private void addLinkText(String text, String link) {
        richTextEditor.insertHyperlink(text, link);
    }

    /**
     * Needs spHelper, so it only works after initData. It stores the current editor HTML and
     * closes the screen.
     */
    private void onSaveDraftClick() {
        String content = richTextEditor.getHtmlContent();
        spHelper.saveContent(content);
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Relies on the params map and goodsCoverFile path that launch puts into the intent. The HTML
     * from the editor becomes goodsDetail. Each value is sent as its own text/plain part, and the
     * cover goes as a File. The tag 1 is what showData matches.
     */
    public void onPostClick() {
        String content = richTextEditor.getHtmlContent();
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "请填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
        } else {

            String goodsCoverFile_path = getIntent().getStringExtra("goodsCoverFile");
            // This local map, read from the intent extra, hides the field of the same name. Only
            // the five listed keys are copied into the request.
            Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra("params");

            Map<String, RequestBody> params = new HashMap<>();
            params.put("goodsName", convertToRequestBody(map.get("goodsName")));
            params.put("categoryId", convertToRequestBody(map.get("categoryId")));
            params.put("productPrice", convertToRequestBody(map.get("productPrice")));
            params.put("sellingPrice", convertToRequestBody(map.get("sellingPrice")));
            params.put("goodsFreight", convertToRequestBody(map.get("goodsFreight")));


            // 加入信息
            params.put("goodsDetail", convertToRequestBody(content));

            File file1 = new File(goodsCoverFile_path);
            tipDialog = QMUtil.showLoading(context, "发布中");
            getP().postGoods(params, file1, 1);

        }
    }

    /**
     * Wraps a single string as a text/plain body, so each form value travels as its own part.
     */
    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * Sets up the editor's two hooks. The image loader center-crops each inserted URI into its
     * image view with Glide. The editor calls the upload engine once for each image it needs
     * uploaded.
     */
    private void initRichEditor() {
        richTextEditor.setImageLoader(new IImageLoader() {
            @Override
            public void loadIntoImageView(ImageView imageView, Uri uri) {
                Glide.with(context)
                        .load(uri)
                        .centerCrop()
                        .into(imageView);
            }
        });

        richTextEditor.setUploadEngine(new IUploadEngine() {
            @Override
            public void uploadImage(final Uri imgUri, final UploadProgressListener listener) {

                Log.e("sda", imgUri.toString());
                // Creates the tip on first use and re-shows it later, since earlier replies may
                // already have dismissed it.
                if (tipDialog == null)
                    tipDialog = QMUtil.showLoading(context, "图片上传中...");
                else if (!tipDialog.isShowing()) tipDialog.show();

                List<File> files = new ArrayList<>();

                // uri2File maps the content URI to a file path so the presenter can upload it.
                files.add(uri2File(imgUri));

                // The URI and the listener go along with the request, so showUpload can report
                // back to the editor for this exact image.
                getP().uploadFile(-1, files, imgUri, listener);

                // The listener is keyed to the upload path, so byte progress from that request
                // reaches the editor.
                ProgressHelper.get().addRequestListener("file/uploadfile/upload", new ProgressListener() {
                    @Override
                    public void onProgress(long soFarBytes, long totalBytes) {
                        // The percentage is soFar / total × 100, cut to an int. For example, 512
                        // of 2048 bytes gives 0.25 × 100 = 25.
                        int progress = (int) (float) ((soFarBytes * 1.0d / totalBytes * 1.0d) * 100.0d);
                        Log.e("progress", soFarBytes + ":::" + totalBytes + "::" + progress);
                        listener.onUploadProgress(imgUri, progress);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("errrrrrr", "upload progress error", throwable);
                    }
                });


            }

            @Override
            public void cancelUpload(Uri imgUrl) {
            }
        });

        // Restores HTML passed under KEY_CONTENT; when the extra is empty, the editor starts
        // blank.
        String content = getIntent().getStringExtra(KEY_CONTENT);
        if (!YUtils.isEmpty(content)) {
            richTextEditor.setHtmlContent(content);
        }
    }

    /**
     * params must be a Serializable map, since it is cast for the intent extra. Request code 1106
     * lets the caller receive the RESULT_OK that showData sets on success.
     */
    public static void launch(Activity activity, Map<String, String> params, String goodsCoverFile) {
        Router.newIntent(activity)
                .to(PostGoodsActivity2.class)
                .putSerializable("params", (Serializable) params)
                .putString("goodsCoverFile", goodsCoverFile)
                .requestCode(1106)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("发布商品");
        tvMenu.setText("发布");
        // The editor hooks are set before spHelper is created; both are ready by the time the user
        // can press anything.
        initRichEditor();
        spHelper = new SpHelper(getApplication());
    }

    private void onParagraphClick(View v) {
        richTextEditor.insertParagraph();
    }

    private void onHeadingClick(View v) {
        // Always inserts a level-1 heading; no other level is offered.
        richTextEditor.insertHeading(1);
    }

    private void onBoldClick(View v) {
        richTextEditor.toggleBoldSelectText();
    }

    /**
     * Storage permission is checked first. When it is missing, the picker opens only after
     * onRequestPermissionsResult reports a grant; a denial leaves the screen unchanged.
     */
    private void onAddImageClick(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
        } else {
            startSelectImageIntent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With inJustDecodeBounds set, BitmapFactory reads only the size and decodes no pixels.
        // Any image taller than 14813 px is skipped with a toast. If three images are picked and
        // one is 20000 px tall, two are inserted. A file that fails to decode reports a height
        // under the limit, so it is still inserted.
        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == RESULT_OK) {
            for (Uri uri : Matisse.obtainResult(data)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
                BitmapFactory.decodeFile(FileUtil.getFilePathFromContentUri(uri, context.getContentResolver()), options);
                Log.e("Test", "Bitmap Height == " + options.outHeight);
                if (options.outHeight > 14813) {
                    ToastUtils.showShort("图片过长");
                    continue;
                }
                richTextEditor.insertImage(uri);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_CODE_PERMISSION == requestCode) {
            // Only the first result is checked, matching the single permission that was requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startSelectImageIntent();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
        for (AsyncTask task : taskMap.values()) {
            task.cancel(true);
        }
    }

    /**
     * Built lazily once. It cannot be dismissed by the user, so hideLoadingDialog, called from
     * resetPosting, is the only way it closes.
     */
    private void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("提交中");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    private void hideLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Opens the picker for any MIME type, with numbered selection, at most 9 items and Glide
     * thumbnails at 0.85 scale. The chosen URIs come back to onActivityResult.
     */
    private void startSelectImageIntent() {
        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(9)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_SELECT_IMG);
    }

    @Override
    public Pfile newP() {
        return new Pfile();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_goods_rich;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Network failures from both uploads and posting arrive here. Either way the shared tip is
     * closed, and the message is shown only when an error object exists.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) tipDialog.dismiss();
        // Only the post reply, tag 1, is handled here; upload replies go through showUpload
        // instead.
        if (tag == 1) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                ToastUtils.showShort("发布成功，等待审核");
                setResult(RESULT_OK);
                finish();
            } else if (model.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Touching outside does not close the dialog, but the back key does, and that
                // leaves the user here without being sent to log in.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * On code 200, the first URL in the result list is passed to the editor, together with the
     * width and height that YUtils reads from the local URI. On any other code, the image is
     * removed from the editor and the server message is shown.
     */
    @Override
    public void showUpload(int tag, Object o, Uri uri, IUploadEngine.UploadProgressListener listener) {
        if (tipDialog != null) tipDialog.dismiss();
        Files file = (Files) o;
        if (file.getCode() == 200) {
            int[] size = YUtils.getImageSize(context, uri);
            listener.onUploadSuccess(uri, file.getResult().get(0), size[0], size[1]);
        } else {
            richTextEditor.removeImagelayout(uri);
            QMUtil.showMsg(context, file.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Resets all posting state together: it hides the progress dialog, zeroes the retry count and
     * clears the isPosting flag.
     */
    private void resetPosting() {
        hideLoadingDialog();
        tryPostTime = 0;
        isPosting = false;
    }

    /**
     * Checks the editor's upload state once a second. tryPostTime counts from 0, and the method
     * gives up when the count is already 10 on entry. That means 11 checks about 10 seconds apart
     * in total before the timeout toast and resetPosting. Success shows a toast and closes the
     * screen.
     */
    private void tryAndPostContent() {
        int state = richTextEditor.tryIfSuccessAndReUpload();
        // 3 means every image has been uploaded
        if (3 == state) {
            String content = richTextEditor.getHtmlContent();
            Toast.makeText(PostGoodsActivity2.this, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (tryPostTime == MAX_TRY_UPLOAD_TIME) {
                Toast.makeText(PostGoodsActivity2.this, "上传图片超时，请重新提交。", Toast.LENGTH_SHORT).show();
                resetPosting();
                return;
            }
            tryPostTime++;
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryAndPostContent();
                }
            }, 1000);
        }
    }

    /**
     * Looks up the MediaStore DATA column for the URI. If there is no cursor, no row or a null
     * value, it falls back to uri.getPath().
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = this.managedQuery(uri, proj, null, null, null);
        if (cursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            img_path = cursor.moveToFirst() ? cursor.getString(actual_image_column_index) : null;
        }
        if (img_path == null) {
            img_path = uri.getPath();
        }
        return new File(img_path);
    }


    /**
     * Reports progress from 1 to 100, one step every 100 ms, so roughly 10 seconds, without doing
     * any network work. It then gives the source URI string to the editor as the uploaded URL,
     * along with the image's size.
     */
    private class UploadImageTask extends AsyncTask<Object, Integer, String> {
        private Uri uploadUri;
        private IUploadEngine.UploadProgressListener listener;

        public UploadImageTask(Uri uploadUri, IUploadEngine.UploadProgressListener listener) {
            this.uploadUri = uploadUri;
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Object[] params) {

            int progress = 0;
            while (progress != 100) {
                try {
                    publishProgress(++progress);
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    cancel(true);
                    break;
                }
            }
            return uploadUri.toString();
        }

        @Override
        protected void onPostExecute(String url) {
            int[] wh = YUtils.getImageSize(context, uploadUri);
            listener.onUploadSuccess(uploadUri, url, wh[0], wh[1]);
        }

        @Override
        protected void onCancelled() {
            listener.onUploadFail(uploadUri, "upload fail");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            listener.onUploadProgress(uploadUri, values[0]);
        }
    }

    private void selectImage() {

    }

}
