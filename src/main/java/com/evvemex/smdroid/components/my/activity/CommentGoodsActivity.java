/*
 * Lets the user write a text review of one purchased goods item and send it to the server. The
 * screen is opened through launch, which puts the item into the intent under "data". initData
 * reads the item back, shows its cover and name, and attaches an image grid to an empty list.
 * Pressing the enter button runs postComment, which checks the text, shows a loading dialog and
 * hands text parts to the presenter with tag -1. The reply comes back through showData or
 * showError, and both of them dismiss that dialog first.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.adapter.GridViewAddImagesAdapter;
import com.evvemex.smdroid.components.my.model.GoodsBuy;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.MyGridView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentGoodsActivity extends XActivity<PMy> implements IntfMyV
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.gw)
    MyGridView gw;

    /**
     * Set once in initData from the intent extra; initData reads its cover and name, and
     * postComment reads its id.
     */
    private GoodsBuy.ResultBean.ListBean item;

    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    /**
     * Backing list for the image grid; it starts empty in initData and is passed to the adapter.
     */
    private List<Map<String, Object>> datas;

    String content;

    /**
     * Kept so showData and showError can dismiss the loading dialog; it stays null until the first
     * post.
     */
    private QMUITipDialog tipDialog;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    /**
     * Only the enter button is bound, so every click here goes to postComment.
     */
    @OnClick({R.id.btn_enter})
    public void click(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_enter:
                postComment();
                break;
        }
    }


    /**
     * Validates, shows progress, then builds two text parts and hands them to the presenter; the
     * screen stays open until a reply arrives.
     */
    public void postComment()
    {
        String commentText = edtContent.getText().toString();

        // TextUtils.isEmpty is true only for null or a zero-length string, so text made only of
        // spaces passes and gets posted.
        if (TextUtils.isEmpty(commentText))
        {
            QMUtil.showMsg(context,"请填写评论",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Stored in the field so whichever callback answers can close it.
        tipDialog = QMUtil.showLoading(context,"发布中");

        Map<String, RequestBody> param = new HashMap<>();

        // Appending "" turns the id into text, so an id of 42 is sent as the part "42".
        param.put("orderId",convertToRequestBody(item.getId()+""));
        param.put("content",convertToRequestBody(commentText));

        // The tag -1 is what showData checks for.
        getP().commentGoods(-1, param, null);
    }

    /**
     * Wraps one string as a text/plain request body, so each map entry is sent as a plain text
     * part.
     */
    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_comment_goods;
    }


    @Override
    public boolean useEventBus()
    {
        return true;
    }

    /**
     * Stores the item under "data", the same key initData reads, so the two must stay in step.
     */
    public static void launch(Activity from, GoodsBuy.ResultBean.ListBean data)
    {
        Router.newIntent(from)
                .to(CommentGoodsActivity.class)
                .putSerializable("data",data)
                .launch();
    }
    @Override
    public PMy newP()
    {
        return new PMy(context);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        // setSupportActionBar must run before the getSupportActionBar calls below, so that they
        // act on this toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        item = (GoodsBuy.ResultBean.ListBean) getIntent().getSerializableExtra("data");

        datas=new ArrayList<>();

        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas,CommentGoodsActivity.this);

        gw.setAdapter(gridViewAddImagesAdapter);

        // Every cell, whatever its position, routes to selectImage.
        gw.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {

                selectImage();

            }
        });

        // dontAnimate shows the cover without a fade, skipMemoryCache(false) keeps the memory
        // cache on, and SOURCE caches the downloaded original on disk.
        Glide.with(context).load(item.getGoodsCover()).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(ivPic)
        {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation)
            {
                super.onResourceReady(resource, animation);
            }
        });
        tvName.setText(item.getGoodsName());

    }

    @Override
    public void showError(int tag, NetError error)
    {
        // The dialog is dismissed even when error is null; a message appears only for a non-null
        // error.
        if (tipDialog!=null)
        {
            tipDialog.dismiss();
        }


        if (error != null)
        {
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object object)
    {
        if (tipDialog!=null)
        {
            tipDialog.dismiss();
        }

        // Only a successful reply to the -1 tag from postComment closes the screen; a refused one
        // shows the server's message.
        if (tag==-1)
        {
            // For tag -1 the reply is cast to BaseModel, so any other reply type would throw here.
            BaseModel model = (BaseModel) object;
            // A code of 200 is treated as success; any other code leaves the screen open so the
            // user can retry.
            if (model.getCode()==200)
            {
                finish();
            }
            else
            {
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    private void selectImage() {
    }
}
