/*
 * Shows one circle notice fetched from the server and lets an admin delete it or open it for
 * editing. The notice id and admin flag arrive as intent extras through launch. initData reads
 * them and sets up the view, and onResume requests the detail each time the screen becomes
 * visible. Results come back to showData, split by tag. Tag -1 is the detail response, which fills
 * the header, text and image list and keeps the notice in circleNotice; tag -2 is the delete
 * response, which closes the screen on success. The edit button hands the stored circleNotice to
 * CircleNoticeUpdateActivity.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.ImageAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleNotice;
import com.evvemex.smdroid.components.improve.circle.model.CircleNoticeDetail;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class CircleNoticeDetailActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.iv_pic)
    CircleImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    QMUILinkTextView tvContent;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @BindView(R.id.btn_enter)
    TextView btnEnter;

    /**
     * Id of the notice to show, read from the "notifyId" extra in initData and sent with every
     * detail request.
     */
    private String notifyId;

    /**
     * Read from the "adminFlag" extra; when true the menu reads as a delete action and the edit
     * button is shown.
     */
    private Boolean adminFlag;

    /**
     * Null until the first detail response with code 200; each later successful response replaces
     * it.
     */
    private CircleNotice circleNotice;

    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                // The confirmation dialog opens on any tap of the menu area, because adminFlag
                // only changes the menu's label and color and the edit button's visibility. The
                // first action only closes the dialog; the second sends the delete request tagged
                // -2, whose reply showData handles.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("提示");
                builder.setMessage("确定要删除吗？");
                builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        // Uses the notice stored by the last successful detail response (tag -1),
                        // or the notifyId extra when no notice has been loaded yet.
                        map.put("notifyId", circleNotice != null ? circleNotice.getNotifyId() : notifyId);
                        getP().circleNoticeDelete(-2, map);

                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Tapping outside does not close the dialog, but the back key still does because
                // it stays cancelable.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
                break;
            case R.id.btn_enter:
                // Passes the loaded notice so the edit screen can prefill; nothing opens before it
                // has loaded. onResume reloads it from the server when this screen comes back.
                if (circleNotice != null) CircleNoticeUpdateActivity.launch(context, circleNotice);
                break;
        }
    }

    /**
     * Created once by getAdapter and filled with the notice's images in showData.
     */
    ImageAdapter adapter;

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;

    /**
     * Starts this screen; adminFlag travels as a serializable extra and is read back as a Boolean
     * in initData.
     */
    public static void launch(Activity activity, String notifyId,Boolean adminFlag) {
        Router.newIntent(activity).to(CircleNoticeDetailActivity.class).putString("notifyId", notifyId).putSerializable("adminFlag",adminFlag).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("通告详情");
        notifyId = getIntent().getStringExtra("notifyId");
        adminFlag = (Boolean) getIntent().getSerializableExtra("adminFlag");
        if (adminFlag) {
            tvMenu.setText("删除");
            tvMenu.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            btnEnter.setVisibility(View.VISIBLE);
        } else {
            btnEnter.setVisibility(View.GONE);
        }
        initAdapter();
        // Web links in the content open WebExplorerActivity with the URL and an empty title; mail
        // and phone links are given no action.
        tvContent.setOnLinkClickListener(new QMUILinkTextView.OnLinkClickListener() {
            @Override
            public void onMailLinkClick(String address) {
            }

            @Override
            public void onWebUrlLinkClick(String url) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_URL", url);
                bundle.putString("EXTRA_TITLE", "");
                WebExplorerActivity.launch(context, bundle);
            }

            @Override
            public void onTelLinkClick(String phoneNumber) {
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading here rather than once in initData means the screen shows saved edits after
        // returning from CircleNoticeUpdateActivity.
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("notifyId", notifyId);
        getP().circleNoticeDetail(-1, map);
    }

    /**
     * Vertical list with the library's default load-more view, 10dp white dividers and
     * pull-to-refresh turned off.
     */
    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.useDefLoadMoreView();
        recyclerView.horizontalDivider(R.color.white, R.dimen.dp_10);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setRefreshEnabled(false);
    }


    /**
     * Builds the ImageAdapter on the first call and returns the same one afterwards, so the
     * adapter field used by showData is the one attached to the list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ImageAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_notice_detail;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing, and this screen opens no loading dialog, so there is nothing
        // to close.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        if (tag == -1) {
            CircleNoticeDetail circleNoticeDetail = (CircleNoticeDetail) o;
            // Code 200 in the body marks success; any other code shows the server's message and
            // leaves circleNotice as it was.
            if (circleNoticeDetail.getCode() == 200) {
                circleNotice = circleNoticeDetail.getResult();
                Picasso.get().load(circleNotice.getUser().getAvatar()).into(ivPic);
                // The nickname is set first and replaced by the name only when the name is
                // non-empty; for example, nickname "abc" with an empty name shows "abc".
                tvName.setText(circleNotice.getUser().getNickname());
                if (!TextUtils.isEmpty(circleNotice.getUser().getName())) {
                    tvName.setText(circleNotice.getUser().getName());
                }
                // updateTime is parsed with Long.valueOf, so it must be a numeric string; TimeUtil
                // formats it as year-month-day with 24-hour time.
                tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(circleNotice.getUpdateTime()), "yyyy-MM-dd HH:mm:ss"));
                tvContent.setText(circleNotice.getNotifyContent());
                // Relies on initAdapter having created the adapter during initData.
                adapter.setData(circleNotice.getImageList());
            } else {
                QMUtil.showMsg(context, circleNoticeDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -2) {
            BaseModel baseModel = (BaseModel) o;
            // A successful delete closes the screen; a failure keeps it open and shows the
            // server's message.
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("删除成功");
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
