/*
 * Tests joining circles from their preview. The circle helper makes a new owner and circle and
 * applies settings through resetCircle. A new account then opens the circle from the home tab's 商圈
 * page and works through the preview's popups. The popup helper fetches each popup after idling
 * the looper, and the Dialog tap overload clicks inside it. Cases cover a free circle, an invite
 * code, an audited request, a fee, and a post opened before its viewer joins.
 */
package com.evvemex.smdroid.components.improve.circle;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.activity.PrePayJoinCircleActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.net.Api;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CircleJoinTest extends AppCase {

    @Test
    public void aNewUserJoinsAFreeCircleFromTheCircleTab() {
        String name = circle(Map.of());
        logIn(account("pw1234"), "pw1234");
        CirclePreviewActivity preview = preview(name);
        tap(preview, R.id.btn_enter);
        // The first tap opens a confirmation popup; its enter button joins, closes the preview and
        // opens the circle.
        tap(popup(), R.id.btn_enter);
        assertTrue(preview.isFinishing());
        assertTrue(texts(next(preview, CircleActivity.class)).contains(name));
    }

    @Test
    public void theCircleAsksForItsCodeTakesRequestsAndChargesItsFee() {
        String coded = circle(Map.of("inviteCodeFlag", "true"));
        // newest runs while the owner made by circle is still logged in, so it returns that circle
        // and its code.
        String code = newest().getInviteCode();
        logIn(account("pw1234"), "pw1234");
        CirclePreviewActivity preview = preview(coded);
        tap(preview, R.id.btn_enter);
        Dialog codePopup = popup();
        ((TextView) codePopup.findViewById(R.id.edt_code)).setText("000000");
        tap(codePopup, R.id.btn_enter);
        assertEquals("邀请码错误", tip());
        ((TextView) codePopup.findViewById(R.id.edt_code)).setText(code);
        tap(codePopup, R.id.btn_enter);
        tap(popup(), R.id.btn_enter);
        assertTrue(texts(next(preview, CircleActivity.class)).contains(coded));

        String audited = circle(Map.of("enterCircleFlag", "true"));
        logIn(account("pw1234"), "pw1234");
        preview = preview(audited);
        tap(preview, R.id.btn_enter);
        Dialog apply = popup();
        ((TextView) apply.findViewById(R.id.edt_apply)).setText("做茶叶生意");
        tap(apply, R.id.btn_enter);
        assertTrue(shownTip("已提交申请，请等待审核"));
        // A second tap after applying shows a waiting tip instead of a new form.
        tap(preview, R.id.btn_enter);
        assertEquals("请耐心等待管理员审核", tip());

        String paid = circle(Map.of("payFlag", "true", "cost", "99"));
        logIn(account("pw1234"), "pw1234");
        preview = preview(paid);
        // The fee set as 99 shows on the enter button as a yearly price.
        assertTrue(texts(preview).contains("¥99/年 加入商圈"));
        tap(preview, R.id.btn_enter);
        tap(popup(), R.id.btn_enter);
        PrePayJoinCircleActivity pay = next(preview, PrePayJoinCircleActivity.class);
        tap(pay, R.id.ll_alipay);
        tap(pay, R.id.btn_enter);
        // Confirming with Alipay must give the payment-unavailable tip and leave the pay screen
        // open.
        assertEquals("支付未开通", tip());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aPostOfACircleJoinedMeanwhileShowsItsCommentsAndWholeText() {
        logIn(account("pw1234"), "pw1234");
        String circleId = newCircle("茶商会" + phone(), "同行交流");
        Api.getApiImprove().pubDynamicInCircle(token(), Map.of("circleId", circleId, "content", "新茶到店", "type", "0",
                "outsideCircleFlag", "true")).blockingFirst();
        String trendsId = Api.getApiImprove().dynamicListMy(token(), Map.of()).blockingFirst().getResult().getList().get(0).getId();
        Api.getApiImprove().dynamicComment(token(), Map.of("composeId", trendsId, "content", "几时到货")).blockingFirst();
        logIn(account("pw1234"), "pw1234");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("trendsId", trendsId);
        bundle.putInt("sourceFlag", 1);
        // The detail opens with isJoin false, then the viewer joins on the server; pausing and
        // resuming must reload the screen as a member.
        bundle.putBoolean("isJoin", false);
        org.robolectric.android.controller.ActivityController<DynamicDetailSqActivity> detail = org.robolectric.Robolectric
                .buildActivity(DynamicDetailSqActivity.class, new android.content.Intent().putExtra("bundle", bundle)).setup();
        Api.getApiImprove().joinCircleNoAudit(token(), Map.of("circleId", circleId)).blockingFirst();
        detail.pause().resume();
        texts(detail.get());
        assertTrue(find(detail.get().getWindow().getDecorView(), "几时到货").isShown());
        // Once the viewer has joined, the post text has no line limit.
        assertEquals(Integer.MAX_VALUE, ((com.qmuiteam.qmui.qqface.QMUIQQFaceView) detail.get().findViewById(R.id.qqface)).getMaxLine());
    }

    /** A new circle of a new owner, with the settings given (as the owner's settings screens send them). */
    private static String circle(Map<String, String> settings) {
        logIn(account("pw1234"), "pw1234");
        String name = "商会" + phone();
        // Copied because Map.of gives an unmodifiable map and the circle id has to be added.
        Map<String, String> update = new HashMap<>(settings);
        update.put("circleId", newCircle(name, "同行交流"));
        Api.getApiImprove().resetCircle(token(), update).blockingFirst();
        return name;
    }

    /** The newest circle of the user logged in. */
    private static CircleItem newest() {
        return Api.getApiImprove().myCircle(token(), Map.of()).blockingFirst().getResult().getList().get(0);
    }

    /** The circle's preview, opened from the 商圈 tab as a user who hasn't joined it. */
    private static CirclePreviewActivity preview(String name) {
        com.evvemex.smdroid.components.main.activity.MainActivity main = mainTab(R.id.rl_home, "商圈");
        tapText(main, name);
        return next(main, CirclePreviewActivity.class);
    }

    /** The join popup that the preview shows last. */
    private static Dialog popup() {
        // Idling first lets the preview's posted work show the dialog before it is fetched.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the view in the dialog and runs the main looper so the click's results are in place
     * for the next step.
     */
    private static void tap(Dialog popup, int id) {
        popup.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
