/*
 * Lets the user pick one label for a group member and submit it. launch puts the member and a
 * tissue id into the intent, and initData reads them back, fills the header, and asks the
 * presenter for the label list. showData turns each label into a tappable chip in the flexbox.
 * Tapping a chip makes it the only checked label and redraws every chip. The enter button sends
 * the checked label, and a reply with code 200 ends the screen with RESULT_OK.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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
import com.evvemex.smdroid.components.blend.model.GroupPeople;
import com.evvemex.smdroid.components.blend.model.TissuesLabel;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingTagActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Only btn_enter is bound, so every click that reaches here submits through set().
     */
    @OnClick({R.id.btn_enter})
    public void click(View view) {
        if(view.getId() == R.id.btn_enter) {
            set();
        }
    }

    /**
     * groupPeople and tisID come from the intent in initData. labels stays null until showData
     * receives a TissuesLabel, and its checked flags are the whole selection state.
     */
    private GroupPeople groupPeople;
    private List<TissuesLabel.ResultBean> labels;
    private String tisID;

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Sends the first checked label only, then returns, so at most one request goes out per tap.
     * If the list has not arrived yet (labels null), nothing happens and no tip is shown.
     */
    public void set() {
        if(labels != null) {
            for(TissuesLabel.ResultBean resultBean:labels) {
                if(resultBean.isChecked()) {
                    Map map = new HashMap();
                    map.put("tissueId",tisID);
                    // The empty-string concatenation turns the numeric ids into the string values
                    // the map carries.
                    map.put("userId",""+groupPeople.getUserId());
                    map.put("levelId",""+resultBean.getLevelId());
                    // showData treats tagOrPage -1 as the reply to this submit, so the tag must
                    // stay in step with that check.
                    getP().setTag(-1,map);
                    return;
                }
            }
            // Reached only when the list is loaded but no label is checked: an info tip asks for a
            // choice.
            QMUtil.showMsg(context,"请选择标签",QMUITipDialog.Builder.ICON_TYPE_INFO);
        }
    }


    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing; otherwise the error message appears as a failure tip.
        if(error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
       // Each TissuesLabel reply is appended to the flexbox without clearing it first, and labels
       // is replaced with the new list.
       if(data instanceof TissuesLabel) {
           labels = ((TissuesLabel)data).getResult();
           for(TissuesLabel.ResultBean resultBean:labels) {
               addChildToFlexboxLayout(resultBean);
           }
       }

       // Only the submit reply uses tag -1. Code 200 returns RESULT_OK to the caller through the
       // request code given in launch; any other code shows the server message and keeps the
       // screen open.
       if(-1 == tagOrPage) {
           BaseModel baseModel = (BaseModel) data;
           if (baseModel.getCode() == 200) {
               setResult(RESULT_OK);
               finish();
           } else {
               QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
           }
       }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settag;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen without setting a result, so the caller sees
        // the default canceled result.
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The extra keys "Data" and "tisID" must match what initData reads. The request code lets the
     * calling activity receive the RESULT_OK set after a successful submit.
     */
    public static void launch(Activity activity, GroupPeople group,String tisID,int code) {
        Router.newIntent(activity)
                .to(SettingTagActivity.class)
                .putSerializable("Data", group)
                .putString("tisID",tisID)
                .requestCode(code)
                .launch();
    }

    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;

    @BindView(R.id.iv_pic)
    QMUIRadiusImageView ivPic;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_tag)
    TextView tvTag;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // The "Data" extra must be present: the header lines below call methods on groupPeople and
        // its user without a null check.
        groupPeople = (GroupPeople) getIntent().getSerializableExtra("Data");
        tisID = getIntent().getStringExtra("tisID");
        tvTag.setText(groupPeople.getLevelName());
        // The avatar is loaded without a fade animation and its source is cached on disk. The
        // anonymous target only calls super, so it behaves like a plain image view target.
        Glide.with(context).load(groupPeople.getUser().getAvatar()).dontAnimate().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(ivPic) {
            @Override
            public void onResourceReady(GlideDrawable resource,
                                        GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation); //显示图片
            }
        });
        tvName.setText(groupPeople.getUser().getName());
        tvTime.setText(groupPeople.getJoinTissueTime());
        // The header is filled before the label list is requested, so the screen shows the member
        // while the chips load.
        getP().getTissuesLabel(1);
    }

    /**
     * Builds one chip, keeps the bean as the view's tag, and styles it from the bean's checked
     * flag. The click handler captures resultBean, so each chip changes its own bean.
     */
    private void addChildToFlexboxLayout(final TissuesLabel.ResultBean resultBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_evaluate, null);
        final TextView content = (TextView) view.findViewById(R.id.tv_name);
        content.setText(resultBean.getLevelName());
        view.setTag(resultBean);
        if(resultBean.isChecked()) {
            content.setBackgroundResource(R.drawable.shape_evaluate_lable);
            content.setTextColor(Color.parseColor("#E16235"));
        } else {
            content.setBackgroundResource(R.drawable.shape_evaluate_item);
            content.setTextColor(Color.parseColor("#979797"));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: labels A, B, C with B checked. Tapping C sets C to true and A and B to
                // false, and the header shows C's name. All three chips are then rebuilt, and only
                // C gets the checked style.
                resultBean.setChecked(true);
                tvTag.setText(resultBean.getLevelName());
                for(TissuesLabel.ResultBean resultBean1:labels) {
                    // The comparison uses equals, so the beans' equals method decides which labels
                    // count as the tapped one.
                    if(!resultBean1.equals(resultBean)) {
                        resultBean1.setChecked(false);
                    }
                }
                checkLabeel();
            }
        });
        flexboxLayout.addView(view);
    }


    private void checkLabeel() {
        // Views are removed first because addChildToFlexboxLayout always appends; without this,
        // every tap would double the chips.
        flexboxLayout.removeAllViews();
        for(TissuesLabel.ResultBean resultBean:labels) {
            addChildToFlexboxLayout(resultBean);
        }
    }




}
