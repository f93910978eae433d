/*
 * Tests the dynamic feed and the comment sheet on a dynamic's detail screen. The tests cover a
 * comment showing after it is sent, a picture not being sent again with the next comment, a
 * rewarder shown once after a like, the send button staying usable after an empty send, and each
 * notice shown once after a login reload. A last test checks that the explore fragment can be
 * hidden before it is attached. Dynamics are published through the API, and each screen is reached
 * from the 动态 tab.
 */
package com.evvemex.smdroid.components.improve.dynamic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.fragment.DynamicAllFragment;
import com.evvemex.smdroid.components.improve.fragment.ExploreFragment;
import com.evvemex.smdroid.components.improve.model.CommentBody;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;
import com.luck.picture.lib.entity.LocalMedia;

import cn.droidlover.xdroidmvp.event.BusProvider;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExploreFeedTest extends AppCase {

    @Test
    public void aNewDynamicShowsInTheFeedAndTakesAComment() {
        logIn(account("pw1234"), "pw1234");
        // Type 0 is the plain text dynamic that the feed is expected to list by its content.
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "招聘店员两名", "type", "0")).blockingFirst();
        logIn(account("pw1234"), "pw1234");

        MainActivity main = mainTab(R.id.rl_blend, "动态");
        tapText(main, "招聘店员两名");
        DynamicDetailSqActivity detail = next(main, DynamicDetailSqActivity.class);
        // Idling lets the detail screen finish loading before the comment sheet is opened.
        shadowOf(getMainLooper()).idle();

        tap(detail, R.id.detail_page_do_comment);
        // The comment sheet is the latest dialog. Its check box is cleared so the comment is sent
        // only as a comment, then the text is typed straight into et_chat.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((CheckBox) sheet.findViewById(R.id.check_box)).setChecked(false);
        ((TextView) sheet.findViewById(R.id.et_chat)).setText("有意向，已私信");
        sheet.findViewById(R.id.btn_send).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(texts(detail).contains("有意向，已私信"));
    }

    @Test
    public void aPictureSentIsNotSentAgainWithTheNextComment() throws Exception {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "明前龙井到店", "type", "0")).blockingFirst();
        MainActivity main = mainTab(R.id.rl_blend, "动态");
        tapText(main, "明前龙井到店");
        DynamicDetailSqActivity detail = next(main, DynamicDetailSqActivity.class);
        shadowOf(getMainLooper()).idle();

        tap(detail, R.id.detail_page_do_comment);
        Dialog sheet = ShadowDialog.getLatestDialog();
        CheckBox forward = sheet.findViewById(R.id.check_box);
        // Two pictures are sent, the first with the check box cleared and the second with it
        // ticked, so both ways of sending are covered.
        for (boolean asForward : new boolean[] {false, true}) {
            sheet.findViewById(R.id.btn_img).performClick();
            LocalMedia media = new LocalMedia();
            media.setPath(Uri.fromFile(png()).toString());
            pick(detail, media);
            forward.setChecked(asForward);
            comment("样品图" + asForward);
            // After a send, the photo preview must be hidden, which shows the picked picture was
            // cleared from the sheet.
            assertEquals(View.GONE, sheet.findViewById(R.id.ll_photo).getVisibility());
            // The sheet is opened again so the next round, or the final comment, starts from a
            // fresh tap.
            tap(detail, R.id.detail_page_do_comment);
            Thread.sleep(1000);
        }
        // The last comment has no picture picked, so any image it carries would be one left over
        // from an earlier send.
        forward.setChecked(false);
        comment("欢迎品尝");
        // Item 0 of the adapter's data is taken to be the comment just sent.
        assertNull(((CommentBody) detail.getAdapter().getDataSource().get(0)).getImageInfo());
    }

    @Test
    public void aRewarderShowsOnceAfterTheDetailAndALike() {
        logIn(account("pw1234"), "pw1234");
        // The dynamic's id is kept so the payment below can point at it through othBiId.
        String id = Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "老茶馆重新开张", "type", "0")).blockingFirst().getResult().getId();
        logIn(account("pw1234"), "pw1234");
        // The payment is made from the later session, and its order is completed through
        // paid(awaitedOrder()) before the feed is opened.
        Api.getApiImprove().aliPay(token(), Map.of("amountSource", "20", "othBiId", id, "amount", "8")).blockingFirst();
        paid(awaitedOrder());
        MainActivity main = mainTab(R.id.rl_blend, "动态");
        tapText(main, "老茶馆重新开张");
        DynamicDetailSqActivity detail = next(main, DynamicDetailSqActivity.class);
        shadowOf(getMainLooper()).idle();

        tap(detail, R.id.iv_prise1);
        // One child in pie_view means the rewarder was added once, even though both the detail
        // load and the like could add it.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.pie_view)).getChildCount());
    }

    @Test
    public void sendStaysTappableAfterAnEmptyComment() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "周末仓库清货", "type", "0")).blockingFirst();
        MainActivity main = mainTab(R.id.rl_blend, "动态");
        tapText(main, "周末仓库清货");
        DynamicDetailSqActivity detail = next(main, DynamicDetailSqActivity.class);
        shadowOf(getMainLooper()).idle();

        tap(detail, R.id.detail_page_do_comment);
        View send = ShadowDialog.getLatestDialog().findViewById(R.id.btn_send);
        // Sending with nothing typed must not leave the button disabled.
        send.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(send.isClickable());
    }

    @Test
    public void aReloadAfterLoginShowsEachNoticeOnce() {
        logIn(account("pw1234"), "pw1234");
        MainActivity main = mainTab(R.id.rl_blend, "动态");
        // Posting LOGIN_OK while the feed is open makes it load again over what it already shows.
        BusProvider.getBus().post(new LoginEvent(LoginEvent.LOGIN_OK));
        shadowOf(getMainLooper()).idle();
        // The feed fragment is a child of one of the main activity's fragments, so each fragment's
        // children are searched for it.
        View feed = main.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(DynamicAllFragment.class::isInstance).findFirst().get().getView();
        // The flipper must hold one child after the reload, not one copy for each load.
        assertEquals(1, ((ViewFlipper) feed.findViewById(R.id.filpper)).getChildCount());
    }

    /**
     * Passes as long as the call does not throw on a fragment that was never attached and has no
     * view.
     */
    @Test
    public void aPagerCanHideTheExploreTabBeforeItsPagesAreBuilt() {
        // A FragmentPagerAdapter hides each page it instantiates before the page is added.
        new ExploreFragment().setUserVisibleHint(false);
    }
}
