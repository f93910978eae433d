/*
 * Checks that a video dynamic published from the feed appears in the 小视频 tab. The video's text is
 * then searched for inside the short-video fragment, which is nested in the explore fragment.
 */
package com.evvemex.smdroid.components.improve.dynamic;

import static org.junit.Assert.assertNotNull;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.dynamic.activity.PubDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.fragment.DouyinDynamicFragment;
import com.evvemex.smdroid.components.improve.fragment.ExploreFragment;
import com.evvemex.smdroid.components.main.activity.MainActivity;

import org.junit.Test;

public class ShortVideoFeedTest extends AppCase {

    @Test
    public void aVideoPublishedFromTheFeedShowsInTheShortVideoFeed() throws Exception {
        verifiedAccount("pw1234");
        MainActivity main = mainTab(R.id.rl_blend, "动态");
        tap(main, R.id.float_btn);
        PubDynamicActivity screen = next(main, PubDynamicActivity.class);
        type(screen, R.id.edt_content, "门店开业视频");
        // The video button opens a picker, and pick() answers it with the clip.
        tap(screen, R.id.widget_btn_video);
        pick(screen, clip());
        tap(screen, R.id.btn_pub);

        published(main, screen, "门店开业视频");
        // The 小视频 tab is opened after published() has run, so the new video is already on the
        // server.
        MainActivity feed = mainTab(R.id.rl_blend, "小视频");
        texts(feed);
        // The text is searched for only in the short-video fragment's view, so a match elsewhere
        // on the screen does not count.
        assertNotNull(find(feed.getSupportFragmentManager().getFragments().stream().filter(ExploreFragment.class::isInstance).findFirst().get()
                .getChildFragmentManager().getFragments().stream().filter(DouyinDynamicFragment.class::isInstance).findFirst().get().getView(), "门店开业视频"));
    }
}
