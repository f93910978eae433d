/*
 * RecyclerView adapter that shows a list of poster images and, when a user token is present, the
 * signed-in user's avatar and nickname on every item. Each item view gets this adapter as its
 * click listener when it is created. Binding stores the position in the view's tag, and onClick
 * reads that tag back to report the click to an optional OnItemClickListener. The constructor
 * keeps the caller's list reference as is, so the item count always follows that list.
 */
package com.evvemex.smdroid.components.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.main.model.SmPosterImg;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SmPosterAdapter extends RecyclerView.Adapter<SmPosterAdapter.ViewHolder> implements View.OnClickListener{
    private OnItemClickListener mOnItemClickListener ;



    private List<SmPosterImg> trPosters;

    public void setmOnItemClickListener(OnItemClickListener myOnClickListener){
        this.mOnItemClickListener =myOnClickListener;
    }
    public SmPosterAdapter(List<SmPosterImg> trPosters){
        this.trPosters = trPosters;
    }

    //创建ViewHolder返回每个Item的View的实例
    @Override
    public SmPosterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_sm_create_photo2, parent, false);
        // One listener serves every item; the clicked position comes from the tag written in
        // onBindViewHolder, not from the holder.
        view.setOnClickListener(this);
        return new SmPosterAdapter.ViewHolder(view);
    }

    /**
     * @param holder ViewHolder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(SmPosterAdapter.ViewHolder holder, int position) {
        //将数据绑定到对应的视图上
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            // No token means no signed-in user, so the user row and name are hidden; both branches
            // set visibility because a recycled view keeps whatever state its last bind left.
            holder.rlUser.setVisibility(View.GONE);
            holder.tvUserName.setVisibility(View.GONE);
        }
        else {
            holder.rlUser.setVisibility(View.VISIBLE);
            holder.tvUserName.setVisibility(View.VISIBLE);
            // Every item shows the same current user's avatar and nickname, taken from
            // AccountManager rather than from the poster.
            Picasso.get().load(AccountManager.getInstance().getUserInfo().getAvatar()).into(holder.userPic);
            holder.tvUserName.setText(AccountManager.getInstance().getUserInfo().getNickname());
        }

        Picasso.get().load(trPosters.get(position).getImageInfo().getSource()).into(holder.smPic);
        // Written on every bind so a recycled view reports its new position; onClick casts this
        // tag straight to int.
        holder.itemView.setTag(position);

    }


    @Override
    public int getItemCount() {
        return trPosters.size();
    }


    @Override
    public void onClick(View view) {
        // Clicks are dropped while no listener has been set.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view, (int)view.getTag());
        }
    }

    //创建ViewHolder类
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvUserName;
        public CardView cardView;
        public RelativeLayout rlUser;
        public QMUIRadiusImageView userPic;
        public ImageView smPic;

        public ViewHolder(View itemView){
            super(itemView);
            tvUserName = (TextView)itemView.findViewById(R.id.tv_user_name);
            cardView = itemView.findViewById(R.id.card);
            rlUser =  itemView.findViewById(R.id.rl_user);
            userPic = itemView.findViewById(R.id.iv_user_pic);
            smPic=itemView.findViewById(R.id.iv_sm_pic);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view , int position);
    }
}
