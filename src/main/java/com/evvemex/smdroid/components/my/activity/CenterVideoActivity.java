/*
 * Lists the signed-in user's videos. initData creates the adapter once. Each onResume asks PMy for
 * the first page of up to 50 videos, and showData either fills the adapter or shows the server
 * message. The upload button opens VideoUpFileActivity, and the list is fetched again when the
 * user returns.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.my.adapter.VideoAdapter;
import com.evvemex.smdroid.components.my.model.Video;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's own videos, reloaded each time the screen shows, with a button to upload one.
 */
public class CenterVideoActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.recycler_video)
    RecyclerView recyclerView;
    private VideoAdapter adapter;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(CenterVideoActivity.class).launch();
    }

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else {
            // Started without waiting for a result; onResume runs again on return and reloads the
            // list.
            VideoUpFileActivity.launch(context);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created in initData so that showData has an adapter to fill when the first reply
        // arrives.
        adapter = new VideoAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        // The id is read from AccountManager's cached user info and is turned into a string by
        // concatenating it with "".
        map.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
        map.put("pageNum", "1");
        // Only page 1 with at most 50 items is requested; this screen never asks for a later page.
        map.put("pageSize", "50");
        // Tag 1 marks the request, but showData does not check the tag and casts every reply to
        // Video.
        getP().getVideoList(1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center_video;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        Video video = (Video) o;
        // Only code 200 replaces the list. Any other code shows the server message and leaves the
        // current rows as they are.
        if (video.getCode() == 200) {
            adapter.setData(video.getResult().getList());
        } else {
            QMUtil.showMsg(context, video.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
