/*
 * Screen that lets the user type a URL and hands it back to the screen that opened it as an
 * activity result. launch opens it for a result with request code 101 and passes a starting link,
 * which initData copies into the edit field. The add button checks the trimmed text and, if it
 * passes, returns it under the "link" extra with RESULT_OK. The close button finishes without
 * setting any result.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AddLinkActivity extends XActivity {
    @BindView(R.id.edt_link)
    MaterialEditText edtLink;
    private String link;
    /**
     * The caller tells this result apart from others by request code 101 and reads the URL from
     * the "link" extra, the same key used to pass the starting value in.
     */
    public static void launch(Activity act, String link) {
        Router.newIntent(act)
                .to(AddLinkActivity.class)
                .requestCode(101)
                .putString("link",link)
                .launch();
    }

    @OnClick({R.id.rl_close,R.id.btn_add})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                finish();
                break;
            case R.id.btn_add:
                // The empty check comes first so blank input gets its own message rather than the
                // invalid-URL one. Either failure shows a toast and leaves the screen open.
                if (TextUtils.isEmpty(edtLink.getText().toString().trim())) {
                    Toast.makeText(this,"URL 不能为空~",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Android's WEB_URL pattern accepts a URL with or without a scheme, so input like
                // a bare host name passes.
                if (!Patterns.WEB_URL
                        .matcher(edtLink.getText().toString().trim())
                        .matches()){
                    Toast.makeText(this,"URL 非法，请输入有效的URL链接:" + edtLink.getText().toString().trim(),Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("link",edtLink.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the caller passed no "link" extra this is null.
        link = getIntent().getStringExtra("link");
        edtLink.setText(link);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_link;
    }

    @Override
    public Object newP() {
        return null;
    }
}
