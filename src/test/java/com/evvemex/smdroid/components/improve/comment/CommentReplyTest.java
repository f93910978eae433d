/*
 * Checks that replying to a comment on an explosive adds the reply to that comment's thread. The
 * explosive and a comment on it are made through the API, then a later session opens the comment's
 * thread, whose title must change from no replies to one reply once a reply is sent.
 */
package com.evvemex.smdroid.components.improve.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.comment.activity.CommentReplayActivity;
import com.evvemex.smdroid.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class CommentReplyTest extends AppCase {

    @Test
    public void aReplyToAnExplosivesCommentJoinsItsThread() {
        logIn(account("pw1234"), "pw1234");
        String report = Api.getApiImprove().pubExplosives(token(), Map.of("content", "听说要修地铁")).blockingFirst().getResult().getId();
        Api.getApiImprove().commentExplosives(token(), Map.of("composeId", report, "content", "哪条线？")).blockingFirst();
        // The second logIn comes before the detail screen is opened, so the reply is sent from the
        // later session.
        logIn(account("pw1234"), "pw1234");
        ExplosivesDetailActivity detail = explosive("听说要修地铁");
        tapText(detail, "哪条线？");
        CommentReplayActivity thread = next(detail, CommentReplayActivity.class);
        // A comment with no replies must title its thread 暂无回复.
        assertEquals("暂无回复", text(thread, R.id.toolbar_title));

        tap(thread, R.id.detail_page_do_comment);
        comment("三号线");
        assertEquals("1条回复", text(thread, R.id.toolbar_title));
        assertTrue(texts(thread).contains("三号线"));
    }
}
