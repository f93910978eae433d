/*
 * Shows the user's invitations as a paged list with pull-to-refresh and load-more. Each row can
 * open the other user's page, open a comment screen, or open the dialer with that user's account.
 * initData sets up the adapter, fills the shared request map and asks PMy for page 1. Results come
 * back through showData tagged with their page number, and failures come back through showError
 * with the same tag, which it uses to restore the refresh or paging state.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.SomeonePageActivity;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.activity.CommentServiceActivity;
import com.evvemex.smdroid.components.my.adapter.CenterMyInviteAdapter;
import com.evvemex.smdroid.components.my.model.Invite;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CenterMyInviteFragment extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter and then reused.
     */
    CenterMyInviteAdapter adapter = null;
    /**
     * Shared request parameters: pageSize stays "10" and pageNum is overwritten before each call.
     */
    private Map<String, String> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Tag 1 makes showData replace the list.
        getP().getMyInviteList(1, map);
    }


    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh sends page 1. Load-more sends the requested page both as the pageNum string and
        // as the tag, which showData and showError rely on.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getMyInviteList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getMyInviteList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(
                R.color.background,
                R.dimen.dp_5);
    }

    /**
     * Builds the adapter and attaches all of its row callbacks once; later calls return that
     * instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CenterMyInviteAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Invite.ResultBean.ListBean, CenterMyInviteAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Invite.ResultBean.ListBean model, int tag, CenterMyInviteAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the page of the user on the invitation, not the invitation itself.
                    SomeonePageActivity.launch(CenterMyInviteFragment.this.context, model.getUser().getId() + "", 0);

                }
            });

            adapter.setOnCommentListener(new CenterMyInviteAdapter.OnCommentListener() {
                @Override
                public void OocComment(Invite.ResultBean.ListBean item, int position) {
                    // The whole invitation item is handed to the comment screen.
                    CommentServiceActivity.launch(context, item);
                }
            });

            adapter.setOnChatListener(new CenterMyInviteAdapter.OnChatListener() {
                @Override
                public void onChat(Invite.ResultBean.ListBean item, int position) {

                }
            });
            adapter.setOnPhoneCallListener(new CenterMyInviteAdapter.OnPhoneCallListener() {
                @Override
                public void onPhoneCall(Invite.ResultBean.ListBean item, int position) {
                    // The user's account string is used as the number to dial.
                    diallPhone(item.getUser().getAccount());
                }
            });
        }
        return adapter;
    }

    public void diallPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still chooses
        // whether to call.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tag == 1) {
            contentLayout.refreshState(false);
        } else {
            contentLayout.getRecyclerView().setPage(tag - 1, tag);
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof Invite) {
            Invite invite = (Invite) o;
            if (invite.getCode() == 200) {
                if (tagOrPage == 1) {
                    getAdapter().setData(invite.getResult().getList());
                } else {
                    getAdapter().addData(invite.getResult().getList());
                }
                // The total page count from the response decides whether further load-more
                // requests are offered.
                contentLayout.getRecyclerView().setPage(tagOrPage, invite.getResult().getPagination().getTotalPage());
            } else if (invite.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                String message = "请重新登录！";
                builder.setMessage(message);
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        // Finishes the hosting activity after launching the login screen.
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);

                dialog.show();
            } else {
                QMUtil.showMsg(context, invite.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
