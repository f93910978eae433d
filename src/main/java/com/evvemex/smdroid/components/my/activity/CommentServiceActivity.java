/*
 * Lets the user rate and review a service invite, with text plus three star ratings, and send it
 * to the server. launch passes the invite under "data", and initData reads it back to show the
 * user's avatar, name, creation time and identity name. Pressing the enter button runs
 * postComment, which checks the text, reads the three star bars into string fields and sends a
 * string map to the presenter with tag -1. showData and showError both dismiss the loading dialog.
 * A reply tagged -1 closes the screen whatever it contains.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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
import com.evvemex.smdroid.components.my.model.Invite;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.idlestar.ratingstar.RatingStarView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CommentServiceActivity extends XActivity<PMy> implements IntfMyV
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_content)
    EditText edtContent;

    /**
     * Filled in initData from the intent extra; its user, time and identity fill the header, and
     * its id is sent as inviteId.
     */
    private Invite.ResultBean.ListBean item;

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_service)
    TextView tvService;


    @BindView(R.id.rating_1)
    RatingStarView ratingStarView1;
    @BindView(R.id.rating_2)
    RatingStarView ratingStarView2;
    @BindView(R.id.rating_3)
    RatingStarView ratingStarView3;


    String content;
    String accuracy; // 准确性
    String skill; // 专业技能
    String attitude; // 态度

    /**
     * Null until the first post; the callbacks dismiss it when set.
     */
    private QMUITipDialog tipDialog;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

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
     * Stops with a hint when the text is empty. Otherwise it snapshots all three ratings at this
     * moment, so later star changes only count if the user posts again.
     */
    public void postComment()
    {
        String commentText = edtContent.getText().toString();

        // Only a zero-length string is rejected; text made of spaces is sent.
        if (TextUtils.isEmpty(commentText))
        {
            QMUtil.showMsg(context,"请填写评论",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Appending "" gives the rating's default string form, so a float rating of 4 is sent as
        // "4.0".
        accuracy = ratingStarView1.getRating()+"";
        skill = ratingStarView2.getRating()+"";
        attitude = ratingStarView3.getRating()+"";

        tipDialog = QMUtil.showLoading(context,"发布中");

        Map<String,String> data =new HashMap<>();

        // The id is sent as text, so an id of 7 becomes "7".
        data.put("inviteId",item.getId()+"");
        data.put("content",commentText);
        data.put("accuracy",accuracy);
        data.put("skill",skill);
        data.put("attitude",attitude);

        Log.e("asdg",data.toString());
        // Tag -1 is the value showData matches to close the screen.
        getP().commentService(-1,data);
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
        return R.layout.activity_comment_service;
    }


    @Override
    public boolean useEventBus()
    {
        return true;
    }

    /**
     * The key "data" must match the one initData reads.
     */
    public static void launch(Activity from, Invite.ResultBean.ListBean  data)
    {
        Router.newIntent(from)
                .to(CommentServiceActivity.class)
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
        // The toolbar must be installed before getSupportActionBar is used below.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // item.getUser() is read twice below, for the avatar and for the name.
        item = (Invite.ResultBean.ListBean) getIntent().getSerializableExtra("data");

        // Loads the avatar without animation, with the memory cache on and the original cached on
        // disk.
        Glide.with(context).load(item.getUser().getAvatar()).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(ivPic)
        {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation)
            {
                super.onResourceReady(resource, animation);
            }
        });
        tvName.setText(item.getUser().getName());
        tvTime.setText(item.getCreateTime());
        tvService.setText(item.getIdentityName());

    }

    @Override
    public void showError(int tag, NetError error)
    {
        if (tipDialog!=null)
        {
            tipDialog.dismiss();
        }

        // A null error only dismisses the dialog and shows nothing.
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

        // Any reply with tag -1 closes the screen without reading its contents.
        if (tag==-1)
        {
            finish();
        }
    }
}
