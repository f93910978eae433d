/*
 * Drives the circle ad flow through the screens. A logged-in member creates a circle, opens its ad
 * list and picks the ask type in the dialog. The member fills and submits the publish form, then
 * reopens the ad from the list and deletes it. The list screen stays open throughout, so the last
 * check reads its text after the manage screen has closed.
 */
package com.evvemex.smdroid.components.improve.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.ad.activity.AdAskManageActivity;
import com.evvemex.smdroid.components.improve.ad.activity.CircleAdActivity;
import com.evvemex.smdroid.components.improve.ad.activity.PubAdAskActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CircleAdTest extends AppCase {

    @Test
    public void aCircleManagerPublishesAnAskAdThenDeletesIt() throws Exception {
        logIn(account("pw1234"), "pw1234");
        newCircle("广告商会", "广告同行");
        CircleAdActivity list = circleTool("广告商会", R.id.rl_ad, CircleAdActivity.class);
        tap(list, R.id.btn_enter);
        // The enter button shows a type-choice dialog, and the ask button in that latest dialog
        // leads on to the publish screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ask).performClick();
        PubAdAskActivity pub = next(list, PubAdAskActivity.class);

        pickCropped(pub, R.id.rl_fm);
        type(pub, R.id.edt_title, "新品咨询");
        ((GridView) pub.findViewById(R.id.gw_detail)).performItemClick(null, 0, 0);
        LocalMedia detail = new LocalMedia();
        detail.setPath("file://" + png().getPath());
        pick(pub, detail);
        tap(pub, R.id.btn_enter);
        assertTrue(pub.isFinishing());

        tapText(list, "新品咨询");
        AdAskManageActivity manage = next(list, AdAskManageActivity.class);
        assertTrue(texts(manage).contains("咨询广告"));
        tap(manage, R.id.ll_delete);
        tapDialogText("确定");
        assertTrue(manage.isFinishing());
        assertFalse(texts(list).contains("新品咨询"));
    }
}
