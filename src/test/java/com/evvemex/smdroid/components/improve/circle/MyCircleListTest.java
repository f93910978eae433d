/*
 * Checks that a login event sends the my-circle list back to its first page. Eleven circles are
 * created, the list fragment is added to a main activity, and a scroll to the end loads the
 * eleventh. After LOGIN_OK is posted on the bus, the adapter must hold ten items again.
 */
package com.evvemex.smdroid.components.improve.circle;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.fragment.MyCircleFragment;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class MyCircleListTest extends AppCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aLoginAfterTheSecondPageShowsTheFirstPageAgain() {
        verifiedAccount("pw1234");
        // Eleven circles is one more than the first page of ten, so a second page is needed to
        // show them all.
        for (int i = 1; i <= 11; i++) {
            newCircle("我的第" + i + "个圈", "同城商友");
        }
        MyCircleFragment mine = new MyCircleFragment();
        open(MainActivity.class).getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        shadowOf(getMainLooper()).idle();
        XRecyclerContentLayout list = mine.getView().findViewById(R.id.content_layout);
        // Scrolling to position 10, the eleventh row, makes the list load the next page, giving
        // the 11 items asserted next.
        list.getRecyclerView().scrollToPosition(10);
        shadowOf(getMainLooper()).idle();
        assertEquals(11, mine.getAdapter().getItemCount());

        BusProvider.getBus().post(new LoginEvent(LoginEvent.LOGIN_OK));
        shadowOf(getMainLooper()).idle();
        // Ten, not 11 or 21, shows that the reload replaced the list with page one rather than
        // adding to it.
        assertEquals(10, mine.getAdapter().getItemCount());
    }
}
