/*
 * Shows Enterprise records as rows of the item_my_enterprise layout, filling the name, phone,
 * address, website and introduction, plus an edit control. An empty phone, address or website is
 * shown as "--". A website that is present is tinted, and tapping the row's website line opens it
 * in WebCommonActivity. The type field switches the edit controls: 0 shows them and reports taps
 * through the item-click callback, while any other value hides them.
 */
package com.evvemex.smdroid.components.improve.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.user.model.Enterprise;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

public class EnterpriseAdapter extends SimpleRecAdapter<Enterprise, EnterpriseAdapter.ViewHolder> {
	/**
	 * Starts at 0, which shows the edit controls; the setter redraws every row so that a change
	 * applies to rows already on screen.
	 */
	private int type = 0;
	public void setType(int type) {
		this.type = type;
		notifyDataSetChanged();
	}
	public EnterpriseAdapter(Context context) {
		super(context);
	}

	@Override
	public ViewHolder newViewHolder(View view) {
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		Enterprise enterprise = data.get(position);
		holder.tvName.setText(enterprise.getCompany());
		if (ObjectUtil.isEmpty(enterprise.getMobile())) {
			holder.tvTel.setText("电话：--");
		} else {
			holder.tvTel.setText("电话："+enterprise.getMobile());
		}
		if (ObjectUtil.isEmpty(enterprise.getAddress())) {
			holder.tvAddr.setText("地址：--");
		} else {
			holder.tvAddr.setText("地址："+enterprise.getAddress());
		}
		if (ObjectUtil.isEmpty(enterprise.getWebsite())) {
			holder.tvWeb.setText("官网：--");
			// Rows are recycled, so clearing the listener stops a row that earlier held a website
			// from still opening that old address.
			holder.tvWeb.setOnClickListener(null);
		} else {
			String website = "官网：" + enterprise.getWebsite();
			SpannableStringBuilder builder = new SpannableStringBuilder(website);
			// The span covers only the address after the label: with a website of "a.com", the
			// text is the three-character label plus "a.com", so indexOf gives 3 and the end is 8.
			// onSpanClick is empty, so the span only colours the text; the view's own listener
			// handles the tap.
			builder.setSpan(new QMUITouchableSpan(
								ContextCompat.getColor(context, R.color.color_location),
								ContextCompat.getColor(context, R.color.color_location),
								-1, -1) {
						@Override
						public void onSpanClick(View widget) {}
					}
					, website.indexOf(enterprise.getWebsite()), website.indexOf(enterprise.getWebsite()) + enterprise.getWebsite().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			holder.tvWeb.setText(builder);
			holder.tvWeb.setOnClickListener(view -> {
				// The cast requires the adapter's context to be an Activity; any other context
				// throws ClassCastException on tap.
				WebCommonActivity.launch((Activity) context, enterprise.getWebsite());
			});
		}
		if (ObjectUtil.isEmpty(enterprise.getIntroduction())) {
			// An empty introduction hides the line entirely instead of showing "--".
			holder.tvDsc.setVisibility(View.GONE);
		} else {
			holder.tvDsc.setVisibility(View.VISIBLE);
			holder.tvDsc.setText(enterprise.getIntroduction());
		}
		// Only type 0 shows the edit controls. For other types the controls are hidden, but the
		// listeners set on an earlier bind are left in place.
		if (type==0) {
			holder.tvModify.setVisibility(View.VISIBLE);
			holder.ivModify.setVisibility(View.VISIBLE);
			// Both edit views share one listener, which passes the bound position, the record and
			// the action code 0 to the item-click callback.
			View.OnClickListener listener = view -> {
				getRecItemClick().onItemClick(position, enterprise, 0, holder);
			};
			holder.ivModify.setOnClickListener(listener);
			holder.tvModify.setOnClickListener(listener);
		}else {
			holder.tvModify.setVisibility(View.GONE);
			holder.ivModify.setVisibility(View.GONE);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_my_enterprise;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_dsc)
		TextView tvDsc;
		@BindView(R.id.tv_addr)
		TextView tvAddr;
		@BindView(R.id.tv_web)
		TextView tvWeb;
		@BindView(R.id.tv_tel)
		TextView tvTel;
		@BindView(R.id.tv_modify)
		TextView tvModify;
		@BindView(R.id.iv_modify)
		ImageView ivModify;
		public ViewHolder(View itemView) {
			super(itemView);
			// KnifeKit binds the @BindView fields here, so they are filled before onBindViewHolder
			// reads them.
			KnifeKit.bind(this, itemView);
		}
	}
}
