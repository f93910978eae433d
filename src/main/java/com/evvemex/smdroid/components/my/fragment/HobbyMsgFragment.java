/*
 * Lets the signed-in user view and edit seven hobby fields and submit them together. initData asks
 * the PMy presenter for the user's current values, and init copies them into both the text views
 * and the shared map, showing placeholder text for empty ones. Each row opens a text dialog that
 * updates its view and map key when the input is not empty. The confirm button sends the whole map
 * with tag 2 behind a loading dialog, and showData closes that dialog and reports the outcome.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.my.model.Mate;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class HobbyMsgFragment extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_movie)
    TextView tvMovie;
    @BindView(R.id.tv_sports)
    TextView tvSports;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_dog)
    TextView tvDog;

    //样式
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Request body for updateHobby. It is filled from the server values in init and overwritten
     * field by field by the edit dialogs; it carries no user id.
     */
    private Map<String,String> map = new HashMap<>();
    /**
     * Set only by the confirm button; showData and showError dismiss it if it exists.
     */
    private QMUITipDialog tipDialog;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_hobby_msg;
    }

    @OnClick({R.id.btn_enter,R.id.ll_music,R.id.ll_movie,R.id.ll_sports,R.id.ll_activity,
            R.id.ll_food,R.id.ll_place,R.id.ll_dog})
    public void click(View view){
        switch (view.getId()){
            case R.id.btn_enter://完成
                // Sends whatever map holds at this moment. If init has not run yet, only the
                // fields edited so far are present.
                tipDialog = QMUtil.showLoading(context,"请稍后");
                getP().updateHobby(map,2);
                break;
            case R.id.ll_music:
                // These type numbers must match the cases in showEditTextDialog: 1 activity, 2
                // food, 3 place, 4 sports, 5 music, 6 movie, 7 pet.
                showEditTextDialog("喜欢的音乐","填入喜欢的音乐",5);
                break;
            case R.id.ll_movie:
                showEditTextDialog("喜欢的电影","填入喜欢的电影",6);
                break;
            case R.id.ll_sports:
                showEditTextDialog("喜欢的体育运动","填入喜欢的体育运动",4);
                break;
            case R.id.ll_activity:
                showEditTextDialog("喜欢的活动","填入喜欢的活动",1);
                break;
            case R.id.ll_food:
                showEditTextDialog("喜欢的食物","填入喜欢的食物",2);
                break;
            case R.id.ll_place:
                showEditTextDialog("喜欢的地方","填入喜欢的地方",3);
                break;
            case R.id.ll_dog:
                showEditTextDialog("喜欢的宠物","填入喜欢的宠物",7);
                break;
        }
    }

    /**
     *
     * @param title 弹窗标题
     * @param hint 弹窗hint
     * @param type  类型
     *              music音乐 ； movie电影  ； sports体育运动 ；  activity活动 ；
     *               food食物  ； place地方  ； dog宠物  ；
     */
    private void showEditTextDialog(String title, String hint, final int type) {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle(title)
                .setPlaceholder(hint)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    // Empty input keeps the dialog open and shows a prompt for the same type; only
                    // non-empty text is saved.
                    CharSequence text = builder.getEditText().getText();
                    if (text != null && text.length() > 0) {
                        switch (type){
                            case 1: tvActivity.setText(text); map.put("activity",text.toString()); break;
                            case 2: tvFood.setText(text); map.put("food",text.toString()); break;
                            case 3: tvPlace.setText(text); map.put("place",text.toString()); break;
                            case 4: tvSports.setText(text); map.put("sports",text.toString()); break;
                            case 5: tvMusic.setText(text); map.put("music",text.toString()); break;
                            // The movie row is stored under key "video" and the pet row under
                            // "pet", the same keys init fills from the server result.
                            case 6: tvMovie.setText(text); map.put("video",text.toString()); break;
                            case 7: tvDog.setText(text); map.put("pet",text.toString()); break;

                        }
                        dialog.dismiss();
                    } else {
                        switch (type){
                            case 1: QMUtil.showMsg(context,"请填入喜欢的活动",4); break;
                            case 2: QMUtil.showMsg(context,"请填入喜欢的食物",4); break;
                            case 3: QMUtil.showMsg(context,"请填入喜欢的地方",4); break;
                            case 4: QMUtil.showMsg(context,"请填入喜欢的体育运动",4); break;
                            case 5: QMUtil.showMsg(context,"请填入喜欢的音乐",4); break;
                            case 6: QMUtil.showMsg(context,"请填入喜欢的电影",4); break;
                            case 7: QMUtil.showMsg(context,"请填入喜欢的宠物",4); break;
                        }
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Local map separate from the field, so userId goes to getMate but never enters the update
        // request.
        Map<String,String> map = new HashMap<>();
        map.put("userId",""+ AccountManager.getInstance().getUserInfo().getId());
        getP().getMate(map);
    }
    /**
     * Called from showData with the presenter's result. The server values become the baseline, so
     * fields the user does not edit are submitted unchanged.
     */
    public void init(Mate mateResult){
        Mate.ResultBean result = mateResult.getResult();
        map.put("activity", result.getActivity());
        map.put("food", result.getFood());
        map.put("sports", result.getSports());
        map.put("place", result.getPlace());
        map.put("music", result.getMusic());
        map.put("pet", result.getPet());
        map.put("video", result.getVideo());

        // Empty or null values show a prompt text in the view, while map keeps the value as
        // returned.
        if(TextUtils.isEmpty(result.getActivity())){
            tvActivity.setText("请填写");
        }else {
            tvActivity.setText(result.getActivity());
        }
        if(TextUtils.isEmpty(result.getFood())){
            tvFood.setText("请填写");
        }else {
            tvFood.setText(result.getFood());
        }
        if(TextUtils.isEmpty(result.getSports())){
            tvSports.setText("请填写");
        }else {
            tvSports.setText(result.getSports());
        }
        if(TextUtils.isEmpty(result.getPlace())){
            tvPlace.setText("请填写");
        }else {
            tvPlace.setText(result.getPlace());
        }
        if(TextUtils.isEmpty(result.getMusic())){
            tvMusic.setText("请填写");
        }else {
            tvMusic.setText(result.getMusic());
        }
        if(TextUtils.isEmpty(result.getPet())){
            tvDog.setText("请填写");
        }else {
            tvDog.setText(result.getPet());
        }
        if(TextUtils.isEmpty(result.getVideo())){
            tvMovie.setText("请填写");
        }else {
            tvMovie.setText(result.getVideo());
        }
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null) tipDialog.dismiss();
        if(error!=null) QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Dismisses the loading dialog on every response, including the initial getMate one, where
        // none exists unless the confirm button was pressed first.
        if(tipDialog!=null) tipDialog.dismiss();
        if(o instanceof Mate){
            init((Mate)o);
        }
        // Tag 2 marks the updateHobby result, and code 200 counts as success.
        if(tagOrPage ==2){
            BaseModel baseModel = (BaseModel) o;
            if(baseModel.getCode() == 200){
                QMUtil.showMsg(context,"更新成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else{
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
