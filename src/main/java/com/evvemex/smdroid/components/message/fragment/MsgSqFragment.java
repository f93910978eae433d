/*
 * Community message hub with nine entries, each opening its own message list screen, plus badge
 * counts supplied from outside. click first checks login and then dispatches by view id to the
 * matching screen's launch. updateNumber copies each count from a NoticeAllNumber result to its
 * badge and shows the badge only when the count is positive. initData does nothing and no
 * presenter is created, so the badges change only when a caller invokes updateNumber after the
 * views are bound.
 */
package com.evvemex.smdroid.components.message.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.message.activity.MsgCircleMyAuditActivity;
import com.evvemex.smdroid.components.message.activity.MsgCommentActivity;
import com.evvemex.smdroid.components.message.activity.MsgConversationActivity;
import com.evvemex.smdroid.components.message.activity.MsgFocusActivity;
import com.evvemex.smdroid.components.message.activity.MsgGoodsActivity;
import com.evvemex.smdroid.components.message.activity.MsgHelperActivity;
import com.evvemex.smdroid.components.message.activity.MsgPriseActivity;
import com.evvemex.smdroid.components.message.activity.MsgReplyActivity;
import com.evvemex.smdroid.components.message.activity.MsgRewardActivity;
import com.evvemex.smdroid.components.message.model.NoticeAllNumber;

public class MsgSqFragment extends XFragment {

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_reply_num)
    TextView tvReplyNum;
    @BindView(R.id.tv_prise_num)
    TextView tvPriseNum;
    @BindView(R.id.tv_reward_num)
    TextView tvRewardNum;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.tv_conversation_num)
    TextView tvConversationNum;
    @BindView(R.id.tv_helper_num)
    TextView tvHelperNum;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_circle_num)
    TextView tvCircleNum;

    @OnClick({R.id.rl_comment, R.id.rl_reply, R.id.rl_prise, R.id.rl_reward, R.id.rl_focus, R.id.rl_conversation,
            R.id.rl_helper, R.id.rl_goods, R.id.rl_circle})
    public void click(View v) {
        // When the user is not logged in, the tap launches nothing.
        if (!AccountManager.getInstance().isLogin(context)) {
            return;
        }
        // Each of the nine ids listed in the OnClick annotation has a case here; a listed id
        // without a case would do nothing.
        switch (v.getId()) {
            case R.id.rl_comment:
                MsgCommentActivity.launch(context);
                break;
            case R.id.rl_reply:
                MsgReplyActivity.launch(context);
                break;
            case R.id.rl_prise:
                MsgPriseActivity.launch(context);
                break;
            case R.id.rl_reward:
                MsgRewardActivity.launch(context);
                break;
            case R.id.rl_focus:
                MsgFocusActivity.launch(context);
                break;
            case R.id.rl_conversation:
                MsgConversationActivity.launch(context);
                break;
            case R.id.rl_helper:
                MsgHelperActivity.launch(context);
                break;
            case R.id.rl_goods:
                MsgGoodsActivity.launch(context);
                break;
            case R.id.rl_circle:
                MsgCircleMyAuditActivity.launch(context);
                break;
        }
    }

    /**
     * rb must be non-null and the views already bound. Calling this before the fragment's view
     * exists would reach null TextViews.
     */
    public void updateNumber(NoticeAllNumber.ResultBean rb) {
        showNumber(tvCommentNum, rb.getToMyCommentQueryCount());
        showNumber(tvReplyNum, rb.getToMyReplyQueryCount());
        showNumber(tvPriseNum, rb.getToMyZanQueryCount());
        showNumber(tvRewardNum, rb.getToMyRewardQueryCount());
        // The focus badge shows the like-log count, and the conversation badge shows the
        // leave-message count.
        showNumber(tvFocusNum, rb.getToMyUserLikeLogCount());
        showNumber(tvConversationNum, rb.getToMyLeaveMessageCount());
        showNumber(tvHelperNum, rb.getNoticeHelperCount());
        showNumber(tvGoodsNum, rb.getOrderCount());
        showNumber(tvCircleNum, rb.getCircleReviewCount());
    }

    /**
     * The text is set even when the badge is hidden. For example, 0 gives "0" and GONE, 3 gives
     * "3" and VISIBLE, and negative counts are hidden too.
     */
    private void showNumber(TextView tv, int number) {
        tv.setText(String.valueOf(number));
        tv.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Nothing is loaded on creation; counts arrive only through updateNumber.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_sq;
    }

    /**
     * No presenter; this fragment only navigates and displays counts.
     */
    @Override
    public Object newP() {
        return null;
    }
}
