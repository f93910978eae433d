/*
 * Form screen that creates or edits a shipping address. initData reads an optional serialized
 * Address extra; with one it titles the screen for editing and prefills widgets and the shared map
 * through init, otherwise it titles it for a new address. Tapping the area row asks the presenter
 * for regions under tag 1, and showData hands them to initArea, whose province/city picker writes
 * provinceId and cityId into the map. The confirm button runs next, which validates the inputs,
 * copies them into the same map and sends it under tag -1, as a new or a modified address
 * depending on whether an Address was passed.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.event.AddressEvent;
import com.evvemex.smdroid.components.my.model.Address;
import com.evvemex.smdroid.components.my.model.Area;
import com.evvemex.smdroid.components.my.model.Region;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.Validator;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class AddressNewActivity extends XActivity<PMy> implements IntfMyV {

  @BindView(R.id.toolbar_title)
  TextView title;

  @BindView(R.id.tv_name)
    EditText tvName;
  @BindView(R.id.tv_phone)
    EditText tvPhone;
  @BindView(R.id.tv_addr)
    EditText tvAddr;
  @BindView(R.id.tv_area)
    TextView tvArea;

  @BindView(R.id.check_box)
  CheckBox checkBox;

  /**
   * Latest input values: set by init in edit mode and overwritten from the EditTexts each time
   * next runs.
   */
  String consigneeName;
  String consigneePhone;
  String consigneeDetail;
  /**
   * Set by init or by a picker choice; next refuses to submit while it is empty.
   */
  String provinceId;
  String cityId;

  private QMUITipDialog tipDialog;
  private Address data;

  private int mCurrentDialogStyle = R.style.QMUI_Dialog;

  OptionsPickerView pvOptions;
  /**
   * Request body shared by init, the picker callback and next; in edit mode it also carries the
   * "id" put by init, which next leaves in place.
   */
  HashMap<String, String> map = new HashMap<>();
  /**
   * Second picker level: one city list per province, in the same order as region.getResult().
   */
  private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();

  @Override
  public void initData(Bundle savedInstanceState) {
    // With no extra, as when launch is given null, this is null and the screen stays in create
    // mode.
    data = (Address) getIntent().getSerializableExtra("data");
    if (data!=null) {
      title.setText("修改收货地址");
      init(data);
    }else{
      title.setText("新建收货地址");
    }
  }

  @OnClick ({R.id.rl_back,R.id.btn_enter,R.id.ll_area,R.id.ll_check})
  public void click(View view){
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.ll_check:
        // Flipping the box from its whole row lets a tap anywhere on the row change it.
        if (checkBox.isChecked()) checkBox.setChecked(false);
        else checkBox.setChecked(true);
        break;
      case R.id.ll_area:
        // The keyboard is hidden first so it does not cover the picker.
        ScreenUtil.HideKeyboard(view);
        // Tag 1 makes showData pass the reply to initArea.
        getP().getRegion(1);
        break;
      case R.id.btn_enter:
        next();
        break;
    }
  }

  /**
   * Builds and shows a picker from the regions. options1 indexes the province and option2 a city
   * inside it, so (2,0) picks the third province's first city, and the label is the two names
   * joined with nothing between.
   */
  public void initArea(Region region) {
    pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        String tx = region.getResult().get(options1).getPickerViewText()
                +region.getResult().get(options1).getCityList().get(option2).getPickerViewText();
        tvArea.setText(tx);
        provinceId = region.getResult().get(options1).getId()+"";
        cityId = region.getResult().get(options1).getCityList().get(option2).getId()+"";
        map.put("provinceId",region.getResult().get(options1).getId()+"");
        map.put("cityId",region.getResult().get(options1).getCityList().get(option2).getId()+"");
      }
    })
            .setTitleText("城市选择")
            .setContentTextSize(20)
            .setSelectOptions(0,1)
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setBackgroundId(0x00000000) //设置外部遮罩颜色
            .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {//联动监听
              @Override
              public void onOptionsSelectChanged(int options1, int options2, int options3) {
              }
            }).build();
    //遍历省份
    for (int i = 0; i < region.getResult().size(); i++) {
      //该省的城市列表（第二级）
      ArrayList<Area.CityListBean> cityList = new ArrayList<>();
      Area area = region.getResult().get(i);
      //遍历该省份的所有城市
      for (int c=0; c<area.getCityList().size(); c++) {
        cityList.add(area.getCityList().get(c));
      }
      options2Items.add(cityList);
    }

    pvOptions.setPicker(region.getResult(),options2Items);
    pvOptions.show();
  }

  /**
   * Checks run in order: name, phone present, phone accepted by Validator.isMobile, detail,
   * province; the first failure shows a hint and returns before any request.
   */
  public void next(){
    consigneeName = tvName.getText().toString();
    consigneePhone = tvPhone.getText().toString();
    consigneeDetail = tvAddr.getText().toString();
    if (TextUtils.isEmpty(consigneeName)) {
      QMUtil.showMsg(context,"请填入联系人", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    if (TextUtils.isEmpty(consigneePhone)) {
      QMUtil.showMsg(context,"请填入联系方式", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    if (!Validator.isMobile(consigneePhone)) {
      QMUtil.showMsg(context,"请输入正确手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    if (TextUtils.isEmpty(consigneeDetail)) {
      QMUtil.showMsg(context,"请填入详细地址", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    if (TextUtils.isEmpty(provinceId)) {
      QMUtil.showMsg(context,"请填选择城市", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    map.put("consigneeName",consigneeName);
    map.put("consigneePhone",consigneePhone);
    map.put("consigneeDetail",consigneeDetail);
    // The checkbox state goes in as the text "true" or "false".
    map.put("isDefault",checkBox.isChecked()+"");
    // Both calls use tag -1, so showData handles create and edit replies the same way.
    if (data==null) getP().newAddress(-1,map);
    else getP().modifyAddress(-1,map);
  }

  /**
   * Pass null to open in create mode, or an Address to edit it.
   */
  public static void launch(Activity activity, Address data) {
    Router.newIntent(activity)
            .to(AddressNewActivity.class)
            .putSerializable("data",data)
            .launch();
  }

  @Override
  public void showError(int tag, NetError error) {
    if (tipDialog!=null) tipDialog.dismiss();
    if (null!=error) QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
  }

  @Override
  public void showData(int tagOrPage, Object o) {
    if (tipDialog!=null) tipDialog.dismiss();
    // Every reply is cast to BaseModel before its tag is checked.
    BaseModel baseModel = (BaseModel)o;
    if (tagOrPage==-1) {
      if (baseModel.getCode()==200) {
        // Subscribers to AddressEvent are told of the saved address before the form closes.
        BusProvider.getBus().post(new AddressEvent());
        finish();
      } else {
        QMUtil.showMsg(context,baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }
    if (tagOrPage==1) {
      initArea((Region)o);
    }

  }

  /**
   * Fills both the widgets and the fields and map, so saving without edits resends the stored
   * values together with the address "id".
   */
  private void init(Address data) {
    tvName.setText(data.getConsigneeName());
    tvPhone.setText(data.getConsigneePhone());
    tvArea.setText(data.getProvinceName()+data.getCityName());
    tvAddr.setText(data.getConsigneeDetail());
    consigneeName = data.getConsigneeName();
    consigneePhone = data.getConsigneePhone();
    consigneeDetail = data.getConsigneeDetail();
    provinceId = data.getProvinceId();
    cityId = data.getCityId();
    map.put("consigneeName",consigneeName);
    map.put("consigneePhone",consigneePhone);
    map.put("consigneeDetail",consigneeDetail);
    map.put("provinceId",provinceId);
    map.put("cityId",cityId);
    map.put("isDefault",data.isIsDefault()+"");
    map.put("id",data.getId()+"");
    if(data.isIsDefault()) checkBox.setChecked(true);
    else checkBox.setChecked(false);
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_new_address;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  public PMy newP() {
    return new PMy(context);
  }

}
