/*
 * Loads the user's mate profile with getMate, shows its seven hobby values, and keeps them in a
 * map keyed by request field name. Tapping a row opens a text dialog; confirming it updates both
 * the row and the map. Save sends the whole map with updateHobby. ROWS, KEYS, NAMES and fields()
 * all share one index. For example, index 5 is ll_movie, key "video", the movie name, and tvMovie.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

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

/**
 * Edits the user's seven hobbies and saves them together.
 */
public class LoveHobbyActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_sports)
    TextView tvSports;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_movie)
    TextView tvMovie;
    @BindView(R.id.tv_dog)
    TextView tvDog;

    /**
     * All four sequences must keep the same length and order, because the click handler, the
     * dialog and showData each use one index across all of them.
     */
    private static final int[] ROWS = {R.id.ll_activity, R.id.ll_food, R.id.ll_place, R.id.ll_sports, R.id.ll_music, R.id.ll_movie, R.id.ll_dog};
    /**
     * These are the request field names. Two of them differ from the view names: the movie row
     * sends "video" and the dog row sends "pet".
     */
    private static final String[] KEYS = {"activity", "food", "place", "sports", "music", "video", "pet"};
    private static final String[] NAMES = {"活动", "食物", "地方", "体育运动", "音乐", "电影", "宠物"};
    /**
     * Starts empty and is filled by the getMate reply and by each confirmed edit. A save before
     * that reply arrives sends only the edits made so far.
     */
    private final Map<String, String> map = new HashMap<>();

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(LoveHobbyActivity.class).launch();
    }

    /**
     * Builds a new array from the bound views on each call; its order must match ROWS and KEYS.
     */
    private TextView[] fields() {
        return new TextView[]{tvActivity, tvFood, tvPlace, tvSports, tvMusic, tvMovie, tvDog};
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Map<String, String> query = new HashMap<>();
        query.put("userId", "" + AccountManager.getInstance().getUserInfo().getId());
        // This request carries no tag, so showData recognises its reply by the Mate type instead.
        getP().getMate(query);
    }

    @OnClick({R.id.rl_back, R.id.rl_save, R.id.ll_activity, R.id.ll_food, R.id.ll_place, R.id.ll_sports,
            R.id.ll_music, R.id.ll_movie, R.id.ll_dog})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.rl_save) {
            // Tag 2 marks the save reply for showData. The whole map is sent, not just the fields
            // that changed.
            getP().updateHobby(map, 2);
        } else {
            // Finds the index of the tapped row. The row ids are distinct, so edit runs once per
            // tap.
            for (int i = 0; i < ROWS.length; i++) {
                if (ROWS[i] == view.getId()) {
                    edit(i);
                }
            }
        }
    }

    private void edit(int i) {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle("喜欢的" + NAMES[i])
                .setPlaceholder("填入喜欢的" + NAMES[i])
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    CharSequence text = builder.getEditText().getText();
                    // Empty input returns before dismiss, so the dialog stays open and the old
                    // value is kept.
                    if (TextUtils.isEmpty(text)) {
                        QMUtil.showMsg(context, "请填入喜欢的" + NAMES[i], QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    fields()[i].setText(text);
                    // The map changes only when an edit is confirmed; cancelling leaves it as it
                    // was.
                    map.put(KEYS[i], text.toString());
                    dialog.dismiss();
                })
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_hobby;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        if (o instanceof Mate) {
            Mate.ResultBean result = ((Mate) o).getResult();
            // A reply with no result leaves the rows and the map untouched.
            if (result == null) {
                return;
            }
            String[] values = {result.getActivity(), result.getFood(), result.getPlace(), result.getSports(),
                    result.getMusic(), result.getVideo(), result.getPet()};
            for (int i = 0; i < values.length; i++) {
                // Server values go into the map unchanged, including empty ones, so saving without
                // edits sends them back. The placeholder text is only shown on screen and is never
                // stored in the map.
                map.put(KEYS[i], values[i]);
                fields()[i].setText(TextUtils.isEmpty(values[i]) ? "请填写" : values[i]);
            }
        } else if (tag == 2) {
            BaseModel model = (BaseModel) o;
            // Code 200 shows a fixed success text and anything else shows the server message; in
            // both cases the screen stays open.
            QMUtil.showMsg(context, model.getCode() == 200 ? "更新成功" : model.getMsg(), model.getCode() == 200 ? 2 : 3);
        }
    }
}
