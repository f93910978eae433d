/*
 * Screen for managing a circle's tags. Every onResume requests the tag list for the circle id
 * taken from the launch intent, and showData fills the adapter with it. Adding and renaming share
 * one text dialog, deleting asks for confirmation first, and the level picker sends the chosen
 * index as the tag's sort value. Replies reach showData by tag: 1 for the list, -1 for add and
 * delete, which both reload the list, and -2 for updates, which replace the single row remembered
 * in selectedPosition.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleTagAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleTag;
import com.evvemex.smdroid.components.improve.circle.model.CircleTagDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleTagList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：标签管理
 */
public class CircleTagManageActivity extends XActivity<PImprove> implements IntfImproveV {

	@BindView(R.id.toolbar_title)
	TextView tvTitle;

	@BindView(R.id.recycler)
	RecyclerView recyclerView;

	/**
	 * Rebuilt on each popLevel call, so the default selection matches the tag that was tapped.
	 */
	OptionsPickerView pvLevel;

	private CircleTagAdapter adapter;

	private String circleId;

	/**
	 * Row index of the tag last opened for a rename or a level change. A -2 reply replaces the
	 * adapter element at this index, so the index must still point at that row when the reply
	 * arrives.
	 */
	int selectedPosition=0;

	public static void launch(Activity launcher, String circleId) {
		Router.newIntent(launcher).to(CircleTagManageActivity.class)
				.putString("circleId", circleId)
				.launch();
	}

	@OnClick({R.id.rl_back,R.id.btn_add})
	public void click(View v){
		switch (v.getId()){
			case R.id.rl_back:{
				finish();
				break;
			}
			case R.id.btn_add:{
				// Type 0 with no tag makes the dialog send an add request.
				showEditTextDialog("新增标签","","请填写标签",0,null);
				break;
			}
		}
	}

	//定义编辑dialog
	private void showEditTextDialog(String title, String content, String hint, int type, CircleTag circleTag) {
		//声明edittext
		QMUIDialog.EditTextDialogBuilder builder=new QMUIDialog.EditTextDialogBuilder(context);

		// Prefills the text only when content is given, as it is for editing. When adding, the
		// field starts empty and shows the hint.
		if (!TextUtils.isEmpty(content)) {
			builder.setDefaultText(content);
		}
		builder.setTitle(title)
				.setPlaceholder(hint)
				.setInputType(InputType.TYPE_CLASS_TEXT)
				.addAction("取消", (dialog, index) -> dialog.dismiss())
				.addAction("确定", (dialog, index) -> {
					// The dialog closes before the input is checked, so an empty entry closes it
					// and shows a tip instead of keeping it open.
					dialog.dismiss();
					CharSequence text = builder.getEditText().getText();
					if (TextUtils.isEmpty(text.toString())) {
						QMUtil.showMsg(context,"请输入标签",QMUITipDialog.Builder.ICON_TYPE_INFO);
						return;
					}
					// Type 0 adds a tag by name to this circle, using tag -1. Any other type
					// renames the given tag by its id, using tag -2, so circleTag must not be null
					// in that case.
					if (type == 0) {
						Map<String, String> mapParam = new HashMap<>();
						mapParam.put("tagName", text.toString());
						mapParam.put("circleId", circleId);
						getP().circleTagAdd(-1,mapParam);
					} else {
						Map<String, String> mapParam = new HashMap<>();
						mapParam.put("tagName",text.toString());
						mapParam.put("tagId",circleTag.getTagId());
						getP().circleTagUpdate(-2,mapParam);
					}
				})
				.create(R.style.QMUI_Dialog).show();
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		tvTitle.setText("标签管理");

		circleId=getIntent().getStringExtra("circleId");

		initAdapter();

	}

	/**
	 * The list is requested on every resume, so it also refreshes after the user returns from
	 * another screen. showData calls this again after a successful add or delete.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Map<String, String> mapParam = new HashMap<>();
		mapParam.put("circleId", circleId);
		getP().circleTagList(1,mapParam);
	}

	//配置适配器
	public void initAdapter(){

		LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(getAdapter());

	}

	//配置适配器
	public SimpleRecAdapter getAdapter(){
		// Created once and reused. showData and all three row listeners work on this one instance.
		if (adapter==null){
			adapter=new CircleTagAdapter(context);

			//删除标签
			adapter.setOnTagDeleteListener((circleTag, position) -> {
				// Deletion waits for confirmation. The dialog can be dismissed with back, but not
				// by touching outside it.
				QMUIDialog.MessageDialogBuilder builder=new QMUIDialog.MessageDialogBuilder(context);
				builder.setTitle("提示");
				builder.setMessage("删除后给用户设置过的标签将会被删除，是否继续操作？");
				builder.addAction("取消", (dialog, index) -> dialog.dismiss());
				builder.addAction("确定", (dialog, index) -> {
					dialog.dismiss();
					Map<String, String> mapParam = new HashMap<>();
					mapParam.put("tagId", circleTag.getTagId());
					// Sent with tag -1, the same tag as add, so a 200 reply also reloads the whole
					// list.
					getP().circleTagDelete(-1,mapParam);
				});
				QMUIDialog dialog=builder.create(R.style.QMUI_Dialog);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(true);
				dialog.show();
			});
			//编辑标签
			adapter.setOnTagEditListener((circleTag, position) -> {
				// The position is stored before the dialog opens, because the update reply carries
				// only the new tag and must be told which row to replace.
				selectedPosition=position;
				showEditTextDialog("编辑标签",circleTag.getTagName(),"请填写标签",1,circleTag);
			});
			//编辑标签级别
			adapter.setOnTagLevelListener((circleTag, position) -> {
				selectedPosition=position;
				popLevel(circleTag);
			});
		}
		return adapter;
	}

	//弹出标签级别
	public void popLevel(CircleTag circleTag){

		// The picker row index doubles as the level: 0 is none, and 1 to 5 are levels one to five.
		List<String> levelList=new ArrayList<>();
		levelList.add("无");
		levelList.add("一级");
		levelList.add("二级");
		levelList.add("三级");
		levelList.add("四级");
		levelList.add("五级");

		//level pop
		pvLevel=new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				//更新标签级别
				Map<String, String> mapParam = new HashMap<>();
				mapParam.put("tagId", circleTag.getTagId());
				// The index is sent as text. For example, picking the fourth row, level three,
				// sends sort "3" with tag -2.
				mapParam.put("sort", options1+"");
				getP().circleTagUpdate(-2,mapParam);
			}
		}).setTitleText("选择标签级别")
				.setContentTextSize(20)//设置滚轮文字大小
				.setSelectOptions(circleTag.getSort())//默认选中项
				.setOutSideColor(Color.parseColor("#aa000000")) //设置外部遮罩颜色
				.isRestoreItem(true)
				.isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
				.setBackgroundId(0)
				.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
					@Override
					public void onOptionsSelectChanged(int options1, int options2, int options3) {

					}
				})
				.build();
		pvLevel.setPicker(levelList);
		pvLevel.show();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_circle_tag_manage;
	}

	@Override
	public PImprove newP() {
		return new PImprove(context);
	}

	@Override
	public void showError(int tag, NetError error) {
		if(error!= null){
			QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
		}
	}

	@Override
	public void showData(int tagOrPage, Object o) {

		// List replies are matched by type rather than by tag, so this check runs before the tag
		// branches.
		if (o instanceof CircleTagList) {
			CircleTagList list=(CircleTagList) o;
			getAdapter().setData(list.getResult());
		}

		// Tag -1 covers both add and delete. On success, the list is fetched again through
		// onResume instead of being edited locally.
		if (tagOrPage == -1) {
			BaseModel result=(BaseModel)o;
			if (result.getCode()== 200){
				onResume();
			}else {
				QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
			}
		}

		if (tagOrPage == -2) {
			CircleTagDetail result=(CircleTagDetail)o;
			if (result.getCode()== 200){
				// Replaces only the row at selectedPosition with the updated tag returned by the
				// server.
				adapter.updateElement(result.getResult(),selectedPosition);
			}else {
				QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
			}
		}
	}
}
