/*
 * Tests publishing an explosive from the publish panel's R.id.shangbao_btn. One test publishes
 * text with a picture and checks through the API that the explosive is stored with one image. The
 * other checks which page of the explore pager is showing after a publish.
 */
package com.evvemex.smdroid.components.improve.explosives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.explosives.activity.PubExplosivesActivity;
import com.evvemex.smdroid.components.improve.explosives.model.Explosive;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.components.improve.fragment.ExploreFragment;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PubExplosivesTest extends AppCase {

    @Test
    public void publishesTextWithAPictureAsMyExplosive() throws Exception {
        PubExplosivesActivity screen = fromPublishPanel(R.id.shangbao_btn, PubExplosivesActivity.class);
        type(screen, R.id.edt_content, "新店开张");
        tap(screen, R.id.widget_btn_photo);
        LocalMedia media = new LocalMedia();
        media.setPath("file://" + png().getPath());
        pick(screen, media);
        tap(screen, R.id.btn_pub);
        assertTrue(screen.isFinishing());

        List<Explosive> mine = Api.getApiImprove().explosivesMyList(token(), Map.of("pageNum", "1", "pageSize", "10"))
                .blockingFirst().getResult().getList();
        assertEquals(1, mine.size());
        assertEquals("新店开张", mine.get(0).getContent());
        // One image must be stored, matching the one picture picked.
        assertEquals(1, mine.get(0).getImagesInfo().size());
    }

    @Test
    public void aPublishedExplosiveOpensTheExplosivesTab() throws Exception {
        // publishPanel returns the main activity, so the activity it starts is taken with next().
        com.evvemex.smdroid.components.main.activity.MainActivity main = publishPanel(R.id.shangbao_btn);
        PubExplosivesActivity screen = next(main, PubExplosivesActivity.class);
        type(screen, R.id.edt_content, "新店开张");
        tap(screen, R.id.btn_pub);
        texts(main);
        ExploreFragment explore = main.getSupportFragmentManager().getFragments().stream()
                .filter(ExploreFragment.class::isInstance).map(ExploreFragment.class::cast).findFirst().get();
        // Index 6 is the pager page this test expects a new explosive to open, so changing the tab
        // order means changing this number.
        assertEquals(6, ((androidx.viewpager.widget.ViewPager) explore.getView().findViewById(R.id.view_pager)).getCurrentItem());
    }
}
