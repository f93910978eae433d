package com.evvemex.smdroid.components.improve.explosives;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.evvemex.smdroid.net.Api;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReadExplosivesTest extends AppCase {

    @Test
    public void aReaderOpensAnExplosiveFromTheTabAndComments() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubExplosives(token(), Map.of("content", "某商场周末停车免费")).blockingFirst();
        logIn(account("pw1234"), "pw1234");

        ExplosivesDetailActivity detail = explosive("某商场周末停车免费");
        shadowOf(getMainLooper()).idle();
        assertEquals("某商场周末停车免费", ((QMUIQQFaceView) detail.findViewById(R.id.tv_content)).getText().toString());

        tap(detail, R.id.rl_comment);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_chat)).setText("确实，刚去过");
        sheet.findViewById(R.id.btn_send).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(texts(detail).contains("确实，刚去过"));
    }

    @Test
    public void aSecondLikeTakesTheFirstBack() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubExplosives(token(), Map.of("content", "新楼盘开盘")).blockingFirst();
        ExplosivesDetailActivity detail = explosive("新楼盘开盘");

        tap(detail, R.id.iv_prise1);
        assertEquals(R.mipmap.icon_dy_zan_checked, likeIcon(detail));
        tap(detail, R.id.iv_prise1);
        assertEquals(R.mipmap.icon_dy_zan, likeIcon(detail));
    }

    private static int likeIcon(ExplosivesDetailActivity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_prise1)).getDrawable()).getCreatedFromResId();
    }
}
