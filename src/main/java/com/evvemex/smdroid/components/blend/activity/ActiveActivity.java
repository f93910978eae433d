/*
 * Shows a paged, pull-to-refresh list of activity posts and lets the user narrow it by trade, city
 * or time through option pickers that slide up from the bottom. One request map is shared by the
 * first load, refresh, load-more and every picker. Each picker writes its own filter key, blanks
 * the other two and resets pageNum to "1" before asking the presenter for the list again. Replies
 * come back through showData, which goes by the reply's type and by the tag sent with the request:
 * tag 1 replaces the list, other page numbers append, and -2 carries regions for the city picker.
 * Trade and region options are fetched on each tap, so those pickers are built only after the
 * reply arrives.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.adapter.ActiveAdapter;
import com.evvemex.smdroid.components.blend.model.Active;
import com.evvemex.smdroid.components.blend.model.Mutix;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.main.activity.PostActiveActivity;
import com.evvemex.smdroid.components.my.activity.ChooseRoleActivity;
import com.evvemex.smdroid.components.my.activity.SelectRpActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.components.my.model.Area;
import com.evvemex.smdroid.components.my.model.Region;
import com.evvemex.smdroid.components.my.model.Text;
import com.evvemex.smdroid.components.my.model.TradeList;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.ScrollTextView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for PBlend: requests go out through getP() with a tag, and every reply or
 * failure returns through showData or showError carrying that same tag.
 */
public class ActiveActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Stays null until getAdapter first runs, which creates it once and reuses it afterwards.
     */
    ActiveAdapter adapter=null;
    /**
     * Each picker is rebuilt on every tap, so these fields hold only the most recently built one.
     */
    OptionsPickerView pvCity,pvTime,pvTrade;

    /**
     * initOptionData fills this with two entries, free (type 0) first and charged (type 1) second.
     */
    List<Text> textList = new ArrayList<>();

    /**
     * Loading dialog opened when a picker choice triggers a reload; showData and showError dismiss
     * it. It is null until the first picker selection.
     */
    private QMUITipDialog tipDialog;

    /**
     * Query parameters for getActiveList, shared by refresh, load-more and all pickers, so a
     * filter set by a picker stays in effect for later pages and refreshes.
     */
    private Map<String, String> map;
    /**
     * Second picker column for pvCity: entry i holds the cities of region i, in the same order as
     * region.getResult().
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商聚");
        tvMenu.setText("发布");

        initOptionData();
        initAdapter();

        // The map is created after the refresh listener is attached; the listener reads it only on
        // a later refresh or load-more, by which time it exists.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Tag 1 makes showData replace the adapter contents rather than append to them.
        getP().getActiveList(map,1);

        Map<String, String> m = new HashMap<>();
        m.put("type","7");
        // The reply is a SysMsg, which showData handles by type to fill or hide the scrolling
        // notice.
        getP().getSysMsg(m,-18);

    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh returns to page 1 but keeps whatever orderBy, tradeId or cityId a
                // picker last set.
                map.put("pageNum","1");

                getP().getActiveList(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler's page number serves both as pageNum and as the tag. For example,
                // loading page 3 sends pageNum "3" with tag 3, so showData appends the rows and
                // passes 3 to setPage.
                map.put("pageNum",""+page);

                getP().getActiveList(map,page);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
        // The loading view shows until showData calls showContent on the first reply.
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
    }

    /**
     * Creates the adapter the first time it is needed. Tapping a row opens ActiveDetailActivity
     * with the row's id converted to a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ActiveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, ActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, ActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ActiveDetailActivity.launch(context,""+model.getId());
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_list;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Trade, time and city highlight the tapped tab in colorPrimary and grey the other two. Trade
     * and city first request their options, and their pickers open from showData. Time builds its
     * picker at once because its choices are fixed.
     */
    @OnClick({R.id.rl_back,R.id.rl_menu,R.id.rl_trade,R.id.rl_time,R.id.rl_city})
    public void click(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                PostActiveActivity.launch(context);

                break;

            case R.id.rl_trade:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvCity.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                // Tag -1 is not checked anywhere; the reply reaches initTrade because showData
                // matches it as a TradeList by type.
                getP().getTrade(-1);

                break;
            case R.id.rl_time:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvCity.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

                initTime();
                break;
            case R.id.rl_city:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvCity.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));

                // Tag -2 is the value showData checks before treating the reply as a Region and
                // opening the city picker.
                getP().getRegion(-2);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.action_post) {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId()!=4){
                    new QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("提示")
                            .setMessage("此功能仅对商人开放")
                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                dialog.dismiss();
                            })
                            .create(R.style.QMUI_Dialog).show();
                }else {
                    if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("请实名认证")
                                .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                    dialog.dismiss();
                                })
                                .addAction(0, "去实名", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                                    SelectRpActivity.launch(context);
                                })
                                .create(R.style.QMUI_Dialog).show();
                    }
                }
            }
        }
        // Every case except home reaches the superclass handler, including after a dialog is
        // shown.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }

    /**
     * Starts this screen from another activity through the Router.
     */
    public static void launch(Activity context) {
        Router.newIntent(context).to(ActiveActivity.class).launch();
    }


    // Returns true when a prompt was shown instead of letting the user go on.
    public boolean isVerify(String notice) {
        // Verification is checked before identity type, so at most one prompt appears per call.
        // The notice text is used only in the identity prompt.
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {

                        dialog.dismiss();
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {

                        dialog.dismiss();
                        UserVerifyActivity.launch(context);

                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }

        // An identity type of -1 triggers the prompt to choose a role.
        if (AccountManager.getInstance().getUserInfo().getIdentityType()==-1){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage(notice+"请选择用户身份！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {

                        dialog.dismiss();
                    })
                    .addAction(0, "选择身份", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {

                        dialog.dismiss();
                        ChooseRoleActivity.launch(context);

                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }

        return false;
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (data instanceof Active) {
            Active bean = (Active) data;
            // Tag 1 replaces the rows; any other page number appends them.
            if (tag == 1) {

                getAdapter().setData(bean.getResult().getList());

            }else {
                getAdapter().addData(bean.getResult().getList());
            }

            // Gives the recycler the current page (the tag) and the total page count from the
            // pagination. For example, tag 2 with a total of 5 pages is reported as page 2 of 5.
            contentLayout.getRecyclerView().setPage(tag,bean.getResult().getPagination().getTotalPage());
        }

        if (data instanceof SysMsg){
            SysMsg m = (SysMsg) data;
            // On code 200, only the first message's content is shown, and an empty result hides
            // the notice bar. Any other code shows the returned message as a failure tip.
            if (m.getCode()==200){
                if (m.getResult().size()>0){
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText(m.getResult().get(0).getContent());
                    scrollTextView.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                    // Text and colour are set before init and startScroll.
                    scrollTextView.init(getWindowManager());
                    scrollTextView.startScroll();

                }else {
                    scrollTextView.setVisibility(View.GONE);
                }
            }else {
                QMUtil.showMsg(context,m.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (data instanceof TradeList){
            TradeList t = (TradeList) data;
            initTrade(t);

        }
        
        if (tag==-2){
            Region r = (Region) data;
            initArea(r);
        }

    }

    /**
     * Fills textList in display order: free first, then charged.
     */
    public void initOptionData(){
        Text t1 = new Text();
        t1.setType(1);
        t1.setName("收费");
        Text t2 = new Text();
        t2.setType(0);
        t2.setName("免费");
        textList.add(t2);
        textList.add(t1);
    }
    /**
     * Builds a one-column picker of three fixed choices. Each Mutix pairs an orderBy value with
     * its label.
     */
    public void initTime(){

        List<Mutix> list = new ArrayList<>();
        list.add(new Mutix("today","今天"));
        list.add(new Mutix("tomorrow","明天"));
        list.add(new Mutix("tswk","本周"));

        pvTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index of the chosen row in list.
                tvTime.setText(list.get(options1).getPickerViewText());

                // Picking a time sets orderBy and clears the trade and city keys before reloading
                // page 1.
                map.put("orderBy",list.get(options1).getOrderType());
                map.put("tradeId","");
                map.put("cityId","");

                // The loading dialog stays open until showData or showError dismisses it.
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum","1");
                getP().getActiveList(map,1);
            }
        })

                .setTitleText("时间选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();


        pvTime.setPicker((List)list);

        pvTime.show();

        // These layout and window changes apply only when the picker has a dialog. They make it
        // full width, bottom aligned and sliding in.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

            }
        }
    }

    /**
     * Builds a two-column picker with regions on the left and their cities on the right. Choosing
     * a city sets cityId to that city's id, clears orderBy and tradeId, and reloads page 1. The
     * picker starts with the first region and its second city selected.
     */
    public void initArea(final Region region){

        pvCity = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // options1 picks the region and options2 the city within it; both index the same
                // region object the picker was built from.
                String tx = region.getResult().get(options1).getCityList().get(options2).getPickerViewText();

                tvCity.setText(tx);

                map.put("orderBy","");
                map.put("tradeId","");
                map.put("cityId",""+region.getResult().get(options1).getCityList().get(options2).getId());

                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum","1");
                getP().getActiveList(map,1);
            }
        })

                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0,1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    // Moving the wheels does nothing here; only a confirmed selection changes the
                    // filter.
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {


                    }
                })
                .build();


        // Copies each region's city list so that entry i of options2Items matches region i in the
        // first column.
        for (int i=0;i<region.getResult().size();i++){
            List<Area.CityListBean> list = new ArrayList<Area.CityListBean>();
            Area a = region.getResult().get(i);
            for (int j=0;j<a.getCityList().size();j++){
                list.add(a.getCityList().get(j));
            }
            options2Items.add((ArrayList<Area.CityListBean>) list);
        }
        pvCity.setPicker((List)region.getResult(), (List)options2Items);


        pvCity.show();

        Dialog mDialog = pvCity.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCity.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

            }
        }

    }

    /**
     * Builds a one-column picker of trades. Choosing one sets tradeId to its id, clears orderBy
     * and cityId, and reloads page 1.
     */
    public void initTrade(final TradeList tradeList){

        pvTrade = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // options1 indexes tradeList.getResult() directly, the same list given to
                // setPicker below.
                tvTrade.setText(tradeList.getResult().get(options1).getPickerViewText());

                map.put("tradeId",""+tradeList.getResult().get(options1).getId());
                map.put("orderBy","");
                map.put("cityId","");

                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum","1");
                getP().getActiveList(map,1);
            }
        })

                .setTitleText("行业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();


        pvTrade.setPicker((List)tradeList.getResult());


        pvTrade.show();

        Dialog mDialog = pvTrade.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTrade.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

            }
        }
    }
}
