/*
 * Loads one circle's detail and fills the header views and an album list. instantiate stores the
 * circle id in the fragment's arguments. initData sets up the list and asks PImprove for the
 * detail, and the presenter replies through showData or showError. A reply whose code is not 200
 * only shows its message.
 */
package com.evvemex.smdroid.components.improve.circle.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.ImageAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * A circle's introduction (介绍): logo, name, member count, intro and its album.
 */
public class CirclePageFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.iv_circle_photo)
    QMUIRadiusImageView ivCirclePhoto;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_circle_member)
    TextView tvCircleMember;
    @BindView(R.id.tv_circle_info)
    TextView tvCircleInfo;
    @BindView(R.id.recycler)
    XRecyclerView recyclerView;

    private ImageAdapter adapter;

    /**
     * initData reads circleId back from the arguments, so the fragment must be created here for
     * the request to carry an id.
     */
    public static Fragment instantiate(String circleId) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        Fragment fragment = new CirclePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new ImageAdapter(context);
        // The layout manager and adapter are set before the request is sent, so showData can fill
        // the adapter straight away.
        recyclerView.verticalLayoutManager(context);
        recyclerView.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        map.put("circleId", getArguments().getString("circleId"));
        // The -1 tag is passed through to the reply, but showData does not read it.
        getP().circleDetail(-1, map);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // The presenter is expected to deliver a CircleDetail here; any other type throws
        // ClassCastException.
        CircleDetail detail = (CircleDetail) o;
        if (detail.getCode() != 200) {
            QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        CircleItem item = detail.getResult();
        // Loads the thumbnail rather than the full photo, with the c10 colour shown until it
        // arrives.
        Glide.with(context).load(item.getCirclePhoto().getThumb()).placeholder(R.color.c10).dontAnimate().into(ivCirclePhoto);
        tvCircleName.setText(item.getCircleName());
        // 成员 means members; for example, a count of 12 shows as 成员 12.
        tvCircleMember.setText("成员 " + item.getUserCount());
        tvCircleInfo.setText(item.getCircleInfo());
        // The album list replaces whatever the image adapter held before.
        adapter.setData(item.getCircleAlbumInfo());
    }

    @Override
    public void showError(int tag, NetError error) {
        // A network failure shows the error's message in a failure tip.
        QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_page;
    }
}
