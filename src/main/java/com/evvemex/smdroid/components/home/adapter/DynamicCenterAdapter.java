/*
 * Binds feed entries to list rows, each showing post text, time, supply and demand lines, like,
 * comment and reward counts, an image grid and a pin or operation control. newViewHolder wraps
 * rows inflated from item_dynamic_center, and onBindViewHolder fills them and wires their taps.
 * Taps go to the base adapter's item-click callback, to activities it launches, or to listeners
 * the host registers through the setters. setUser must be called before rows are bound, because
 * the owner flag decides which controls appear.
 */
package com.evvemex.smdroid.components.home.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.SomeonePageActivity;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.model.FeedPhotoModel;
import com.evvemex.smdroid.components.home.model.PhotoInfo;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.FeedGridView;
import com.evvemex.smdroid.widget.MultiImageView;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;

public class DynamicCenterAdapter extends SimpleRecAdapter<Dynamic.ResultBean.ListBean, DynamicCenterAdapter.ViewHolder> {
    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;
    /**
     * Invoked when a like row is tapped; the handler calls it without a null check, so the host
     * must set it before then.
     */
    private OnDynamicPriseListener onDynamicPriseListener;
    /**
     * Invoked when the operation row is tapped in owner mode; it is called without a null check.
     */
    private OnOperationListener onOperationListener;
    private int[] temps = new int[]{
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006

    };
    private int colorIndex = 0;
    /**
     * Fetched again on every bind and used by all the copy menus, which write the chosen text to
     * it.
     */
    ClipboardManager myClipboard;

    /**
     * Chooses the owner layout of the operation row over the visitor layout. Rows bound before a
     * change keep their old layout until they are rebound.
     */
    private boolean isUser;

    public DynamicCenterAdapter(Context context) {
        super(context);
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic_center;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Fills one row from data.get(position), and every handler installed here captures this
     * position. The copy handlers re-read data.get(position) when chosen; the other handlers use
     * the item captured at bind time.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        final Dynamic.ResultBean.ListBean item = data.get(position);
        // Tapping the author block opens that user's page, passing the user id as text plus the
        // row position. The context is cast to Activity, so the adapter must be constructed with
        // an Activity.
        holder.llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SomeonePageActivity.launch((Activity) context, item.getUserId()+"",position);
            }
        });
        //图片展示帮助类
        ArrayList<FeedPhotoModel> mPhotos = new ArrayList<>();
        ArrayList<PhotoInfo> mPhotoInfos = new ArrayList<>();

        final List<String> imageIdArr = item.getImageIdArr();

        // Each image string becomes a photo model and a PhotoInfo whose url is that same string. A
        // null list leaves both lists empty.
        if(imageIdArr!=null){

            for(String image:imageIdArr){
                FeedPhotoModel photoModel = new FeedPhotoModel(image,image);
                PhotoInfo info = new PhotoInfo();
                info.setUrl(image);
                mPhotos.add(photoModel);
                mPhotoInfos.add(info);
            }

        }
        // The grid is shown only when there is at least one image. A null or empty list sets it to
        // GONE, so it keeps no space in the row.
        if (imageIdArr != null&&imageIdArr.size()>0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(mPhotoInfos, context);
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    String[] img = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        img[i] = imageIdArr.get(i);
                    }
                    ImageGalleryActivity.show(context, img, position);
                }
            });
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }

        holder.tvContent.setText(item.getContent());
        // A long press offers a single copy item. Returning true consumes the press, so the row's
        // click does not also fire.
        holder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipData myClip;
                                // Reads the entry at the bound position when the menu item is
                                // chosen; a toast then confirms the copy.
                                myClip = ClipData.newPlainText("text", data.get(position).getContent());
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板",Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                return true;
            }
        });
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        String supplyInfo = item.getSupplyInfo();

        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // supply block. The text is still assigned below.
        if(TextUtils.isEmpty(supplyInfo)){
            holder.llSupply.setVisibility(View.GONE);
        }else{
            holder.llSupply.setVisibility(View.VISIBLE);
        }

        String demandInfo = item.getDemandInfo();

        if(TextUtils.isEmpty(demandInfo)){
            holder.llDmand.setVisibility(View.GONE);
        }else{
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(supplyInfo);
        holder.tvXu.setText(demandInfo);

        // Taps on the supply or demand text go to the same base-adapter item-click callback, with
        // tag 0, as a tap on the whole row. That callback must be set before then.
        holder.tvGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);

            }
        });
        holder.tvXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);

            }
        });

        // Same copy menu as the content text, but it copies the supply text; the handler below
        // copies the demand text.
        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipData myClip;
                                myClip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板",Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                return true;
            }
        });
        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipData myClip;
                                myClip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板",Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                return true;
            }
        });
        // Concatenating with an empty string turns each count into text before it is displayed.
        holder.tvPrise.setText(item.getLikeCount()+"");
        holder.tvComment.setText(item.getCommentCount()+"");
        holder.tvSang.setText(item.getRewardCount()+"");

        // Like taps only pass the item and position to the host. The shown count does not change
        // here, so the host must update the data and rebind.
        holder.llPrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDynamicPriseListener.onDynamicPrise(item,position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });

        // In owner mode the operation row is always visible, the pin label appears only when stick
        // is 1, and tapping the row goes to onOperationListener.
        if (isUser) {
            holder.llOp.setVisibility(View.VISIBLE);
            if (item.getStick() == 1) {
                holder.tvStick.setVisibility(View.VISIBLE);
            } else {
                holder.tvStick.setVisibility(View.GONE);
            }
            holder.llOp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOperationListener.onOperation(item, position);
                }
            });
        }else{
            // In visitor mode the row appears only for pinned posts, showing just the pin label.
            // For example, stick 1 hides tvOp and ivOP, while stick 0 hides the whole row. No
            // click handler is installed in this branch.
            if(item.getStick()==1){
                holder.llOp.setVisibility(View.VISIBLE);
                holder.tvStick.setVisibility(View.VISIBLE);
                holder.tvOp.setVisibility(View.GONE);
                holder.ivOP.setVisibility(View.GONE);
            }else{
                holder.tvStick.setVisibility(View.GONE);
                holder.llOp.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The stored callback is reached only through the owner-mode branch of onBindViewHolder.
     */
    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    public void setOnDynamicPriseListener(OnDynamicPriseListener onDynamicPriseListener) {
        this.onDynamicPriseListener = onDynamicPriseListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    /**
     * Each listener contract receives the feed entry and its adapter position.
     */
    public interface OnFocusListener {
        void onFocus(Dynamic.ResultBean.ListBean dynamicCenterModel, int position);
    }

    public interface OnCancelFocusListener {
        void onCancel(Dynamic.ResultBean.ListBean dynamicCenterModel, int position);
    }

    public interface OnDynamicPriseListener {
        void onDynamicPrise(Dynamic.ResultBean.ListBean dynamicCenterModel, int position);
    }

    public interface OnOperationListener {
        void onOperation(Dynamic.ResultBean.ListBean dynamicCenterModel, int position);
    }

    /**
     * Holds one row's views; KnifeKit.bind fills the annotated fields, then the image stub is
     * inflated, once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivHead;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.grid_view)
        FeedGridView listView;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.rl_share)
        LinearLayout llShare;
        @BindView(R.id.rl_price)
        LinearLayout llPrise;
        @BindView(R.id.rl_comment)
        LinearLayout llComment;
        @BindView(R.id.rl_sang)
        LinearLayout llSang;
        @BindView(R.id.recycler_label)
        XRecyclerView recyclerLabel;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.ll_op)
        LinearLayout llOp;
        @BindView(R.id.tv_op)
        TextView tvOp;
        @BindView(R.id.iv_op)
        ImageView ivOP;
        @BindView(R.id.tv_stick)
        TextView tvStick;
        @BindView(R.id.viewStub)
        ViewStub viewStub;

        /**
         * Taken from the inflated stub body; it stays null if that body has no multiImagView id.
         */
        public MultiImageView multiImageView;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

            // Inflating here, once per holder, is required because a ViewStub can inflate only
            // once and is then replaced in the layout by its content.
            ViewStub mViewStub = viewStub;
            if(mViewStub != null) {
                mViewStub.setLayoutResource(R.layout.viewstub_imgbody);
                View body = mViewStub.inflate();
                MultiImageView multiImgView = (MultiImageView) body.findViewById(R.id.multiImagView);
                if (multiImgView != null) {
                    this.multiImageView = multiImgView;
                }
            }else {
                throw new IllegalArgumentException("viewStub is null...");
            }

        }
    }
}
