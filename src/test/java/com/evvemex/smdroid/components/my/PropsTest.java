/*
 * Buys a prop from the store, pays for it and uses it to pin a freshly published dynamic. The
 * purchase is refused until the agreement box is ticked. After the payment choice nothing is
 * granted until paid(awaitedOrder()) completes the order. The test therefore checks that no
 * success tip, no started screen and no owned prop exist before that call.
 */
package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.MyDynamicActivity;
import com.evvemex.smdroid.components.improve.purpose.activity.PrePayPurposeActivity;
import com.evvemex.smdroid.components.improve.purpose.activity.PurposeBuyActivity;
import com.evvemex.smdroid.components.improve.purpose.activity.PurposeStoreActivity;
import com.evvemex.smdroid.components.improve.purpose.fragment.PurposeMyFragment;
import com.evvemex.smdroid.components.improve.purpose.fragment.PurposeStoreFragment;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class PropsTest extends AppCase {

    @Test
    public void aPropIsBoughtWithTheAgreementAndPaymentAndPinsMyDynamic() {
        logIn(account("pw1234"), "pw1234");
        PurposeStoreActivity store = myRow(R.id.rl_purpose, PurposeStoreActivity.class);
        texts(store);
        // The store list is loaded first by texts(...), then the first item is tapped by the name
        // shown on screen.
        tapText(store, fragment(store, PurposeStoreFragment.class).getAdapter().getDataSource().get(0).getName());
        PurposeBuyActivity buy = next(store, PurposeBuyActivity.class);
        tap(buy, R.id.btn_enter);
        assertEquals("请勾选同意协议", tip());
        tap(buy, R.id.check_box);
        tap(buy, R.id.btn_enter);
        PrePayPurposeActivity pay = next(buy, PrePayPurposeActivity.class);
        tap(pay, R.id.ll_alipay);
        tap(pay, R.id.btn_enter);
        assertFalse(shownTip("支付成功"));
        assertNull(started(pay));
        // My props list in the store still holds nothing before the payment completes.
        assertEquals(0, fragment(store, PurposeMyFragment.class).getAdapter().getItemCount());

        paid(awaitedOrder());
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "新品到店", "type", "0")).blockingFirst();
        MyDynamicActivity mine = myRow(R.id.ll_my_dynamic, MyDynamicActivity.class);
        tapText(mine, "新品到店");
        DynamicDetailSqActivity detail = next(mine, DynamicDetailSqActivity.class);
        // Pinning picks the pin card just bought from a dialog and confirms. The detail then shows
        // the pinned notice.
        tapText(detail, "立即置顶");
        tapDialogText("动态置顶卡");
        tapDialogText("确定");
        assertTrue(texts(detail).contains("该条内容已使用道具置顶"));
    }

    /**
     * Returns the first attached fragment of the given type; get() throws if there is none.
     */
    private static <T extends Fragment> T fragment(PurposeStoreActivity store, Class<T> type) {
        return store.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }
}
