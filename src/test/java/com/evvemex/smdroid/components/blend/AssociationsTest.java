/*
 * Tests the association screens: the association list reached through an old page, an
 * association's own screen opened by id, its join button and its dynamics screen. Both tests log
 * in first. The second test builds the screens directly from intents and recreates the dynamics
 * screen to check that its content is shown again.
 */
package com.evvemex.smdroid.components.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.AssoDynamicActivity;
import com.evvemex.smdroid.components.blend.activity.AssociationActivity;
import com.evvemex.smdroid.components.blend.activity.BusinessmanTissueActivity;
import com.evvemex.smdroid.components.blend.activity.CommonPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AssociationsTest extends OldPages {

    @Test
    public void anAssociationNotMineIsJoinedOnceAndItsDynamicsShown() {
        logIn(account("pw1234"), "pw1234");

        CommonPageActivity page = myOldPage();
        tap(page, R.id.rl_tissue);
        BusinessmanTissueActivity list = next(page, BusinessmanTissueActivity.class);
        // The association with id "501" is not in this user's list, so the launch below is what
        // reaches it.
        assertFalse(texts(list).contains("青年企业家商会"));
        AssociationActivity.launch(list, "501");
        AssociationActivity association = next(list, AssociationActivity.class);
        assertTrue(texts(association).contains("青年企业家商会"));
        tap(association, R.id.tv_join);
        // One tap must hide the join button. The second tap, made on the hidden button, must yield
        // the already-joined tip and no second join.
        assertEquals(View.GONE, association.findViewById(R.id.tv_join).getVisibility());
        tap(association, R.id.tv_join);
        assertTrue(tip().contains("已加入该商会"));
        tap(association, R.id.tv_dynamic);
        assertTrue(texts(next(association, AssoDynamicActivity.class)).contains("青年企业家商会"));
    }

    @Test
    public void anAssociationsDynamicsAndNoticesComeBackWhenTheScreenIsRecreated() {
        logIn(account("pw1234"), "pw1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssociationActivity.class).putExtra("tissueId", "501");
        AssociationActivity association = Robolectric.buildActivity(AssociationActivity.class, intent).setup().get();
        texts(association);
        tap(association, R.id.tv_dynamic);
        // started(association) supplies the intent that the tap fired, so the dynamics screen gets
        // the extras the association screen put on it.
        ActivityController<AssoDynamicActivity> dynamics = Robolectric.buildActivity(AssoDynamicActivity.class, started(association)).setup();
        texts(dynamics.get());
        // recreate() destroys and rebuilds the activity, so the check passes only if the
        // association name is shown again by the new instance.
        assertTrue(texts(dynamics.recreate().get()).contains("青年企业家商会"));
    }
}
