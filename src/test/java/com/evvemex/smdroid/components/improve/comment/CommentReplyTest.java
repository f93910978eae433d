package com.evvemex.smdroid.components.improve.comment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.comment.activity.CommentReplayActivity;
import com.evvemex.smdroid.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CommentReplyTest extends AppCase {

    @Test
    public void aReplyToAnExplosivesCommentJoinsItsThread() {
        logIn(account("pw1234"), "pw1234");
        String report = Api.getApiImprove().pubExplosives(token(), Map.of("content", "听说要修地铁")).blockingFirst().getResult().getId();
        Api.getApiImprove().commentExplosives(token(), Map.of("composeId", report, "content", "哪条线？")).blockingFirst();
        logIn(account("pw1234"), "pw1234");
        ExplosivesDetailActivity detail = explosive("听说要修地铁");
        tapText(detail, "哪条线？");
        CommentReplayActivity thread = next(detail, CommentReplayActivity.class);
        assertEquals("暂无回复", ((TextView) thread.findViewById(R.id.toolbar_title)).getText().toString());

        tap(thread, R.id.detail_page_do_comment);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_chat)).setText("三号线");
        sheet.findViewById(R.id.btn_send).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("1条回复", ((TextView) thread.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(texts(thread).contains("三号线"));
    }
}
