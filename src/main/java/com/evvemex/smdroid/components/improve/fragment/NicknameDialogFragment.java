/*
 * Shows a modal dialog with the user's nickname and avatar. From it the user can pull a nickname
 * string from the server into the text field, or save the typed nickname. newInstance stores the
 * UserInfo in the arguments, and onCreate sets the style. onViewCreated binds the views and click
 * listeners. onActivityCreated then fills the field and avatar from the arguments. onStart locks
 * the dialog against outside taps and the back key. Both requests share tipDialog, and the dialog
 * closes itself only when a save returns code 200, after posting UpdateInfoEvent on the bus.
 */
package com.evvemex.smdroid.components.improve.fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.StringModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * 昵称设置对话框
 */
public class NicknameDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Tag handed to the fragment manager by show(FragmentManager).
     */
    private static final String DIALOG_TAG = "nickname_dialog";

    /**
     * Loading indicator of the latest request; each request overwrites it, and both callbacks
     * dismiss whatever it holds, after a null check.
     */
    private QMUITipDialog tipDialog;


    private LinearLayout llNext;
    private QMUIRadiusImageView ivHead;
    private EditText edtNickname;
    private TextView tvOk;

    /**
     * The user goes into the arguments under "USER" so initData can read it back, also after
     * recreation. It must not be null, because initData calls its getters without a check.
     */
    public static NicknameDialogFragment newInstance(UserInfo userInfo) {
        NicknameDialogFragment fragment = new NicknameDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("USER",userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run in onCreate, before the dialog is built, so that the no-title style and theme
        // take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.XUpdate_Fragment_Dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs here rather than in onCreate because getDialog() and its window exist by onStart.
        initDialog();
    }


    /**
     * Outside taps are ignored, and the key listener returns true for BACK (both down and up) so
     * the press is consumed. Other keys return false and are handled normally.
     */
    private void initDialog() {
        getDialog().setCanceledOnTouchOutside(false);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        Window dialogWindow = getDialog().getWindow();
        // A null window is skipped; otherwise the dialog is centred.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            getContext().getResources().getDisplayMetrics();
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout with the nickname field, avatar, refresh row (ll_next) and OK button
        // (tv_ok).
        View rootView = inflater.inflate(R.layout.nickname_dialog, container);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here so they exist when initData fills them in onActivityCreated, which
        // runs later.
        initView(view);
    }

    private void initView(View view) {
        edtNickname = view.findViewById(R.id.edt_nickname);
        llNext = view.findViewById(R.id.ll_next);
        tvOk = view.findViewById(R.id.tv_ok);
        ivHead = view.findViewById(R.id.iv_head);

        // Both buttons route through onClick, which picks the action by view id.
        tvOk.setOnClickListener(this);
        llNext.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on initView having already run in onViewCreated; otherwise edtNickname and ivHead
        // would still be null.
        initData();


    }
    UserInfo userInfo;
    private void initData() {

        userInfo = (UserInfo) getArguments().getSerializable("USER");

        edtNickname.setText(userInfo.getNickname());
        // Picasso loads the avatar asynchronously into ivHead; the field text is set at once.
        Picasso.get().load(userInfo.getAvatar()).into(ivHead);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_next:
                getNickname();
                break;
            case R.id.tv_ok:
                setNickname();
                break;


        }
    }

    /**
     * Sends {"nickname": text} with the stored user token. An empty field shows an info tip and
     * sends nothing, but "  " is not empty for TextUtils.isEmpty and is sent. On code 200 it posts
     * UpdateInfoEvent so subscribers can refresh user info, then closes. Any other code or a
     * NetError shows a toast and leaves the dialog open for another try.
     */
    public void setNickname() {
        String nickname = edtNickname.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickname);
        if (TextUtils.isEmpty(nickname)) {
            QMUtil.showMsg(getContext(), "请填写昵称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }else {
            tipDialog = QMUtil.showLoading(getContext(), "设置中...");
            Api.getApiImprove().setNickname(AccountManager.getInstance().getUserToken(), map)
                    .compose(XApi.<UserResult>getApiTransformer())
                    .compose(XApi.<UserResult>getScheduler())
                    .subscribe(new ApiSubscriber<UserResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (tipDialog!=null)
                                tipDialog.dismiss();
                            ToastUtils.showShort("设置失败");

                        }

                        @Override
                        public void onNext(UserResult baseModel) {
                            if (tipDialog!=null)
                                tipDialog.dismiss();
                            // 200 is the only code treated as success; anything else is reported
                            // as a failure.
                            if(baseModel.getCode()==200){
                                BusProvider.getBus().post(new UpdateInfoEvent());
                                dismiss();
                            }else{
                                ToastUtils.showShort("设置失败");
                            }
                        }
                    });
        }
    }

    /**
     * Sends no token and only replaces the field text when the code is 200. Nothing is saved until
     * the user presses OK, so the fetched name can still be edited first.
     */
    public void getNickname() {
        tipDialog = QMUtil.showLoading(getContext(), "刷新中...");

        Api.getApiImprove().getNickname()
                .compose(XApi.<StringModel>getApiTransformer())
                .compose(XApi.<StringModel>getScheduler())
                .subscribe(new ApiSubscriber<StringModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (tipDialog!=null)
                            tipDialog.dismiss();
                        ToastUtils.showShort("刷新失败");

                    }

                    @Override
                    public void onNext(StringModel baseModel) {
                        if (tipDialog!=null)
                            tipDialog.dismiss();
                        if(baseModel.getCode()==200){
                            edtNickname.setText(baseModel.getResult());
                        }else{
                            ToastUtils.showShort("刷新失败");
                        }
                    }
                });
    }

    /**
     * 显示昵称对话框
     */
    public void show(FragmentManager manager) {
        show(manager, DIALOG_TAG);
    }

    /**
     * Returns quietly when the manager is already destroyed; isDestroyed is only checked above
     * JELLY_BEAN. Any exception from super.show is swallowed, for example IllegalStateException
     * after state is saved, so a failed show leaves no dialog instead of a crash.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if ((manager.isDestroyed())) {
                return;
            }
        }
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            // ignored
        }
    }


}
