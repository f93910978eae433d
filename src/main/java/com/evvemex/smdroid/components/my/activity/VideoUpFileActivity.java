/*
 * Screen that uploads a video whose file path is shown in the tvUrl label. The upload button
 * builds a File from that text, asks the PMy presenter to upload it under tag -1 and shows a
 * loading dialog. The presenter answers through showError or showData, and both of them dismiss
 * that dialog. When showData gets tag -1 with code 200, it closes the screen and posts an
 * UpVideoEvent on the bus. useEventBus returns true, so the base activity treats this screen as an
 * event-bus user.
 */
package com.evvemex.smdroid.components.my.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.event.UpVideoEvent;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;

public class VideoUpFileActivity extends XActivity<PMy> implements IntfMyV{

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    /**
     * Loading dialog created by up(). It stays null until the first upload and is then kept so
     * either result callback can dismiss it.
     */
    private QMUITipDialog tipDialog;

    @OnClick({
            R.id.btn_up, R.id.rl_back,R.id.btn_select})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_up:
                up();
                break;
        }
    }



    /**
     * The path is read from the label's current text, not from a stored field, so whatever the
     * label shows is what gets uploaded. An empty label stops here with a toast, and no request or
     * dialog is created.
     */
    public void up() {
        String filepath = tvUrl.getText().toString();
        if ( TextUtils.isEmpty(filepath)){
            Toast.makeText(context, "未选择视频", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(filepath);
        // Tag -1 is the value showData checks to recognise this upload's answer. The dialog is
        // shown after the request is issued, and either callback dismisses it.
        getP().upLoadVideo(-1,file);
        tipDialog = QMUtil.showLoading(context, "上传中...");
    }

    @BindView(R.id.btn_up)
    TextView btnUp;

    @BindView(R.id.tv_url)
    TextView tvUrl;

    /**
     * Opens this screen from another activity through the Router helper, with no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(VideoUpFileActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        titleBar.setText("上传视频");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_up_video_file;
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        // Gives the recycler view a vertical layout manager bound to this activity's context.
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public PMy newP() {
        // Factory called by XActivity; getP() returns the presenter it builds, and that presenter
        // reports back through showError and showData.
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // The dialog is dismissed first, so a failed upload never leaves the loading spinner up. A
        // null error shows nothing further.
        if ( tipDialog != null ) tipDialog.dismiss();

        if (error != null) {
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if ( tipDialog != null ) tipDialog.dismiss();

        // Only tag -1 (the upload) is handled. data is cast to BaseModel, so the presenter must
        // deliver that type for this tag.
        if(tagOrPage == -1) {
            BaseModel model = (BaseModel) data;
            // Code 200 finishes the screen, shows a toast and posts UpVideoEvent. Any other code
            // keeps the screen open and shows the server's message as a failure tip.
            if ( 200 == model.getCode() ) {
                finish();
                Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                BusProvider.getBus().post(new UpVideoEvent());
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }




    /**
     * Request code matched in onRequestPermissionsResult, so only answers to this request are
     * processed there.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    /**
     * Becomes true once storage, audio and camera permissions are all held or all granted.
     */
    private boolean granted = false;

    private void getPermissions() {
        // Runtime permissions exist only from Android 6.0 (M). On older systems the method leaves
        // granted unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //1.是否有相册读写权限
            //2.手机录像权限
            //3.拍照权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            } else {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
                // The request is asynchronous and the answer arrives in
                // onRequestPermissionsResult, so granted stays false until that callback sets it.
                ActivityCompat.requestPermissions(context, permissions, GET_PERMISSION_REQUEST);
                granted = false;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GET_PERMISSION_REQUEST) {
            // size counts denied permissions. Results come in the same order as the requested
            // array (storage, audio, camera). Zero denials set granted; one or more show a hint
            // and close the screen.
            int size = 0;
            if (grantResults.length >= 1) {
                int writeResult = grantResults[0];
                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;
                if (!writeGranted) {
                    size++;
                }
                //录音权限
                int recordPermissionResult = grantResults[1];
                boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!recordPermissionGranted) {
                    size++;
                }
                //相机权限
                int cameraPermissionResult = grantResults[2];
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!cameraPermissionGranted) {
                    size++;
                }
                if (size == 0) {
                    granted = true;
                } else {
                    //自定义引导
                    Toast.makeText(this, "请到设置-权限管理中开启",Toast.LENGTH_SHORT).show();
                    finish();
                }

            }

        }
    }

    @Override
    public boolean useEventBus() {
        // Returning true makes the XActivity base treat this screen as an event-bus user.
        return true;
    }


}
