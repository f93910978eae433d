/*
 * Edits a pair of free-text supply and demand entries for a post. launch() passes the current
 * texts in and asks for a result under request code 103. initData() fills the two editors and
 * keeps live length counters, and the rl_back tap returns both texts to the caller. The caller
 * reads them from a Bundle stored under the "bundle" extra, using the keys "supplyInfo" and
 * "demandInfo".
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.utils.ToastUtils;

public class PubDynamicGxActivity extends XActivity {



    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.edt_apply)
    EditText edtApply;//供给
    @BindView(R.id.edt_xu)
    EditText edtXu;    //需求
    @BindView(R.id.tv_indicator_ap)
    TextView tvIndicatorAp;
    @BindView(R.id.tv_indicator_xu)
    TextView tvIndicatorXu;



    /**
     * Overwritten from the intent extras in initData and used only to seed the editors.
     */
    private String supplyInfo = "";
    private String demandInfo = "";
    /**
     * The caller must handle request code 103 in its result callback to receive the edited texts.
     */
    public static void launch(Activity context,String supplyInfo,String demandInfo){

        Router.newIntent(context).to(PubDynamicGxActivity.class)
                .putString("supplyInfo",supplyInfo)
                .putString("demandInfo",demandInfo)
                .requestCode(103)
                .launch();

    }

    @OnClick({
            R.id.rl_back
    })
    public void click(View view){
        // This is the only path that sets a result: the back tap saves the current editor contents
        // with RESULT_OK, even when nothing was changed.
        if(view.getId()==R.id.rl_back){

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("supplyInfo",edtApply.getText().toString());
            bundle.putString("demandInfo",edtXu.getText().toString());
            intent.putExtra("bundle", bundle);
            setResult(RESULT_OK, intent);
            ToastUtils.showShort("供需已保存");
            finish();
        }
    }

    @Override
    public void initData(Bundle bundle) {


        tvTitle.setText("供需");

        supplyInfo = getIntent().getStringExtra("supplyInfo");
        demandInfo = getIntent().getStringExtra("demandInfo");
        edtApply.setText(supplyInfo);
        edtXu.setText(demandInfo);


        // Attached after the initial setText, so the counters change only on later edits; for
        // example, typing one character into a 7-character supply text shows "8/100".
        edtApply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvIndicatorAp.setText(s.length()+"/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtXu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvIndicatorXu.setText(s.length()+"/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_dynamic_gx;
    }

    /**
     * No presenter is used; all logic stays in the activity.
     */
    @Override
    public Object newP() {
        return null;
    }
}
