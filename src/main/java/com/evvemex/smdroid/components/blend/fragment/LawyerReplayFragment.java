/*
 * Shows a paged, pull-to-refresh list of legal questions answered for one user id, fetched through
 * the PBlend presenter's askLawList call. One shared parameter map carries pageSize, pageNum and
 * userId, and the page number is passed as the tag so showData can replace page 1 or append later
 * pages. Replies are dispatched on their code: 200 fills the list, 10004 shows a login-expired
 * dialog that sends the user to login, and 10115 asks for real-name verification. Tapping a row
 * opens the question's detail screen.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.AskSloveDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.AskLawyerAdapter;
import com.evvemex.smdroid.components.blend.model.AskLaw;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.activity.SelectRpActivity;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class LawyerReplayFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter; showData uses this field directly, so initAdapter must run
     * before any reply arrives.
     */
    AskLawyerAdapter adapter = null;

    private QMUITipDialog tipDialog;

    private QMUIRadiusImageView ivAvatar;

    /**
     * Built in initData and reused by refresh and load-more, which overwrite only pageNum.
     */
    private Map<String, String> map;

    private String userId;


    /**
     * Stores the id in the arguments bundle too, so the no-argument constructor path can recover
     * it in initData.
     */
    public LawyerReplayFragment(String userId) {
        this.userId = userId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    public LawyerReplayFragment() {}

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to the "userId" argument when the fragment was recreated without the field
        // being set.
        if (userId == null) userId = getArguments().getString("userId");
        initAdapter();

        map = new HashMap<>();
        map.put("pageSize", "10");

        map.put("pageNum", "1");

        map.put("userId", userId);

        // Tag 1 marks the first page, which replaces the adapter contents.
        getP().askLawList(map, 1);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1 so the old rows are replaced, not duplicated.
                map.put("pageNum", "1");
                getP().askLawList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {

                // The recycler view's page number is both sent as pageNum and returned as the tag;
                // e.g. page 2 is appended.
                map.put("pageNum", page + "");
                getP().askLawList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
    }

    /**
     * Creates the adapter once with a click handler; repeated calls return the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskLawyerAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen with the question id converted to a string.
                    AskSloveDetailActivity.launch(context, model.getId() + "", 1);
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
        return R.layout.fragment_stander_list;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Dismisses any pending tip dialog and shows the error text only when an error is present.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null)
            tipDialog.dismiss();
        if (tagOrPage == -11) {
            BaseModel model = (BaseModel) o;

            if (model.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        // Only AskLaw replies reach the list logic; the code decides between filling the list and
        // the error paths.
        if (o instanceof AskLaw) {
            AskLaw model = (AskLaw) o;

            if (model.getCode() == 200) {
                // Page 1 replaces the rows, other pages append; setPage reports the current page
                // and total page count to the recycler view.
                if (tagOrPage == 1) {
                    adapter.setData(model.getResult().getList());
                } else {
                    adapter.addData(model.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tagOrPage, model.getResult().getPagination().getTotalPage());
            } else if (model.getCode() == 10004) {
                // Code 10004 means the login has expired: the dialog asks the user to log in
                // again.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Opens the login screen, then finishes the hosting activity so the user
                        // cannot return to this screen.
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Touching outside does not close the dialog, but the back key still can, leaving
                // the user on this screen.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else if (model.getCode() == 10115) {
                // Code 10115 asks for real-name verification and then opens the verification
                // screen.
                getvDelegate().toastShort("请实名认证");
                SelectRpActivity.launch(context);
            } else
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
