/*
 * Shows a record of height, weight, income, education, marital status, children, smoking and
 * drinking values, lets the user change each one through a wheel picker, and sends the changes to
 * the server. initData starts two requests through the PMy presenter: one for the server's option
 * lists and one for the current record. Every response comes back through showData or showError.
 * Each editable row builds its picker on the first tap and reuses it afterwards. A confirmed
 * choice updates the row's label and puts a string value into the shared map of pending edits.
 * Save sends that map with tag 2, and showData reports the result.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.my.model.LoveOpItem;
import com.evvemex.smdroid.components.my.model.LoveOption;
import com.evvemex.smdroid.components.my.model.Mate;
import com.evvemex.smdroid.components.my.model.Number;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoveInfoActivity extends XActivity<PMy> implements IntfMyV {
    /**
     * One label per editable row: init fills them from the loaded record, and each picker's
     * listener overwrites its own label.
     */
    @BindView(R.id.tv_body_high)
    TextView tvBodyhigh;
    @BindView(R.id.tv_body_weight)
    TextView tvBodyWeight;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_edu)
    TextView tvEdu;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    @BindView(R.id.tv_want_child)
    TextView tvWantChild;
    @BindView(R.id.tv_have_child)
    TextView tvHaveChild;
    @BindView(R.id.tv_smoke)
    TextView tvSmoke;
    @BindView(R.id.tv_drink)
    TextView tvDrink;

    /**
     * Holds the server option lists. It stays null until showData gets a LoveOption with code 200.
     * Until then, every picker except height and weight returns early, so taps on those rows do
     * nothing.
     */
    private LoveOption.ResultBean optionResult;
    /**
     * Fixed local ranges built by initOption: heights 150 to 200 (51 entries) and weights 30 to
     * 130 (101 entries).
     */
    private ArrayList<Number> bodyHighlist,bodyWeightlist;


    /**
     * Each picker is built on the first tap of its row and then kept, so its listener and data are
     * set only once.
     */
    OptionsPickerView pvBodyHigh,pvBodyWeight,pvIncome, pvEdu, pvMarriage, pvWantChild, pvHaveChild, pvSmok, pvDrink;


    /**
     * Dispatches by view id. Back closes the screen, three rows open other screens, save submits
     * the pending edits, and each remaining row opens its picker.
     */
    @OnClick({R.id.ll_ex,R.id.ll_hobby,R.id.ll_stander,R.id.rl_save,R.id.rl_back,
            R.id.ll_body_high,R.id.ll_body_weight,R.id.ll_income,R.id.ll_edu,R.id.ll_marriage,
            R.id.ll_drink,R.id.ll_have_child,R.id.ll_want_child,R.id.ll_smoke
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_stander:
                LoveStanderActivity.launch(context);
                break;
            case R.id.ll_ex:
                LoveExActivity.launch(context);
                break;
            case R.id.ll_hobby:
                LoveHobbyActivity.launch(context);
                break;
            case R.id.rl_save:
                // An empty map means no picker choice has been confirmed since the screen opened,
                // so nothing is sent and an info tip is shown. Entries are never removed, so each
                // save sends every edit made since the screen opened.
                if (map.isEmpty()) {
                    QMUtil.showMsg(context,"未做更改",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // Kept in tipDialog so that showData or showError can close it when the response
                // arrives.
                tipDialog = QMUtil.showLoading(context,"请稍后");
                // Tag 2 is what showData checks to recognise this response as the save result.
                getP().updateMateInfo(map,2);
                break;
            case R.id.ll_body_high:
                selectBodyHigh();
                break;
            case R.id.ll_body_weight:
                selectBodyWeight();
                break;
            case R.id.ll_income:
                selectIncome();
                break;
            case R.id.ll_edu:
                selectEdu();
                break;
            case R.id.ll_marriage:
                selectMarriage();
                break;
            case R.id.ll_want_child:
                selectWantChild();
                break;
            case R.id.ll_have_child:
                selectHaveChild();
                break;
            case R.id.ll_smoke:
                selectSmoke();
                break;
            case R.id.ll_drink:
                selectDrink();
                break;
        }
    }

    /**
     * Must run before the height or weight picker is built, because those pickers take their data
     * and their listener's lookups from these lists; initData calls it first.
     */
    public void initOption() {
        bodyHighlist=new ArrayList<>();
        bodyWeightlist=new ArrayList<>();
        // Both bounds are inclusive, so entry i holds 150 + i; wheel index 20 is 170.
        for (int i = 150; i <=200 ; i++) {
            Number n = new Number();
            n.setNum(i);
            bodyHighlist.add(n);
        }
        // Likewise entry i holds 30 + i; wheel index 40 is 70.
        for (int i = 30; i <=130 ; i++) {
            Number n = new Number();
            n.setNum(i);
            bodyWeightlist.add(n);
        }
    }

    /**
     * Unlike the server-backed pickers, this one needs no loaded options and calls show without an
     * isShowing check.
     */
    public void selectBodyHigh() {
        if (pvBodyHigh == null) {
            //条件选择器初始化
            pvBodyHigh = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is the wheel index into the same list the picker was given. The
                    // label gets a cm suffix, while the height entry stores the same picker text
                    // without it.
                    tvBodyhigh.setText(bodyHighlist.get(options1).getPickerViewText()+"cm");
                    map.put("height",bodyHighlist.get(options1).getPickerViewText()+"");
                }
            })
                    .setTitleText("身高")//标题文字
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("cm", "", "")
                    .isCenterLabel(false)
                    .build();

            pvBodyHigh.setPicker(bodyHighlist);//添加数据
        }
        pvBodyHigh.show();
    }

    public void selectBodyWeight() {
        if (pvBodyWeight == null) {
            //条件选择器初始化
            pvBodyWeight = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Same as height: the label gets kg, and the weight entry stores the bare
                    // picker text.
                    tvBodyWeight.setText(bodyWeightlist.get(options1).getPickerViewText()+"kg");
                    map.put("weight",bodyWeightlist.get(options1).getPickerViewText()+"");
                }
            })
                    .setTitleText("体重")//标题文字
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("kg", "", "")
                    .isCenterLabel(false)
                    .build();

            pvBodyWeight.setPicker(bodyWeightlist);//添加数据
        }
        pvBodyWeight.show();
    }



    /**
     * Returns silently until the option lists have loaded. The picker's data and its listener both
     * read getMonthIncomeList, so options1 points at the same entry in both places.
     */
    public void selectIncome() {
        if (optionResult == null) {
            return;
        }

        if (pvIncome == null) {
            //条件选择器初始化
            pvIncome = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvIncome.setText(optionResult.getMonthIncomeList().get(options1).getPickerViewText());
                    // The request gets the entry's id as a string; the display text only goes to
                    // the label.
                    map.put("monthIncomeId",optionResult.getMonthIncomeList().get(options1).getId()+"");
                }
            })
                    .setTitleText("月收入")//标题文字
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .build();

            pvIncome.setPicker(optionResult.getMonthIncomeList());//添加数据
        }
        // The isShowing guard keeps a second tap from showing the picker again while it is already
        // open.
        if (!pvIncome.isShowing()) {
            pvIncome.show();
        }
    }

    /**
     * Same flow as selectIncome, over the education list; the choice is stored under educationId.
     */
    public void selectEdu() {
        if (optionResult == null) {
            return;
        }

        if (pvEdu == null) {
            //条件选择器初始化
            pvEdu = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvEdu.setText(optionResult.getEducationList().get(options1).getPickerViewText());
                    map.put("educationId",optionResult.getEducationList().get(options1).getId()+"");
                }
            })
                    .setTitleText("学历")//标题文字
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .build();

            pvEdu.setPicker(optionResult.getEducationList());//添加数据
        }
        if (!pvEdu.isShowing()) {
            pvEdu.show();
        }
    }

    /**
     * Same flow over the marital status list; the id is stored under maritalStatusId.
     */
    public void selectMarriage() {
        if (optionResult == null) {
            return;
        }

        if (pvMarriage == null) {
            //条件选择器初始化
            pvMarriage = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvMarriage.setText(optionResult.getMaritalStatusList().get(options1).getPickerViewText());
                    map.put("maritalStatusId",optionResult.getMaritalStatusList().get(options1).getId()+"");

                }
            })
                    .setTitleText("婚姻状况")//标题文字
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .build();

            pvMarriage.setPicker(optionResult.getMaritalStatusList());//添加数据
        }
        if (!pvMarriage.isShowing()) {
            pvMarriage.show();
        }
    }

    /**
     * Same flow over the want-child list; the id is stored under wantChildId.
     */
    public void selectWantChild() {
        if (optionResult == null) {
            return;
        }

        if (pvWantChild == null) {
            //条件选择器初始化
            pvWantChild = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvWantChild.setText(optionResult.getWantChildList().get(options1).getPickerViewText());
                    map.put("wantChildId",optionResult.getWantChildList().get(options1).getId()+"");
                }
            })
                    .setTitleText("是否想要孩子")//标题文字
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .build();

            pvWantChild.setPicker(optionResult.getWantChildList());//添加数据
        }
        if (!pvWantChild.isShowing()) {
            pvWantChild.show();
        }
    }

    /**
     * Same flow over the have-child list; the id is stored under haveChildId.
     */
    public void selectHaveChild() {
        if (optionResult == null) {
            return;
        }

        if (pvHaveChild == null) {
            //条件选择器初始化
            pvHaveChild = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvHaveChild.setText(optionResult.getHaveChildList().get(options1).getPickerViewText());
                    map.put("haveChildId",optionResult.getHaveChildList().get(options1).getId()+"");
                }
            })
                    .setTitleText("有没有小孩")//标题文字
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .build();

            pvHaveChild.setPicker(optionResult.getHaveChildList());//添加数据
        }
        if (!pvHaveChild.isShowing()) {
            pvHaveChild.show();
        }
    }

    /**
     * Same flow over the smoke list; the id is stored under smokeId.
     */
    public void selectSmoke() {
        if (optionResult == null) {
            return;
        }

        if (pvSmok == null) {
            //条件选择器初始化
            pvSmok = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvSmoke.setText(optionResult.getSmokeList().get(options1).getPickerViewText());
                    map.put("smokeId",optionResult.getSmokeList().get(options1).getId()+"");
                }
            })
                    .setTitleText("是否吸烟")//标题文字
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .build();

            pvSmok.setPicker(optionResult.getSmokeList());//添加数据
        }
        if (!pvSmok.isShowing()) {
            pvSmok.show();
        }
    }

    /**
     * Same flow over the drink list; the id is stored under drinkId.
     */
    public void selectDrink() {
        if (optionResult == null) {
            return;
        }

        if (pvDrink == null) {
            //条件选择器初始化
            pvDrink = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvDrink.setText(optionResult.getDrinkList().get(options1).getPickerViewText());
                    map.put("drinkId",optionResult.getDrinkList().get(options1).getId()+"");
                }
            })
                    .setTitleText("是否喝酒")//标题文字
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .build();

            pvDrink.setPicker(optionResult.getDrinkList());//添加数据
        }
        if (!pvDrink.isShowing()) {
            pvDrink.show();
        }
    }

    /**
     * Fills each label from the loaded record. TextUtils.isEmpty is true for both null and "", and
     * either case shows the prompt text instead. Only height and weight get unit suffixes. This
     * method never writes to the pending map, so loaded values do not count as edits and are not
     * resent on save.
     */
    public void init(Mate.ResultBean mate) {
        if (TextUtils.isEmpty(mate.getHeight())){
            tvBodyhigh.setText("请选择");
        }else {
            tvBodyhigh.setText(mate.getHeight()+"cm");
        }
        if (TextUtils.isEmpty(mate.getWeight())){
            tvBodyWeight.setText("请选择");
        }else {
            tvBodyWeight.setText(mate.getWeight()+"kg");
        }

        if (TextUtils.isEmpty(mate.getMonthIncome())){
            tvIncome.setText("请选择");
        }else {
            tvIncome.setText(mate.getMonthIncome());
        }

        if (TextUtils.isEmpty(mate.getEducation())){
            tvEdu.setText("请选择");
        }else {
            tvEdu.setText(mate.getEducation());
        }
        if (TextUtils.isEmpty(mate.getMaritalStatus())){
            tvMarriage.setText("请选择");
        }else {
            tvMarriage.setText(mate.getMaritalStatus());
        }
        if (TextUtils.isEmpty(mate.getWantChild())){
            tvWantChild.setText("请选择");
        }else {
            tvWantChild.setText(mate.getWantChild());
        }
        if (TextUtils.isEmpty(mate.getHaveChild())){
            tvHaveChild.setText("请选择");
        }else {
            tvHaveChild.setText(mate.getHaveChild());
        }
        if (TextUtils.isEmpty(mate.getSmoke())){
            tvSmoke.setText("请选择");
        }else {
            tvSmoke.setText(mate.getSmoke());
        }
        if (TextUtils.isEmpty(mate.getDrink())){
            tvDrink.setText("请选择");
        }else {
            tvDrink.setText(mate.getDrink());
        }
    }

    /**
     * Starts this screen from the given activity without extras; the screen fetches its data
     * itself in initData.
     */
    public static void launch(Activity from) {
        Router.newIntent(from).to(LoveInfoActivity.class).launch();
    }

    /**
     * Null until the first save. The null checks in showData and showError cover responses to the
     * initial loads, which arrive without any dialog open.
     */
    private QMUITipDialog tipDialog;
    /**
     * Pending edits, keyed by request field name, with string values. A later pick on the same row
     * replaces the earlier value, so each key holds only the last choice.
     */
    private Map<String,String> map=new HashMap<>();
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null ){
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null ){
            tipDialog.dismiss();
        }
        if (data instanceof LoveOption) {
            LoveOption model = (LoveOption) data;
            // Only code 200 stores the lists. Otherwise optionResult keeps its previous value,
            // which is null on the first load, and the server message is shown.
            if (model.getCode()== 200){
                optionResult = model.getResult();
            }else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        // Tag 2 matches the value passed by the save call in click.
        if (tagOrPage == 2) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode()== 200){
                QMUtil.showMsg(context,"保存成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // The current record for the initial fill of the labels.
        if (data instanceof Mate) {
            Mate model = (Mate) data;
            if (model.getCode()== 200){
                init(model.getResult());
            }else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initOption();
        getP().getLoveOption(-1);
        // A local map, separate from the pending-edits field of the same name, so the user id
        // lookup never counts as an edit or gets sent on save.
        Map<String,String> map=new HashMap<>();
        map.put("userId", AccountManager.getInstance().getUserInfo().getId()+"");
        getP().getMate(map);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_info;
    }
}
