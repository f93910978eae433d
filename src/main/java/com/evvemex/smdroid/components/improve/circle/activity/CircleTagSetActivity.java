/*
 * Assigns one circle tag to a member passed in as a serialized extra. The screen shows the
 * member's avatar, name, company, current tag and role. Each resume asks the presenter for the
 * circle's tag list. A reply that is a CircleTagList is drawn as chips in a flexbox, with the
 * member's current tag pre-checked. A reply with request tag -1 is the outcome of a set or delete.
 * Tapping a chip checks it alone and redraws all chips. On success, the updated member and its
 * list position go back to the caller and the activity closes.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.CircleOpreation;
import com.evvemex.smdroid.components.improve.circle.model.CircleTag;
import com.evvemex.smdroid.components.improve.circle.model.CircleTagList;
import com.evvemex.smdroid.components.improve.model.Member;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleTagSetActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    CircleImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.tv_add_tag)
    TextView tvAddTag;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.iv_real_verify)
    ImageView ivRealVerify;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Member being edited, read from the launch intent in initData. The click, request and resume
     * paths use it without a null check, so the extra is required.
     */
    private Member member;
    /**
     * Tags from the latest list reply, and null until that reply arrives. Chip taps change the
     * checked flags on these same objects.
     */
    private List<CircleTag> labels;
    /**
     * List position from the caller, returned unchanged in the result intent under "po".
     */
    private int selectedPosition;

    @OnClick({R.id.rl_back, R.id.tv_add_tag, R.id.tv_delete, R.id.btn_enter, R.id.tv_manage_tag})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_add_tag:
            case R.id.tv_manage_tag:
                // The add link and the manage link both open the tag management screen for the
                // member's circle. onResume fetches the list again on return, so new tags show up.
                CircleTagManageActivity.launch(context, member.getCircleId());
                break;
            case R.id.tv_delete:
                deleteTag();
                break;
            case R.id.btn_enter:
                set();
                break;
            default:
                break;
        }
    }

    /**
     * Loading dialog shown while a set or delete request is pending. It is dismissed in both
     * showData and showError.
     */
    private QMUITipDialog tipDialog;
    public void deleteTag() {

        // Delete is sent only when the member has a tag. It reuses the set request with tagFlag
        // "false" and request tag -1, so its reply takes the same success path as set.
        if (!TextUtils.isEmpty(member.getTagName())) {
            Map<String, String> params = new HashMap<>();
            params.put("tagId", member.getTagId() + "");
            params.put("uniqueId", member.getUser().getUniqueId());
            params.put("tagFlag", "false");
            getP().circleSetTag(-1, params);
            tipDialog = QMUtil.showLoading(context, "请稍后...");
        }
    }

    public void set() {
        // Before the list has loaded, confirm does nothing, not even the prompt. After it loads,
        // only the first checked tag is sent and the method returns. With no tag checked, the user
        // is asked to pick one.
        if (labels != null) {
            for (CircleTag label : labels) {
                if (label.isChecked() == true) {
                    Map<String, String> params = new HashMap<>();
                    params.put("tagId", label.getTagId() + "");
                    params.put("uniqueId", member.getUser().getUniqueId());
                    params.put("tagFlag", "true");
                    getP().circleSetTag(-1, params);
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    return;
                }
            }
            QMUtil.showMsg(context, "请选择标签", QMUITipDialog.Builder.ICON_TYPE_INFO);
        }
    }

    @Override
    public void showError(int tag, NetError error) {
        // The dialog is dismissed whether or not an error object came with the failure, so the
        // spinner never stays up after a failed request.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void showData(int tag, Object data) {
        // Dismissed for every reply, including the list reply.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // This branch is chosen by the reply's type, not its tag. The chips are rebuilt from
        // scratch each time. A tag whose name equals the member's current tag name starts checked;
        // for example, member tag "VIP" with the list [VIP, New] gives VIP checked and New
        // unchecked.
        if (data instanceof CircleTagList) {
            labels = ((CircleTagList) data).getResult();

            flexboxLayout.removeAllViews();
            for (CircleTag label : labels) {
                if (label.getTagName().equals(member.getTagName())) {
                    label.setChecked(true);
                }
                addChildToFlexboxLayout(label);
            }
            // The add link shows only when the circle has no tags, giving a way into the
            // management screen.
            if (labels.size() > 0) {
                tvAddTag.setVisibility(View.GONE);
            } else {
                tvAddTag.setVisibility(View.VISIBLE);
            }
        }
        // Tag -1 is shared by set and delete. The reply is cast to CircleOpreation, and code 200
        // means success.
        if (-1 == tag) {
            CircleOpreation opreation = (CircleOpreation) data;
            if (opreation.getCode() == 200) {
                ToastUtils.showShort("设置成功");
                Member result = opreation.getResult();
                // The result carries the member object from the server reply, not the local copy,
                // together with the original position.
                Intent intent = new Intent();
                intent.putExtra("member", result);
                intent.putExtra("po", selectedPosition);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                QMUtil.showMsg(context, opreation.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Starts this screen for a result. The member travels as a serializable extra, and the
     * position travels as "po".
     */
    public static void launch(Activity activity, Member member, int position, int requestCode) {
        Router.newIntent(activity)
                .to(CircleTagSetActivity.class)
                .putSerializable("member", member)
                .putInt("po", position)
                .requestCode(requestCode)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("设置标签");
        member = (Member) getIntent().getSerializableExtra("member");
        // Falls back to 0 when the extra is missing.
        selectedPosition = getIntent().getIntExtra("po", 0);
        Picasso.get().load(member.getUser().getAvatar()).into(ivPic);
        tvName.setText(member.getUser().getNickname());

        // The real name, when present, replaces the nickname set just above.
        if (!TextUtils.isEmpty(member.getUser().getName())) {
            tvName.setText(member.getUser().getName());
        }
        // The company line shows only when both company and position are non-empty, joined with a
        // dot. For example, "Shop" and "Sales" give "Shop.Sales".
        if (TextUtils.isEmpty(member.getUser().getCompany()) || TextUtils.isEmpty(member.getUser().getPosition())) {
            tvCompany.setVisibility(View.GONE);
        } else {
            tvCompany.setVisibility(View.VISIBLE);
            tvCompany.setText(member.getUser().getCompany() + "." + member.getUser().getPosition());
        }

        if (!TextUtils.isEmpty(member.getTagName())) {
            tvTag.setText(member.getTagName());
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        //2已认证
        if (member.getUser().getVerifyStatus() == 2) {
            ivRealVerify.setVisibility(View.VISIBLE);
        } else {
            ivRealVerify.setVisibility(View.GONE);
        }
        // The creator label takes priority over the admin label, and neither shows for a plain
        // member.
        if (member.isAdminFlag()) {
            tvManager.setVisibility(View.VISIBLE);
            if (member.isCreateFlag()) {
                tvManager.setText("创建者");
            } else {
                tvManager.setText("管理员");
            }
        } else {
            tvManager.setVisibility(View.GONE);
        }

        // Delete is offered only when the member has a tag, the same check deleteTag makes.
        if (!TextUtils.isEmpty(member.getTagName())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetched on every resume rather than once, so the chips reflect edits made in the
        // management screen. The request uses tag 1.
        Map<String, String> params = new HashMap<>();
        params.put("circleId", member.getCircleId());
        getP().circleTagList(1, params);
    }

    private void addChildToFlexboxLayout(final CircleTag bean) {
        // Each chip is inflated fresh, and the CircleTag is stored as the view's tag. The tag's
        // checked flag picks the checked or unchecked style, which is applied only here, when the
        // chip is created.
        View view = LayoutInflater.from(this).inflate(R.layout.item_evaluate, null);
        final TextView textView = view.findViewById(R.id.tv_name);
        textView.setText(bean.getTagName());
        view.setTag(bean);
        if (bean.isChecked()) {
            textView.setBackgroundResource(R.drawable.shape_circle_tag_checked);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            textView.setBackgroundResource(R.drawable.shape_circle_tag_unchecked);
            textView.setTextColor(Color.parseColor("#979797"));
        }

        // A tap checks this tag, unchecks every other one (compared with equals), then rebuilds
        // all chips so the new styles show.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bean.setChecked(true);
                for (CircleTag label : labels) {
                    if (!label.equals(bean)) {
                        label.setChecked(false);
                    }
                }
                checkLabeel();
            }
        });

        flexboxLayout.addView(view);
    }

    /**
     * Redraws the whole flexbox from labels, creating new views and listeners each time.
     */
    private void checkLabeel() {

        flexboxLayout.removeAllViews();
        for (CircleTag label : labels) {
            addChildToFlexboxLayout(label);
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_set_tag;
    }

}
