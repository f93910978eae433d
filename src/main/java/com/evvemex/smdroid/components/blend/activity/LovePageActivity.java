/*
 * Displays one user's profile page, fetched with the "id" extra, which is sent to getMate as
 * userId. When showData receives a Mate result with code 200, it stores the result in mateResult,
 * fills the header through init, and fills the detail texts and tag chips through initInfo. The
 * app bar listener swaps the back and menu icons and the nickname colour as the header expands or
 * collapses. The go button opens one of two profile screens depending on the user's identity type,
 * and does nothing until mateResult has been loaded.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.my.model.Mate;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.AppBarStateChangeListener;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class LovePageActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_msg_des)
    TextView tvMsgDes;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_love_du)
    TextView tvAbout;
    @BindView(R.id.flexbox_love)
    FlexboxLayout flexboxLove;
    @BindView(R.id.flexbox_zeou)
    FlexboxLayout flexboxZeou;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_sports)
    TextView tvSports;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_dog)
    TextView tvDog;
    @BindView(R.id.tv_movie)
    TextView tvMovie;
    @BindView(R.id.tv_no_msg)
    TextView tvNoWork;
    @BindView(R.id.tv_no_zeou)
    TextView tvNoEdu;
    @BindView(R.id.tv_logo_nick)
    TextView tvLogoNick;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.iv_tag)
    ImageView ivRealTag;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.iv_real1)
    ImageView ivReal1;

    /**
     * Null until the first successful Mate response. The go button checks it before reading the
     * user.
     */
    private Mate.ResultBean mateResult;
    @OnClick({R.id.rl_back, R.id.btn_go})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_go:
                if (mateResult != null) {
                    // An identityType of 0 opens CommonPageActivity and any other value opens
                    // BeautifulGirlPageActivity. Both receive the user's idX as a string.
                    if (mateResult.getUser().getIdentityType() == 0) {
                        CommonPageActivity.launch(context, mateResult.getUser().getIdX() + "");
                    } else {
                        BeautifulGirlPageActivity.launch(context, mateResult.getUser().getIdX() + "");
                    }
                }
                break;
            default:
                break;
        }
    }

    public static void launch(Activity activity, String id) {
        // Stored under "id"; initData forwards it to the request under the key "userId".
        Router.newIntent(activity).to(LovePageActivity.class).putString("id", id).launch();
    }

    @Override
    public void showError(int tag, NetError error) {
        // Unlike the list screen, there is no tip dialog to dismiss here. A message is shown only
        // for a non-null error.
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object o) {
        if (o instanceof Mate) {
            Mate model = (Mate) o;
            // A non-200 code only shows the server message, and mateResult keeps its previous
            // value, which is null on the first load.
            if (model.getCode() == 200) {
                mateResult = model.getResult();
                init(model.getResult().getUser());
                initInfo(model.getResult());
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        // Clears the toolbar title so no default text appears. The nickname is shown through
        // tvLogoNick instead.
        getSupportActionBar().setTitle("");
        //添加AppBarLayout滚动监听
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    // 展开状态
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                    // A transparent text colour hides the nickname while the header is expanded.
                    // Because the intermediate state uses the same look, the nickname only
                    // appears, in black, once the bar is fully collapsed.
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                } else if (state == State.COLLAPSED) {
                    // 折叠状态
                    ivMenu.setImageResource(R.drawable.icon_menu_black);
                    ivBack.setImageResource(R.drawable.icon_back_black);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_pure_black));
                } else {
                    // 中间状态
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                }
            }
        });
        String id = getIntent().getStringExtra("id");
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        // A single request with no paging. Its result arrives in showData or showError.
        getP().getMate(map);
    }

    public void init(final Mate.ResultBean.UserBean data) {
        tvName.setText(data.getNickname());
        tvLogoNick.setText(data.getNickname());
        // A verifyStatus of 2 shows both verification badges, and any other value hides both.
        if (data.getVerifyStatus() == 2) {
            ivRealTag.setVisibility(View.VISIBLE);
            ivReal1.setVisibility(View.VISIBLE);
        } else {
            ivRealTag.setVisibility(View.GONE);
            ivReal1.setVisibility(View.GONE);
        }
        // A sex of 1 shows the boy icon, and every other value, including 0, shows the girl icon.
        if (data.getSexX() == 1) {
            ivSex.setImageResource(R.mipmap.icon_boy);
        } else {
            ivSex.setImageResource(R.mipmap.icon_girl);
        }
        // Only the province is appended, so tvMsgDes ends up empty when the province is empty or
        // null.
        StringBuffer sBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(data.getProvinceNameX())) {
            sBuffer.append(data.getProvinceNameX());
        }
        tvMsgDes.setText(sBuffer.toString());
        // Loads the avatar at high priority with no animation. The target's onResourceReady only
        // defers to the default behaviour.
        Glide.with(context).load(data.getAvatar())
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(new GlideDrawableImageViewTarget(ivHead) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                        super.onResourceReady(resource, anim);
                    }
                });
        // data is final so the listener can capture it. Tapping the avatar opens the gallery on
        // the same avatar URL.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageGalleryActivity.show(context, data.getAvatar(), false);
            }
        });
    }

    private void initInfo(Mate.ResultBean data) {
        // Each of the eight text fields falls back to "未填写" when its value is null or empty, since
        // TextUtils.isEmpty covers both cases.
        if (TextUtils.isEmpty(data.getDetail())) {
            tvAbout.setText("未填写");
        } else {
            tvAbout.setText(data.getDetail());
        }
        if (TextUtils.isEmpty(data.getActivity())) {
            tvActivity.setText("未填写");
        } else {
            tvActivity.setText(data.getActivity());
        }
        if (TextUtils.isEmpty(data.getFood())) {
            tvFood.setText("未填写");
        } else {
            tvFood.setText(data.getFood());
        }
        if (TextUtils.isEmpty(data.getSports())) {
            tvSports.setText("未填写");
        } else {
            tvSports.setText(data.getSports());
        }
        if (TextUtils.isEmpty(data.getPlace())) {
            tvPlace.setText("未填写");
        } else {
            tvPlace.setText(data.getPlace());
        }
        if (TextUtils.isEmpty(data.getMusic())) {
            tvMusic.setText("未填写");
        } else {
            tvMusic.setText(data.getMusic());
        }
        if (TextUtils.isEmpty(data.getPet())) {
            tvDog.setText("未填写");
        } else {
            tvDog.setText(data.getPet());
        }
        if (TextUtils.isEmpty(data.getVideo())) {
            tvMovie.setText("未填写");
        } else {
            tvMovie.setText(data.getVideo());
        }

        // Chips are added in this order, and only for non-empty fields. For example, a height of
        // "170" becomes "身高:170cm" and a weight of "55" becomes "体重:55kg", while income gets a
        // label but no unit. Tag 1 sends these chips to flexboxLove.
        if (!TextUtils.isEmpty(data.getHeight())) {
            addChildToFlexbox(1, "身高:" + data.getHeight() + "cm");
        }
        if (!TextUtils.isEmpty(data.getWeight())) {
            addChildToFlexbox(1, "体重:" + data.getWeight() + "kg");
        }
        if (!TextUtils.isEmpty(data.getMonthIncome())) {
            addChildToFlexbox(1, "月收入:" + data.getMonthIncome());
        }
        if (!TextUtils.isEmpty(data.getEducation())) {
            addChildToFlexbox(1, data.getEducation());
        }
        if (!TextUtils.isEmpty(data.getMaritalStatus())) {
            addChildToFlexbox(1, data.getMaritalStatus());
        }
        if (!TextUtils.isEmpty(data.getWantChild())) {
            addChildToFlexbox(1, "是否想要孩子:" + data.getWantChild());
        }
        if (!TextUtils.isEmpty(data.getHaveChild())) {
            addChildToFlexbox(1, data.getHaveChild());
        }
        if (!TextUtils.isEmpty(data.getSmoke())) {
            addChildToFlexbox(1, data.getSmoke());
        }
        if (!TextUtils.isEmpty(data.getDrink())) {
            addChildToFlexbox(1, data.getDrink());
        }

        // 择偶要求
        if (!TextUtils.isEmpty(data.getMateAge())) {
            addChildToFlexbox(2, data.getMateAge());
        }
        if (!TextUtils.isEmpty(data.getMateHeight())) {
            // Partner requirements use tag 2, which sends them to flexboxZeou. Partner height and
            // weight get a label but no cm or kg suffix, unlike the user's own values above.
            addChildToFlexbox(2, "身高:" + data.getMateHeight());
        }
        if (!TextUtils.isEmpty(data.getMateWeight())) {
            addChildToFlexbox(2, "体重:" + data.getMateWeight());
        }
        if (!TextUtils.isEmpty(data.getMateMonthIncome())) {
            addChildToFlexbox(2, "月收入:" + data.getMateMonthIncome());
        }
        if (!TextUtils.isEmpty(data.getMateEduction())) {
            addChildToFlexbox(2, data.getMateEduction());
        }
        if (!TextUtils.isEmpty(data.getMateMaritalStatus())) {
            addChildToFlexbox(2, data.getMateMaritalStatus());
        }
        if (!TextUtils.isEmpty(data.getMateWantChild())) {
            addChildToFlexbox(2, "是否想要孩子:" + data.getMateWantChild());
        }
        if (!TextUtils.isEmpty(data.getMateHaveChild())) {
            addChildToFlexbox(2, data.getMateHaveChild());
        }
        if (!TextUtils.isEmpty(data.getMateSmoke())) {
            addChildToFlexbox(2, data.getMateSmoke());
        }
        if (!TextUtils.isEmpty(data.getMateDrink())) {
            addChildToFlexbox(2, data.getMateDrink());
        }
    }

    private void addChildToFlexbox(final int tag, String name) {
        // The item is inflated without a parent, so its root layout attributes are not applied and
        // addView gives it the FlexboxLayout's default layout params.
        View view = LayoutInflater.from(this).inflate(R.layout.item_love_flex, null);
        TextView textView = view.findViewById(R.id.tv_name);
        textView.setText(name);
        // Tag 1 gets the first chip background and goes into flexboxLove; any other tag gets the
        // second background and goes into flexboxZeou. Chips are only ever added, never cleared,
        // so each call to initInfo appends a fresh set.
        if (tag == 1) {
            textView.setBackgroundResource(R.drawable.shape_love_flex1);
        } else {
            textView.setBackgroundResource(R.drawable.shape_love_flex2);
        }
        if (tag == 1) {
            flexboxLove.addView(view);
        } else {
            flexboxZeou.addView(view);
        }
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_page;
    }

}
