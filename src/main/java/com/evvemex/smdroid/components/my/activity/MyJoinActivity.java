/*
 * Hub screen that sends taps on its entry rows to the list screens for the user's associations,
 * asks, goods and consultations. It has no presenter and loads no data. Its companion binding
 * class finds each clickable row and forwards taps to click. The toolbar title is set in initData,
 * which relies on titleBar having been filled by that binding.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.MyDoctorReplayActivity;
import com.evvemex.smdroid.components.blend.activity.MyLawyerReplayActivity;

public class MyJoinActivity extends XActivity {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    /**
     * Every id listed here must exist in activity_my_join, because the binding looks each one up
     * as required. A case added to the switch without its id in this list will never be reached.
     */
    @OnClick({R.id.rl_back, R.id.ll_hui,R.id.ll_ju,R.id.ll_xun,R.id.ll_cou,R.id.ll_goods,R.id.ll_low,R.id.ll_do})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_hui:
                MyJoinAssoActivity.launch(context);
                break;
            case R.id.ll_ju:
                MyJoinSjActivity.launch(context);
                break;
            case R.id.ll_xun:
                MyJoinAskActivity.launch(context);
                break;
            case R.id.ll_cou:
                MyJoinCouActivity.launch(context);
                break;
            case R.id.ll_goods:
                MyGoodsBuyActivity.launch(context);
                break;
            case R.id.ll_low:
                // The two consultation targets take a title string as a second argument, while the
                // other targets take only the context.
                MyLawyerReplayActivity.launch(context,"我的律师咨询");
                break;
            case R.id.ll_do:
                MyDoctorReplayActivity.launch(context,"我的名医咨询");
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow behaves like the rl_back row: both finish this screen and
            // return to whatever launched it.
            case android.R.id.home: {
                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyJoinActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的参与");
    }

    @Override
    public Object newP() {
        // With a null presenter, getP() has nothing to return, which is fine here because this
        // screen only navigates.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_join;
    }
}
