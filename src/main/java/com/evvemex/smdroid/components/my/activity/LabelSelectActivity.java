/*
 * Lets the user pick a label from a four-column grid, with the type extra choosing the mode.
 * initData asks the PMy presenter for labels, and showData builds the grid adapter from the Label
 * response. A tap then either closes the screen, adds the label or modifies an existing entry. The
 * Info reply to an add or modify saves the returned user through AccountManager, posts
 * UpdateInfoEvent on the bus and closes the screen.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.my.adapter.LableGridAdapter;
import com.evvemex.smdroid.components.my.model.Label;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.MyGridView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class LabelSelectActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.grid_view)
    MyGridView gridView;

    @BindView(R.id.tv_name)
    TextView tvName;

    private LableGridAdapter adapter;
    /**
     * Compared against "0", "1" and "2". Any other value sets no heading, still requests labels
     * with that type, and makes taps do nothing.
     */
    private String type;
    /**
     * Set only in mode "2", from the "ID" extra.
     */
    private String entryId;

    /**
     * Carries the entry id under "ID", which initData reads only when type is "2". The
     * two-argument launch leaves that extra absent.
     */
    public static void launch(Activity from, String type, String id) {
        Router.newIntent(from)
                .to(LabelSelectActivity.class)
                .putString("type", type)
                .putString("ID", id)
                .launch();
    }

    public static void launch(Activity from, String type) {
        Router.newIntent(from)
                .to(LabelSelectActivity.class)
                .putString("type", type)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);   //给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setHomeButtonEnabled(true);        //使左上角图标是否可点击
        getSupportActionBar().setTitle("");

        type = getIntent().getStringExtra("type");
        // The request map starts with the screen's type, but mode "2" overwrites it with "0". So
        // type "2" fetches the same labels as type "0".
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        if ("0".equals(type)) {
            tvName.setText("请选择商务类型");
        }
        if ("1".equals(type)) {
            tvName.setText("选择技能达人类型");
        }
        if ("2".equals(type)) {
            tvName.setText("请选择商务类型");
            map.put("type", "0");
            entryId = getIntent().getStringExtra("ID");
        }
        getP().getLable(map);

        gridView.setNumColumns(4);
        gridView.setGravity(Gravity.CENTER);// 使GridView内容居中显示
        // On a pick, "1" just closes the screen. "0" adds the label and gets a response with tag
        // 0. "2" modifies entry entryId and gets a response with tag 1.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("1".equals(type)) {
                    finish();
                }
                if ("0".equals(type)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", type);
                    // The label id is read from the adapter item at the tapped position and sent
                    // as a string under identityId.
                    map.put("identityId", "" + ((Label.ResultBean) adapter.getItem(position)).getId());
                    getP().addLabelMsg(map, 0);
                }
                if ("2".equals(type)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", entryId);
                    map.put("identityId", "" + ((Label.ResultBean) adapter.getItem(position)).getId());
                    getP().modifyTag(map, 1);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_add;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Dispatches by the response's class and tag. A Label response at any tag rebuilds the
     * adapter; an Info response with tag 0 is the add result, and with tag 1 the modify result.
     */
    @Override
    public void showData(int tag, Object o) {
        if (o instanceof Label) {
            Label label = (Label) o;
            // Each time labels arrive, a new adapter replaces the previous one; the tap handler
            // reads items from this field.
            adapter = new LableGridAdapter(context, label.getResult());
            gridView.setAdapter(adapter);
        }
        if (tag == 0 & o instanceof Info) {
            Info info = (Info) o;
            QMUtil.showMsg(context, "添加成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // The stored user is updated before UpdateInfoEvent is posted and before the screen
            // closes.
            AccountManager.getInstance().saveUser(info.getResult());
            BusProvider.getBus().post(new UpdateInfoEvent());
            finish();
        }
        // The modify reply follows the same save, post and close steps as an add, with a different
        // success message.
        if (tag == 1 & o instanceof Info) {
            Info info = (Info) o;
            QMUtil.showMsg(context, "修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            AccountManager.getInstance().saveUser(info.getResult());
            BusProvider.getBus().post(new UpdateInfoEvent());
            finish();
        }
    }
}
