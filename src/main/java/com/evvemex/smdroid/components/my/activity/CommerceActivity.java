/*
 * Shows a commerce screen with a fixed picture and a menu action for changing role. When no
 * presenter is attached, newP returns null. initData subscribes to UpdateInfoEvent on the app bus
 * and calls init for each event, as well as once directly. init makes the llNull area open
 * LabelSelectActivity with "0". The bus subscription is held in a CompositeDisposable and cleared
 * in onDestroy.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class CommerceActivity extends XActivity
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_commerce)
    ImageView ivCommerce;
    @BindView(R.id.ll_have)
    LinearLayout llHave;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    /**
     * Holds the bus subscription so onDestroy can drop it and stop events from calling init after
     * the screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true makes the inflated change menu appear.
        getMenuInflater().inflate(R.menu.menu_change, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            // Opens role selection and closes this screen; it breaks rather than returning, so the
            // superclass decides the return value.
            case R.id.change:
                SelectRoleActivity.launch(context);
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean useEventBus()
    {
        return true;
    }

    @Override
    public Object newP()
    {
        return null;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_commerce;
    }

    public static void launch(Activity from)
    {
        Router.newIntent(from)
                .to(CommerceActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");


        // Loads a bundled drawable resource, so no network is involved.
        Glide.with(context).load(R.drawable.commerce_pic).into(ivCommerce);

        //绑定RxBus
        disposables.add(BusProvider.getBus().toFlowable(UpdateInfoEvent.class).subscribe(new Consumer<UpdateInfoEvent>()
        {
            // Runs for each UpdateInfoEvent posted while the screen is alive.
            @Override
            public void accept(UpdateInfoEvent updateInfoEvent) throws Exception
            {
                init();
            }
        }));

        // Called directly so the click listener exists before any event arrives.
        init();
    }

    @Override
    protected void onDestroy()
    {
        // Clearing before super.onDestroy disposes the subscription while the views still exist.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Each call sets a new listener on llNull, replacing the previous one, so repeated events
     * leave exactly one.
     */
    public void init()
    {
        llNull.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LabelSelectActivity.launch(context,"0");
            }
        });
    }
}
