/*
 * Runs the three-step create-circle flow, starting from the publish panel's R.id.shanghui_btn.
 * Step 1 taps ll_money and must refuse to go on until the rule popup's check box is ticked. Step 2
 * takes a fee of 99, and step 3 takes a cropped avatar, a name and an introduction. Step 3's
 * result is handed back to step 2 by hand, after which both must be finishing. The API's my-circle
 * list is then read to check what the server stored.
 */
package com.evvemex.smdroid.components.improve.circle;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CreateCircleStep1Activity;
import com.evvemex.smdroid.components.improve.circle.activity.CreateCircleStep2Activity;
import com.evvemex.smdroid.components.improve.circle.activity.CreateCircleStep3Activity;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.net.Api;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CreateCircleTest extends AppCase {

    @Test
    public void createsAPaidCircleThroughTheThreeSteps() throws Exception {
        CreateCircleStep1Activity step1 = fromPublishPanel(R.id.shanghui_btn, CreateCircleStep1Activity.class);
        tap(step1, R.id.ll_money);
        tap(step1, R.id.btn_enter);
        // The agreement is shown in a popup window rather than a dialog, so it is fetched as the
        // application's latest popup and its views are clicked directly.
        View rule = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming before the check box is ticked must give the agreement tip.
        rule.findViewById(R.id.btn_enter).performClick();
        assertEquals("请阅读并同意《商联会用户协议》", tip());
        rule.findViewById(R.id.check_rule).performClick();
        rule.findViewById(R.id.btn_enter).performClick();
        CreateCircleStep2Activity step2 = next(step1, CreateCircleStep2Activity.class);
        type(step2, R.id.edt_money, "99");
        tap(step2, R.id.btn_enter);
        CreateCircleStep3Activity step3 = next(step2, CreateCircleStep3Activity.class);
        pickCropped(step3, R.id.iv_avatar);
        type(step3, R.id.edt_name, "茶商会");
        type(step3, R.id.edt_introduce, "茶叶行业交流");
        tap(step3, R.id.btn_enter);
        assertTrue(step3.isFinishing());
        // Robolectric does not route a finished activity's result back to its caller, so step 3's
        // result code and intent are passed to step 2 here. Step 2 must finish in response.
        shadowOf(step2).receiveResult(step3.getIntent(), shadowOf(step3).getResultCode(), shadowOf(step3).getResultIntent());
        // Idling the main looper runs whatever step 2 posted while handling the result, before its
        // state is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(step2.isFinishing());

        // The first page of ten must hold exactly this one circle.
        List<CircleItem> mine = Api.getApiImprove().myCircle(token(), Map.of("pageNum", "1", "pageSize", "10"))
                .blockingFirst().getResult().getList();
        assertEquals(1, mine.size());
        assertEquals("茶商会", mine.get(0).getCircleName());
        // Comparing the plain string also checks the scale: a cost of 99 passes, while 99.00 would
        // not.
        assertEquals("99", mine.get(0).getCost().toPlainString());
        assertTrue(mine.get(0).isPayFlag());
        // A source under /files/ shows that the cropped avatar was uploaded, not left as a local
        // path.
        assertTrue(mine.get(0).getCirclePhoto().getSource().contains("/files/"));
    }
}
