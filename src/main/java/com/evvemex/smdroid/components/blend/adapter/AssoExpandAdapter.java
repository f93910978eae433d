/*
 * Feeds an ExpandableListView of association groups: each CommerceRow is a group, and its people
 * list supplies the child rows. Group 0 is always drawn as the member group with a fixed title and
 * icon, and later groups as private groups named from their row. Child rows show a person's
 * avatar, name, verification badges, company and job, plus a settings dot whose taps go to the
 * OnSettingClickListener. The AssoMsg given through setAssoMsg decides whether the dot shows and
 * whether tapping a row opens that person's page; with no AssoMsg the dot is hidden and no row
 * click handler is attached.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.BeautifulGirlPageActivity;
import com.evvemex.smdroid.components.blend.activity.CommonPageActivity;
import com.evvemex.smdroid.components.blend.model.AssoMsg;
import com.evvemex.smdroid.components.blend.model.CommerceRow;
import com.evvemex.smdroid.components.blend.model.GroupPeople;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class AssoExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ExpandableListView mListView;
    private int type;
    private AssoMsg assoMsg;

    /**
     * Backing list held by reference; each entry is one group and may have a null people list.
     */
    List<CommerceRow> list;
    /**
     * Shared across calls and rewritten for every child view, so it only holds the placeholder
     * index of the row being drawn.
     */
    private int colorIndex = 0;

    public AssoExpandAdapter(Context context,ExpandableListView listView,List<CommerceRow> list) {
        this.context = context;
        this.mListView = listView;
        this.list = list;
    }

    public void setType(int type){
        this.type = type;
    }

    /**
     * Refreshes all rows because the dot and row-click behaviour in getChildView depend on this
     * value.
     */
    public void setAssoMsg(AssoMsg assoMsg){
        this.assoMsg = assoMsg;
        notifyDataSetChanged();
    }

    public void setOnSettingClickListener(OnSettingClickListener onSettingClickListener){
        this.onSettingClickListener = onSettingClickListener;
    }

    /**
     * Six placeholder avatars cycled by child position; the modulus in getChildView must match
     * this length.
     */
    private int[] temps = {
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006,
    };

    /**
     * Must be set before a visible dot is tapped, since the dot's click handler calls it directly.
     */
    private OnSettingClickListener onSettingClickListener;

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null people list counts as zero children, matching the 0人 count the group view shows.
        if (list.get(groupPosition).getPeopleList() != null) {
            return list.get(groupPosition).getPeopleList().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    /**
     * getChildView does not go through this method; it reads people straight from the backing
     * list.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Group ids are their positions, so they stay the same only while the list order does.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Reuses a recycled row through its tag holder. The count text is the number of people plus a
     * suffix: five people gives 5人, and a null list gives 0人.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_asso_group, null);
            viewHolder = new GroupViewHolder();
            viewHolder.tvGroupName = convertView.findViewById(R.id.tv_title);
            viewHolder.avatarView = convertView.findViewById(R.id.avatar);
            viewHolder.tvNum = convertView.findViewById(R.id.tv_num);
            viewHolder.tvTag = convertView.findViewById(R.id.tv_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        if (list.get(groupPosition).getPeopleList() != null){
            viewHolder.tvNum.setText(list.get(groupPosition).getPeopleList().size()+"人");
        }else {
            viewHolder.tvNum.setText("0人");
        }
        // Position decides the style, not row data. Group 0 gets a fixed members title and the
        // commerce icon; every later group uses its own name and the private icon.
        if (groupPosition > 0) {
            viewHolder.tvTag.setText("查看私密组商脉");
            viewHolder.tvGroupName.setText(list.get(groupPosition).getName());
            viewHolder.avatarView.setImageResource(R.drawable.icon_priva);
        } else {
            viewHolder.tvTag.setText("查看商会商脉");
            viewHolder.tvGroupName.setText("商会成员");
            viewHolder.avatarView.setImageResource(R.drawable.icon_comc);
        }
        return convertView;
    }

    /**
     * Builds one person row. The badges, company and job views are set on both branches of their
     * checks, so a recycled view keeps no visibility from the previous person. The dot's
     * visibility is decided in steps, where each later step can only hide it.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_asso_child, null);
            viewHolder = new ChildViewHolder();
            viewHolder.ivHead = convertView.findViewById(R.id.iv_head);
            viewHolder.tvName = convertView.findViewById(R.id.tv_name);
            viewHolder.tvTag = convertView.findViewById(R.id.tv_tag);
            viewHolder.ivReal = convertView.findViewById(R.id.iv_real);
            viewHolder.ivReal1 = convertView.findViewById(R.id.iv_real1);
            viewHolder.ivWork = convertView.findViewById(R.id.iv_work);
            viewHolder.tvTime = (TextView)convertView.findViewById(R.id.tv_time);
            viewHolder.dot = (ImageView)convertView.findViewById(R.id.iv_dot);
            viewHolder.tvCompany = (TextView) convertView.findViewById(R.id.tv_company);
            viewHolder.tvJob = (TextView) convertView.findViewById(R.id.tv_job);
            viewHolder.llCompany = (LinearLayout) convertView.findViewById(R.id.ll_company);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        final List<GroupPeople> finalPeopleList = list.get(groupPosition).getPeopleList();
        // Picks the placeholder by position: child 7 gives 7 % 6 = 1 and so temp_002, and rows six
        // apart share a placeholder.
        colorIndex = childPosition%6;

        // Loads the avatar with no fade, keeping the memory cache on and caching the source data
        // on disk; the custom target only calls the default behaviour.
        Glide.with(context).load(finalPeopleList.get(childPosition).getUser().getAvatar())
                .placeholder(ContextCompat.getDrawable(context,temps[colorIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(viewHolder.ivHead) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        viewHolder.tvTag.setText(finalPeopleList.get(childPosition).getLevelName());
        viewHolder.tvName.setText(finalPeopleList.get(childPosition).getUser().getNickname());
        // Users with identity id 3, 4 or 6 are shown by their real name instead of their nickname.
        if (finalPeopleList.get(childPosition).getUser().getUserIdentity().getIdentityId() == 3 || finalPeopleList.get(childPosition).getUser().getUserIdentity().getIdentityId() == 4 || finalPeopleList.get(childPosition).getUser().getUserIdentity().getIdentityId() == 6) {
            viewHolder.tvName.setText(finalPeopleList.get(childPosition).getUser().getName());
        }

        // A verify status of 2 shows both real-name badges; a work verify of 2 likewise shows the
        // work badge.
        if (finalPeopleList.get(childPosition).getUser().getVerifyStatus() == 2){
            viewHolder.ivReal.setVisibility(View.VISIBLE);
            viewHolder.ivReal1.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivReal.setVisibility(View.GONE);
            viewHolder.ivReal1.setVisibility(View.GONE);
        }

        if (finalPeopleList.get(childPosition).getUser().getWorkVerify() == 2){
            viewHolder.ivWork.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivWork.setVisibility(View.GONE);
        }

        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(finalPeopleList.get(childPosition).getUser().getCompany())){
            buffer.append(finalPeopleList.get(childPosition).getUser().getCompany());
        }
        if (!TextUtils.isEmpty(finalPeopleList.get(childPosition).getUser().getPosition())){
            buffer.append("."+finalPeopleList.get(childPosition).getUser().getPosition());
        }
        // Company and job each have their own view, hidden when the value is null or empty.
        if (!TextUtils.isEmpty(finalPeopleList.get(childPosition).getUser().getCompany())){
            viewHolder.tvCompany.setVisibility(View.VISIBLE);
            viewHolder.tvCompany.setText(finalPeopleList.get(childPosition).getUser().getCompany());
        }else {
            viewHolder.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(finalPeopleList.get(childPosition).getUser().getPosition())){
            viewHolder.tvJob.setVisibility(View.VISIBLE);
            viewHolder.tvJob.setText(finalPeopleList.get(childPosition).getUser().getPosition());
        }else {
            viewHolder.tvJob.setVisibility(View.GONE);
        }
        // The dot starts visible only when the AssoMsg tissue flag is 1. It is then hidden for any
        // group after the first and for a person whose level name is the creator label. So flag 1,
        // group 0 and an ordinary member shows it.
        if (assoMsg != null){
            if (1 == assoMsg.getTissueFlag()){
                viewHolder.dot.setVisibility(View.VISIBLE);
            }else {
                viewHolder.dot.setVisibility(View.GONE);
            }
        }else {
            viewHolder.dot.setVisibility(View.GONE);
        }
        if (groupPosition > 0){
            viewHolder.dot.setVisibility(View.GONE);
        }
        if ("创建人".equals(finalPeopleList.get(childPosition).getLevelName())){
            viewHolder.dot.setVisibility(View.GONE);
        }else {
            viewHolder.tvTag.setText(finalPeopleList.get(childPosition).getLevelName());
        }
        // Captures the person list and position so a tap reports the person this row was bound to.
        viewHolder.dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSettingClickListener.onSettingClick(v,finalPeopleList.get(childPosition));
            }
        });
        // Row taps open a profile only for tissue flags 1 to 3. Identity type 0 opens
        // CommonPageActivity and any other type opens BeautifulGirlPageActivity, both given the
        // user id as a string. The adapter's context must be an Activity for the cast to succeed.
        if (assoMsg != null && (assoMsg.getTissueFlag() == 1||assoMsg.getTissueFlag() == 2||assoMsg.getTissueFlag() == 3 )){
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalPeopleList.get(childPosition).getUser().getIdentityType() == 0){
                        CommonPageActivity.launch((Activity) context,finalPeopleList.get(childPosition).getUser().getId()+"");
                    }else {
                        BeautifulGirlPageActivity.launch((Activity) context,finalPeopleList.get(childPosition).getUser().getId()+"");
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cached views of a group row, stored as the row's tag.
     */
    class GroupViewHolder {
        ImageView avatarView;
        TextView tvGroupName;
        TextView tvNum;
        TextView tvTag;
    }

    /**
     * Cached views of a person row, stored as the row's tag.
     */
    class ChildViewHolder {
        ImageView dot;
        QMUIRadiusImageView ivHead;
        LinearLayout llCompany;
        TextView tvCompany;
        TextView tvJob;
        TextView tvName;
        ImageView ivReal;
        ImageView ivReal1;
        ImageView ivWork;
        TextView tvTag;
        TextView tvTime;
    }

    /**
     * Receives the tapped dot view and the person on that row.
     */
    public interface OnSettingClickListener {
        void onSettingClick(View view, GroupPeople groupPeople);
    }
}
