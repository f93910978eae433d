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
import com.evvemex.smdroid.components.my.adapter.CenterAcceptInviteAdapter;
import com.evvemex.smdroid.components.my.model.Invite;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CenterAecceptInviteFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    CenterAcceptInviteAdapter adapter = null;
    Invite.ResultBean.ListBean itemTag;
    int itemPosition;
    private Map<String,String> map;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().getAcceptInviteList(1,map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getAcceptInviteList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().getAcceptInviteList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background,R.dimen.dp_5);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CenterAcceptInviteAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Invite.ResultBean.ListBean, CenterAcceptInviteAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Invite.ResultBean.ListBean model, int tag, CenterAcceptInviteAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    SomeonePageActivity.launch(context,model.getUser().getId()+"",0);
                }
            });
            adapter.setOnAgreeListener(new CenterAcceptInviteAdapter.OnAgreeListener() {
                @Override
                public void onAgree(Invite.ResultBean.ListBean item, int position) {
                    itemTag = item;
                    itemPosition = position;
                    Map<String,String> map = new HashMap<>();
                    map.put("inviteId",item.getId()+"");
                    map.put("status","1");
                    getP().inviteOperation(-1, map);
                }
            });

            adapter.setOnRefuseListener(new CenterAcceptInviteAdapter.OnRefuseListener() {
                @Override
                public void onRefuse(Invite.ResultBean.ListBean item, int position) {
                    itemTag = item;
                    itemPosition = position;
                    Map<String,String> map = new HashMap<>();
                    map.put("inviteId",item.getId()+"");
                    map.put("status","2");
                    getP().inviteOperation(-2, map);
                }
            });

            adapter.setOnFinishServiceListener(new CenterAcceptInviteAdapter.OnFinishServiceListener() {
                @Override
                public void onFinishService(Invite.ResultBean.ListBean item, int position) {
                    itemTag = item;
                    itemPosition = position;
                    Map<String,String> map = new HashMap<>();
                    map.put("inviteId",item.getId()+"");
                    getP().finishService(-3, map);
                }
            });

            adapter.setOnChatListener(new CenterAcceptInviteAdapter.OnChatListener() {
                @Override
                public void onChat(Invite.ResultBean.ListBean item, int position) {
                }
            });
            adapter.setOnPhoneCallListener(new CenterAcceptInviteAdapter.OnPhoneCallListener() {
                @Override
                public void onPhoneCall(Invite.ResultBean.ListBean item, int position) {
                    CenterAecceptInviteFragment.this.diallPhone(item.getUser().getAccount());
                }
            });
        }
        return adapter;
    }


    public void diallPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if (data instanceof Invite) {
            Invite invite = (Invite) data;
            if(invite.getCode() == 200){
                if (tag == 1) {
                    getAdapter().setData(invite.getResult().getList());
                } else {
                    getAdapter().addData(invite.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tag, invite.getResult().getPagination().getTotalPage());
            }else if(invite.getCode() == 10004){
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else{
                QMUtil.showMsg(context, invite.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Agree (-1), refuse (-2) and finish (-3) change the item only when the server accepted them.
        if (tag < 0 && ((BaseModel) data).getCode() != 200) {
            QMUtil.showMsg(context, ((BaseModel) data).getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }

        if (-1 == tag) {
            itemTag.setStatus(1);
            adapter.updateElement(itemTag, itemPosition);
        }

        if (-2 == tag) {
            itemTag.setStatus(2);
            adapter.updateElement(itemTag, itemPosition);
        }

        if (-3 == tag) {
            itemTag.setStatus(3);
            adapter.updateElement(itemTag, itemPosition);
        }
    }
}
