/*
 * A menu of tiles that each open a different activity when tapped. It loads nothing and has no
 * presenter. Taps arrive through the bound click method, which picks the activity by the tapped
 * view's id.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ActiveActivity;
import com.evvemex.smdroid.components.blend.activity.ArticleListActivity;
import com.evvemex.smdroid.components.blend.activity.AssoListActivity;
import com.evvemex.smdroid.components.blend.activity.DoctorActivity;
import com.evvemex.smdroid.components.blend.activity.FindLoveActivity;
import com.evvemex.smdroid.components.blend.activity.FindPersonActivity;
import com.evvemex.smdroid.components.blend.activity.FindServiceActivity;
import com.evvemex.smdroid.components.blend.activity.GoodsListActivity;
import com.evvemex.smdroid.components.blend.activity.LawyerActivity;
import com.evvemex.smdroid.components.blend.activity.OtherDynamicActivity;
import com.evvemex.smdroid.components.blend.activity.RevealListActivity;
import com.evvemex.smdroid.components.blend.activity.ZcouActivity;
import com.evvemex.smdroid.components.blend.activity.ZhaoListActivity;

public class CategoryFragment extends XFragment {



    @Override
    public int getLayoutId() {
        return R.layout.fragment_categray;
    }

    /**
     * There is nothing to load here; all of the behaviour is in click.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Sixteen tile ids share this one handler. R.id.ll_ask is listed but has no case below, so
     * tapping it does nothing.
     */
    @OnClick({R.id.ll_mi, R.id.ll_lv, R.id.ll_mo, R.id.ll_lo, R.id.ll_doctor, R.id.ll_ren, R.id.ll_love, R.id.ll_asso,
            R.id.ll_cou, R.id.ll_ju, R.id.ll_xun,R.id.ll_shop,R.id.ll_ask,R.id.ll_dao,R.id.ll_bao,R.id.ll_you})
    public void click(View view) {
        switch (view.getId()) {
            // Three tiles reuse FindServiceActivity and are told apart by a code string and a
            // title: "1" for ll_mi, "5" for ll_lv and "2" for ll_mo.
            case R.id.ll_mi:
                FindServiceActivity.launch(context,"1","商秘");
                break;
            case R.id.ll_lv:
                FindServiceActivity.launch(context,"5","商旅");
                break;
            case R.id.ll_mo:
                FindServiceActivity.launch(context,"2","商模");
                break;
            case R.id.ll_lo:
                // Each of the remaining tiles opens its own activity and passes only the context.
                LawyerActivity.launch(context);
                break;
            case R.id.ll_doctor:
                DoctorActivity.launch(context);
                break;
            case R.id.ll_ren:
                FindPersonActivity.launch(context);
                break;
            case R.id.ll_love:
                FindLoveActivity.launch(context);
                break;
            case R.id.ll_asso:
                AssoListActivity.launch(context);
                break;
            case R.id.ll_cou:
                ZcouActivity.launch(context);
                break;
            case R.id.ll_ju:
                ActiveActivity.launch(context);
                break;
            case R.id.ll_xun:
                ZhaoListActivity.launch(context);
                break;
            case R.id.ll_shop:
                GoodsListActivity.launch(context);
                break;
            case R.id.ll_dao:
                ArticleListActivity.launch(context);
                break;
            case R.id.ll_bao:
                RevealListActivity.launch(context);
                break;
            case R.id.ll_you:
                OtherDynamicActivity.launch(context);
                break;
        }
    }

    @Override
    public Object newP() {
        // No presenter is used.
        return null;
    }
}
