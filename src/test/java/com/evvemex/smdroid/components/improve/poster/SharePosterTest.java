/*
 * Tests the share poster's content libraries and the home tab's poster icon. library opens the
 * poster from the home tab's 企业库 page, clicks a control inside the poster's first fragment and
 * picks an option in the sheet dialog that opens. It then returns the library screen that option
 * starts. The poster is kept in a static field so that a test can deliver the library's result
 * back to it.
 */
package com.evvemex.smdroid.components.improve.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.poster.activity.PicCloudActivity;
import com.evvemex.smdroid.components.improve.poster.activity.SharePosterActivity;
import com.evvemex.smdroid.components.improve.poster.activity.TextGateActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SharePosterTest extends AppCase {

    @Test
    public void aCaptionChosenFromTheTextLibraryLandsOnThePoster() {
        TextGateActivity gate = library(TextGateActivity.class, R.id.iv_text_select, R.id.btn_text_gate);
        tapText(gate, "商联会，让合作更简单");
        tap(gate, R.id.rl_menu);
        // The library's result reaches the poster by hand, using the result code and intent the
        // library set when the menu was tapped.
        shadowOf(poster).receiveResult(gate.getIntent(), shadowOf(gate).getResultCode(), shadowOf(gate).getResultIntent());
        // The caption is read from tv_gate in the poster's first fragment, where the chosen text
        // must appear.
        TextView caption = poster.sharePosterType1Fragment.getView().findViewById(R.id.tv_gate);
        assertEquals("商联会，让合作更简单", caption.getText().toString());
    }

    @Test
    public void confirmingWithoutACaptionAsksForOne() {
        TextGateActivity gate = library(TextGateActivity.class, R.id.iv_text_select, R.id.btn_text_gate);
        tap(gate, R.id.rl_menu);
        assertEquals("请选择文案", tip());
        // Without a selection the library stays open instead of returning.
        assertFalse(gate.isFinishing());
    }

    @Test
    public void aPictureFromThePictureLibraryGoesBackAsItsUrl() {
        PicCloudActivity cloud = library(PicCloudActivity.class, R.id.iv_pic_select, R.id.btn_pic_cloud);
        // texts is called only for its effect before the first row is clicked.
        texts(cloud);
        ((XRecyclerContentLayout) cloud.findViewById(R.id.content_layout)).getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the first row must set RESULT_OK and put that row's picture URL in the "picUrl"
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(cloud).getResultCode());
        assertEquals("https://img.example/poster/2.png", shadowOf(cloud).getResultIntent().getStringExtra("picUrl"));
    }

    @Test
    public void theHomeTabShowsThePosterIconWhenTheServerSaysSo() {
        MainActivity main = mainTab(R.id.rl_home, null);
        tapShown(main, R.id.iv_mi_share);
        // The tap must start SharePosterActivity, which next collects.
        next(main, SharePosterActivity.class);
    }

    /**
     * Set by each call of library and read by the calling test, so the library's result can be
     * returned to this poster.
     */
    private static SharePosterActivity poster;

    /** The library that a control of the poster (opened from the home tab's 企业库 page) opens through its sheet. */
    private static <T extends Activity> T library(Class<T> type, int control, int choice) {
        MainActivity main = mainTab(R.id.rl_home, "企业库");
        tapShown(main, R.id.float_share);
        poster = next(main, SharePosterActivity.class);
        poster.sharePosterType1Fragment.getView().findViewById(control).performClick();
        // getLatestDialog yields the sheet opened by the control's click, so this must run right
        // after that click.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return next(poster, type);
    }
}
