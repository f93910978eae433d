/*
 * Shows a vertical, paged list of Person entries loaded through the PBlend presenter, with no tap
 * action on items. search builds the shared request map with page 1 and the keyword. Refresh
 * resets pageNum to 1, and load-more writes the page the list asks for; both then resend the same
 * map. showData replaces the list for page 1 and appends for any later page, while code 10004 asks
 * the user to log in again.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.model.Person;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.improve.user.adapter.PersonListAdapter;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class PushPersonFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    /**
     * Created lazily on the first getAdapter call, so the list and showData both work on the same
     * instance.
     */
    PersonListAdapter adapter = null;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        search("");
        tvHint.setVisibility(View.GONE);
    }

    /**
     * The map is null until search runs, and the refresh and load-more listeners assume it has
     * already been created.
     */
    private Map<String, String> map;

    /**
     * Each call starts over from page 1 with a new map, so a new keyword also resets paging.
     * Results arrive in showData as page 1.
     */
    public void search(String keyword) {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("keyword", keyword);

        getP().getpersonList(map, 1);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        // Uses the single-column vertical manager from setLayoutManager.
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(
                new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        map.put("pageNum", "1");
                        getP().getpersonList(map, 1);
                    }

                    @Override
                    public void onLoadMore(int page) {
                        // For page 2 the map carries pageNum "2" and the same number is passed
                        // along, so showData appends instead of replacing.
                        map.put("pageNum", "" + page);
                        getP().getpersonList(map, page);
                    }
                });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null)
            adapter = new PersonListAdapter(context);
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    // 对话框
    private QMUITipDialog tipDialog;

    // 失败
    @Override
    public void showError(int page, NetError err) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // The page argument is not used here. Only a non-null error produces a failure tip.
        if (err != null)
            QMUtil.showMsg(context, err.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    // 成功
    @Override
    public void showData(int page, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only Person responses are handled; anything else is ignored.
        if (data instanceof Person) {
            Person person = (Person) data;
            tvHint.setVisibility(View.GONE);
            if (person.getCode() == 200) {
                // Page 1 covers both the first search and a refresh, which is why it replaces the
                // data instead of appending it.
                if (page == 1) {
                    getAdapter().setData(person.getResult().getList());
                } else {
                    getAdapter().addData(person.getResult().getList());
                }
                // 获取总页数
                recyclerView.setPage(page, person.getResult().getPagination().getTotalPage());
            } else if (person.getCode() == 10004) {
                // 弹出框
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Dismisses the dialog, opens the login screen, then finishes the host
                        // activity.
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                // The back key can still cancel the dialog, which closes it without going to
                // login.
                dialog.setCancelable(true);
                dialog.show();
            } else {
                // Any code other than 200 or 10004 shows the server message and leaves the list
                // untouched.
                QMUtil.showMsg(context, person.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
