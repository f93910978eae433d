package com.evvemex.smdroid.components.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.message.activity.CircleAuditOperationActivity;
import com.evvemex.smdroid.components.message.model.CircleAudit;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CircleAuditRulesTest extends AppCase {

    /** What Picasso's own provider does in a merged manifest (this one declares none yet). */
    @Before
    public void picasso() {
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // another test of the run set it
        }
    }

    @Test
    public void onlyAPendingApplicationOffersAgreeAndDisagree() {
        assertTrue(audit(0).findViewById(R.id.tv_agree).isShown());
        CircleAuditOperationActivity agreed = audit(1);
        assertFalse(agreed.findViewById(R.id.tv_agree).isShown());
        assertFalse(agreed.findViewById(R.id.tv_disagree).isShown());
        assertTrue(texts(agreed).contains("已同意该申请"));
        assertTrue(texts(audit(2)).contains("已拒绝该申请"));
    }

    private static CircleAuditOperationActivity audit(int status) {
        CircleAudit audit = new Gson().fromJson("{\"reviewId\":7,\"circleName\":\"温商会\",\"reviewContent\":\"想加入\","
                + "\"createTime\":\"1767225600000\",\"reviewStatus\":" + status + ",\"user\":{\"nickname\":\"老王\"}}", CircleAudit.class);
        return Robolectric.buildActivity(CircleAuditOperationActivity.class, new Intent().putExtra("CircleAudit", audit)).setup().get();
    }
}
