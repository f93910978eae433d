/*
 * Shows a modal consent dialog whose body text links to three policy pages and whose two buttons
 * either record consent or close the host activity. The fragment lifecycle drives setup in a fixed
 * order. onCreateView inflates the layout, onViewCreated binds the three TextViews,
 * onActivityCreated builds the linked text into tvContent, and onStart configures the Dialog
 * window. Touch outside and the back key are both blocked, so only the two buttons can close it.
 * Accepting stores a flag in SharedPreferences, passes the grant to the Umeng and Tencent SDKs and
 * posts an AgreeEvent on the shared bus before dismissing.
 */
package com.evvemex.smdroid.components.improve.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.UmInitConfig;
import com.evvemex.smdroid.components.improve.circle.activity.WebExplorerActivity;
import com.evvemex.smdroid.components.main.event.AgreeEvent;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;

public class AgreeDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView tvOk;
    private TextView tvCancel, tvContent;
    private QMUITipDialog tipDialog;

    /**
     * Factory with no arguments; all content is built in initData, so nothing is passed in a
     * Bundle.
     */
    public static AgreeDialogFragment newInstance() {
        return new AgreeDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the Dialog is created, which is why it runs here in
        // onCreate; it applies the no-title style with the XUpdate_Fragment_Dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.XUpdate_Fragment_Dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // initDialog runs in onStart because getDialog() and its window exist by then; the
        // settings are reapplied on every start.
        initDialog();
    }

    private void initDialog() {
        // 点击外部不可取消
        getDialog().setCanceledOnTouchOutside(false);
        // 监听返回按钮
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Returning true for KEYCODE_BACK consumes the key, so back never dismisses the
            // dialog; any other key returns false and gets default handling.
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // 让Dialog居中显示
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            getContext().getResources().getDisplayMetrics();
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The agree_dialog layout must provide tv_ok, tv_cancel and tv_content for initView.
        View view = inflater.inflate(R.layout.agree_dialog, container);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here, before onActivityCreated calls initData; initData writes into
        // tvContent and would hit a null reference if binding had not run.
        initView(view);
    }

    private void initView(View rootView) {
        tvOk = (TextView) rootView.findViewById(R.id.tv_ok);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // Each 《…》 title must stay in this text as written, because the spans below find it with
        // indexOf. indexOf links only its first occurrence, and a missing title gives -1, which
        // makes setSpan throw IndexOutOfBoundsException.
        String content = "我们非常重视您的个人信息和隐私保护，为了更好地保证您的个人权益，在使用我们产品前，请务必仔细阅读" + "《用户协议》" +  "&" +  "《隐私政策》" +  "&" +  "《友盟隐私政策》"+ "内的所有条款。\n其中隐私政策将向您说明：\n" +
                "1.为了向您提供交易服务，我们仅收集使用必要的信息；\n" +
                "2.为了保证您的账号安全，您需要授权我们去读本机识别码；\n" +
                "3.我们已采取网络安全保护等措施保障您的信息安全；\n" +
                "4.未经您的同意，我们不会向第三方提供您的信息；\n" +
                "如果您同意请点击下面的按钮以接收我们的服务。";
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);

        // 用户协议链接
        ClickableSpan backgroundColorSpan = new ClickableSpan() {

            // Opens the user-agreement page in WebExplorerActivity, passing URL, title and
            // EXTRA_FIXD_TITLE true through a Bundle; the other two spans follow the same pattern
            // with their own URL and title.
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_URL", "https://portal.example/static/agreement/websitelink.html?id=1bb35ebd91474e7fa6a3acd738682ee1");
                bundle.putString("EXTRA_TITLE", "用户协议");
                bundle.putBoolean("EXTRA_FIXD_TITLE", true);
                WebExplorerActivity.launch(getActivity(), bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super runs first so the default link styling is applied, then the color is
                // replaced and the underline forced on; all three spans share this look.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#00BF72"));
                ds.setUnderlineText(true);
            }
        };
        // The span end is the start plus the title length. 《用户协议》 is 6 chars, so the range is
        // [start, start+6). SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
        // link.
        spannableStringBuilder.setSpan(backgroundColorSpan, content.indexOf("《用户协议》"), content.indexOf("《用户协议》") + "《用户协议》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 隐私政策链接
        ClickableSpan waveSpan = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_URL", "https://portal.example/static/agreement/websitelink.html?id=25108705aa294f0593f142babdd560c5");
                bundle.putString("EXTRA_TITLE", "隐私政策");
                bundle.putBoolean("EXTRA_FIXD_TITLE", true);
                WebExplorerActivity.launch(getActivity(), bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#00BF72"));
                ds.setUnderlineText(true);
            }
        };
        // Searching with the opening bracket, as 《隐私政策》, skips the 隐私政策 inside 《友盟隐私政策》, so the
        // two spans never overlap.
        spannableStringBuilder.setSpan(waveSpan, content.indexOf("《隐私政策》"), content.indexOf("《隐私政策》") + "《隐私政策》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 友盟隐私政策链接
        ClickableSpan uMengSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_URL", "https://www.umeng.com/page/policy");
                bundle.putString("EXTRA_TITLE", "友盟隐私政策");
                bundle.putBoolean("EXTRA_FIXD_TITLE", true);
                WebExplorerActivity.launch(getActivity(), bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#00BF72"));
                ds.setUnderlineText(true);
            }
        };
        // 《友盟隐私政策》 is 8 chars long, so this span covers 8 characters from its first occurrence.
        spannableStringBuilder.setSpan(uMengSpan, content.indexOf("《友盟隐私政策》"), content.indexOf("《友盟隐私政策》") + "《友盟隐私政策》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置SpannableStringBuilder
        tvContent.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView passes no touches to ClickableSpans, and none of
        // the three links would open.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Stores isAgree=true in the private isAgree preferences file; commit() writes
                // synchronously, so the flag is on disk before any SDK setup below runs.
                SharedPreferences sp2 = getActivity().getSharedPreferences("isAgree", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp2.edit();
                editor.putBoolean("isAgree", true);
                editor.commit();
                // Umeng gets the grant before UmInitConfig initializes it; Tencent permission is
                // then granted and AgreeEvent posted so bus subscribers learn consent was given.
                UMConfigure.submitPolicyGrantResult(getActivity().getApplicationContext(), true);
                new UmInitConfig().UMinit(getActivity().getApplicationContext());
                Tencent.setIsPermissionGranted(true);
                BusProvider.getBus().post(new AgreeEvent());
                dismiss();
                break;
            case R.id.tv_cancel:
                // Declining dismisses the dialog and finishes the host activity without writing
                // any preference.
                dismiss();
                getActivity().finish();
                break;
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // isDestroyed is checked only on SDKs above JELLY_BEAN; on older ones the call goes
        // straight to super.show.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (manager.isDestroyed()) {
                return;  // 已经销毁不显示
            }
        }
        // Any exception from super.show is caught and dropped, so callers never see a failed show.
        try {
            super.show(manager, tag);
        } catch (Exception e) {

        }
    }

    public void show(FragmentManager manager) {
        // Uses the fixed tag agree_dialog, so findFragmentByTag("agree_dialog") on the same
        // manager returns the shown instance.
        show(manager, "agree_dialog");
    }

}
