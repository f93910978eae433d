/*
 * Shows another user's profile: contact details, an about text, work, education and enterprise
 * lists, and the first page of that user's fans and followed users, where each row can be followed
 * or unfollowed. initData restores the UserInfo, attaches five RecyclerViews to lazily built
 * adapters and then calls init. init fills the static sections from UserInfo and asks the PImprove
 * presenter for the fans and followed lists. Every presenter request carries a negative tag, and
 * showData picks its branch by that tag: -1 contact unlock, -2 fans, -3 followed, -10 and -11
 * follow changes made from the fans and followed lists. The field po carries the tapped row from a
 * list listener to the showData branch that refreshes that row.
 */
package com.evvemex.smdroid.components.improve.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserList;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.user.activity.SomeoneFansActivity;
import com.evvemex.smdroid.components.improve.user.activity.SomeoneFocusActivity;
import com.evvemex.smdroid.components.improve.user.adapter.EnterpriseAdapter;
import com.evvemex.smdroid.components.improve.user.adapter.UsersAdapter;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.activity.MyTaskActivity;
import com.evvemex.smdroid.components.my.adapter.EduAdapter;
import com.evvemex.smdroid.components.my.adapter.WorkAdapter;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IntfImproveV, whose showData and showError overrides below receive the presenter's
 * results and errors.
 */
public class UserMsgFragment extends XFragment<PImprove> implements IntfImproveV {


    @BindView(R.id.btn_look)
    TextView btnLook;
    /**
     * The five adapters are created by their getters, not here, so they stay null until
     * initAdapter has run.
     */
    UsersAdapter focusAdapter;
    UsersAdapter fansAdapter;
    WorkAdapter workAdapter;
    EduAdapter eduAdapter;
    EnterpriseAdapter enterpriseAdapter;

    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.recycler_fans)
    RecyclerView recyclerFans;
    @BindView(R.id.recycler_focus)
    RecyclerView recyclerFocus;
    @BindView(R.id.recycler_work)
    RecyclerView recyclerWork;
    @BindView(R.id.recycler_edu)
    RecyclerView recyclerEdu;
    @BindView(R.id.recycler_enterprise)
    RecyclerView recyclerEnterprise;
    @BindView(R.id.tv_no_fans)
    TextView tvNofans;
    @BindView(R.id.tv_no_focus)
    TextView tvNoFocus;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_focus_cout)
    TextView tvFocusCount;
    @BindView(R.id.ll_see_more_fans)
    LinearLayout llSeeMoreFans;
    @BindView(R.id.ll_see_more_focus)
    LinearLayout llSeeMoreFocus;

    @BindView(R.id.tv_no_work)
    TextView tvNoWork;
    @BindView(R.id.tv_no_edu)
    TextView tvNoEdu;
    @BindView(R.id.tv_no_enterprise)
    TextView tvNoEnterprise;

    /**
     * Position of the row whose follow button was tapped last, in either list; showData uses it
     * for tags -10 and -11 to replace that row, so one pending change at a time is assumed.
     */
    private int po;

    /**
     * Profile being shown; showData changes it after a successful unlock, so it is not read-only.
     */
    private UserInfo userInfo;

    /**
     * Only the most recent loading dialog is kept; showData and showError dismiss it when a result
     * arrives.
     */
    private QMUITipDialog tipDialog;

    /**
     * Dispatches the three clickable views bound in UserMsgFragment_ViewBinding; other ids fall
     * through the switch and do nothing.
     */
    @OnClick({R.id.btn_look,R.id.ll_see_more_fans,R.id.ll_see_more_focus})
    public void click(View view) {
        switch (view.getId()){
            case R.id.btn_look:
                // Nothing happens when the viewer is not logged in, or when the contact details
                // are already unlocked.
                if (AccountManager.getInstance().isLogin(context)){
                    if (!userInfo.isShowInformation()){
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("解锁信息")
                                .setMessage("联系信息需要蜜币才能解锁！")
                                .addAction(0,"解锁（6蜜币）",QMUIDialogAction.ACTION_PROP_NEGATIVE,(dialog,index)->{
                                    dialog.dismiss();
                                    Map<String, String> params = new HashMap<>();
                                    params.put("uniqueId",userInfo.getUniqueId());
                                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                                    getP().seeInfoMibi(-1, params);
                                })
                                .addAction(0, "获取蜜币", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                    dialog.dismiss();
                                    MyTaskActivity.launch(context);
                                })
                                .create(R.style.QMUI_Dialog).show();
                    }
                }
                break;
                // Concatenating with "" turns the unique id into the String that launch takes, for
                // both see-more links.
                case R.id.ll_see_more_fans:
                    SomeoneFansActivity.launch(context,userInfo.getNickname(),userInfo.getUniqueId()+"");
                    break;
                case R.id.ll_see_more_focus:
                    SomeoneFocusActivity.launch(context,userInfo.getNickname(),userInfo.getUniqueId()+"");
                    break;
        }
    }

    /**
     * Storing the profile in the arguments as well as the field lets the no-argument constructor
     * path recover it in initData when Android rebuilds the fragment.
     */
    public UserMsgFragment(UserInfo userInfo){
        this.userInfo = userInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userInfo);
        setArguments(bundle);
    }

    /**
     * Used by the framework when the fragment is recreated; userInfo then comes only from the
     * arguments.
     */
    public UserMsgFragment() {}

    @Override
    public void initData(Bundle savedInstanceState) {
        // The field wins when set by the other constructor; otherwise the Serializable from the
        // arguments is used.
        if (userInfo == null) userInfo = (UserInfo) getArguments().getSerializable("userInfo");
        // Must run before init, because init calls setData on the work, enterprise and education
        // adapters, which exist only after initAdapter has called the getters.
        initAdapter();

        // init data
        init();
    }

    /**
     * Sends the fans request (tag -2) and the followed request (tag -3), then fills the contact,
     * about and list sections straight from userInfo. It runs again after an unlock, which also
     * reloads both lists.
     */
    public void init() {
         Map<String, String> params = new HashMap<>();
         params.put("uniqueId" , userInfo.getUniqueId());
         params.put("pageNum" , "1");
         // Page size 10 pairs with the "more than 10" test in showData that shows the see-more
         // link.
         params.put("pageSize" , 10+"");
         getP().someoneFans(-2,params);

        Map<String, String> params2 = new HashMap<>();
        params2.put("uniqueId" , userInfo.getUniqueId());
        params2.put("pageNum" , "1");
        params2.put("pageSize" , 10+"");
        getP().someoneFocus(-3,params2);

        // Contact info exists when any of the four fields is non-empty; for example, only an email
        // set still gives true.
        boolean hasContact = !TextUtils.isEmpty(userInfo.getPhoneNumber());
        if (!TextUtils.isEmpty(userInfo.getWeixinNumber())){
            hasContact = true;
        }
        if (!TextUtils.isEmpty(userInfo.getQqNumber())){
            hasContact = true;
        }
        if (!TextUtils.isEmpty(userInfo.getEmail())){
            hasContact = true;
        }
        // With contact info and unlocked, each field shows its value or "未填写" when empty; with the
        // email-only example, phone, WeChat and QQ read "未填写".
        if (hasContact){
            if (userInfo.isShowInformation()){
                btnLook.setVisibility(View.GONE);
                if (TextUtils.isEmpty(userInfo.getPhoneNumber())){
                    tvPhone.setText("未填写");
                }else {
                    tvPhone.setText(userInfo.getPhoneNumber());
                }
                if (TextUtils.isEmpty(userInfo.getWeixinNumber())){
                    tvWeixin.setText("未填写");
                }else {
                    tvWeixin.setText(userInfo.getWeixinNumber());
                }
                if (TextUtils.isEmpty(userInfo.getQqNumber())){
                    tvQq.setText("未填写");
                }else {
                    tvQq.setText(userInfo.getQqNumber());
                }
                if (TextUtils.isEmpty(userInfo.getEmail())){
                    tvEmail.setText("未填写");
                }else {
                    tvEmail.setText(userInfo.getEmail());
                }
            }else {
                // Locked: all four fields show the same paid-view text and the unlock button is
                // offered.
                btnLook.setVisibility(View.VISIBLE);
                tvPhone.setText("需使用蜜币查看");
                tvWeixin.setText("需使用蜜币查看");
                tvQq.setText("需使用蜜币查看");
                tvEmail.setText("需使用蜜币查看");
            }
        }else {
            // No contact info at all: the unlock button is hidden and the four labels keep
            // whatever the layout gives them.
            btnLook.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(userInfo.getAboutme())){
            tvAbout.setText("未填写");
        }else {
            tvAbout.setText(userInfo.getAboutme());
        }
        Log.e("WorkList", "" + userInfo.getWorkList());
        // A null or empty list shows the empty label and leaves the adapter untouched; the same
        // rule applies to enterprise and education below.
        if (userInfo.getWorkList() == null || userInfo.getWorkList().size() <= 0) {
            tvNoWork.setVisibility(View.VISIBLE);
        } else {
            tvNoWork.setVisibility(View.GONE);
            workAdapter.setData(userInfo.getWorkList());

        }
        if (userInfo.getEnterpriseList() == null || userInfo.getEnterpriseList().size() <= 0) {
            tvNoEnterprise.setVisibility(View.VISIBLE);
        } else {
            tvNoEnterprise.setVisibility(View.GONE);
            enterpriseAdapter.setData(userInfo.getEnterpriseList());

        }
        if (userInfo.getEducationList() == null || userInfo.getEducationList().size() <= 0) {
            tvNoEdu.setVisibility(View.VISIBLE);
        } else {
            tvNoEdu.setVisibility(View.GONE);
            eduAdapter.setData(userInfo.getEducationList());

        }
    }

    /**
     * Gives each RecyclerView a vertical LinearLayoutManager and its adapter; calling the getters
     * here is what creates the adapter fields.
     */
    private void initAdapter() {
        LinearLayoutManager workManager = new LinearLayoutManager(context); //线性显示
        workManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerWork.setLayoutManager(workManager);
        recyclerWork.setAdapter(getWorkAdapter());

        LinearLayoutManager eduManager = new LinearLayoutManager(context); //线性显示
        eduManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerEdu.setLayoutManager(eduManager);
        recyclerEdu.setAdapter(getEduAdapter());

        LinearLayoutManager focusManager = new LinearLayoutManager(context); //线性显示
        focusManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerFocus.setLayoutManager(focusManager);
        recyclerFocus.setAdapter(getFocusAdapter());

        LinearLayoutManager fansManager = new LinearLayoutManager(context); //线性显示
        fansManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerFans.setLayoutManager(fansManager);
        recyclerFans.setAdapter(getFansAdapter());

        LinearLayoutManager enterpriseManager = new LinearLayoutManager(context); //线性显示
        enterpriseManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerEnterprise.setLayoutManager(enterpriseManager);
        recyclerEnterprise.setAdapter(getEnterpriseAdapter());
    }

    /**
     * Each getter builds its adapter on first call and returns the same instance afterwards; the
     * work, education and enterprise adapters are set to type 1.
     */
    public SimpleRecAdapter getEnterpriseAdapter() {
        if (enterpriseAdapter == null) {
            enterpriseAdapter = new EnterpriseAdapter(context);
            enterpriseAdapter.setType(1);
        }
        return enterpriseAdapter;
    }

    public SimpleRecAdapter getWorkAdapter() {
        if (workAdapter == null) {
            workAdapter = new WorkAdapter(context);
            workAdapter.setType(1);
        }
        return workAdapter;
    }

    public SimpleRecAdapter getEduAdapter() {
        if (eduAdapter == null) {
            eduAdapter = new EduAdapter(context);
            eduAdapter.setType(1);
        }
        return eduAdapter;
    }

    /**
     * Both listeners in the fans list record the row position and use tag -10, so the reply
     * updates fansAdapter.
     */
    public SimpleRecAdapter getFansAdapter() {
        if (fansAdapter == null) {
            fansAdapter = new UsersAdapter(context);
            fansAdapter.setOnFocusListener((item, position) -> {
                po = position;
                focus(item, -10);
            });
            fansAdapter.setOnCancelFocusListener((item, position) -> {
                po = position;
                cancelFocus(item, -10);
            });
        }
        return fansAdapter;
    }

    /**
     * Same wiring as the fans list, but with tag -11, so the reply updates focusAdapter.
     */
    public SimpleRecAdapter getFocusAdapter() {
        if (focusAdapter == null) {
            focusAdapter = new UsersAdapter(context);
            focusAdapter.setOnFocusListener((item, position) -> {
                po = position;
                focus(item, -11);
            });
            focusAdapter.setOnCancelFocusListener((item, position) -> {
                po = position;
                cancelFocus(item, -11);
            });
        }
        return focusAdapter;
    }

    /**
     * Sends the unfollow request for the tapped user; the tag tells showData which adapter to
     * update.
     */
    private void cancelFocus(User user, int tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uniqueId", user.getUniqueId());
        getP().focusCancel(tag, params);
        // The loading dialog is shown only when a user token exists; the request is sent either
        // way.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
          return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User user, int tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uniqueId", user.getUniqueId());
        getP().focusUser(tag, params);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_msg;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Runs for a failed request of any tag: it closes the loading dialog and shows the error
     * message.
     */
    @Override
    public void showError(int tag, NetError error) {

        if (tipDialog!=null){
            tipDialog.dismiss();
        }

        // A null error closes the dialog and shows no message.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Closes the loading dialog, then casts data to the type that matches the tag. A code of 200
     * means success; any other code shows the server message.
     */
    @Override
    public void showData(int tag, Object data) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (tag == -1){
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200){
                userInfo.setShowInformation(true);
                // Marks the profile as unlocked and reruns init, so the contact fields show their
                // values and the unlock button is hidden.
                init();
            }else {
                QMUtil.showMsg(context, model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -2){
             UserList fansResult = (UserList) data;
            if (fansResult.getCode() == 200){
                fansAdapter.setData(fansResult.getResult().getList());
                // With a total count of 0 the empty label shows; for example, a total of 25 gives
                // 10 rows, the label hidden and, below, the see-more link shown because 25 > 10.
                if (fansResult.getResult().getPagination() .getTotalCount() == 0){
                    tvNofans.setVisibility(View.VISIBLE);
                }else {
                    tvNofans.setVisibility(View.GONE);
                }
                // The link is only ever made visible here, never hidden again.
                if (  fansResult.getResult().getPagination() .getTotalCount()>10){
                    llSeeMoreFans.setVisibility(View.VISIBLE);
                }
            }else {
                QMUtil.showMsg(context, fansResult.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -3){
            UserList focusResult = (UserList) data;
            if (focusResult.getCode() == 200){
                focusAdapter.setData(focusResult.getResult().getList());
                if (focusResult.getResult().getPagination().getTotalCount() == 0){
                    tvNoFocus.setVisibility(View.VISIBLE);
                }else {
                    tvNoFocus.setVisibility(View.GONE);
                }
                if (focusResult.getResult().getPagination().getTotalCount()>10){
                    llSeeMoreFocus.setVisibility(View.VISIBLE);
                }
            }else {
                QMUtil.showMsg(context, focusResult.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Replaces the fans row at po with the user returned by the server, so its follow state is
        // refreshed without reloading the list.
        if (tag == -10){
           UserResult result = (UserResult) data;
            if (result.getCode() == 200){
                fansAdapter.updateElement(result.getResult() , po);
            }else {
                QMUtil.showMsg(context, result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Same as tag -10, but for the followed list.
        if (tag == -11){
            UserResult result = (UserResult) data;
            if (result.getCode() == 200){
                focusAdapter.updateElement(result.getResult() , po);
            }else {
                QMUtil.showMsg(context, result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

}
