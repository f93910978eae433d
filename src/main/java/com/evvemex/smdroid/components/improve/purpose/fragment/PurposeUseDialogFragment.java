/*
 * A dialog that lists the PurposeCard entries passed in its arguments, preselects the first, and
 * on the OK button sends the checked card's id with a target id to the purposeSetTop API.
 * newInstance stores the list, targetId and propType in the argument Bundle. onViewCreated binds
 * the views, then onActivityCreated reads the arguments and fills the adapter, so the RecyclerView
 * exists before data arrives. After a successful reply the dialog posts a PurposeEvent whose tag
 * depends on propType and closes itself; a failed reply only shows a toast and leaves it open.
 * show wraps the base method so a manager that cannot take the dialog is skipped or its exception
 * absorbed.
 */
package com.evvemex.smdroid.components.improve.purpose.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.purpose.adapter.PurposeUseAdapter;
import com.evvemex.smdroid.components.improve.purpose.event.PurposeEvent;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeCard;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeCardList;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurposeUseDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView tvOk;
    private RecyclerView recycler;
    private PurposeUseAdapter adapter;
    private QMUITipDialog tipDialog;
    /**
     * Sent unchanged as targetId in the setTop request.
     */
    private String targetId;
    /**
     * Selects which PurposeEvent tag setTop posts after a successful reply.
     */
    private int propType;

    PurposeCardList purposeCardList;

    /**
     * The values travel in the argument Bundle, which is kept when the fragment is re-created. The
     * list must be Serializable and non-empty, since initData marks its first element checked.
     */
    public static PurposeUseDialogFragment newInstance(PurposeCardList arrayList,String targetId,int propType) {
        PurposeUseDialogFragment dialog = new PurposeUseDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("purposeCardList", arrayList);
        args.putString("targetId",targetId);
        args.putInt("propType",propType);
        dialog.setArguments(args);
        return dialog;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.XUpdate_Fragment_Dialog);

    }
    @Override
    public void onStart() {
        super.onStart();
        initDialog();
    }

    /**
     * Runs on every onStart, so these settings are applied again each time the dialog becomes
     * visible: a touch outside cancels it and the window is centered. The window may be null, so
     * its attributes are changed only when it exists.
     */
    private void initDialog() {
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            Resources resources = getContext().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();

            window.setAttributes(params);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.purpose_use_dialog, container);

    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
    /**
     * Only finds the views and wires the OK button. Data is bound later in initData, which runs
     * from onActivityCreated after this.
     */
    private void initView(View view) {
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        tvOk.setOnClickListener(this);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }
    private void initData() {
        Bundle arguments = getArguments();
        purposeCardList = (PurposeCardList) arguments.getSerializable("purposeCardList");
        targetId=arguments.getString("targetId");
        propType=arguments.getInt("propType");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(getAdapter());
        // Makes the first card the default selection before the list goes to the adapter; an empty
        // result list would throw here.
        purposeCardList.getResult().get(0).setChecked(true);
        getAdapter().setData(purposeCardList.getResult());
    }

    /**
     * Created lazily. setTop reads the adapter field directly, so it relies on initData having
     * called this first.
     */
    public PurposeUseAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PurposeUseAdapter(getContext());
        }
        return adapter;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok: {
                setTop();
                break;
            }
        }
    }

    /**
     * 置顶卡片
     *
     */
    public void setTop(){
        // The loop keeps the id of the last checked card in list order, so if several are checked
        // the last one wins.
        String id="";
        List<PurposeCard> dataSource = adapter.getDataSource();
        for (PurposeCard result:dataSource) {
            if (result.isChecked()) {
                 id=result.getId();
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("targetId", targetId);
        // The loading tip is kept in a field so both callbacks can dismiss it before showing their
        // toast.
        tipDialog = QMUtil.showLoading(getContext(), "设置中...");
        // Sends the user token together with the id and targetId map. ApiSubscriber routes network
        // failures to onFail and parsed replies to onNext.
        Api.getApiImprove().purposeSetTop(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer()).compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (tipDialog!=null){
                            tipDialog.dismiss();
                        }

                        ToastUtils.showShort("设置失败");
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (tipDialog!=null){
                            tipDialog.dismiss();
                        }
                        // Only code 200 counts as success. Other codes show a failure toast and
                        // leave the dialog open for another try.
                        if (baseModel.getCode()==200){
                            ToastUtils.showShort("设置成功");
                            // Maps propType to an event tag: 0 gives 102, 1 gives 103, 2 through 6
                            // all give 104, and 7 gives 105. Any other value posts nothing, but
                            // the dialog still closes. For example, propType 4 posts
                            // PurposeEvent(104).
                            switch (propType){
                                case 0:
                                    BusProvider.getBus().post(new PurposeEvent(102));
                                    break;
                                case 1:
                                    BusProvider.getBus().post(new PurposeEvent(103));
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    BusProvider.getBus().post(new PurposeEvent(104));
                                    break;
                                case 7:
                                    BusProvider.getBus().post(new PurposeEvent(105));
                                    break;

                            }

                            dismiss();
                        }else {
                            ToastUtils.showShort("设置失败");
                        }
                    }
                });
    }
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // On API levels above 16, a destroyed manager makes show return early. Any exception from
        // the base show is caught and dropped, so a failed show leaves no dialog and raises
        // nothing.
        if (Build.VERSION.SDK_INT > 16) {
            if (fragmentManager.isDestroyed()) {
                return;
            }
        }
        try {
            super.show(fragmentManager, tag);
        } catch (Exception e) {
        }
    }

    /**
     * Convenience overload that always uses the tag nickname_dialog.
     */
    public void show(FragmentManager fragmentManager) {
        this.show(fragmentManager, "nickname_dialog");
    }

}
