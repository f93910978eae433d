/*
 * Shows and edits a partner-preference form: sex, age range, height range, province and city, and
 * a description. initData builds the fixed option lists and asks the PMy presenter for the saved
 * record. The presenter answers through showData: a Mate result fills the labels and the shared
 * map, tag 1 opens the area picker with a Region, and tag 2 reports the result of an update. Each
 * picker writes its choice into both a label and map. The enter button adds the description and
 * sends the whole map through updateMate, and the loading dialog it opens is dismissed by showData
 * or showError.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.my.model.Area;
import com.evvemex.smdroid.components.my.model.Mate;
import com.evvemex.smdroid.components.my.model.Region;
import com.evvemex.smdroid.components.my.model.Sex;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoveMsgFragment extends XFragment<PMy> implements IntfMyV {
    /**
     * A new picker is built every time a selector opens, and only the most recent one is kept.
     * pvBodyHigh holds whichever of the age or height pickers was opened last.
     */
    OptionsPickerView pvOptions, pvSex, pvBodyHigh, pvTrade, pvBodyWeight;
    /**
     * Second-column data for the area picker. Entry i holds the cities of province i of the Region
     * result; initArea fills it.
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();
    /**
     * Bound to the tv_trade view. It shows the chosen province text followed directly by the city
     * text.
     */
    @BindView(R.id.tv_trade)
    TextView tvArea;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_high_start)
    TextView tvHighStart;

    @BindView(R.id.tv_high_end)
    TextView tvHighEnd;

    @BindView(R.id.tv_age_start)
    TextView tvAgeStart;

    @BindView(R.id.tv_age_end)
    TextView tvAgeEnd;

    @BindView(R.id.edt_content)
    EditText edtDescrible;

    /**
     * Filled once by initOptionData. Each picker's selected index points straight into one of
     * these lists.
     */
    private ArrayList<Sex> sexList;
    private ArrayList<com.evvemex.smdroid.components.my.model.Number> bodyHighlist, ageList;
    /**
     * The loading dialog shown while an update request is running.
     */
    private QMUITipDialog tipDialog;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Form state sent by updateMate, keyed by server field names. init seeds it from the saved
     * record and each picker overwrites its own keys, so fields the user never touches go back
     * with their saved values.
     */
    Map<String, String> map = new HashMap<>();

    @OnClick({R.id.ll_sex, R.id.ll_trade, R.id.tv_high_start, R.id.tv_high_end, R.id.tv_age_start, R.id.tv_age_end, R.id.btn_enter, R.id.edt_content})
    public void click(View v) {
        // All bound clicks arrive here and are told apart by view id.
        switch (v.getId()) {
            case R.id.ll_trade:
                // The area picker is not shown yet. The region list is fetched first, and initArea
                // runs from showData when the tag 1 response arrives.
                getP().getRegion(1);
                break;
            case R.id.ll_sex:
                initSex();
                break;
            case R.id.tv_age_start:
                initAge(true);
                break;
            case R.id.tv_age_end:
                initAge(false);
                break;
            case R.id.tv_high_start:
                initBodyHigh(true);
                break;
            case R.id.tv_high_end:
                initBodyHigh(false);
                break;
            case R.id.btn_enter:

                // The description is read only at submit time, so this is the one map entry set
                // here.
                map.put("description", edtDescrible.getText().toString());
                // The dialog is opened before the request so that either showData or showError can
                // dismiss it.
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().updateMate(map, 2);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_love_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initOptionData();
        // A separate local map holding only userId is used for the fetch, which leaves the form
        // map untouched.
        Map<String, String> map = new HashMap<>();
        map.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
        getP().getMate(map);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * Copies the saved record into map, then into the labels. Integer fields use -1 for "not set":
     * the label shows the placeholder prompt, but map still stores the string "-1". Example:
     * ageStart 25 gives map value "25" and label "25".
     */
    public void init(Mate mate) {
        Mate.ResultBean myMateBean = mate.getResult();
        map.put("ageStart", myMateBean.getAgeStart() + "");
        map.put("ageEnd", myMateBean.getAgeEnd() + "");
        map.put("sex", myMateBean.getSex() + "");
        map.put("heightStart", myMateBean.getHeightStart() + "");
        map.put("provinceId", myMateBean.getProvinceId() + "");
        map.put("cityId", myMateBean.getCityId() + "");
        map.put("heightEnd", myMateBean.getHeightEnd() + "");
        map.put("description", myMateBean.getDescription());
        // An empty description leaves the edit text as it is.
        if (!TextUtils.isEmpty(myMateBean.getDescription())) {
            edtDescrible.setText(myMateBean.getDescription());
        }
        // A null or empty province id counts as no area chosen.
        if (TextUtils.isEmpty(myMateBean.getProvinceId())) {
            tvArea.setText("请选择");
        } else {
            tvArea.setText(myMateBean.getProvinceName() + myMateBean.getCityName());
        }

        if (-1 == myMateBean.getSex()) {
            tvSex.setText("请选择");
        } else {
            // Sex 1 shows the male label, and any other value except -1 shows female. This matches
            // the 0/1 codes that initSex writes.
            if (1 == myMateBean.getSex()) {
                tvSex.setText("男");
            } else {
                tvSex.setText("女");
            }
        }
        if (-1 == myMateBean.getAgeStart()) {
            tvAgeStart.setText("请选择");
        } else {
            tvAgeStart.setText(myMateBean.getAgeStart() + "");
        }
        if (-1 == myMateBean.getAgeEnd()) {
            tvAgeEnd.setText("请选择");
        } else {
            tvAgeEnd.setText(myMateBean.getAgeEnd() + "");
        }
        if (-1 == myMateBean.getHeightStart()) {
            tvHighStart.setText("请选择");
        } else {
            tvHighStart.setText(myMateBean.getHeightStart() + "");
        }
        if (-1 == myMateBean.getHeightEnd()) {
            tvHighEnd.setText("请选择");
        } else {
            tvHighEnd.setText(myMateBean.getHeightEnd() + "");
        }
    }

    /**
     * Builds the fixed picker data. sexList puts female (type 0) at index 0 and male (type 1) at
     * index 1, which initSex relies on. Heights 150 to 200 give 51 entries where index i means 150
     * + i, so index 20 is 170. Ages 1 to 120 put age i + 1 at index i.
     */
    public void initOptionData() {
        sexList = new ArrayList<>();
        Sex male = new Sex();
        male.setType(1);
        male.setName("男");
        Sex female = new Sex();
        female.setType(0);
        female.setName("女");
        sexList.add(female);
        sexList.add(male);

        bodyHighlist = new ArrayList<>();
        for (int i = 150; i <= 200; i++) {
            com.evvemex.smdroid.components.my.model.Number number = new com.evvemex.smdroid.components.my.model.Number();
            number.setNum(i);
            bodyHighlist.add(number);
        }
        ageList = new ArrayList<>();
        for (int i = 1; i <= 120; i++) {
            com.evvemex.smdroid.components.my.model.Number number = new com.evvemex.smdroid.components.my.model.Number();
            number.setNum(i);
            ageList.add(number);
        }
    }

    public void initSex() {

        pvSex = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Index 0 stores sex "0" and any other index stores "1", following the order of
                // sexList.
                if (options1 == 0) {
                    tvSex.setText("女");
                    map.put("sex", "0");
                } else {
                    tvSex.setText("男");
                    map.put("sex", "1");
                }
            }
        }).setTitleText("性别选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        pvSex.setPicker(sexList);
        pvSex.show();
    }

    public void initAge(final boolean isStart) {

        pvBodyHigh = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes ageList, so index 17 picks the Number set to 18. That entry's
                // picker text becomes both the label and the map value.
                if (isStart) {
                    tvAgeStart.setText(ageList.get(options1).getPickerViewText() + "");
                    map.put("ageStart", ageList.get(options1).getPickerViewText() + "");
                } else {
                    tvAgeEnd.setText(ageList.get(options1).getPickerViewText());
                    map.put("ageEnd", ageList.get(options1).getPickerViewText() + "");
                }


            }
        }).setTitleText("年龄选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .setLabels("岁", "", "")
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        pvBodyHigh.setPicker(ageList);
        pvBodyHigh.show();
    }

    public void initBodyHigh(final boolean isStart) {

        pvBodyHigh = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes bodyHighlist, so index 25 picks 175. The picker text goes to
                // the start or end label and its map key.
                if (isStart) {
                    tvHighStart.setText(bodyHighlist.get(options1).getPickerViewText() + "");
                    map.put("heightStart", bodyHighlist.get(options1).getPickerViewText() + "");
                } else {
                    tvHighEnd.setText(bodyHighlist.get(options1).getPickerViewText());
                    map.put("heightEnd", bodyHighlist.get(options1).getPickerViewText() + "");
                }


            }
        }).setTitleText("身高选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .setLabels("cm", "", "")
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        pvBodyHigh.setPicker(bodyHighlist);
        pvBodyHigh.show();
    }

    /**
     * Builds a two-column province/city picker from the Region response. options1 indexes
     * region.getResult(), and option2 indexes that province's city list.
     */
    public void initArea(final Region region) {
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = region.getResult().get(options1).getPickerViewText()
                        + region.getResult().get(options1).getCityList().get(option2).getPickerViewText();
                // Example: with options1 = 2 and option2 = 0, the label joins province 2's text to
                // its first city's text with no separator, and map receives both of their ids.
                tvArea.setText(tx);

                map.put("provinceId", region.getResult().get(options1).getId() + "");
                map.put("cityId", region.getResult().get(options1).getCityList().get(option2).getId() + "");
            }
        })
                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();

        // Copies each province's cities into options2Items so that the second column lines up with
        // the first by index.
        for (int i = 0; i < region.getResult().size(); i++) {
            ArrayList<Area.CityListBean> cityList = new ArrayList<>();
            Area area = region.getResult().get(i);
            for (int j = 0; j < area.getCityList().size(); j++) {
                cityList.add(area.getCityList().get(j));
            }

            options2Items.add(cityList);
        }
        pvOptions.setPicker(region.getResult(), options2Items);
        pvOptions.show();
    }

    @Override
    public void showError(int tag, NetError basePresentError) {
        // The loading dialog is closed if one exists. A message is shown only when an error object
        // was passed.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (basePresentError != null) {
            QMUtil.showMsg(context, basePresentError.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object result) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // These checks are separate if statements, not else-if. A Mate response is recognised by
        // its type and the others by tag.
        if (result instanceof Mate) {
            init((Mate) result);
        }
        if (tag == 1) {
            initArea((Region) result);
        }
        if (tag == 2) {
            BaseModel baseModel = (BaseModel) result;
            // Code 200 means the update succeeded. Any other code shows the server's message as a
            // failure.
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "更新成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
