/*
 * Exercises the user's own content lists. It covers my dynamics, the center dynamic list with
 * paging and deletes, the list's reaction to a publish broadcast after its screen is destroyed,
 * and the create entry points for verified users. Content is posted straight through the API
 * before the screen is opened. texts(...) is then called so the list has loaded before the adapter
 * or view holders are read.
 */
package com.evvemex.smdroid.components.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.App;
import com.evvemex.smdroid.components.improve.dynamic.activity.MyDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.main.activity.PostActiveActivity;
import com.evvemex.smdroid.components.main.service.DynamicNotificationManager;
import com.evvemex.smdroid.components.main.service.DynamicPublishService;
import com.evvemex.smdroid.components.my.activity.CenterActiveActivity;
import com.evvemex.smdroid.components.my.activity.CenterDynamicActivity;
import com.evvemex.smdroid.components.my.activity.MySjActivity;
import com.evvemex.smdroid.components.my.fragment.DynamicBeautyMyFragment;
import com.evvemex.smdroid.net.Api;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class MyContentTest extends AppCase {

    @Test
    public void myDynamicsListWhatIPublishedAndNoOneElses() {
        logIn(account("pw1234"), "pw1234");
        // The first account's post must not appear. Only the second account's two posts are
        // expected, newest first.
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "别人的动态", "type", "0")).blockingFirst();
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "新店开业", "type", "0")).blockingFirst();
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "周末促销", "type", "0")).blockingFirst();

        MyDynamicActivity mine = myRow(R.id.ll_my_dynamic, MyDynamicActivity.class);
        // The returned texts are ignored; the call is kept so the list has loaded before the
        // adapter is read.
        texts(mine);
        assertEquals(List.of("周末促销", "新店开业"),
                mine.getAdapter().getDataSource().stream().map(DynamicMultiple::getContent).collect(Collectors.toList()));
    }

    /**
     * A fixed screen size keeps the number of laid-out rows stable, so position 9 has a view
     * holder after scrolling to it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void loadMoreAfterADeleteFetchesTheSecondPageAgain() {
        logIn(account("pw1234"), "pw1234");
        for (int i = 1; i <= 12; i++) {
            Api.getApiMain().postDynamic(token(), Map.of("content", okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), "第" + i + "条")),
                    List.of()).blockingFirst();
        }
        CenterDynamicActivity screen = open(CenterDynamicActivity.class);
        texts(screen);
        DynamicBeautyMyFragment mine = (DynamicBeautyMyFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.scrollToPosition(9);
        texts(screen);
        // 12 only after scrolling to position 9 shows that a load-more has fetched the rest.
        assertEquals(12, mine.getAdapter().getItemCount());

        // The item's menu, then the delete option and its confirmation dialog, remove the post at
        // position 9.
        list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.ll_op).performClick();
        tapDialogText("删除");
        tapDialogText("确定");
        texts(screen);
        // 10 rather than 11 means the delete refilled the list from its first page only.
        assertEquals(10, mine.getAdapter().getItemCount());
        list.scrollToPosition(0);
        texts(screen);
        list.scrollToPosition(9);
        texts(screen);
        // Scrolling away and back must trigger load-more again; 11 is the 12 posts minus the
        // deleted one.
        assertEquals(11, mine.getAdapter().getItemCount());
    }

    @Test
    public void aPublishAfterMyDynamicsClosedLeavesTheClosedListAlone() {
        // As in a new process: no receiver left from an earlier test's app.
        org.robolectric.util.ReflectionHelpers.setStaticField(DynamicNotificationManager.class, "sReceiver", null);
        logIn(account("pw1234"), "pw1234");
        // setup() brings the activity to resumed. pause, stop and destroy then take it down in
        // lifecycle order, while the fragment reference is kept for the later check.
        org.robolectric.android.controller.ActivityController<CenterDynamicActivity> screen = Robolectric.buildActivity(CenterDynamicActivity.class).setup();
        DynamicBeautyMyFragment mine = (DynamicBeautyMyFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        screen.pause().stop().destroy();
        Api.getApiMain().postDynamic(token(), Map.of("content", okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), "新店开业")),
                List.of()).blockingFirst();
        // The success broadcast is sent directly, and idling the main looper delivers it. The
        // destroyed screen's list must stay empty.
        App.getInstance().sendBroadcast(new Intent(DynamicPublishService.ACTION_SUCCESS).putExtra("type", 0));
        shadowOf(getMainLooper()).idle();
        assertEquals(0, mine.getAdapter().getItemCount());
    }

    @Test
    public void aVerifiedUsersCreateItemOpensTheActivityForm() {
        verifiedAccount("pw1234");
        CenterActiveActivity mine = open(CenterActiveActivity.class);
        // The create menu item must start the activity form instead of finishing the screen.
        shadowOf(mine).clickMenuItem(R.id.create);
        assertFalse(mine.isFinishing());
        next(mine, PostActiveActivity.class);
    }

    @Test
    public void aWorkVerifiedUsersPublishOpensTheActivityForm() {
        String me = verifiedAccount("pw1234");
        // A work entry is added and its id is read back from my info. A verification is then sent
        // with four zero bytes as the image part, and the fresh login lets the screen see the
        // account after it.
        Api.getApiMy().addWork(token(), Map.of("company", "蓝海贸易有限公司", "position", "销售经理")).blockingFirst();
        int work = Api.getApiMy().myInfo(token()).blockingFirst().getResult().getWorkList().get(0).getId();
        Api.getApiMy().workVerify(token(), Map.of("workId", okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), work + "")),
                okhttp3.MultipartBody.Part.createFormData("workImgFile", "work.png",
                        okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), new byte[4]))).blockingFirst();
        logIn(me, "pw1234");
        MySjActivity mine = open(MySjActivity.class);
        // Its menu must open the form, as in the test above.
        tap(mine, R.id.tv_menu);
        assertFalse(mine.isFinishing());
        next(mine, PostActiveActivity.class);
    }
}
