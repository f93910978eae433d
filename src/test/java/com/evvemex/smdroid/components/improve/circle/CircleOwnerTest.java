package com.evvemex.smdroid.components.improve.circle;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleMoreActivity;
import com.evvemex.smdroid.components.improve.circle.activity.MyCircleActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class CircleOwnerTest extends AppCase {

    @Test
    public void theCreatorOpensTheirCircleWithTheOwnersTools() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().createCircle(token(), Map.of("circleName", "建材商会", "circleInfo", "建材同行")).blockingFirst();
        MainActivity main = mainTab(R.id.rl_my, null);
        tap(main, R.id.ll_my_circle);
        MyCircleActivity mine = next(main, MyCircleActivity.class);
        tapText(mine, "建材商会");
        CircleActivity circle = next(mine, CircleActivity.class);
        tap(circle, R.id.float_btn);
        CircleMoreActivity more = next(circle, CircleMoreActivity.class);
        assertEquals(View.VISIBLE, more.findViewById(R.id.ll_set).getVisibility());
    }
}
