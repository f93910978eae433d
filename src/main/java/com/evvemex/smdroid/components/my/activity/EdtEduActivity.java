/*
 * Lets the user add or edit one education record and submit it through the PMy presenter. The
 * launch intent's "type" extra picks the mode: "ADD" starts with empty fields and hides delete,
 * while "EDT" fills the fields from the Education passed as "data". Text fields are filled from
 * input dialogs and dates from a year-month picker. save checks the fields, builds the request map
 * and calls addEdu or updateEdu; delete asks for confirmation and then calls deleteEdu. Each reply
 * comes back through showData with the tag its call was made with.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.my.model.Education;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EdtEduActivity extends XActivity<PMy> implements IntfMyV {
    /**
     * Set only by save; the null checks in showData and showError cover replies to delete and any
     * reply that arrives before a save.
     */
    private QMUITipDialog tipDialog;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.tv_master)
    TextView tvMaster;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_sp)
    TextView tvSp;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    /**
     * Mode from the launch intent, "ADD" or "EDT"; initData and save branch on it, and with any
     * other value no title is set and save sends no request.
     */
    private String type;
    /**
     * Sent as "sort". In edit mode it starts as the record's own sort, and picking a graduation
     * date replaces it with that date in milliseconds, or with the current time when the picker's
     * now option is chosen. In add mode only the end-date picker sets it, and save refuses to run
     * without an end date.
     */
    public String sort;
    /**
     * Record being edited; it is only set in "EDT" mode, and init, delete and the update branch of
     * save read it.
     */
    private Education education;

    /**
     * Request parameters built by save; because this is a field, keys from one save attempt stay
     * in it and the next attempt overwrites them.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Starts this screen with the mode string and the record; the record is only read back when
     * the mode is "EDT".
     */
    public static void launch(Activity from, String type, Education data) {
        Router.newIntent(from).to(EdtEduActivity.class).putString("type",type).putSerializable("data",data).launch();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_edt_edu;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type= getIntent().getStringExtra("type");
        // The two checks are independent. "ADD" sets the add title and hides delete, while "EDT"
        // sets the edit title, shows delete and copies the passed record into the fields.
        if (type.equals("ADD")){
            title.setText("添加教育经历");
            btnDelete.setVisibility(View.GONE);
        }
        if (type.equals("EDT")){
            title.setText("修改教育经历");
            btnDelete.setVisibility(View.VISIBLE);
            education =(Education) getIntent().getSerializableExtra("data");
            init();
        }
    }

    /**
     * Copies the record into the text views and seeds sort from it. It must run after education is
     * read from the intent, because it reads that record. Appending "" turns the sort into text,
     * so a sort of 3 becomes "3".
     */
    public void init(){
        tvSp.setText(education.getMajor());
        tvSchool.setText(education.getSchool());
        tvMaster.setText(education.getEducation());
        tvEndTime.setText(education.getGraduationTime());
        tvStartTime.setText(education.getAdmissionTime());
        sort=education.getSort()+"";
    }
    @Override
    public PMy newP() {
        return new PMy(context);
    }


    @Override
    public void showError(int tag, NetError error) {
        // Closes any loading dialog and shows the error message; unlike a non-200 reply handled in
        // showData, the screen stays open whatever the tag.
        if (tipDialog!=null){
            tipDialog.dismiss();

        }
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }

    }

    /**
     * The tags come from the request calls: 0 is add, -1 is update and -2 is delete. All
     * three refresh listeners through UpdateInfoEvent and close the screen on code 200. On any
     * other code they show the server message and keep the screen open.
     */
    @Override
    public void showData(int tag, Object o) {
        if (tipDialog!=null){
            tipDialog.dismiss();

        }
        if (tag==0){
            // The cast throws if the presenter passes anything other than a BaseModel for these
            // tags; the code decides success and msg carries the server's reason.
            BaseModel baseModel=(BaseModel)o;
            if (baseModel.getCode()==200){
                BusProvider.getBus().post(new UpdateInfoEvent());
                finish();
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag==-1){
            BaseModel baseModel=(BaseModel)o;
            if (baseModel.getCode()==200){
                BusProvider.getBus().post(new UpdateInfoEvent());
                finish();
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag==-2){
            BaseModel baseModel=(BaseModel)o;
            if (baseModel.getCode()==200){
                BusProvider.getBus().post(new UpdateInfoEvent());
                finish();
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * One handler serves every clickable view. The numbers passed on pick the target field: 1 is
     * education level, 2 is school and 3 is major for the text dialog, and 1 is the start date and
     * 2 the end date for the picker.
     */
    @OnClick({R.id.btn_enter,R.id.rl_back,R.id.ll_master,R.id.ll_school,R.id.ll_sp,R.id.tv_start_time,R.id.tv_end_time,R.id.btn_delete})
    public void click(View view){
        switch (view.getId()){
            case R.id.btn_delete:
                delete();
                break;
            case R.id.btn_enter:
                save();
               break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_master:
                showEditTextDialog("学历", "请输入学历",1);
                break;
            case R.id.ll_school:
                showEditTextDialog("学校", "请输入学校",2);
                break;
            case R.id.ll_sp:
                showEditTextDialog("专业", "请输入专业",3);
                break;
            case R.id.tv_start_time:
                selectDate("入学时间",1);
                break;
            case R.id.tv_end_time:
                selectDate("毕业时间",2);
                break;
            default:
                break;
        }
    }
    /**
     * Asks for confirmation first. Only the confirm action sends the delete, keyed by the record
     * id, with tag -2.
     */
    public void delete(){

        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("删除");
        builder.setMessage("是否删除？");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                // A local map is used, so the delete request carries only the id and none of the
                // keys in the save map; an id of 15 is sent as "15".
                Map<String,String> map=new HashMap<>();
                map.put("id",education.getId()+"");
                getP().deleteEdu(map,-2);
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    /**
     * Reads all five text views and stops at the first empty one, in the order education level,
     * school, major, start, end, with a message naming that field. Only after every check passes
     * does it open the loading dialog and fill the map. Dates are sent exactly as shown, such as
     * "2015.09", or as the ongoing text when now was chosen for the end date.
     */
    public void save(){
        String master=tvMaster.getText().toString();
        String school=tvSchool.getText().toString();
        String startTime=tvStartTime.getText().toString();
        String endTime=tvEndTime.getText().toString();
        String major=tvSp.getText().toString();
        if (TextUtils.isEmpty(master)){
            QMUtil.showMsg(context,"请填写学历",QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(school)){
            QMUtil.showMsg(context,"请填写学校",QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(major)){
            QMUtil.showMsg(context,"请填专业",QMUITipDialog.Builder.ICON_TYPE_FAIL);

            return;
        }
        if (TextUtils.isEmpty(startTime)){
            QMUtil.showMsg(context,"请选择入学时间",QMUITipDialog.Builder.ICON_TYPE_FAIL);

            return;
        }
        if (TextUtils.isEmpty(endTime)){
            QMUtil.showMsg(context,"请选择毕业时间",QMUITipDialog.Builder.ICON_TYPE_FAIL);

            return;
        }
        tipDialog= QMUtil.showLoading(context,"请稍后");
        map.put("education",master);
        map.put("school",school);
        map.put("admissionTime",startTime);
        map.put("graduationTime",endTime);
        map.put("major",major);
        map.put("sort",sort);
        // Logs the whole request map at error level on every save attempt that passes the checks.
        Log.e("map",map.toString());
        // Add sends no id and uses tag 0; edit adds the record id and uses tag -1, and showData
        // tells the replies apart by that tag.
        if (type.equals("ADD")){
            getP().addEdu(map,0);
        }
        if (type.equals("EDT")){
            map.put("id",education.getId()+"");
            getP().updateEdu(map,-1);
        }
    }
    /**
     * Opens a year-month picker and formats the pick as "yyyy.MM". Type 1 writes the start field,
     * and type 2 writes the end field and also updates sort. Only the end picker turns on the now
     * option.
     */
    public void selectDate(final String title, final int type){
        boolean showNow=false;
        if (type==2){
            showNow=true;
        }
        // The range runs from a fixed span before the current time up to now and opens at now,
        // with cyclic wheels and only year and month columns. The dialog is added under the
        // fragment tag "ALL".
        new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds, boolean isNow) {
                        // Formatting uses the device's default locale and time zone, so a pick in
                        // September 2015 gives "2015.09".
                        Date date = new Date(millseconds);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
                        String s = format.format(date);
                        switch (type){
                            case 1:
                                tvStartTime.setText(s);
                                break;
                            case 2:
                                // Choosing now shows the fixed ongoing text instead of a date and
                                // stores the current time as sort, so that record's sort is the
                                // moment of the pick.
                                if (isNow){
                                    tvEndTime.setText("至今");
                                    sort=System.currentTimeMillis()+"";

                                }else {
                                    tvEndTime.setText(s);
                                    sort=millseconds+"";
                                }
                                break;
                        }

                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId(title)
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(true)
                .setShowNow(showNow)
                .setMinMillseconds(System.currentTimeMillis()-2838240000000L)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_disabled))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_primary))
                .setWheelItemTextSize(16)
                .build()
                .show(getSupportFragmentManager(), "ALL");
    }
    /**
     * Shows a one-line text dialog. On confirm, non-empty input is copied into the view picked by
     * type (1 education level, 2 school, 3 major) and the dialog closes. Empty input shows a
     * prompt and keeps the dialog open for another try, and cancel just closes it.
     */
    private void showEditTextDialog(String title,String hint, final int type) {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle(title)
                .setPlaceholder(hint)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The text is read when confirm is pressed, so it holds whatever is in the
                        // box at that moment.
                        CharSequence text = builder.getEditText().getText();
                        if (text != null && text.length() > 0) {
                            switch(type){
                                case 1:
                                    tvMaster.setText(text);
                                    break;
                                case 2:
                                    tvSchool.setText(text);
                                    break;
                                case 3:
                                    tvSp.setText(text);
                                    break;
                            }
                            dialog.dismiss();
                        } else {
                            switch(type){
                                case 1:
                                    QMUtil.showMsg(context,"请填入学历",QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 2:
                                    QMUtil.showMsg(context,"请填入学校",QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 3:
                                    QMUtil.showMsg(context,"请填入专业",QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                            }
                        }
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }
    /**
     * Handles the action-bar up button the same way as rl_back, by finishing; other items go to
     * the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
