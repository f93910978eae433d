/*
 * An Android screen for editing a user's partner preferences: age, height and weight ranges,
 * income, education, marital status, work area, children, smoking and drinking. On start it builds
 * the numeric range lists locally, asks the presenter for the server option lists and the user's
 * current record, and every response comes back through showData. There, option data is stored,
 * the current record fills the text views, and region data builds the area picker. Each picker is
 * built on first use and reused afterwards; its confirm callback updates the matching TextView and
 * puts a server field into map. Save sends only map, and only when it is not empty.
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
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.my.model.Area;
import com.evvemex.smdroid.components.my.model.LoveOpItem;
import com.evvemex.smdroid.components.my.model.LoveOption;
import com.evvemex.smdroid.components.my.model.Mate;
import com.evvemex.smdroid.components.my.model.Number;
import com.evvemex.smdroid.components.my.model.Region;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoveStanderActivity extends XActivity<PMy> implements IntfMyV {


    /**
     * Loading dialog, assigned only when save starts; showData and showError dismiss it on every
     * response, whichever request it belongs to.
     */
    private QMUITipDialog tipDialog;
    /**
     * Holds only the fields the user picked in this session, keyed by the server field names, with
     * the displayed text as value. Entries are never removed, so after a save any later save sends
     * those earlier choices again.
     */
    private Map<String, String> map = new HashMap<>();

    @BindView(R.id.tv_age)
    TextView tvAge;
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
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_want_child)
    TextView tvWantChild;
    @BindView(R.id.tv_have_child)
    TextView tvHaveChild;
    @BindView(R.id.tv_smoke)
    TextView tvSmoke;
    @BindView(R.id.tv_drink)
    TextView tvDrink;


    /**
     * Option lists from the server; null until a LoveOption with code 200 arrives. Until then the
     * six option-based select methods return without opening anything.
     */
    private LoveOption.ResultBean optionResult; //选项结果

    /**
     * First-wheel values for the range pickers: height 150..200 (51 entries), weight 30..130 (101)
     * and age 18..99 (82), all filled by initOption.
     */
    private ArrayList<Number> bodyHighlist = new ArrayList<>();
    private ArrayList<Number> bodyWeightlist = new ArrayList<>();
    private ArrayList<Number> ageList = new ArrayList<>();



    /**
     * Second-wheel lists, one per first-wheel index, each holding only values greater than the
     * first value. That way a picked range always has its upper bound above its lower bound.
     */
    private ArrayList<ArrayList<Number>> bodyHighlist2 = new ArrayList<>();
    private ArrayList<ArrayList<Number>> bodyWeightlist2 = new ArrayList<>();
    private ArrayList<ArrayList<Number>> ageList2 = new ArrayList<>();
    /**
     * City lists indexed by province position, for the area picker's second wheel; filled once,
     * when pvArea is first built.
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();


    /**
     * Pickers are created on first use and kept, so a reopened picker keeps its wheel state
     * instead of being rebuilt.
     */
    OptionsPickerView pvBodyHigh;
    OptionsPickerView pvBodyWeight;
    OptionsPickerView pvAge;
    OptionsPickerView pvIncome;
    OptionsPickerView pvEdu;
    OptionsPickerView pvMarriage;
    OptionsPickerView pvArea;

    OptionsPickerView pvHaveChild;
    OptionsPickerView pvWantChild;
    OptionsPickerView pvSmok;
    OptionsPickerView pvDrink;



    /**
     * Routes every tap on the screen. The area row does not open a picker here; it requests
     * regions with tag 1, and the picker appears only when showData receives that response.
     */
    @OnClick({R.id.rl_back, R.id.rl_save, R.id.ll_age, R.id.ll_body_high,R.id.ll_body_weight,
            R.id.ll_income,R.id.ll_edu,R.id.ll_marriage,R.id.ll_area,R.id.ll_want_child,
            R.id.ll_have_child,R.id.ll_smoke,R.id.ll_drink})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_save:
                // With nothing changed, an info message is shown and no request is sent.
                if (map.isEmpty()){
                    QMUtil.showMsg(context,"未做更改",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // The loading dialog must be up before the request, because the response handlers
                // dismiss it.
                tipDialog = QMUtil.showLoading(context,"请稍后");
                // Tag 2 is how showData tells the save result apart from the other responses.
                getP().updateMate(map,2);
                break;
            case R.id.ll_age:
                selectAge();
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
            case R.id.ll_area:
                // The region data is requested again on every tap, even after the picker exists;
                // initArea then just shows the existing picker.
                getP().getRegion(1);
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_stander;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // Must run before any range picker can open, because their callbacks index into these
        // lists.
        initOption();
        // The LoveOption response is recognised in showData by its type, not by this tag.
        getP().getLoveOption(-1);
        Map<String, String> reqMap = new HashMap<>();
        // Needs a logged-in user, because getUserInfo() is dereferenced directly.
        reqMap.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
        // The Mate response fills the text views through init().
        getP().getMate(reqMap);

    }

    /**
     * Only initData calls this; a second call would append duplicate entries to every list.
     */
    public void initOption() {

        for (int i = 150; i <= 200; i++) {
            Number bean = new Number();
            bean.setNum(i);
            bodyHighlist.add(bean);
        }

        ArrayList<Number> myList;
        for (int i = 150; i <= 200; i++) {
            myList = new ArrayList<>();
            // The upper bound is one above the first wheel's maximum, so the top first value still
            // has one choice. For example i=200 gives [201], and i=150 gives 151..201 (51
            // entries).
            for (int j = i + 1; j <= (201); j++) {
                Number bean = new Number();
                bean.setNum(j);
                myList.add(bean);
            }
            bodyHighlist2.add(myList);
        }


        for (int i = 30; i <= 130; i++) {
            Number bean = new Number();
            bean.setNum(i);
            bodyWeightlist.add(bean);
        }


        for (int i = 30; i <= 130; i++) {
            myList = new ArrayList<>();
            // The same pattern for weight: i=130 yields only [131], and i=30 yields 31..131.
            for (int j = i + 1; j <= (131); j++) {
                Number bean = new Number();
                bean.setNum(j);
                myList.add(bean);
            }
            bodyWeightlist2.add(myList);
        }


        for (int i = 18; i <= 99; i++) {
            Number bean = new Number();
            bean.setNum(i);
            ageList.add(bean);
        }


        for (int i = 18; i <= 99; i++) {
            myList = new ArrayList<>();
            // The same pattern for age: i=99 yields only [100], and i=18 yields 19..100.
            for (int j = i + 1; j <= (100); j++) {
                Number bean = new Number();
                bean.setNum(j);
                myList.add(bean);
            }
            ageList2.add(myList);
        }

    }

    /**
     * Builds the picker only from the first Region it receives; later calls ignore their argument
     * and just show it. The callback captures that first region, so the selected indexes resolve
     * against the same data the wheels display.
     */
    public void initArea(final Region region) {
        if (pvArea == null) {


            pvArea = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Joins the province and city names with no separator, the same format init()
                    // uses for a stored area. For example indexes (0,1) give province 0's name
                    // followed by the name of its city 1.
                    String tx = region.getResult().get(options1).getPickerViewText()
                            + region.getResult().get(options1).getCityList().get(option2).getPickerViewText();
                    tvArea.setText(tx);
                    // Stores ids rather than names; both are written together, so the city in map
                    // always belongs to the province in map.
                    map.put("provinceId", region.getResult().get(options1).getId()+"");
                    map.put("cityId", region.getResult().get(options1).getCityList().get(option2).getId()+"");

                }
            })

                    .setTitleText("工作地区")

                    .setContentTextSize(20)//设置滚轮文字大小

                    .setSelectOptions(0, 1)//设置默认选中项

                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .setBackgroundId(0x80000000) //设置外部遮罩颜色

                    .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                        // Wheel scrolling changes nothing; state is updated only when the
                        // selection is confirmed.
                        @Override
                        public void onOptionsSelectChanged(int options1, int option2, int options3) {
                        }

                    })
                    .build();

            ArrayList<Area.CityListBean> cityList;
            // Copies each province's cities in province order, so second-wheel index i lines up
            // with province i of region.getResult().
            for (int i = 0; i < region.getResult().size(); i++) {//遍历省份

                cityList = new ArrayList<>();

                Area area = region.getResult().get(i);
                for (int j = 0; j < area.getCityList().size(); j++) {//遍历该省份的所有城市
                    cityList.add(area.getCityList().get(j));
                }
                options2Items.add(cityList);
            }

            // Two levels: provinces on the first wheel, and on the second the cities of whichever
            // province is selected.
            pvArea.setPicker(region.getResult(), options2Items);

        }
        // Runs on every area tap, so a tap after the first response just reopens the cached
        // picker.
        pvArea.show();
    }

    public void selectAge() {
        if (pvAge == null) {
            // The label text itself is what gets saved. For example options1=0 (18) and option2=6
            // give ageList2.get(0).get(6)=25, so the text is "18-25岁".
            pvAge = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvAge.setText(ageList.get(options1).getPickerViewText() + "-" + ageList2.get(options1).get(option2).getPickerViewText() + "岁");
                    // The stored value includes the unit suffix, the same form init() later shows
                    // from getMateAge().
                    map.put("mateAge",tvAge.getText().toString());

                }
            })
                    .setTitleText("年龄")

                    .setContentTextSize(20)//设置滚轮文字大小

                    .setSelectOptions(0)//设置默认选中项

                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .setBackgroundId(0x80000000) //设置外部遮罩颜色

                    .setLabels("岁", "岁", "")

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .build();
            // The outer list fixes the first wheel; the matching inner list of ageList2 feeds the
            // second wheel for each first value.
            pvAge.setPicker(ageList, ageList2);
        }
        // Unlike the option-based pickers, the range pickers call show() without checking
        // isShowing().
        pvAge.show();
    }

    public void selectBodyHigh() {
        if (pvBodyHigh == null) {
            pvBodyHigh = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // For example options1=20 (170) and option2=9: bodyHighlist2.get(20) starts at
                    // 171, so index 9 is 180 and the text is "170-180cm".
                    tvBodyhigh.setText(bodyHighlist.get(options1).getPickerViewText() + "-" + bodyHighlist2.get(options1).get(option2).getPickerViewText() + "cm");
                    map.put("mateHeight",tvBodyhigh.getText().toString());

                }
            })
                    .setTitleText("身高")

                    .setContentTextSize(20)//设置滚轮文字大小

                    .setSelectOptions(0)//设置默认选中项

                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .setBackgroundId(0x80000000) //设置外部遮罩颜色

                    .setLabels("cm", "cm", "")

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .build();
            // Pairs each height with its list of larger heights built in initOption.
            pvBodyHigh.setPicker(bodyHighlist, bodyHighlist2);
        }
        pvBodyHigh.show();
    }


    public void selectBodyWeight() {
        if (pvBodyWeight == null) {
            pvBodyWeight = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // For example options1=20 (50) and option2=9: the second list starts at 51, so
                    // index 9 is 60 and the text is "50-60kg".
                    tvBodyWeight.setText(bodyWeightlist.get(options1).getPickerViewText() + "-" + bodyWeightlist2.get(options1).get(option2).getPickerViewText() + "kg");
                    map.put("mateWeight",tvBodyWeight.getText().toString());

                }
            })
                    .setTitleText("体重")

                    .setContentTextSize(20)//设置滚轮文字大小

                    .setSelectOptions(0)//设置默认选中项

                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .setBackgroundId(0x80000000) //设置外部遮罩颜色

                    .setLabels("kg", "kg", "")

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .build();
            // Pairs each weight with its list of larger weights built in initOption.
            pvBodyWeight.setPicker(bodyWeightlist, bodyWeightlist2);
        }
        pvBodyWeight.show();
    }

    public void selectIncome() {
        // Does nothing until the option lists have loaded; the tap gives no feedback in that case.
        if (optionResult == null) {
            return;
        }
        if (pvIncome == null) {
            pvIncome = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The selected item's display text goes both to the view and to map under
                    // mateMonthIncome.
                    tvIncome.setText(optionResult.getMonthIncomeList().get(options1).getPickerViewText());
                    map.put("mateMonthIncome",tvIncome.getText().toString());

                }
            })
                    .setTitleText("月收入")

                    .setContentTextSize(20)//设置滚轮文字大小

                    .setSelectOptions(0)//设置默认选中项

                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .setBackgroundId(0x80000000) //设置外部遮罩颜色

                    .setLabels("", "", "")

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .build();
            // Single-level picker; the list is bound once, at build time, so option data loaded
            // later does not reach this picker.
            pvIncome.setPicker(optionResult.getMonthIncomeList());
        }
        // Avoids calling show() on a picker that is already visible.
        if (!pvIncome.isShowing()) {
            pvIncome.show();
        }
    }
    public void selectEdu() {
        // Same guard: there is no education list before the option response has arrived.
        if (optionResult == null) {
            return;
        }
        if (pvEdu == null) {
            pvEdu = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvEdu.setText(optionResult.getEducationList().get(options1).getPickerViewText());
                    // The value is sent under the key mateEduction exactly as written here.
                    map.put("mateEduction",tvEdu.getText().toString());

                }
            })
                    .setTitleText("学历")

                    .setContentTextSize(20)//设置滚轮文字大小

                    .setSelectOptions(0)//设置默认选中项

                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .setBackgroundId(0x80000000) //设置外部遮罩颜色

                    .setLabels("", "", "")

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .build();
            pvEdu.setPicker(optionResult.getEducationList());
        }
        if (!pvEdu.isShowing()) {
            pvEdu.show();
        }
    }

    public void selectMarriage() {
        // Same guard as the other option-based pickers.
        if (optionResult == null) {
            return;
        }
        if (pvMarriage == null) {
            pvMarriage = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvMarriage.setText(optionResult.getMaritalStatusList().get(options1).getPickerViewText());
                    // Stores the chosen marital status text.
                    map.put("mateMaritalStatus",tvMarriage.getText().toString());

                }
            })
                    .setTitleText("婚姻状况")

                    .setContentTextSize(20)//设置滚轮文字大小

                    .setSelectOptions(0)//设置默认选中项

                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .setBackgroundId(0x80000000) //设置外部遮罩颜色

                    .setLabels("", "", "")

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .build();
            pvMarriage.setPicker(optionResult.getMaritalStatusList());
        }
        if (!pvMarriage.isShowing()) {
            pvMarriage.show();
        }
    }

    public void selectWantChild() {
        // Same guard as the other option-based pickers.
        if (optionResult == null) {
            return;
        }
        if (pvWantChild == null) {
            pvWantChild = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvWantChild.setText(optionResult.getWantChildList().get(options1).getPickerViewText());
                    // Stores the chosen text under mateWantChild.
                    map.put("mateWantChild",tvWantChild.getText().toString());

                }
            })
                    .setTitleText("是否想要孩子")

                    .setContentTextSize(20)//设置滚轮文字大小

                    .setSelectOptions(0)//设置默认选中项

                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .setBackgroundId(0x80000000) //设置外部遮罩颜色

                    .setLabels("", "", "")

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .build();
            pvWantChild.setPicker(optionResult.getWantChildList());
        }
        if (!pvWantChild.isShowing()) {
            pvWantChild.show();
        }
    }
    public void selectHaveChild() {
        // Same guard as the other option-based pickers.
        if (optionResult == null) {
            return;
        }
        if (pvHaveChild == null) {
            pvHaveChild = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvHaveChild.setText(optionResult.getHaveChildList().get(options1).getPickerViewText());
                    // Stores the chosen text under mateHaveChild.
                    map.put("mateHaveChild",tvHaveChild.getText().toString());

                }
            })
                    .setTitleText("有没有小孩")

                    .setContentTextSize(20)//设置滚轮文字大小

                    .setSelectOptions(0)//设置默认选中项

                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .setBackgroundId(0x80000000) //设置外部遮罩颜色

                    .setLabels("", "", "")

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .build();
            pvHaveChild.setPicker(optionResult.getHaveChildList());
        }
        if (!pvHaveChild.isShowing()) {
            pvHaveChild.show();
        }
    }

    public void selectSmoke() {
        // Same guard as the other option-based pickers.
        if (optionResult == null) {
            return;
        }
        if (pvSmok == null) {
            pvSmok = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvSmoke.setText(optionResult.getSmokeList().get(options1).getPickerViewText());
                    // Stores the chosen text under mateSmoke.
                    map.put("mateSmoke",tvSmoke.getText().toString());

                }
            })
                    .setTitleText("是否吸烟")

                    .setContentTextSize(20)//设置滚轮文字大小

                    .setSelectOptions(0)//设置默认选中项

                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .setBackgroundId(0x80000000) //设置外部遮罩颜色

                    .setLabels("", "", "")

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .build();
            pvSmok.setPicker(optionResult.getSmokeList());
        }
        if (!pvSmok.isShowing()) {
            pvSmok.show();
        }
    }

    public void selectDrink() {
        // Same guard as the other option-based pickers.
        if (optionResult == null) {
            return;
        }
        if (pvDrink == null) {
            pvDrink = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvDrink.setText(optionResult.getDrinkList().get(options1).getPickerViewText());
                    // Stores the chosen text under mateDrink.
                    map.put("mateDrink",tvDrink.getText().toString());

                }
            })
                    .setTitleText("是否喝酒")

                    .setContentTextSize(20)//设置滚轮文字大小

                    .setSelectOptions(0)//设置默认选中项

                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .setBackgroundId(0x80000000) //设置外部遮罩颜色

                    .setLabels("", "", "")

                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .build();
            pvDrink.setPicker(optionResult.getDrinkList());
        }
        if (!pvDrink.isShowing()) {
            pvDrink.show();
        }
    }

    /**
     * Fills every row from the server record; a null or empty value shows the placeholder "请选择".
     * It does not touch map, so loaded values are not sent on save unless the user picks again.
     * resultBean must be non-null.
     */
    public void init(Mate.ResultBean resultBean) {
        if (TextUtils.isEmpty(resultBean.getMateAge())){
            tvAge.setText("请选择");
        }else  {
            tvAge.setText(resultBean.getMateAge());
        }

        if (TextUtils.isEmpty(resultBean.getMateHeight())){
            tvBodyhigh.setText("请选择");
        }else  {
            tvBodyhigh.setText(resultBean.getMateHeight());
        }

        if (TextUtils.isEmpty(resultBean.getMateWeight())){
            tvBodyWeight.setText("请选择");
        }else  {
            tvBodyWeight.setText(resultBean.getMateWeight());
        }

        if (TextUtils.isEmpty(resultBean.getMateMonthIncome())){
            tvIncome.setText("请选择");
        }else  {
            tvIncome.setText(resultBean.getMateMonthIncome());
        }

        if (TextUtils.isEmpty(resultBean.getMateEduction())){
            tvEdu.setText("请选择");
        }else  {
            tvEdu.setText(resultBean.getMateEduction());
        }

        if (TextUtils.isEmpty(resultBean.getMateMaritalStatus())){
            tvMarriage.setText("请选择");
        }else  {
            tvMarriage.setText(resultBean.getMateMaritalStatus());
        }

        // Presence is judged by provinceId, but the row shows the province and city names joined,
        // matching what initArea writes.
        if (TextUtils.isEmpty(resultBean.getProvinceId())){
            tvArea.setText("请选择");
        }else  {
            tvArea.setText(resultBean.getProvinceName() + resultBean.getCityName());
        }

        if (TextUtils.isEmpty(resultBean.getMateWantChild())){
            tvWantChild.setText("请选择");
        }else  {
            tvWantChild.setText(resultBean.getMateWantChild());
        }

        if (TextUtils.isEmpty(resultBean.getMateHaveChild())){
            tvHaveChild.setText("请选择");
        }else  {
            tvHaveChild.setText(resultBean.getMateHaveChild());
        }

        if (TextUtils.isEmpty(resultBean.getMateSmoke())){
            tvSmoke.setText("请选择");
        }else  {
            tvSmoke.setText(resultBean.getMateSmoke());
        }

        if (TextUtils.isEmpty(resultBean.getMateDrink())){
            tvDrink.setText("请选择");
        }else  {
            tvDrink.setText(resultBean.getMateDrink());
        }
    }

    /**
     * Creates the presenter that getP() returns for all requests on this screen.
     */
    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * Dismisses any loading dialog whichever request failed, and shows the error text only when an
     * error object is given.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Dispatches by a mix of runtime type and tag: LoveOption and Mate by instanceof, region and
     * save results by tags 1 and 2. Code 200 means success; any other code shows the server's msg.
     */
    @Override
    public void showData(int tag, Object obj) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (obj instanceof LoveOption) {
            LoveOption loveOption = (LoveOption) obj;
            if (loveOption.getCode() == 200) {
                // From here on, the option-based select methods can build their pickers.
                optionResult = loveOption.getResult();
            } else {
                QMUtil.showMsg(context, loveOption.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Tag 1 is the tag passed to getRegion(1); the cast relies on that response carrying a
        // Region.
        if (tag == 1){
            Region region = (Region) obj;
            if (region.getCode() == 200) {
                // Opens the area picker, building it only on the first successful response.
                initArea(region);
            } else {
                QMUtil.showMsg(context, region.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (obj instanceof Mate) {
            Mate mate = (Mate) obj;
            if (mate.getCode() == 200) {
                init(mate.getResult());
            } else {
                QMUtil.showMsg(context, mate.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Tag 2 comes from updateMate(map, 2); the response is read as a BaseModel and only its
        // code and msg are used.
        if (tag == 2) {
            BaseModel loveSet = (BaseModel) obj;
            if (loveSet.getCode() == 200) {
                // map is kept after a successful save, so the screen keeps its pending values.
                QMUtil.showMsg(context, "保存成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

            } else {
                QMUtil.showMsg(context, loveSet.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Static entry point that starts this screen through Router from the given activity.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(LoveStanderActivity.class).launch();
    }
}
