/*
 * Shows the comments on one goods item as a paged list under a header describing the goods, and
 * lets the user reply to a comment through an input bar added straight to the window. initData
 * reads the goods from the launch intent, builds the reply bar and the list, fills the shared
 * request map and asks the presenter for page 1. Refresh and load-more reuse that map and change
 * only pageNum. The presenter answers through showData: a GoodsComment fills the list, header and
 * count, while the tag -2 marks the result of a reply. showEditor opens and closes the bar, and
 * its isEditorShown flag must match whether the bar is attached.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.model.GoodsDetail;
import com.evvemex.smdroid.components.my.adapter.GoodsCommentsAdapter;
import com.evvemex.smdroid.components.my.model.GoodsComment;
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

/**
 * 商品评论
 */
public class GoodsCommentActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created in initAdapter only if still null, then handed to the content layout for its empty
     * and error states.
     */
    EmptyLayout emptyView;
    StateView errorView;
    GoodsCommentsAdapter adapter = null;
    /**
     * Query parameters shared by the first load, refresh and load-more. It is only created in
     * initData, so the list listeners depend on initData having run before they fire.
     */
    private Map<String, String> map;
    /**
     * Position of the comment whose reply button was tapped, set from the adapter callback.
     */
    int po = 0;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * The toolbar home item ends the screen and reports the event handled; every other item goes
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Goods passed in by launch; initData reads it back, and showData uses it for the header and
     * for the adapter's user id.
     */
    private GoodsDetail.ResultBean data;
    /**
     * The goods travel as the serializable extra "data", the same key initData reads.
     */
    public static void launch(Activity activity, GoodsDetail.ResultBean data) {
        Router.newIntent(activity).to(GoodsCommentActivity.class)
                .putSerializable("data",data)
                .launch();
    }

    private ImageView ivPic;
    private TextView tvGoodsName;
    private TextView tvGoodsPrice;
    private TextView tvGoodsYun;
    private TextView tvTime;
    private TextView tvSale;

    /**
     * The header is inflated without a parent and its views are kept in fields, because initHead
     * and showData fill them after every page arrives.
     */
    private void initAdapter() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_goods_comment_header, null, false);
        ivPic = view.findViewById(R.id.iv_pic);
        tvGoodsName =  view.findViewById(R.id.tv_goods_name);
        tvGoodsPrice =  view.findViewById(R.id.tv_price);
        tvGoodsYun =  view.findViewById(R.id.tv_yun);
        tvTime =  view.findViewById(R.id.tv_time);
        tvSale =  view.findViewById(R.id.tv_comment_count);
        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView()
                .setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView()
                .horizontalDivider(R.color.background, R.dimen.dp_5);
        contentLayout.getRecyclerView().addHeaderView(view);

        // Refresh always asks for page 1, while load-more asks for the page the recycler passes.
        // Both overwrite pageNum in the shared map and pass the same number as the presenter tag,
        // which showData uses to choose between replacing and appending.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

                map.put("pageNum", "1");
                getP().goodsCommentList(1, map);
            }

            @Override
            public void onLoadMore(final int page) {
                map.put("pageNum", page + "");
                getP().goodsCommentList(page, map);
            }
        });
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
     * Builds the adapter only once. Its reply callback stores the row position and opens the
     * editor aimed at that comment.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsCommentsAdapter(context);
            adapter.setOnReplayListener(new GoodsCommentsAdapter.OnReplayListener() {
                @Override
                public void onReplay(GoodsComment.ResultBean.ListBean item, int position) {
                    po = position;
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
        // A null error shows nothing.
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * page is the tag the request was sent with. For example, a load-more of page 3 appends its
     * rows, then setPage(3, totalPage) tells the recycler whether further pages remain.
     */
    @Override
    public void showData(int page, Object o) {
        if (o instanceof GoodsComment) {
            GoodsComment comment= (GoodsComment) o;
            if (page == 1) {
                getAdapter().clearData();
                getAdapter().setData(comment.getResult().getList());
            }
            else getAdapter().addData(comment.getResult().getList());
            // The header is refilled from the launch data on every page, and the adapter gets the
            // goods' user id as a string.
            initHead(data);
            adapter.setUserId(data.getUserId()+"");
            contentLayout.getRecyclerView().setPage(page, comment.getResult().getPagination().getTotalPage());

            // Shows the total number of comments in brackets; a totalCount of 25 shows "(25)".
            tvSale.setText("("+comment.getResult().getPagination().getTotalCount()+")");
        }

        // -2 tags the reply response. On success the list reloads from page 1 so the new reply
        // appears; a refused one shows the server's message.
        if(-2==page){
            BaseModel model = (BaseModel) o;
            if(model.getCode()==200){
                map.put("pageNum", "1");
                getP().goodsCommentList(1, map);
                QMUtil.showMsg(context,"回复成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else{
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
    /**
     * data must be read before the map is filled, because goodsId comes from data.getId().
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商品评价");
        data=(GoodsDetail.ResultBean) getIntent().getSerializableExtra("data");
        initReplay();
        initAdapter();
         map = new HashMap<>();
        map.put("goodsId", data.getId()+"");
        map.put("pageNum", "1");
        map.put("pageSize", "10");

        getP().goodsCommentList(1, map);
    }

    /**
     * Comment targeted by the open bar; showEditor sets it. When it is null, the reply is sent
     * without a commonId.
     */
    private GoodsComment.ResultBean.ListBean currentReplyUser;
    private WindowManager manager;
    WindowManagerView viewInput;
    View viewTouch;
    EditText etInput;
    TextView tvSubmitComment;

    /**
     * Inflates the bar once and wires it up. Back key, the touch area and submit all route to
     * showEditor(null), which toggles the bar. onKey returns false, so the key event still goes on
     * to other handlers.
     */
    private void initReplay(){

         manager = getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = (EditText) viewInput.findViewById(R.id.et_input);
        TextView title = (TextView) viewInput.findViewById(R.id.tv_title);
        title.setText("回复评价");

        tvSubmitComment = (TextView) viewInput.findViewById(R.id.tv_submit);
        tvSubmitComment.setText("回复");
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode== KeyEvent.KEYCODE_BACK){
                    showEditor(null);
                }
                return false;
            }
        });

        // 点击输入框以外区域关闭输入框
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });

        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank input stops here with a prompt, and the bar stays open.
                if (TextUtils.isEmpty(etInput.getText().toString()	)) {
                    QMUtil.showMsg(context,"请输入回复内容",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // A separate local map is used, so the list's paging map is untouched. The tag -2
                // lets showData recognise the reply result. The bar closes at once, before the
                // server answers.
                Map<String,String> map = new HashMap<>();
                map.put("reply",etInput.getText().toString());
                if(currentReplyUser!=null){
                    map.put("commonId", currentReplyUser.getId()+"");
                }
                getP().replayGoodsComment(-2,map);
                showEditor(null);
            }

        });

    }
    /**
     * The root of layout_input_bottom must be a WindowManagerView, or the cast fails.
     */
    public WindowManagerView getEditView(){
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    /**
     * The cover goes through Glide with no animation and the source image cached on disk. The
     * price is joined to "" to turn it into text, and the freight gets a "运费 ¥" prefix.
     */
    private void initHead(GoodsDetail.ResultBean data) {

        Glide.with(context)
                .load(data.getGoodsCover())
                .dontAnimate()
                .skipMemoryCache( false )
                .diskCacheStrategy( DiskCacheStrategy.SOURCE )
                .into( new GlideDrawableImageViewTarget( ivPic ) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady( drawable, anim );
                    }
                } );
        tvGoodsName.setText(data.getGoodsName());
        tvGoodsPrice.setText(data.getSellingPrice()+"");
        tvGoodsYun.setText("运费 ¥"+data.getGoodsFreight());
        tvTime.setText(data.getCreateTime());
    }


    /**
     * 输入框是否显示
     */
    private boolean isEditorShown = false;

    /**
     * 显示评论编辑框；已显示时则关闭编辑框并隐藏软键盘。<br>
     * 编辑框通过WindowManager添加到窗口中。
     *
     * @param reply 回复的用户
     */
    public void showEditor(GoodsComment.ResultBean.ListBean reply) {

        // The argument only matters when opening; when the bar is already shown, any call closes
        // it.
        if (!isEditorShown) {
            // The bar is a sub-panel of this activity's window, aimed at the bottom with its
            // content height. FLAG_NOT_TOUCH_MODAL passes touches outside the bar's bounds to the
            // window behind it, and the soft-input mode keeps the keyboard up and resizes for it.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // 底部对齐
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // The field takes focus while hidden and becomes visible 200 ms after the view is
            // attached.
            etInput.requestFocus();
            etInput.setVisibility(View.INVISIBLE);
            this.currentReplyUser = reply;
            if (reply != null) {
                etInput.setHint("回复 " + reply.getFromUser().getNickname());
            } else {
                etInput.setHint("写评论");
            }
            // WindowManager refuses to add a view that is already attached. isEditorShown is what
            // stops a second addView.
            manager.addView(viewInput, params);
            // addView之后延迟显示输入框
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);
            isEditorShown = true;
        } else {
            // Focus is cleared and the view detached before the keyboard is hidden. The flag is
            // reset so the next call adds the view again.
            etInput.clearFocus();
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);
        }
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * Uses the same layout resource as GoodsSaleActivity.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale;
    }
}
