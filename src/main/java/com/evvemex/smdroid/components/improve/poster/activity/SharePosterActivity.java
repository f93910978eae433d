/*
 * Hosts six poster-type fragments stacked in one container and shows one at a time, chosen by six
 * selector rows. initFragment either creates and adds the fragments or, on restore, finds them
 * again by tag, and then shows the first. switchTo hides and shows fragments in one transaction,
 * moves the single check icon and records the position in current. onActivityResult reads current
 * to forward results to the visible fragment.
 */
package com.evvemex.smdroid.components.improve.poster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.poster.fragment.SharePosterType1Fragment;
import com.evvemex.smdroid.components.improve.poster.fragment.SharePosterType2Fragment;
import com.evvemex.smdroid.components.improve.poster.fragment.SharePosterType3Fragment;
import com.evvemex.smdroid.components.improve.poster.fragment.SharePosterType4Fragment;
import com.evvemex.smdroid.components.improve.poster.fragment.SharePosterType5Fragment;
import com.evvemex.smdroid.components.improve.poster.fragment.SharePosterType6Fragment;
import com.evvemex.smdroid.components.login.present.IntfLoginV;
import com.evvemex.smdroid.components.login.present.PLogin;

public class SharePosterActivity extends XActivity<PLogin> implements IntfLoginV {


    @BindView( R.id.toolbar_title )
    TextView toolbarTitle;


    /**
     * Plain launch with no extras or request code, so the caller gets no result back from this
     * screen.
     */
    public static void launch( Activity activity ) {
        Router.newIntent( activity )
                .to( SharePosterActivity.class )
                .launch();
    }

    @Override
    public void initData( Bundle savedInstanceState ) {

        toolbarTitle.setText( "海报分享" );//设置toolbar文字

        // Must run after the views are bound, because it ends in switchTo, which sets the
        // visibility of the check icons.
        initFragment( savedInstanceState );

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Slots indexed 0–5 by switchTo and onActivityResult; the order here, the tags type1 to type6
     * and the selector mapping must stay aligned.
     */
    public Fragment sharePosterType1Fragment;
    public Fragment sharePosterType2Fragment;
    public Fragment sharePosterType3Fragment;
    public Fragment sharePosterType4Fragment;
    public Fragment sharePosterType5Fragment;
    public Fragment sharePosterType6Fragment;

    /**
     * One check icon per selector row; after a call to switchTo with 0–5, exactly one is VISIBLE
     * and the rest are GONE.
     */
    @BindView(R.id.iv_check_1)
    ImageView ivCheck1;
    @BindView(R.id.iv_check_2)
    ImageView ivCheck2;
    @BindView(R.id.iv_check_3)
    ImageView ivCheck3;
    @BindView(R.id.iv_check_4)
    ImageView ivCheck4;
    @BindView(R.id.iv_check_5)
    ImageView ivCheck5;
    @BindView(R.id.iv_check_6)
    ImageView ivCheck6;

    /**
     * Selector rows map to zero-based positions: sr_type1 gives 0, and so on up to sr_type6, which
     * gives 5.
     */
    @OnClick({R.id.sr_type1, R.id.sr_type2, R.id.sr_type3, R.id.sr_type4, R.id.sr_type5, R.id.sr_type6, R.id.rl_back})
    public void click( View v ) {
        switch ( v.getId() ) {
            case R.id.sr_type1:

                switchTo(0);

                break;
            case R.id.sr_type2:

                switchTo(1);
                break;
            case R.id.sr_type3:

                switchTo(2);
                break;
            case R.id.sr_type4:

                switchTo(3);
                break;
            case R.id.sr_type5:

                switchTo(4);
                break;
            case R.id.sr_type6:

                switchTo(5);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void initFragment( Bundle savedInstanceState ) {
        // One transaction adds all six fragments to R.id.content and is committed once.
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        // On restore the FragmentManager already holds the fragments, so they are found by tag;
        // adding new ones again would stack duplicates in the container.
        if ( savedInstanceState != null ) {
            sharePosterType1Fragment = getSupportFragmentManager().findFragmentByTag("type1");
            sharePosterType2Fragment = getSupportFragmentManager().findFragmentByTag("type2");
            sharePosterType3Fragment = getSupportFragmentManager().findFragmentByTag("type3");
            sharePosterType4Fragment = getSupportFragmentManager().findFragmentByTag("type4");
            sharePosterType5Fragment = getSupportFragmentManager().findFragmentByTag("type5");
            sharePosterType6Fragment = getSupportFragmentManager().findFragmentByTag("type6");
        } else {
            sharePosterType1Fragment = new SharePosterType1Fragment();
            sharePosterType2Fragment = new SharePosterType2Fragment();
            sharePosterType3Fragment = new SharePosterType3Fragment();
            sharePosterType4Fragment = new SharePosterType4Fragment();
            sharePosterType5Fragment = new SharePosterType5Fragment();
            sharePosterType6Fragment = new SharePosterType6Fragment();
            // These tags are the keys the restore branch looks up, so a change to one here must be
            // matched there.
            tran.add(R.id.content, sharePosterType1Fragment, "type1");

            tran.add(R.id.content, sharePosterType2Fragment, "type2");

            tran.add(R.id.content, sharePosterType3Fragment, "type3");

            tran.add(R.id.content, sharePosterType4Fragment, "type4");

            tran.add(R.id.content, sharePosterType5Fragment, "type5");

            tran.add(R.id.content, sharePosterType6Fragment, "type6");

        }
        // On the restore path this commits an empty transaction.
        tran.commit();
        // Position 0 is shown on every creation, including a restore, so the selection made before
        // recreation is not kept.
        switchTo(0);
    }


    /**
     * Position of the visible fragment, 0–5; it starts at 0 and onActivityResult reads it to
     * choose the receiving fragment.
     */
    private int current=0;
    /**
     * Uses its own transaction to show one fragment and hide the other five, then updates the
     * icons; a pos outside 0–5 still updates current but changes nothing on screen.
     */
    public void switchTo(int pos) {
        this.current=pos;
        FragmentTransaction tran2 = getSupportFragmentManager().beginTransaction();
        switch (pos){
            case 0:
                {
                    tran2.show(sharePosterType1Fragment);
                    tran2.hide(sharePosterType2Fragment);
                    tran2.hide(sharePosterType3Fragment);
                    tran2.hide(sharePosterType4Fragment);
                    tran2.hide(sharePosterType5Fragment);
                    tran2.hide(sharePosterType6Fragment);
                }
                // commitAllowingStateLoss lets the switch proceed even after the activity state is
                // saved, at the cost of this change being dropped if the activity is later
                // restored.
                tran2.commitAllowingStateLoss();
                // The commit is scheduled rather than run at once, so the icons may change a
                // moment before the fragments do.
                ivCheck1.setVisibility(View.VISIBLE);
                ivCheck2.setVisibility(View.GONE);
                ivCheck3.setVisibility(View.GONE);
                ivCheck4.setVisibility(View.GONE);
                ivCheck5.setVisibility(View.GONE);
                ivCheck6.setVisibility(View.GONE);
                break;
            // Same pattern as position 0, with the second fragment shown and the second icon
            // visible.
            case 1:
                {
                    tran2.hide(sharePosterType1Fragment);
                    tran2.show(sharePosterType2Fragment);
                    tran2.hide(sharePosterType3Fragment);
                    tran2.hide(sharePosterType4Fragment);
                    tran2.hide(sharePosterType5Fragment);
                    tran2.hide(sharePosterType6Fragment);
                }
                tran2.commitAllowingStateLoss();
                ivCheck1.setVisibility(View.GONE);
                ivCheck2.setVisibility(View.VISIBLE);
                ivCheck3.setVisibility(View.GONE);
                ivCheck4.setVisibility(View.GONE);
                ivCheck5.setVisibility(View.GONE);
                ivCheck6.setVisibility(View.GONE);
                break;
            // Position 2 comes from sr_type3 and leaves only the third fragment and ivCheck3
            // visible.
            case 2:
                {
                    tran2.hide(sharePosterType1Fragment);
                    tran2.hide(sharePosterType2Fragment);
                    tran2.show(sharePosterType3Fragment);
                    tran2.hide(sharePosterType4Fragment);
                    tran2.hide(sharePosterType5Fragment);
                    tran2.hide(sharePosterType6Fragment);
                }
                tran2.commitAllowingStateLoss();
                ivCheck1.setVisibility(View.GONE);
                ivCheck2.setVisibility(View.GONE);
                ivCheck3.setVisibility(View.VISIBLE);
                ivCheck4.setVisibility(View.GONE);
                ivCheck5.setVisibility(View.GONE);
                ivCheck6.setVisibility(View.GONE);
                break;
            // Position 3: only the fourth fragment and ivCheck4 stay visible.
            case 3:
                {
                    tran2.hide(sharePosterType1Fragment);
                    tran2.hide(sharePosterType2Fragment);
                    tran2.hide(sharePosterType3Fragment);
                    tran2.show(sharePosterType4Fragment);
                    tran2.hide(sharePosterType5Fragment);
                    tran2.hide(sharePosterType6Fragment);
                }
                tran2.commitAllowingStateLoss();
                ivCheck1.setVisibility(View.GONE);
                ivCheck2.setVisibility(View.GONE);
                ivCheck3.setVisibility(View.GONE);
                ivCheck4.setVisibility(View.VISIBLE);
                ivCheck5.setVisibility(View.GONE);
                ivCheck6.setVisibility(View.GONE);
                break;
            // Position 4: only the fifth fragment and ivCheck5 stay visible.
            case 4:
                {
                    tran2.hide(sharePosterType1Fragment);
                    tran2.hide(sharePosterType2Fragment);
                    tran2.hide(sharePosterType3Fragment);
                    tran2.hide(sharePosterType4Fragment);
                    tran2.show(sharePosterType5Fragment);
                    tran2.hide(sharePosterType6Fragment);
                }
                tran2.commitAllowingStateLoss();
                ivCheck1.setVisibility(View.GONE);
                ivCheck2.setVisibility(View.GONE);
                ivCheck3.setVisibility(View.GONE);
                ivCheck4.setVisibility(View.GONE);
                ivCheck5.setVisibility(View.VISIBLE);
                ivCheck6.setVisibility(View.GONE);
                break;
            // Position 5 comes from sr_type6 and sets current to 5, so a later result goes to
            // sharePosterType6Fragment.
            case 5:
                {
                    tran2.hide(sharePosterType1Fragment);
                    tran2.hide(sharePosterType2Fragment);
                    tran2.hide(sharePosterType3Fragment);
                    tran2.hide(sharePosterType4Fragment);
                    tran2.hide(sharePosterType5Fragment);
                    tran2.show(sharePosterType6Fragment);
                }
                tran2.commitAllowingStateLoss();
                ivCheck1.setVisibility(View.GONE);
                ivCheck2.setVisibility(View.GONE);
                ivCheck3.setVisibility(View.GONE);
                ivCheck4.setVisibility(View.GONE);
                ivCheck5.setVisibility(View.GONE);
                ivCheck6.setVisibility(View.VISIBLE);
                break;
        }

    }


    @Override
    public PLogin newP() {
        return new PLogin();
    }

    @Override
    public void showError( int tag, NetError error ) {

    }

    @Override
    public void showData( int tagOrPage, Object data ) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_poster;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every result, whatever its request code, is forwarded only to the fragment at index current,
     * which is the one visible when the result arrives.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("fa",requestCode+"");
        // For example, if sr_type3 was the last row tapped, current is 2 and only
        // sharePosterType3Fragment receives the call.
        switch (current){
            case 0:
                sharePosterType1Fragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 1:
                sharePosterType2Fragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 2:
                sharePosterType3Fragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 3:
                sharePosterType4Fragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 4:
                sharePosterType5Fragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 5:
                sharePosterType6Fragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
