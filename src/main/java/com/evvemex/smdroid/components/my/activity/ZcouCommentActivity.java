/*
 * Shows a paged list of comments for one fund item and lets the user reply to a comment through an
 * input panel added straight to the window manager. initData reads the item, builds the reply
 * panel, sets up the list, and then asks the presenter for page 1 using a shared parameter map.
 * Results come back through showData. A ZcouComment page replaces the rows when it is page 1 and
 * appends them otherwise. Tag -2 carries the reply result, and on code 200 the first page is
 * reloaded. showEditor toggles the panel, so the same call opens it or closes it depending on
 * isEditorShown.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.model.ZcouDetail;
import com.evvemex.smdroid.components.my.adapter.ZcouCommentsAdapter;
import com.evvemex.smdroid.components.my.model.ZcouComment;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.evvemex.smdroid.widget.WindowManagerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class ZcouCommentActivity extends XActivity<PMy> implements IntfMyV {

    /**
     * Created lazily by getAdapter, which also attaches the reply listener that opens the editor.
     */
    ZcouCommentsAdapter adapter = null;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Both views are created in initAdapter only when null and then handed to the content layout
     * for the empty and error states.
     */
    EmptyLayout emptyView;
    StateView errorView;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    TextView tvSubmitComment;
    EditText etInput;
    int replyPosition = 0;

    View viewTouch;
    WindowManagerView viewInput;
    private WindowManager manager;
    /**
     * True while viewInput is attached to the window manager. showEditor flips it so every addView
     * is paired with one removeView; removing a view that is not attached makes WindowManager
     * throw.
     */
    private boolean isEditorShown = false;
    /**
     * Holds fundId, pageNum and pageSize. The refresh and load-more listeners change pageNum in
     * place, so every request reuses the same fundId and pageSize.
     */
    private Map<String, String> map;
    /**
     * The fund item passed in by launch. Its id selects the comments, and its userId is given to
     * the adapter.
     */
    private ZcouDetail.ResultBean data;


    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商筹留言");
        // If the "data" extra is missing, data is null and building fundId below throws.
        data = (ZcouDetail.ResultBean) getIntent().getSerializableExtra("data");

        // Must run before the list can raise a reply callback, because showEditor needs manager,
        // viewInput and etInput.
        initReplay();

        initAdapter();

        map = new HashMap();
        map.put("fundId", data.getId() + "");
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // The first argument is the page number and comes back as tagOrPage in showData, where 1
        // means the list is replaced rather than extended.
        getP().zcouCommentList(1, map);
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

        }
    }


    public static void launch(Activity activity, ZcouDetail.ResultBean data) {
        Router.newIntent(activity)
                .to(ZcouCommentActivity.class)
                .putSerializable("data", data)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refresh sets pageNum back to "1". Load-more writes the page the recycler asks for: for
     * example, page 3 sends pageNum "3" and tag 3, so showData appends the rows.
     */
    private void initAdapter() {

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView()
                .horizontalDivider(R.color.background, R.dimen.dp_5);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

                map.put("pageNum", "1");
                getP().zcouCommentList(1, map);
            }

            @Override
            public void onLoadMore(int page) {

                map.put("pageNum", page + "");
                getP().zcouCommentList(page, map);
            }
        });


        // The null checks keep existing state views if this setup runs again.
        if (errorView == null)
            errorView = new StateView(context);
        if (emptyView == null)
            emptyView = new EmptyLayout(context);
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }


    public SimpleRecAdapter getAdapter() {

        if (adapter == null) {
            adapter = new ZcouCommentsAdapter(context);
            // Remembers the tapped position and opens the editor aimed at that comment.
            adapter.setOnReplayListener(new ZcouCommentsAdapter.OnReplayListener() {
                @Override
                public void onReplay(ZcouComment.ResultBean.ListBean item, int position) {
                    replyPosition = position;
                    showEditor(item);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {

        // setPage gets the server's totalPage so the recycler knows whether more pages exist; for
        // example, page 2 of totalPage 2 ends load-more. The adapter gets the item owner's id
        // after every page.
        if (o instanceof ZcouComment) {
            ZcouComment data = (ZcouComment) o;
            if (tagOrPage == 1) {
                getAdapter().clearData();
                getAdapter().setData(data.getResult().getList());
            } else {

                getAdapter().addData(data.getResult().getList());
            }
            adapter.setUserId(this.data.getUserId()+"");
            contentLayout.getRecyclerView().setPage(tagOrPage, data.getResult().getPagination().getTotalPage());
        }
        // -2 is the tag the submit button passes to replayZcouComment. o is cast to BaseModel
        // without a type check, so the presenter must send a BaseModel for this tag. On code 200
        // the first page is reloaded so the new reply appears.
        if (-2 == tagOrPage) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                map.put("pageNum", "1");
                getP().zcouCommentList(1, map);
                QMUtil.showMsg(context, "回复成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Inflates the reply panel once and reuses it for every reply; it is attached only while the
     * editor is open.
     */
    private void initReplay() {
        manager = getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = (EditText) viewInput.findViewById(R.id.et_input);
        TextView title = (TextView) viewInput.findViewById(R.id.tv_title);
        title.setText("回复留言");
        tvSubmitComment = (TextView) viewInput.findViewById(R.id.tv_submit);
        tvSubmitComment.setText("回复");
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back and a tap on view_touch both go through showEditor, which removes the panel
                // when it is shown.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                // Returning false lets the key event keep propagating after the panel is closed.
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
                // Empty text is rejected with a hint, and nothing is sent.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入回复内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }

                Map map = new HashMap();
                map.put("reply", etInput.getText().toString());

                // The target comment's id is added only when the editor was opened for a specific
                // comment.
                if (currentReplyUser != null) {
                    map.put("id", currentReplyUser.getId() + "");
                }
                Log.e("ssss", map.toString());
                // Tag -2 sends the result to the reply branch of showData. The panel then closes
                // right away, before the response arrives.
                getP().replayZcouComment(-2, map);


                showEditor(null);
            }
        });
    }


    /**
     * Inflated with no parent, so layout params from the XML root are not used; showEditor
     * supplies the window layout params.
     */
    public WindowManagerView getEditView() {

        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    /**
     * Set each time the editor opens, and null when it was opened without a target comment.
     */
    private ZcouComment.ResultBean.ListBean currentReplyUser;
    /**
     * When closed, adds the panel at the bottom of the window with wrap-content height, with the
     * keyboard always shown and the window resized to fit it. When open, clears focus, removes the
     * panel and hides the keyboard; toUser is ignored in that case.
     */
    public void showEditor(ZcouComment.ResultBean.ListBean toUser) {
        if (!isEditorShown) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            // FLAG_NOT_TOUCH_MODAL lets touches outside the panel go through to the activity
            // underneath.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            etInput.requestFocus();
            etInput.setVisibility(View.INVISIBLE);
            currentReplyUser = toUser;
            if (null != toUser) {
                // The hint reads "Reply <nickname>", which requires the comment to have a non-null
                // fromUser.
                etInput.setHint("回复 " + toUser.getFromUser().getNickname());
            } else {
                etInput.setHint("写回复");
            }
            manager.addView(viewInput, params);
            // etInput is kept invisible for 200 ms after the panel is added and then shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);

            isEditorShown = true;
        } else {
            etInput.clearFocus();
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);
        }
    }

}
