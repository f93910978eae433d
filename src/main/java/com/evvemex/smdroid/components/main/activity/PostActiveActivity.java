/*
 * Collects the fields of a 商聚 post on one form and passes them to a second screen. Tapping a row
 * opens a text dialog, a time picker, the gallery, or a region or trade picker. The region and
 * trade pickers are built only after the presenter hands data back through showData. Each choice
 * is written to its TextView and to a String field, except the province and city ids, which go
 * straight into the shared map. next checks the fields in a fixed order and, once all are set,
 * fills map and launches PostActiveRichActivity with it and the cover file.
 */
package com.evvemex.smdroid.components.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.main.present.IntfMainV;
import com.evvemex.smdroid.components.main.present.PMain;
import com.evvemex.smdroid.components.my.model.Area;
import com.evvemex.smdroid.components.my.model.Region;
import com.evvemex.smdroid.components.my.model.Trade;
import com.evvemex.smdroid.components.my.model.TradeList;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：发布商聚页面
 */

public class PostActiveActivity extends XActivity<PMain> implements IntfMainV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_city)
    TextView tvArea;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_join_end_time)
    TextView tvJionEndTime;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    /**
     * 商聚参数
     */
    File coverFile;
    /**
     * Each of these Strings stays null until its dialog or picker sets it. next treats null and
     * empty alike, because it tests them with TextUtils.isEmpty.
     */
    String title;
    String beginTime;
    String endTime;
    /**
     * Set only by the region picker. Here it serves only as the presence check in next; the ids
     * that are sent are written into map by initArea.
     */
    String provinceId;
    String addressDetail;
    String tradeId;
    String organizers;
    /**
     * Kept as the entered text. The dialog for it uses a number input type, and "0" counts as a
     * valid, non-empty value.
     */
    String price;
    String signUpEndTime;


    /**
     * Both pickers are rebuilt from the new data every time the presenter answers.
     */
    OptionsPickerView pvTrade;
    OptionsPickerView pvOptions;

    /**
     * Second-level lists for the linked region picker. Index i must hold the cities of province i
     * in region.getResult(), so that the two levels stay aligned.
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();
    /**
     * Shared by initArea and next. initArea writes provinceId and cityId when a city is picked,
     * and next adds the remaining fields. Entries are never removed, so a later pick or submit
     * overwrites keys instead of starting from an empty map.
     */
    Map<String, String> map = new HashMap<>();
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    /**
     * Replaced by a new picker on every tap of a time row.
     */
    TimePickerView pvTime;


    /**
     * Opens this screen from any Activity through the router. No extras are passed, so the form
     * always starts empty.
     */
    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(PostActiveActivity.class)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home arrow closes the screen without saving anything.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @OnClick({R.id.rl_back, R.id.btn_enter,R.id.ll_photo, R.id.ll_city, R.id.ll_trade, R.id.ll_title, R.id.ll_company, R.id.ll_price,
            R.id.tv_time_start, R.id.tv_time_end, R.id.ll_addr, R.id.ll_join_time})
    public void click(View v) {
        // A single handler for every row of the form. Rows that open pickers hide the soft
        // keyboard first, so it does not cover the picker dialog.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                next();
                break;
            case R.id.ll_photo:
                selectImage(1);
                break;
            case R.id.ll_city:
                // The tags passed to getRegion and getTrade are the same ones showData tests: 1
                // leads to initArea and 2 leads to initTrade.
                getP().getRegion(1);
                ScreenUtil.HideKeyboard(v);
                break;
            case R.id.ll_trade:
                getP().getTrade(2);
                ScreenUtil.HideKeyboard(v);
                break;
            case R.id.ll_title:
                // The third argument selects which field the dialog fills: 1 title, 2 address, 3
                // organizer, 4 price.
                showEditTextDialog("商聚标题", "请填写商聚标题", 1, InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.ll_addr:
                showEditTextDialog("详细地址", "请填写详细地址", 2, InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.ll_company:
                showEditTextDialog("主办单位", "请填写主办单位", 3, InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.ll_price:
                // The number input type limits the price entry to digits.
                showEditTextDialog("商聚票价单位/元", "请填写商聚票价，免费填0", 4, InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.tv_time_start:
                // The time picker codes are: 1 sign-up deadline, 2 start time, 3 end time.
                initTimePicker(2);
                ScreenUtil.HideKeyboard(v);
                break;
            case R.id.tv_time_end:
                initTimePicker(3);
                ScreenUtil.HideKeyboard(v);
                break;
            case R.id.ll_join_time:
                initTimePicker(1);
                ScreenUtil.HideKeyboard(v);
                break;
        }
    }

    /**
     * Checks the fields in display order. The first missing one shows an info tip and stops, so
     * only one tip appears per press. Only when all ten checks pass is the map filled and the next
     * screen opened.
     */
    private void next() {
        if (coverFile == null) {
            QMUtil.showMsg(context, "请上传商聚封面", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            QMUtil.showMsg(context, "请填写商聚标题", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(beginTime)) {
            QMUtil.showMsg(context, "请填写开始时间", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            QMUtil.showMsg(context, "请填写结束时间", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(provinceId)) {
            QMUtil.showMsg(context, "请选择城市", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(addressDetail)) {
            QMUtil.showMsg(context, "请填写详细地址", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(tradeId)) {
            QMUtil.showMsg(context, "请选择行业类型", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(organizers)) {
            QMUtil.showMsg(context, "请填写主办单位", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(price)) {
            QMUtil.showMsg(context, "请设置商聚票价", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(signUpEndTime)) {
            QMUtil.showMsg(context, "请填选择报名截止时间", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        /*参数拼接*/
        map.put("title", title);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("addressDetail", addressDetail);
        map.put("tradeId", tradeId);
        map.put("organizers", organizers);
        map.put("price", price);
        map.put("signUpEndTime", signUpEndTime);
        // provinceId and cityId are not added here. They are already in map, because initArea
        // writes them at the same moment it sets provinceId, and the check above has passed.
        PostActiveRichActivity.launch(context, map, coverFile);
    }

    /* 文本输入弹窗 */
    private void showEditTextDialog(final String dialogTitle, String hint, final int type, int inputType) {
        // Declared final so the confirm listener can read the builder's EditText when the button
        // is pressed.
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle(dialogTitle)
                .setPlaceholder(hint)
                .setInputType(inputType)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The text is read at confirm time, not while typing. Only a non-empty
                        // entry updates both the visible TextView and the backing field.
                        CharSequence text = builder.getEditText().getText();
                        // An empty entry leaves the dialog open and shows a tip naming the field,
                        // so the user can retry without reopening it.
                        if (text != null && text.length() > 0) {
                            switch (type) {

                                case 1:
                                    tvTitle.setText(text);
                                    title = text.toString();
                                    break;

                                case 2:
                                    tvAddr.setText(text);
                                    addressDetail = text.toString();
                                    break;

                                case 3:
                                    tvCompany.setText(text);
                                    organizers = text.toString();
                                    break;

                                case 4:
                                    tvPrice.setText(text);
                                    price = text.toString();
                                    break;


                            }

                            // Dismissed only after a valid entry has been stored. The cancel
                            // action dismisses without changing any field.
                            dialog.dismiss();
                        } else {
                            switch (type) {
                                case 1:
                                    QMUtil.showMsg(context, "请填入商聚标题", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 2:
                                    QMUtil.showMsg(context, "请填入详细地址", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 3:
                                    QMUtil.showMsg(context, "请填入主办单位", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 4:
                                    QMUtil.showMsg(context, "请填入商聚票价", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                            }

                        }
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    /*选取图片*/
    private void selectImage(int num) {
        // Opens the gallery for images only, with the camera option shown. Request code 1106 is
        // the one onActivityResult checks for. Compression is off, so the selected file's own path
        // is used as the cover.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(num)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(1106);
    }

    /*选择行业*/
    public void initTrade(final TradeList tradeList) {

        // Builds a single-level picker over tradeList.getResult(). The selected index options1 is
        // looked up again in the same list to get both the label and the id; the id becomes a
        // String by concatenation with "".
        pvTrade = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = tradeList.getResult().get(options1).getPickerViewText();
                tvTrade.setText(tx);
                tradeId = tradeList.getResult().get(options1).getId() + "";
            }
        })
                .setTitleText("行业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x00000000)
                .build();

        // Passing one list gives a one-column picker. show must run before the dialog layout
        // changes below.
        pvTrade.setPicker(tradeList.getResult());//一级选择器
        pvTrade.show();

        // The picker runs as a dialog. Its container is stretched to full width and pinned to the
        // bottom, and the window slides in from the bottom edge. The same code appears in the
        // other two pickers.
        Dialog mDialog = pvTrade.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTrade.getDialogContainerLayout().setLayoutParams(params);


            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * 时间转换
     */
    private String getTime(Date date) {
        // Formats with "yyyy-MM-dd HH:mm" in the default time zone, so seconds are dropped. For
        // example, 3:07 in the afternoon gives a time part of "15:07". A new formatter is created
        // on each call.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /*选择时间*/
    private void initTimePicker(final int type) {//Dialog 模式下，在底部弹出
        // The type captured here decides which TextView and field the chosen date fills. Each tap
        // builds a fresh picker, so the type always matches the row that was tapped.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (type) {

                    case 1:
                        // getTime is called twice on the same Date, which yields the same text for
                        // the label and the stored value.
                        tvJionEndTime.setText(getTime(date));
                        signUpEndTime = getTime(date);
                        break;

                    case 2:
                        tvTimeStart.setText(getTime(date));
                        beginTime = getTime(date);
                        break;

                    case 3:
                        tvTimeEnd.setText(getTime(date));
                        endTime = getTime(date);
                        break;

                }

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)//是否显示为对话框样式
                .build();

        // Shown before its dialog is fetched, which is the same order used by the option pickers.
        pvTime.show();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);


            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    /*选择地区*/
    public void initArea(final Region region) {//条件选择器初始化

        // Two-level picker over provinces and their cities. For example, options1 = 2 and options2
        // = 0 shows province 2's text joined to its first city's text with no separator. It also
        // stores province 2's id and that city's id as Strings in map.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String opt1tx = region.getResult().get(options1).getPickerViewText();
                String opt2tx = region.getResult().get(options1).getCityList().get(options2).getPickerViewText();
                String tx = opt1tx + opt2tx;
                tvArea.setText(tx);
                provinceId = region.getResult().get(options1).getId() + "";
                map.put("provinceId", region.getResult().get(options1).getId() + "");
                map.put("cityId", region.getResult().get(options1).getCityList().get(options2).getId() + "");

            }
        })
                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x00000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();

        // Copies each province's city list into a new ArrayList, so that options2Items lines up
        // index by index with region.getResult().
        for (int i = 0; i < region.getResult().size(); i++) {//遍历省份
            ArrayList<Area.CityListBean> cityList = new ArrayList<>();//该省的城市列表（第二级）

            Area province = region.getResult().get(i);
            for (int c = 0; c < province.getCityList().size(); c++) {//遍历该省份的所有城市
                cityList.add(province.getCityList().get(c));
            }
            options2Items.add(cityList);
        }
        // Supplying two lists makes the second column depend on the province chosen in the first.
        pvOptions.setPicker(region.getResult(), options2Items);//二级选择器
        pvOptions.show();

        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);


            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the toolbar title is set at start. Region and trade data are fetched lazily, when
        // their rows are tapped.
        titleBar.setText("发布商聚");
    }

    @Override
    public PMain newP() {
        return new PMain();
    }

    @Override
    public void showData(int tag, Object o) {
        // Routes presenter results by tag: 1 carries a Region, 2 carries a TradeList. The casts
        // rely on the presenter pairing each tag with that type.
        if (tag == 1) {
            initArea((Region) o);
        }
        if (tag == 2) {
            initTrade((TradeList) o);
        }
    }

    /**
     * Errors for either tag leave the form unchanged, and no picker opens.
     */
    @Override
    public void showError(int tag, NetError e) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 1105 closes this form as well.
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            finish();
        }
        if (requestCode == 1106 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            selectList = PictureSelector.obtainMultipleResult(data);
            // Each returned item overwrites coverFile and the preview, so the last item wins. With
            // maxSelectNum set to 1, there is normally only one.
            for (int i = 0; i < selectList.size(); i++) {
                coverFile = new File(selectList.get(i).getPath());
                ivPhoto.setImageBitmap(BitmapFactory.decodeFile(selectList.get(i).getPath()));
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view bound above.
        return R.layout.activity_post_active;
    }
}
