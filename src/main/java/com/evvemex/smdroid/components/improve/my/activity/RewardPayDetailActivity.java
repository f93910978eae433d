/*
 * Shows the details of one reward payment handed over by launch as a serializable extra. initData
 * reads that Reward back and fills the amount, payment method, formatted time, order number and
 * recipient nickname. It then uses the compose type to fill the item rows and to wire the "see"
 * text so it opens either the dynamic detail screen or the article detail screen, passing a
 * Bundle. A presenter is created through newP, but no request is issued here, so showData has
 * nothing to handle.
 */
package com.evvemex.smdroid.components.improve.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.my.model.Reward;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;

public class RewardPayDetailActivity extends XActivity<PImprove> implements IntfImproveV  {
  @BindView(R.id.toolbar_title)
  TextView tvTitle;

  @Override
  public int getLayoutId() {
    return R.layout.activity_reward_pay_order_detail;
  }

  @OnClick({R.id.rl_back})
  public void click(View v) {
    int id = v.getId();
    if (id == R.id.rl_back) {
      finish();
    }
  }

  /**
   * The extra key "Reward" must match the key initData reads back; any other key would leave the
   * reward null there.
   */
  public static void launch(Activity activity,Reward reward) {
    Router.newIntent(activity)
        .to(RewardPayDetailActivity.class)
        .putSerializable("Reward",reward)
        .launch();
  }


  @BindView(R.id.tv_money)
  TextView tvMoney;
  @BindView(R.id.tv_pay_way)
  TextView tvPayWay;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_order_no)
  TextView tvOrderNo;
  @BindView(R.id.tv_to_user)
  TextView tvToUser;
  @BindView(R.id.tv_type)
  TextView tvType;
  @BindView(R.id.tv_id)
  TextView tvId;
  @BindView(R.id.tv_see)
  TextView tvSee;

  @BindView(R.id.tv_title_type)
  TextView tvTitleType;

  private Reward reward;

  @Override
  public void initData(Bundle savedInstanceState) {
    tvTitle.setText("支付详情");
    // Casts the serializable extra stored by launch under the same key.
    reward = (Reward) getIntent().getSerializableExtra("Reward");

    // The yuan sign is simply prefixed to whatever string form getRewardMoney yields.
    tvMoney.setText("¥"+reward.getRewardMoney());

    // 支付方式：0：微信，1：支付宝，2：余额， 3：微信小程序, 4：苹果内购
    switch (reward.getPayType()){
      case 0:
        tvPayWay.setText("微信");
        break;
      case 1:
        tvPayWay.setText("支付宝");
        break;
      case 2:
        tvPayWay.setText("余额");
        break;
      case 3:
        tvPayWay.setText("微信小程序");
        break;
      case 4:
        tvPayWay.setText("苹果内购");
        break;
      // Any pay type outside 0 to 4 falls back to this label instead of leaving the field blank.
      default:
        tvPayWay.setText("系统内部");
    }
    // The pattern renders the creation timestamp as date plus time to the second.
    tvTime.setText(TimeUtil.timeStamp2Date(reward.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
    tvOrderNo.setText(reward.getPayOrderNo());
    tvToUser.setText(reward.getToUser().getNickname());


    // 打赏类型 1:动态 2:文章
    if (reward.getComposeType()==1){
      tvType.setText("打赏动态");
      tvTitleType.setText("动态ID");
      // For dynamics the row shows the compose id, while for articles it shows the article title.
      tvId.setText(reward.getComposeId());
      // The dynamic is read when the text is clicked, not when the listener is bound.
      tvSee.setOnClickListener(v->{
        DynamicMultiple trends = reward.getComposeTrends();
        Bundle bundle = new Bundle();
        bundle.putString("trendsId",trends.getId());
        bundle.putInt("sourceFlag",trends.getSourceFlag());
        // isJoin is added only when sourceFlag is 1, taken from the business circle's join flag;
        // for any other flag the key is absent from the bundle.
        if (trends.getSourceFlag()==1){
          bundle.putBoolean("isJoin",trends.getBusinessCircle().isJoinFlag());
        }
        DynamicDetailSqActivity.launch(context,bundle);
      });
    }
    // This is a separate check, not an else, so a compose type other than 1 or 2 sets no type,
    // title or id text and attaches no click listener.
    if (reward.getComposeType()==2){
      tvType.setText("打赏文章");
      tvTitleType.setText("文章标题");
      tvId.setText(reward.getComposeArticle().getTitle());
      tvSee.setOnClickListener(v->{
        ArticleItem article = reward.getComposeArticle();
        Bundle bundle = new Bundle();
        // The article screen is given its id under "ID", whereas the dynamic screen above uses
        // "trendsId".
        bundle.putString("ID", article.getId());
        bundle.putInt("sourceFlag",article.getSourceFlag());
        if (article.getSourceFlag()==1){
          bundle.putBoolean("isJoin",article.getBusinessCircle().isJoinFlag());
        }
        ArticleDetailSqActivity.launch(context,bundle);
      });
    }



  }

  /**
   * Left empty because this screen never requests data from the presenter.
   */
  @Override
  public void showData(int tagOrPage, Object o) {

  }

  @Override
  public PImprove newP() {
    return new PImprove(context);
  }

  @Override
  public void showError(int tag, NetError error) {
    // A null error shows nothing; otherwise its message appears in a tip.
    if (error != null) {
      QMUtil.showMsg(context, error.getMessage(), 3);
    }
  }
}
