package com.evvemex.smdroid.components.blend;

import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.AssoDynamicActivity;
import com.evvemex.smdroid.components.blend.activity.AssociationActivity;
import com.evvemex.smdroid.components.blend.activity.BusinessmanTissueActivity;
import com.evvemex.smdroid.components.blend.activity.CommonPageActivity;

import org.junit.Test;

public class AssociationsTest extends OldPages {

    @Test
    public void anAssociationIsOpenedFromTheOldPageJoinedAndItsDynamicsShown() {
        logIn(account("pw1234"), "pw1234");

        CommonPageActivity page = myOldPage();
        tap(page, R.id.rl_tissue);
        BusinessmanTissueActivity list = next(page, BusinessmanTissueActivity.class);
        assertTrue(texts(list).contains("女企业家协会"));
        tapText(list, "青年企业家商会");
        AssociationActivity association = next(list, AssociationActivity.class);
        assertTrue(texts(association).contains("青年企业家商会"));
        tap(association, R.id.tv_join);
        assertTrue(shownTip("已加入"));
        tap(association, R.id.tv_dynamic);
        assertTrue(texts(next(association, AssoDynamicActivity.class)).contains("青年企业家商会"));
    }
}
