/*
 * Shows a vote-list fragment for one circle under a toolbar titled with the circle's name. launch
 * packs the circle id and name into intent extras, and initData reads them back, sets the title
 * and attaches a CircleVoteOscFragment to the content container under the tag "tag". On a fresh
 * start the fragment is created and added; after recreation, the one the fragment manager restored
 * is looked up by that tag instead. The back row finishes the activity, and the presenter
 * callbacks do nothing.
 */
package com.evvemex.smdroid.components.improve.vote.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.vote.fragment.CircleVoteOscFragment;

public class CircleVoteWrapActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    private Fragment fragment;


    /**
     * The extra keys "circleId" and "name" must match the ones read in initData.
     */
    public static void launch(Activity activity, String name, String circleId){
        Router.newIntent(activity)
                .to(CircleVoteWrapActivity.class)
                .putString("circleId",circleId)
                .putString("name",name)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View v){
        int vId = v.getId();
        if(vId==R.id.rl_back){
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String circleId =getIntent().getStringExtra("circleId");
        String name =getIntent().getStringExtra("name");
        tvTitle.setText(name);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After recreation the FragmentManager has already restored the fragment, so adding a new
        // one here would stack a second copy over it.
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentByTag("tag");
        } else {
            fragment=CircleVoteOscFragment.instantiate(circleId);

            transaction.add(R.id.content, fragment,"tag");
        }

        transaction.commit();
        transaction.show(fragment);
    }




    @Override
    public void showData(int tagOrPage, Object data) {

    }

    @Override
    public void showError(int tag, NetError error) {

    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_fragment;
    }




    @Override
    public boolean useEventBus() {
        return true;
    }
}
