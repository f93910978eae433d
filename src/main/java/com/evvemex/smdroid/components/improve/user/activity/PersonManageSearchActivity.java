/*
 * Searches the members of one circle by keyword and lets the viewer act on a result. The intent
 * supplies the circle id and the viewer's adminFlag and createFlag, and a shared query map holds
 * the page size, page number, circle id and keyword. Each non-empty text change requests page 1
 * with tag 1. Refresh and load-more request pages through the same map, passing the page number as
 * the tag that showData uses to replace or append rows. A member's operation button opens a bottom
 * menu whose options depend on the viewer's and the member's flags. Admin and blacklist changes
 * come back with tag -2, and tag edits come back through onActivityResult with request code 1106;
 * in both cases the row at selectedPosition is replaced.
 */
package com.evvemex.smdroid.components.improve.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleTagSetActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleMemberAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleMembers;
import com.evvemex.smdroid.components.improve.circle.model.CircleOpreation;
import com.evvemex.smdroid.components.improve.model.Member;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.commondialog.CommonDialog;
import com.evvemex.smdroid.widget.commondialog.ViewConvertListener;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

public class PersonManageSearchActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.edt_search)
    MaterialEditText edtSearch;
    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    /**
     * Created lazily by getAdapter, which also wires the per-row operation callback.
     */
    CircleMemberAdapter adapter;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private QMUITipDialog tipDialog;
    /**
     * Index of the row whose menu was opened last; one field serves both the tag -2 reply and the
     * tag screen result, so it always refers to the most recently opened row.
     */
    int selectedPosition;
    private String circleId;
    /**
     * Boxed values read from serializable extras; adminFlag configures the adapter, and createFlag
     * is unboxed when the operation menu is built.
     */
    private Boolean adminFlag, createFlag;
    /**
     * Shared by the text watcher, refresh and load-more; keyword and pageNum are overwritten on
     * each request, while circleId and pageSize stay fixed.
     */
    private Map<String, String> map;

    /**
     * The flags are passed as serializable extras, so initData reads them back with
     * getSerializableExtra and casts them to Boolean.
     */
    public static void launch(Activity activity, Boolean adminFlag, Boolean createFlag, String circleId) {
        Router.newIntent(activity).to(PersonManageSearchActivity.class)
                .putSerializable("adminFlag", adminFlag)
                .putSerializable("createFlag", createFlag)
                .putString("circleId", circleId)
                .launch();
    }

    @OnClick({R.id.tv_cancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        edtSearch.setHint("搜索");
        adminFlag = (Boolean) getIntent().getSerializableExtra("adminFlag");
        createFlag = (Boolean) getIntent().getSerializableExtra("createFlag");
        circleId = getIntent().getStringExtra("circleId");
        // The adapter is set up before the map is created; its listeners read the map only when
        // they fire later, after this method has finished.
        initAdapter();

        map = new HashMap<>();
        // Page size is fixed at 20 rows per request.
        map.put("pageSize", "20");
        map.put("pageNum", "1");
        map.put("circleId", circleId);
        // The screen starts with the list hidden and the hint shown until results arrive.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box empties the adapter at once, and showData ignores member
                // replies that arrive while the box is empty.
                if (TextUtils.isEmpty(s.toString())) {
                    recyclerView.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText("输入文字搜索");
                    adapter.clearData();
                } else {
                    // Each keystroke sends a new request; pageNum is reset to 1 so a new keyword
                    // starts from the first page, and tag 1 makes showData replace the list.
                    map.put("keyword", s.toString());
                    map.put("pageNum", "1");
                    getP().circleMembers(1, map);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 1106 matches the request code given to CircleTagSetActivity.launch; the returned "member"
     * replaces the row at "po", which falls back to 0 when missing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1106 && resultCode == RESULT_OK) {
            Member member = (Member) data.getSerializableExtra("member");
            selectedPosition = data.getIntExtra("po", 0);
            adapter.updateElement(member, selectedPosition);
        }
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().circleMembers(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is both the query value and the tag, so page 3 sends pageNum "3"
                // with tag 3, and any tag other than 1 appends rows.
                map.put("pageNum", "" + page);
                getP().circleMembers(page, map);
            }
        });
        // Uses the project's own LoadMoreFooter1 view as the footer shown while another page
        // loads.
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }

    /**
     * adminFlag has to be set before the first call, because it is copied into the adapter only
     * when the adapter is created; initData reads the flags before calling initAdapter.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleMemberAdapter(context);
            adapter.setOperation(adminFlag);
            adapter.setOnMemberOperationListener((item, position) -> {
                selectedPosition = position;
                showOperation(item);
            });
        }
        return adapter;
    }

    /**
     * The viewer being the creator decides the menu. A creator sees tag, manager and blacklist for
     * a plain member, tag and manager for an admin, and only tag for the creator. Any other viewer
     * sees tag and blacklist for a plain member and only tag for an admin or the creator. The VIP
     * row is hidden in every case. For a member flagged both admin and creator, the creator branch
     * runs second and wins.
     */
    private void showOperation(final Member item) {
        CommonDialog.newInstance()
                .setLayoutId(R.layout.popup_circle_operation)
                .setConvertListener((ViewConvertListener) (holder, dialog) -> {
                    if (createFlag) {
                        if (item.isAdminFlag() == false && item.isCreateFlag() == false) {
                            holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_set_manager).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_add_black).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_set_vip).setVisibility(View.GONE);
                        } else {
                            if (item.isAdminFlag()) {
                                holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_set_manager).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                holder.getView(R.id.ll_set_vip).setVisibility(View.GONE);
                            }
                            if (item.isCreateFlag()) {
                                holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                holder.getView(R.id.ll_set_vip).setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (item.isAdminFlag() == false && item.isCreateFlag() == false) {
                            holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                            holder.getView(R.id.ll_add_black).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_set_vip).setVisibility(View.GONE);
                        } else {
                            if (item.isAdminFlag()) {
                                holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                holder.getView(R.id.ll_set_vip).setVisibility(View.GONE);
                            }
                            if (item.isCreateFlag()) {
                                holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                holder.getView(R.id.ll_set_vip).setVisibility(View.GONE);
                            }
                        }


                    }


                    TextView text = (TextView) holder.getView(R.id.btn_set_manager);
                    TextView text1 = (TextView) holder.getView(R.id.btn_set_vip);
                    // The manager label reflects the member's current state, since the action
                    // sends the opposite value.
                    if (item.isAdminFlag()) {
                        text.setText("取消管理员");
                    } else {
                        text.setText("设为管理员");
                    }
                    holder.setOnClickListener(R.id.ll_cancel, v -> {
                        dialog.dismiss();
                    });

                    holder.setOnClickListener(R.id.ll_set_manager, v -> {
                        dialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("circleId", circleId);
                        map.put("uniqueId", item.getUser().getUniqueId());
                        // The negated flag is sent as text, so an admin sends "false" to revoke
                        // the role and anyone else sends "true" to grant it.
                        map.put("adminFlag", "" + !item.isAdminFlag());
                        getP().circleSetAdmin(-2, map);
                    });
                    holder.setOnClickListener(R.id.ll_add_black, v -> {
                        dialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("circleId", circleId);
                        map.put("uniqueId", item.getUser().getUniqueId());
                        // This action only ever adds to the blacklist; there is no option here to
                        // remove someone from it.
                        map.put("blackFlag", "true");
                        getP().circleSetBlack(-2, map);
                    });

                    holder.setOnClickListener(R.id.ll_set_tag, v -> {
                        dialog.dismiss();
                        // The row index and request code 1106 go to the tag screen so that
                        // onActivityResult can update the same row.
                        CircleTagSetActivity.launch(context, item, selectedPosition, 1106);
                    });
                })
                .setDimAmout(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_search;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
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
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only CircleMembers results for a non-empty box fill the list. Tag 1 replaces it, any other tag appends, and
        // the tag is also given to setPage as the current page.
        // A reply that comes after the box was emptied is dropped, so the prompt stays.
        if (o instanceof CircleMembers && !TextUtils.isEmpty(edtSearch.getText())) {
            CircleMembers model = (CircleMembers) o;
            if (tagOrPage == 1) {
                getAdapter().setData(model.getResult().getList());
            } else {
                getAdapter().addData(model.getResult().getList());
            }
            // The tag is passed as the current page together with the server's total page count.
            recyclerView.setPage(tagOrPage, model.getResult().getPagination().getTotalPage());
            // An empty first page shows the no-records hint instead of an empty list.
            if (adapter.getDataSource().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }

        }

        // Admin and blacklist results share tag -2 and the CircleOpreation reply type; these
        // replies skip the block above because that block only accepts CircleMembers.
        if (tagOrPage == -2) {
            CircleOpreation model = (CircleOpreation) o;
            if (model.getCode() == 200) {
                Member member = model.getResult();
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // The member returned by the server replaces the row at selectedPosition, so the
                // list shows the new flags without another search.
                adapter.updateElement(member, selectedPosition);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @Override
    public boolean useEventBus() {
        return true;
    }
}
