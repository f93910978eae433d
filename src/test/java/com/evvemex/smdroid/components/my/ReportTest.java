/*
 * Sends a report from the Me tab. The text alone is refused until evidence is attached, and with a
 * picked image the report goes through.
 */
package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;

public class ReportTest extends AppCase {

    @Test
    public void aReportNeedsItsEvidenceAndThenIsSent() throws Exception {
        logIn(account("pw1234"), "pw1234");
        MainActivity main = mainTab(R.id.rl_my, null);
        tap(main, R.id.ll_submit);
        SubmitActivity report = next(main, SubmitActivity.class);
        type(report, R.id.edt_content, "冒充商会收取会费");
        tap(report, R.id.btn_enter);
        assertEquals("请上传举报凭证", tip());

        GridView pictures = report.findViewById(R.id.gw);
        // Clicking the first grid cell opens the picker. pick(...) then returns a media item whose
        // path is the file URI of a test PNG.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        LocalMedia evidence = new LocalMedia();
        evidence.setPath(android.net.Uri.fromFile(png()).toString());
        pick(report, evidence);
        tap(report, R.id.btn_enter);
        assertTrue(shownTip("举报成功，我们将尽快处理"));
    }
}
