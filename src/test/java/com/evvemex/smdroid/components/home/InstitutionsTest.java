/*
 * Taps a named institution on the home tab's 机构 page and checks that the web screen it opens
 * received that institution's page address in its "url" extra.
 */
package com.evvemex.smdroid.components.home;

import static org.junit.Assert.assertEquals;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;

import org.junit.Test;

public class InstitutionsTest extends AppCase {

    @Test
    public void anInstitutionOnTheHomeTabOpensItsPage() {
        MainActivity main = mainTab(R.id.rl_home, "机构");
        tapText(main, "商事法律服务站");
        assertEquals("https://org.example/h5/law", next(main, WebCommonActivity.class).getIntent().getStringExtra("url"));
    }
}
