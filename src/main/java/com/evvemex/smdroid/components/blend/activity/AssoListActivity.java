/*
 * Shows a paged list of associations with three exclusive filters: industry, popularity order, and
 * paid or free. It also shows a scrolling system notice and guards the publish entry with login,
 * identity and real-name checks. Every list request goes through the presenter's
 * getAssociationList using the shared map of request parameters. Filter clicks, pickers and the
 * refresh and load-more listeners all rewrite that map before requesting. Results come back
 * through showData and showError, which dispatch on the runtime type of the data and on the tag.
 * initData must run first, because it creates the map that every later handler writes into.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.evvemex.smdroid.components.blend.adapter.AssoListAdapter;
import com.evvemex.smdroid.components.blend.model.Association;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.my.activity.ChooseRoleActivity;
import com.evvemex.smdroid.components.my.activity.SelectRpActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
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
 * Acts as the view for PBlend, so the presenter reports every request's outcome through showData
 * or showError.
 */
public class AssoListActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;


    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;

    /**
     * Handles clicks from the back button, the publish menu and the three filter tabs. Each filter
     * tab highlights its own label in the primary colour and greys out the other two.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.rl_trade, R.id.rl_renqi, R.id.rl_money})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_trade:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvMoney.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvHot.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));


                // This only fetches the industry list; the picker opens later, when showData
                // receives the TradeList.
                getP().getTrade(1);
                break;
            case R.id.rl_renqi:

                // The dialog is kept in tipDialog so that showData or showError can dismiss it
                // when the response arrives.
                tipDialog = QMUtil.showLoading(context, "请稍后");

                // Setting isPay and tradeId to empty strings drops the other filters, so only the
                // descending order applies. pageNum goes back to "1" because a new ordering starts
                // from the first page.
                map.put("order", "desc");
                map.put("pageNum", "1");
                map.put("isPay", "");
                map.put("tradeId", "");

                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvMoney.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvHot.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

                getP().getAssociationList(1, map);
                break;
            case R.id.rl_money:

                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvMoney.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvHot.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));

                initMoney();
                break;
            case R.id.rl_menu:
                // When the user is not logged in, nothing happens. isVerify runs first, so an
                // unverified user is sent to verification before the identity id is checked.
                if (AccountManager.getInstance().isLogin(context)) {
                    if (isVerify("此功能仅对商人开放！"))
                        return;
                    // Only identity id 4 gets past this check; any other id sees the merchant-only
                    // dialog and the handler returns.
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() != 4) {
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("此功能仅对商人开放")
                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .create(R.style.QMUI_Dialog)
                                .show();
                        return;
                    }

                }
                break;
            default:
                break;
        }
    }

    //是否实名
    public boolean isVerify(String notice) {
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            UserVerifyActivity.launch(context);
                        }
                    })
                    .create(R.style.QMUI_Dialog)
                    .show();
            return true;
        } else if (AccountManager.getInstance().getUserInfo().getIdentityType() == -1) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage(notice + "请选择用户身份！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "选择身份", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            ChooseRoleActivity.launch(context);
                        }
                    })
                    .create(R.style.QMUI_Dialog)
                    .show();
            return true;
        } else
            return false;
    }

    @BindView(R.id.tv_trade)
    TextView tvTrade;

    /**
     * Bound to the popularity tab label, tv_renqi.
     */
    @BindView(R.id.tv_renqi)
    TextView tvHot;

    @BindView(R.id.tv_money)
    TextView tvMoney;


    @Override
    public int getLayoutId() {
        return R.layout.activity_asso_list;
    }


    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Builds the data for the paid-or-free picker. Free, with type 0, is added first and paid,
     * with type 1, second; initMoney relies on this order by treating index 0 as free. Calling
     * this method again would append duplicate entries.
     */
    public void initOptionData() {
        Text text = new Text();
        text.setType(1);
        text.setName("收费");
        Text text1 = new Text();
        text1.setType(0);
        text1.setName("免费");
        textList.add(text1);
        textList.add(text);
    }

    /**
     * 发布入口
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_post:
                if (!AccountManager.getInstance().isLogin(context))
                    return super.onOptionsItemSelected(item);
                else {
                    if (AccountManager.getInstance().getUserInfo()
                            .getUserIdentity().getIdentityId() != 4) {
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("此功能仅对商人开放")
                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .create(R.style.QMUI_Dialog)
                                .show();
                    } else
                        // 实名认证后才能发布
                        if (AccountManager.getInstance().getUserInfo()
                                .getVerifyStatus() != 2) {
                            new QMUIDialog.MessageDialogBuilder(context)
                                    .setTitle("提示")
                                    .setMessage("请实名认证")
                                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction(0, "去实名", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            SelectRpActivity.launch(context);
                                        }
                                    })
                                    .create(R.style.QMUI_Dialog)
                                    .show();

                        }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }

    /**
     * Starts this activity through the framework's Router.
     */
    public static void launch(Activity activity) {

        Router.newIntent(activity).to(AssoListActivity.class).launch();
    }


    /**
     * A new picker is built each time initMoney runs.
     */
    OptionsPickerView pvMoney;
    //存放发出请求的参数
    private Map<String, String> map;

    /**
     * Picker entries filled by initOptionData; the index order matters to initMoney.
     */
    List<Text> textList = new ArrayList<>();


    /**
     * Holds only the most recent loading dialog, which response callbacks dismiss.
     */
    private QMUITipDialog tipDialog;

    /**
     * Created lazily by getAdapter and reused for every page.
     */
    AssoListAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商会");
        tvMenu.setText("发布");

        initOptionData();
        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getAssociationList(1, map);
        Map<String, String> map1 = new HashMap<>();
        map1.put("type", "8");
        getP().getSysMsg(map1, -18);
    }

    /**
     * On selection, index 0 sets isPay "0" and any other index sets "1". The order and tradeId
     * filters are cleared, and the page restarts at "1" before the request is sent.
     */
    public void initMoney() {
        pvMoney = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 == 0) {
                    tvMoney.setText("免费");
                    map.put("isPay", "0");
                } else {
                    tvMoney.setText("收费");
                    map.put("isPay", "1");
                }

                map.put("order", "");
                map.put("pageNum", "1");
                map.put("tradeId", "");

                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getAssociationList(1, map);
            }
        })
                .setTitleText("是否收费")
                .setContentTextSize(20)
                .setSelectOptions(0)//设置默认选中项
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        // textList supplies the picker rows; the selection indices match its order.
        pvMoney.setPicker(textList);
        pvMoney.show();
    }

    /**
     * The picker rows are tradeList.getResult(), the same list the listener indexes, so options1
     * always picks the row the user saw. The trade id becomes a string through concatenation with
     * "".
     */
    public void initTrade(final TradeList tradeList) {
        //条件选择器初始化
        pvTrade = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvTrade.setText(tradeList.getResult().get(options1).getPickerViewText());
                map.put("tradeId", tradeList.getResult().get(options1).getId() + "");
                map.put("order", "");
                map.put("pageNum", "1");
                map.put("isPay", "");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getAssociationList(1, map);
            }
        })
                .setTitleText("行业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)//设置默认选中项
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0)
                .build();
        pvTrade.setPicker(tradeList.getResult());
        pvTrade.show();
    }

    OptionsPickerView pvTrade;

    /**
     * Sets up the loading view, the vertical layout, the adapter, pull-to-refresh and paging. A
     * refresh resets pageNum to "1" and requests page 1. Load-more writes the page into the map
     * and passes it as the first argument; for page 3, pageNum becomes "3".
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getAssociationList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getAssociationList(page, map);
            }
        });
        //使用默认的加载更多的View
        contentLayout.getRecyclerView().useDefLoadMoreView();
        //设置是否可以下拉刷新
        contentLayout.getRecyclerView().setRefreshEnabled(true);

        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }


    /**
     * Creates the adapter once and reuses it. Tapping an item opens AssociationActivity with the
     * item's tissueId converted to a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AssociationActivity.launch(context, model.getTissueId() + "");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Always dismisses the loading dialog. The content view and the failure message appear only
     * when an error object is present.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            if (contentLayout != null)
                contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int tag, Object data) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null)
            tipDialog.dismiss();

        if (data instanceof SysMsg) {
            //滚动公告
            SysMsg sysMsg = (SysMsg) data;
            // Only code 200 is treated as success; any other code shows the server's message. An
            // empty result hides the notice bar instead of showing blank text.
            if (sysMsg.getCode() == 200) {
                if (sysMsg.getResult().size() > 0) {
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText(sysMsg.getResult().get(0).getContent());
                    scrollTextView.setTextColor(ContextCompat.getColor(context, R.color.app_color_theme_2));
                    // The scroll view is given the window manager before startScroll is called.
                    scrollTextView.init(getWindowManager());
                    scrollTextView.startScroll();
                } else {
                    scrollTextView.setVisibility(View.GONE);
                }
            } else
                QMUtil.showMsg(context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        if (data instanceof Association) {
            Association association = (Association) data;
            // Tag 1 replaces the list, as after a refresh or a new filter; any other tag appends a
            // further page.
            if (tag == 1) {
                getAdapter().setData(association.getResult().getList());
            } else {
                getAdapter().addData(association.getResult().getList());
            }
            // Passes the current page and the total page count to the recycler view, which uses
            // them to decide whether more pages can load; for example, tag 2 with totalPage 5.
            contentLayout.getRecyclerView().setPage(tag, association.getResult().getPagination().getTotalPage());
        }

        if (data instanceof TradeList) {
            //准备行业分类的数据
            initTrade((TradeList) data);

        }


    }
}
