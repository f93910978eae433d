package com.evvemex.smdroid.components.improve.circle;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePageActivity;


import org.junit.Test;
import org.robolectric.Robolectric;

public class CirclePageTest extends AppCase {

    @Test
    public void theIntroductionShowsTheCirclesNameAndIntro() {
        logIn(account("pw1234"), "pw1234");
        String circleId = newCircle("五金商会", "五金同行互助");
        CirclePageActivity page = Robolectric.buildActivity(CirclePageActivity.class,
                new Intent().putExtra("circleId", circleId)).setup().get();
        String shown = texts(page);
        assertTrue(shown.contains("介绍"));
        assertTrue(shown.contains("五金商会"));
        assertTrue(shown.contains("五金同行互助"));
    }
}
