/*
 * Member list adapter that shares its ViewHolder and role logic with CircleMemberSpAdapter.
 * onBindViewHolder fills the avatar, name, company line and role tag through the holder's bind. It
 * adds the follow button through bindFocus unless outFlag is set, and shows the manage button
 * according to the operation flag. Follow and unfollow reuse CircleMemberSpAdapter's listener
 * interfaces, so one handler can serve both adapters. Flags and listeners come from the caller and
 * take effect on the next bind.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.Member;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.utils.QMUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Circle members: role or tag, a follow button (hidden outside the circle) and, for admins, a
 * manage button on every member but the creator.
 */
public class CircleMemberAdapter extends SimpleRecAdapter<Member, CircleMemberAdapter.ViewHolder> {

    /**
     * When true, the manage button shows on every member except the creator.
     */
    private boolean operation;
    /**
     * When true, the follow button is hidden and its click handler is not rebound.
     */
    private boolean outFlag;
    private OnMemberOperationListener onMemberOperationListener;
    private CircleMemberSpAdapter.OnFocusListener onFocusListener;
    private CircleMemberSpAdapter.OnCancelFocusListener onCancelFocusListener;

    public CircleMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Member item = data.get(position);
        holder.bind(context, item.getUser(), roleOf(item));
        holder.tvFocus.setVisibility(outFlag ? View.GONE : View.VISIBLE);
        // While outFlag is set, the hidden button keeps whatever listener an earlier bind gave it.
        if (!outFlag) {
            holder.bindFocus(context, item.getUser(),
                    v -> onFocusListener.onFocus(item.getUser(), position),
                    v -> onCancelFocusListener.onCancelFocus(item.getUser(), position));
        }
        // For example, with operation true a creator row gets GONE and an admin row gets VISIBLE.
        holder.tvOperation.setVisibility(operation && !item.isCreateFlag() ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is hidden.
        holder.tvOperation.setOnClickListener(v -> onMemberOperationListener.OnOperation(item, position));
        // Row taps reach the item-click callback only if one is set, with tag 0.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    /**
     * Package-private so that CircleMemberSpAdapter labels roles the same way. The creator check
     * comes first, so a creator who is also flagged as admin gets the creator label.
     */
    static String roleOf(Member item) {
        if (item.isCreateFlag()) {
            return "圈主";
        }
        // Plain members show their tag name, which may be null or empty; bind then hides the tag
        // view.
        return item.isAdminFlag() ? "管理员" : item.getTagName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_member;
    }

    public void setOperation(boolean operation) {
        this.operation = operation;
    }

    public void setOutFlag(boolean outFlag) {
        this.outFlag = outFlag;
    }

    public void setOnMemberOperationListener(OnMemberOperationListener onMemberOperationListener) {
        this.onMemberOperationListener = onMemberOperationListener;
    }

    public void setOnFocusListener(CircleMemberSpAdapter.OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setOnCancelFocusListener(CircleMemberSpAdapter.OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public interface OnMemberOperationListener {
        void OnOperation(Member item, int position);
    }

    /**
     * Shared by both member adapters, so item_circle_member must keep all of these ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_check)
        CheckBox cbCheck;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_operation)
        TextView tvOperation;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        void bind(Context context, User user, String tag) {
            // dontAnimate turns off Glide's load animation, and the c10 color shows until the
            // avatar arrives.
            Glide.with(context).load(user.getAvatar()).placeholder(R.color.c10).dontAnimate().into(ivHead);
            tvName.setText(user.getNickname());
            // With no circle company the line is empty. Otherwise it is the company, a space and
            // the position: company "X" with position "Y" gives "X Y", and a null position prints
            // as "null".
            tvInfo.setText(TextUtils.isEmpty(user.getCircleCompany()) ? "" : user.getCircleCompany() + " " + user.getCirclePosition());
            tvTag.setText(tag);
            // Hidden when the role text is null or empty.
            tvTag.setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
        }

        /**
         * Like types 2 (followed) and 4 (mutual) unfollow, 1 is the viewer, the rest follow.
         */
        void bindFocus(Context context, User user, View.OnClickListener focus, View.OnClickListener cancel) {
            int type = user.getLikeType();
            // followed decides which listener a tap gets; the viewer's own row, type 1, gets
            // neither.
            boolean followed = type == 2 || type == 4;
            tvFocus.setText(type == 2 ? "已关注" : type == 4 ? "互相关注" : "+ 关注");
            // Followed rows and the viewer's own row are drawn in the disabled color; all others
            // use the primary color.
            tvFocus.setTextColor(ContextCompat.getColor(context, followed || type == 1 ? R.color.text_disabled : R.color.colorPrimary));
            // For example, type 4 shows the mutual label in the disabled color and a tap calls
            // cancel. Type 3 shows the follow label and calls focus. Type 1 shows a message
            // instead of calling either listener.
            tvFocus.setOnClickListener(type == 1 ? v -> QMUtil.showMsg(context, "不能关注自己", 4) : followed ? cancel : focus);
        }
    }
}
