/*
 * Shows a paged list of items fetched through the PBlend presenter, with three filter pickers and
 * a scrolling notice above the list. initData builds the adapter and a shared query map, then asks
 * the presenter for page 1 of the list and for a system message. Every result comes back through
 * showData or showError, and showData dispatches on the result's runtime type. The query map is
 * the shared state: refresh, load-more and each picker rewrite its keys before requesting, so a
 * filter chosen earlier stays in force while paging. The publish button only runs account checks,
 * each of which may end in a dialog.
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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.adapter.ZcouAdapter;
import com.evvemex.smdroid.components.blend.model.Mutix;
import com.evvemex.smdroid.components.blend.model.ZcouList;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.my.activity.ChooseRoleActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.components.my.activity.WorkVerifyActivity;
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
 * Implementing IntfBlendV lets the presenter call back showData and showError; the generic
 * parameter makes getP() return the PBlend built in newP.
 */
public class ZcouActivity extends XActivity<PBlend> implements IntfBlendV {


    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.tv_pro)
    TextView tvPro;
    @BindView(R.id.tv_mutx)
    TextView tvMutx;

    /**
     * Loading tip opened by a picker selection; showData and showError both dismiss it, so it
     * closes whether the request succeeds or fails. Only the most recently opened dialog is held
     * here.
     */
    private QMUITipDialog tipDialog;
    ZcouAdapter adapter = null;
    /**
     * Query parameters reused by every list request. It is created in initData, and the refresh,
     * load-more and picker callbacks write into it, so they depend on initData having run first.
     * After a trade pick followed by two load-more calls it holds pageSize=10, pageNum=3,
     * tradeId=<picked id>, orderType="" and fundStatu="".
     */
    private Map<String, String> map;


    /**
     * Each filter tab recolours the three labels so only the tapped one uses colorPrimary, then
     * opens its picker; the trade tab instead requests the trade list, and its picker opens only
     * when that list arrives in showData.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.rl_trade, R.id.rl_pro, R.id.rl_mutx})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                // Nothing happens when no one is logged in; isVerify returns true after showing
                // its own dialog, which ends handling here.
                if (AccountManager.getInstance().isLogin(context)) {
                    if (isVerify("此功能仅对商人开放！")) return;
                    // An identity id other than 4 only gets a notice dialog.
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
                                .create(R.style.QMUI_Dialog).show();
                    } else {
                        // Without the global work-verification flag the user is offered
                        // WorkVerifyActivity; when the flag is set this branch does nothing
                        // further.
                        if (!AccountManager.getInstance().getUserInfo().isWorkVerifyGlobal()) {
                            new QMUIDialog.MessageDialogBuilder(context)
                                    .setTitle("提示")
                                    .setMessage("发布前，请职务认证！\n职务认证只需一步，一张图片就可以")
                                    .addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            WorkVerifyActivity.launch(context);
                                        }
                                    })
                                    .create(R.style.QMUI_Dialog).show();
                        }
                    }
                }
                break;
            case R.id.rl_pro:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvPro.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvMutx.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                initPro();
                break;
            case R.id.rl_trade:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvPro.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvMutx.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                // The TradeList answer reaches showData, which builds and shows the trade picker
                // through initTrade.
                getP().getTrade(-1);
                break;
            case R.id.rl_mutx:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvPro.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvMutx.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                initMutix();
                break;
            default:
                break;
        }
    }

    OptionsPickerView pvMutix, pvPro, pvTrade;


    /**
     * Adds two Text entries to textList, type 0 first and type 1 second. textList has a field
     * initializer, so it already exists when initData calls this; each further call would append
     * duplicates.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true when a blocking dialog was shown and false when both checks pass. Verification
     * status is checked first (any value other than 2), then identity type -1, so at most one
     * dialog appears per call. The notice argument is used only in the second dialog's message.
     * getUserInfo() is dereferenced directly, so callers must already be logged in, as click
     * checks with isLogin.
     */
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
                    .create(R.style.QMUI_Dialog).show();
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
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_zcou_list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }


    /**
     * Starts this screen from the given activity through the Router helper with no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ZcouActivity.class)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商筹");
        tvMenu.setText("发布");
        initOptionData();
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        if (contentLayout != null) contentLayout.showLoading();
        getP().getZcouList(1, map);
        // The system-message request uses its own map so its type key never reaches list queries.
        Map<String, String> map2 = new HashMap<>();
        map2.put("type", "9");
        getP().getSysMsg(map2, -18);
    }

    List<Text> textList = new ArrayList<>();

    /**
     * Builds a fresh picker over the trade list each time one arrives. A selection writes the
     * chosen item's id as tradeId, resets pageNum to 1 and blanks orderType and fundStatu, so only
     * the trade filter applies. For example, picking index 2 shows item 2's picker text in tvTrade
     * and sends tradeId set to that item's id.
     */
    public void initTrade(TradeList tradeList) {
        pvTrade = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvTrade.setText(tradeList.getResult().get(options1).getPickerViewText());
                map.put("tradeId", tradeList.getResult().get(options1).getId() + "");
                map.put("pageNum", "1");
                map.put("orderType", "");
                map.put("fundStatu", "");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getZcouList(1, map);
            }
        }).setTitleText("行业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0).build();
        pvTrade.setPicker(tradeList.getResult());
        pvTrade.show();
    }

    /**
     * Refresh always resets pageNum to 1. Load-more writes the page number the recycler passes,
     * and the same number goes to the presenter as pageOrTag, so showData appends rather than
     * replaces for any page after the first.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getZcouList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().getZcouList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
    }

    String fundStatus;
    String orderType;

    /**
     * Created lazily once and reused, so initAdapter and showData share one instance; tapping an
     * item opens ZcouDetailActivity with the item id as a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ZcouAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, ZcouAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, ZcouAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ZcouDetailActivity.launch(context, model.getId() + "");
                }
            });
        }
        return adapter;
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public PBlend newP() {
        return new PBlend(context);
    }


    /**
     * Closes both loading indicators before reporting, so a failed request never leaves the screen
     * stuck loading; a message is shown only when an error object is present.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int pageOrTag, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (data instanceof ZcouList) {
            ZcouList zcouList = (ZcouList) data;
            // Page 1 replaces the list and any other page appends. setPage then gets the current
            // and total page counts, so at page 3 of 3 the recycler knows no further page exists.
            if (pageOrTag == 1) {
                getAdapter().setData(zcouList.getResult().getList());
            } else {
                getAdapter().addData(zcouList.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(pageOrTag, zcouList.getResult().getPagination().getTotalPage());
        }

        if (data instanceof TradeList) {
            initTrade((TradeList) data);
        }

        // A code of 200 with at least one entry shows and scrolls the first entry's content, an
        // empty result hides the view, and any other code shows the returned message as a failure
        // tip.
        if (data instanceof SysMsg) {
            SysMsg sysMsg = (SysMsg) data;
            if (sysMsg.getCode() == 200) {
                if (sysMsg.getResult().size() > 0) {
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText(sysMsg.getResult().get(0).getContent());
                    scrollTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    // The view is initialised with the window manager before scrolling starts.
                    scrollTextView.init(getWindowManager());
                    scrollTextView.startScroll();
                } else {
                    scrollTextView.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    /**
     * Builds a two-item sort picker on each tap. A choice stores that item's order type in
     * orderType, resets pageNum to 1, blanks fundStatu and tradeId, then reloads page 1.
     */
    public void initMutix() {
        List<Mutix> list = new ArrayList<>();
        list.add(new Mutix("1", "最新发布"));
        list.add(new Mutix("2", "人气最高"));
        pvMutix = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvMutx.setText(list.get(options1).getPickerViewText());
                orderType = list.get(options1).getOrderType() + "";
                map.put("orderType", orderType);
                map.put("pageNum", "1");
                map.put("fundStatu", "");
                map.put("tradeId", "");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getZcouList(1, map);
            }
        }).setTitleText("综合选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0).build();
        pvMutix.setPicker(list);
        pvMutix.show();
    }


    /**
     * Same pattern for progress status: the choice goes into fundStatu while orderType and tradeId
     * are blanked. With initTrade and initMutix this keeps the three filters exclusive, since each
     * picker clears the other two keys.
     */
    public void initPro() {
        List<Mutix> list = new ArrayList<>();
        list.add(new Mutix("2", "进行中"));
        list.add(new Mutix("3", "结束"));
        pvMutix = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvPro.setText(list.get(options1).getPickerViewText());
                fundStatus = list.get(options1).getOrderType() + "";
                map.put("orderType", "");
                map.put("fundStatu", fundStatus);
                map.put("pageNum", "1");
                map.put("tradeId", "");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getZcouList(1, map);
            }
        }).setTitleText("进程选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0).build();
        pvMutix.setPicker(list);
        pvMutix.show();
    }


}
