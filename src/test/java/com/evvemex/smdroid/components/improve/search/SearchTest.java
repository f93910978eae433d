package com.evvemex.smdroid.components.improve.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class SearchTest extends AppCase {

    @Test
    public void aSearchListsOnlyWhatMatches() {
        logIn(account("pw1234"), "pw1234");
        String tea = "茶叶" + phone(), hardware = "五金" + phone();
        Api.getApiImprove().createCircle(token(), Map.of("circleName", tea, "circleInfo", "茶")).blockingFirst();
        Api.getApiImprove().createCircle(token(), Map.of("circleName", hardware, "circleInfo", "五金")).blockingFirst();
        MainActivity main = mainTab(R.id.rl_blend, null);
        tap(main, R.id.card_search);
        HomeSearchActivity search = next(main, HomeSearchActivity.class);
        type(search, R.id.edt_search, tea);
        tap(search, R.id.tv_srarch);
        String shown = texts(search);
        assertTrue(shown.contains(tea));
        assertFalse(shown.contains(hardware));
    }
}
