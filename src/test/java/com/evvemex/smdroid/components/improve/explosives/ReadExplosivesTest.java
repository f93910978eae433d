/*
 * Tests reading an explosive as another user. One test opens an explosive from a later session and
 * comments on it, after picking a picture and deleting it. The other checks that the like button
 * turns the like on and then off, by which image resource the icon was made from.
 */
package com.evvemex.smdroid.components.improve.explosives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class ReadExplosivesTest extends AppCase {

    @Test
    public void aReaderOpensAnExplosiveFromTheTabAndComments() throws Exception {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubExplosives(token(), Map.of("content", "某商场周末停车免费")).blockingFirst();
        // The second logIn comes before the explosive is opened, so the reading and commenting are
        // done from the later session.
        logIn(account("pw1234"), "pw1234");

        ExplosivesDetailActivity detail = explosive("某商场周末停车免费");
        assertTrue(texts(detail).contains("某商场周末停车免费"));

        tap(detail, R.id.rl_comment);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_img).performClick();
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(png().getPath());
        pick(detail, media);
        // The picked picture is deleted from the sheet before sending, so the comment must go out
        // without it.
        sheet.findViewById(R.id.iv_photo_delete).performClick();
        comment("确实，刚去过");
        assertTrue(texts(detail).contains("确实，刚去过"));
        // Item 0 of the adapter's data is taken to be the comment just sent, and it must carry no
        // image.
        assertNull(((com.evvemex.smdroid.components.improve.model.CommentBody) detail.getAdapter().getDataSource().get(0)).getImageInfo());
    }

    @Test
    public void aSecondLikeTakesTheFirstBack() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubExplosives(token(), Map.of("content", "新楼盘开盘")).blockingFirst();
        ExplosivesDetailActivity detail = explosive("新楼盘开盘");

        // The first tap must show the checked icon, and the second tap must put back the plain
        // one.
        tap(detail, R.id.iv_prise1);
        assertEquals(R.mipmap.icon_dy_zan_checked, likeIcon(detail));
        tap(detail, R.id.iv_prise1);
        assertEquals(R.mipmap.icon_dy_zan, likeIcon(detail));
    }

    /**
     * Reads, through the drawable's Robolectric shadow, which resource the like icon was made
     * from, so the checks compare resource ids rather than images.
     */
    private static int likeIcon(ExplosivesDetailActivity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_prise1)).getDrawable()).getCreatedFromResId();
    }
}
