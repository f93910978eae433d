/*
 * Shows a paged list of skill comments for one user identity and lets the user post a reply
 * through a bottom input panel attached directly to the window manager. initData reads the
 * identity id from the intent, builds the input panel, wires the recycler list, then asks the
 * presenter for page 1. The presenter calls back into showData with the page number, or with -2
 * after a reply. A shared query map carries userIdentityId, a page size of 10 and a pageNum that
 * each refresh or load-more overwrites before its request. Each showEditor call toggles the input
 * panel, tracked by isEditorShown.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.model.SkillComment;
import com.evvemex.smdroid.components.my.adapter.SkillCommentsAdapter;
import com.evvemex.smdroid.components.my.model.ZcouComment;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.evvemex.smdroid.widget.WindowManagerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SkillCommentActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    SkillCommentsAdapter adapter = null;
    int po = 0;
    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Query parameters reused for every list request; built in initData after initAdapter, which
     * is fine because the refresh listeners only read it when the user triggers them.
     */
    private Map<String, String> map;
    private String userIdentityId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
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


    /**
     * The id travels under the key userIdentityId, which initData reads back with getStringExtra.
     */
    public static void launch(Activity fromAct,String userIdentityId) {
        Router.newIntent(fromAct)
                .to(SkillCommentActivity.class)
                .putString("userIdentityId",userIdentityId)
                .launch();
    }

    /**
     * Sets up a vertical list with pull-to-refresh and no dividers. onRefresh resets pageNum to
     * "1", while onLoadMore writes the page the recycler view asks for as a string (page 3 becomes
     * "3"). Both pass the same number as the callback tag so showData can tell replacing from
     * appending.
     */
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().skillCommentList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().skillCommentList(page,map);
            }

        });
        // Empty and error views are created only once, so repeated calls reuse the same instances.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }
    /**
     * Lazily creates the adapter; every list update goes through this so the attached instance is
     * the one updated.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SkillCommentsAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView mRecyclerView) {
        mRecyclerView.verticalLayoutManager(this.context);
    }
    @Override
    public void showError(int tag, NetError error) {
        if (error!=null) {

            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int page, Object o) {
        if (o instanceof SkillComment){
            SkillComment skillComment = ((SkillComment)o);
            // Page 1 (initial load or refresh) replaces the list; any other page appends to it.
            if (page == 1) {
                getAdapter().clearData();
                getAdapter().setData(skillComment.getResult().getList());
            } else {
                getAdapter().addData(skillComment.getResult().getList());
            }
            // Passes the current page and the server's total page count to the recycler view,
            // which uses them for its load-more paging.
            contentLayout.getRecyclerView().setPage(page, skillComment.getResult().getPagination().getTotalPage());
            // The empty view is shown when no items remain after the update, e.g. a page-1
            // response with an empty list.
            if (getAdapter().getItemCount()<=0){
                contentLayout.showEmpty();
                emptyView.setMsg("没有更多数据！");
            }
            else {
                contentLayout.showContent();
            }
        }
        // Tag -2 is the result of the reply sent from the submit button; the list reloads from
        // page 1 and a success tip is shown.
        if (-2 == page) {
            map.put("pageNum", "1");
            getP().skillCommentList(1,map);

            QMUtil.showMsg(context,"回复成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //设置顶部固定
        setSupportActionBar(toolbar);
        //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("技能评价");
        // This id becomes the userIdentityId query parameter for every list request.
        userIdentityId = getIntent().getStringExtra("userIdentityId");

        //弹出回复
        initReplay();

        initAdapter();
        // The map must exist before the first request below; the page size stays fixed at 10.
        map = new HashMap<>();
        map.put("userIdentityId", userIdentityId);
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        getP().skillCommentList(1,map);
    }


    /**
     * Inflated once in initReplay, then added to and removed from the window manager on each
     * toggle.
     */
    WindowManagerView viewInput;
    private WindowManager manager;
    View viewTouch;
    EditText etInput;
    TextView tvSubmitComment;
    /**
     * Mirrors whether viewInput is currently attached, so showEditor knows whether to add it or
     * remove it.
     */
    private boolean isEditorShown = false;
    /**
     * Set on each open of the editor; when non-null, its id is sent with the reply as commonId.
     */
    private ZcouComment.ResultBean.ListBean currentReplyUser;
    /**
     * Wires three ways to close the panel: the back key, a tap on the touch area, and a submit.
     * All three call showEditor(null), which closes the panel because it is already shown.
     */
    private void initReplay() {
        manager = getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);

        etInput = viewInput.findViewById(R.id.et_input);
        TextView tv_title = viewInput.findViewById(R.id.tv_title);
        tv_title.setText("回复评价");
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
        tvSubmitComment.setText("回复");
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                // Returning false leaves the key event unconsumed.
                return false;
            }
        });
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input shows an info tip and keeps the panel open.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context,"请输入回复内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    // A local map, kept apart from the list query map, so reply parameters never
                    // leak into list requests.
                    Map map = new HashMap();
                    map.put("reply",etInput.getText().toString());
                    if (currentReplyUser!=null){
                        map.put("commonId",""+currentReplyUser.getId());
                    }

                    // Tag -2 routes the response to the reply branch of showData. The panel closes
                    // right after the request is sent, without waiting for the response.
                    getP().replayZcouComment(-2,map);
                    showEditor(null);

                }
            }
        });
    }


    public WindowManagerView getEditView() {
        // Inflated with no parent so the view can be added straight to the window manager.
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    /**
     * 弹出/关闭底部输入框，toUser 不为空时回复某个人
     * @param toUser
     */

    public void showEditor(ZcouComment.ResultBean.ListBean toUser) {
        // The opening path builds layout params for a bottom-anchored, wrap-content panel.
        if (!isEditorShown) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            // Asks for the soft keyboard to be visible and for the window to resize around it.
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            // A sub-panel window sits on top of the activity window. FLAG_NOT_TOUCH_MODAL lets
            // touches outside the panel pass to the windows behind it.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // Focus is taken while the input is invisible; it becomes visible 200 ms after the
            // panel is added.
            etInput.requestFocus();
            etInput.setVisibility(View.INVISIBLE);

            currentReplyUser = toUser;

            if (toUser != null) {
                etInput.setHint("回复 "+ toUser.getFromUser().getNickname());
            }else {
                etInput.setHint("写评论");
            }
            manager.addView(viewInput, params);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);
            isEditorShown = true;
        } else {
            // The closing path clears focus, detaches the panel, resets the flag and hides the
            // keyboard.
            etInput.clearFocus();
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);
        }
    }
}
