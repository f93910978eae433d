/*
 * Checks the app's two search screens. The first test creates two circles with unique names
 * through the API, searches the home search for one of them and expects only that one. The second
 * publishes a live in a new circle and searches inside the circle. It then switches to the 在线 tab,
 * recreates the screen through its Robolectric controller and checks that the rebuilt live
 * fragment still holds the live.
 */
package com.evvemex.smdroid.components.improve.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SearchTest extends AppCase {

    @Test
    public void aSearchListsOnlyWhatMatches() {
        logIn(account("pw1234"), "pw1234");
        // phone() is appended to both names so that no row left by other tests can match either
        // search.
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
        // Both circles exist on the server, so a missing hardware circle shows filtering rather
        // than an empty result set.
        assertFalse(shown.contains(hardware));
    }

    @Test
    public void aCircleSearchStillListsItsLivesWhenTheScreenIsRecreated() {
        logIn(account("pw1234"), "pw1234");
        String name = "直播商会" + phone();
        String circleId = newCircle(name, "同行交流");
        Api.getApiImprove().circleLivePub(token(), Map.of("circleId", circleId, "title", "新品发布会", "link", "https://live.example.com/1",
                "coverImg", "{\"source\":\"c.png\",\"thumb\":\"c.png\"}")).blockingFirst();
        CircleActivity circle = circleHome(name);
        tap(circle, R.id.rl_menu);
        // The search screen is built from the intent the circle started when its menu was tapped,
        // so it gets the same extras. A controller is used because recreate needs one.
        ActivityController<CircleContentSearchActivity> search = Robolectric.buildActivity(CircleContentSearchActivity.class, started(circle)).setup();
        type(search.get(), R.id.edt_search, "新品发布会");
        tap(search.get(), R.id.tv_srarch);
        tapText(search.get(), "在线");
        // Recreate destroys and rebuilds the activity, so the fragment found below is the rebuilt
        // one.
        search.recreate();
        texts(search.get());
        // The fragment is looked up by type among the rebuilt screen's fragments; get throws if
        // none is present.
        LiveVideoSearchFragment lives = (LiveVideoSearchFragment) search.get().getSupportFragmentManager().getFragments().stream()
                .filter(LiveVideoSearchFragment.class::isInstance).findFirst().get();
        // The rebuilt fragment's adapter must still hold the live as its first row.
        assertEquals("新品发布会", lives.adapter.getDataSource().get(0).getTitle());
    }
}
