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

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SharePosterTest extends AppCase {

    @Test
    public void aCaptionChosenFromTheTextLibraryLandsOnThePoster() {
        SharePosterActivity poster = open(SharePosterActivity.class);
        poster.sharePosterType1Fragment.getView().findViewById(R.id.iv_text_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_text_gate).performClick();
        TextGateActivity gate = next(poster, TextGateActivity.class);
        tapText(gate, "商联会，让合作更简单");
        tap(gate, R.id.rl_menu);
        shadowOf(poster).receiveResult(gate.getIntent(), shadowOf(gate).getResultCode(), shadowOf(gate).getResultIntent());
        TextView caption = poster.sharePosterType1Fragment.getView().findViewById(R.id.tv_gate);
        assertEquals("商联会，让合作更简单", caption.getText().toString());
    }

    @Test
    public void confirmingWithoutACaptionAsksForOne() {
        TextGateActivity gate = open(TextGateActivity.class);
        tap(gate, R.id.rl_menu);
        assertEquals("请选择文案", tip());
        assertFalse(gate.isFinishing());
    }

    @Test
    public void aPictureFromThePictureLibraryGoesBackAsItsUrl() {
        PicCloudActivity cloud = open(PicCloudActivity.class);
        texts(cloud);
        ((XRecyclerContentLayout) cloud.findViewById(R.id.content_layout)).getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cloud).getResultCode());
        assertEquals("https://img.example/poster/2.png", shadowOf(cloud).getResultIntent().getStringExtra("picUrl"));
    }
}
