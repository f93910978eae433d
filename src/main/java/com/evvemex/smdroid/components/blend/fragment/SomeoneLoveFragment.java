/*
 * Loads one user's stated preferences, identified by userId, and fills a fixed set of text fields
 * with them. initData sends a single request through PBlend; showData accepts only a SomeoneLove
 * result and hands its result bean to initInfo, which fills each field and shows "--" wherever the
 * server sends the -1 marker. Errors are ignored, so a failed request leaves the labels as the
 * layout defines them.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.model.SomeoneLove;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class SomeoneLoveFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.tv_start_age)
    TextView tvStartAge;
    @BindView(R.id.tv_end_age)
    TextView tvEndAge;
    @BindView(R.id.tv_start_high)
    TextView tvStartHigh;
    @BindView(R.id.tv_end_high)
    TextView tvEndHigh;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_sports)
    TextView tvSports;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_dog)
    TextView tvDog;
    @BindView(R.id.tv_movie)
    TextView tvMovie;
    /**
     * Set by the argument constructor; after recreation through the empty constructor it stays
     * null until initData reads it back from the arguments.
     */
    String userId;

    /**
     * userId is set here and kept in the arguments. initData sends it as the only query parameter.
     */
    public SomeoneLoveFragment(String userId) {
        this.userId = userId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    /**
     * Android recreates fragments through an empty public constructor, which is why userId is also
     * kept in the arguments.
     */
    public SomeoneLoveFragment() {}

    @Override
    public void initData(Bundle savedInstanceState) {
        // When the field is null the arguments must hold userId, as they do for any instance first
        // built with the argument constructor.
        if (userId == null) userId = getArguments().getString("userId");
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        getP().someoneLove(map, 1);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_someone_love;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Any other response type is ignored.
        if (o instanceof SomeoneLove) {
            SomeoneLove someoneLove = (SomeoneLove) o;
            initInfo(someoneLove.getResult());
        }
    }

    private void initInfo(SomeoneLove.ResultBean result) {
        // Sex is numeric: -1 shows "--", 0 shows 女 and every other value shows 男, so 1 and 2 both
        // give 男.
        if (-1 == result.getSex()) {
            tvSex.setText("--");
        } else if (result.getSex() == 0) {
            tvSex.setText("女");
        } else {
            tvSex.setText("男");
        }

        // Only the province is checked for -1; otherwise the city follows after one space, so
        // province X and city Y show as "X Y".
        if ("-1".equals(result.getProvinceName())) {
            tvArea.setText("--");
        } else {
            tvArea.setText(result.getProvinceName() + " " + result.getCityName());
        }

        // Each remaining field follows one rule: the string "-1" becomes "--", and any other value
        // is shown as sent.
        if ("-1".equals(result.getAgeStart())) {
            tvStartAge.setText("--");
        } else {
            tvStartAge.setText(result.getAgeStart());
        }

        if ("-1".equals(result.getAgeEnd())) {
            tvEndAge.setText("--");
        } else {
            tvEndAge.setText(result.getAgeEnd());
        }

        if ("-1".equals(result.getHeightStart())) {
            tvStartHigh.setText("--");
        } else {
            tvStartHigh.setText(result.getHeightStart());
        }

        if ("-1".equals(result.getHeightEnd())) {
            tvEndHigh.setText("--");
        } else {
            tvEndHigh.setText(result.getHeightEnd());
        }

        if ("-1".equals(result.getDescription())) {
            tvDetail.setText("--");
        } else {
            tvDetail.setText(result.getDescription());
        }

        if ("-1".equals(result.getActivity())) {
            tvActivity.setText("--");
        } else {
            tvActivity.setText(result.getActivity());
        }

        if ("-1".equals(result.getFood())) {
            tvFood.setText("--");
        } else {
            tvFood.setText(result.getFood());
        }

        if ("-1".equals(result.getSports())) {
            tvSports.setText("--");
        } else {
            tvSports.setText(result.getSports());
        }

        if ("-1".equals(result.getPlace())) {
            tvPlace.setText("--");
        } else {
            tvPlace.setText(result.getPlace());
        }

        if ("-1".equals(result.getMusic())) {
            tvMusic.setText("--");
        } else {
            tvMusic.setText(result.getMusic());
        }

        // tvDog is filled from the pet field and tvMovie from the video field, so view names and
        // data names differ here.
        if ("-1".equals(result.getPet())) {
            tvDog.setText("--");
        } else {
            tvDog.setText(result.getPet());
        }

        if ("-1".equals(result.getVideo())) {
            tvMovie.setText("--");
        } else {
            tvMovie.setText(result.getVideo());
        }
    }
}
