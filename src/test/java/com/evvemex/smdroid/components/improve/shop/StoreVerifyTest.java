/*
 * Drives a new store through both verification screens and checks the status screen it ends on,
 * and checks the name rule on the second screen. The helper step2 opens a store, fills the first
 * screen's enterprise fields and licence picture, and hands back the second screen. It also keeps
 * the first screen in the static step1, so the main test can assert that both screens close on
 * submission. The single static licence media object gets its PNG path inside step2 and is then
 * reused for the licence and for both ID card sides.
 */
package com.evvemex.smdroid.components.improve.shop;

import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.activity.StoreManageActivity;
import com.evvemex.smdroid.components.improve.shop.activity.StoreVerifyStatusActivity;
import com.evvemex.smdroid.components.improve.shop.activity.StoreVerifyStep1Activity;
import com.evvemex.smdroid.components.improve.shop.activity.StoreVerifyStep2Activity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;

public class StoreVerifyTest extends ShopCase {

    @Test
    public void aStoreOwnerSubmitsTheLicenceAndIdCardAndSeesTheCertificate() throws Exception {
        StoreVerifyStep2Activity step2 = step2("茶叶商社");
        type(step2, R.id.edt_name, "张三");
        type(step2, R.id.edt_no, "310101199001011234");
        tap(step2, R.id.iv_add_front);
        pick(step2, licence);
        tap(step2, R.id.iv_add_back);
        pick(step2, licence);
        tap(step2, R.id.rl_menu);
        // Submitting the second step must close the first step too, which is why step2 keeps a
        // reference to it.
        assertTrue(step2.isFinishing());
        assertTrue(step1.isFinishing());

        String shown = texts(next(step2, StoreVerifyStatusActivity.class));
        // The enterprise name was typed on the first screen, so the status screen has to show data
        // from both steps.
        assertTrue(shown.contains("商联科技"));
        assertTrue(shown.contains("张三"));
        assertTrue(shown.contains("认证已通过"));
    }

    @Test
    public void theIdCardNameIsRequired() throws Exception {
        StoreVerifyStep2Activity step2 = step2("花茶商社");
        tap(step2, R.id.rl_menu);
        // With every field left blank, the tip has to report the missing name.
        assertTrue(tip().contains("请填写姓名"));
    }

    private static StoreVerifyStep1Activity step1;
    private static final LocalMedia licence = new LocalMedia();

    /** The second step of a new store's verification, once its first step took the company and its licence. */
    private static StoreVerifyStep2Activity step2(String store) throws Exception {
        openStore(store);
        StoreManageActivity manage = StoreManageTest.manage();
        tap(manage, R.id.ll_shop_verify);
        step1 = next(manage, StoreVerifyStep1Activity.class);
        type(step1, R.id.edt_enterprise_name, "商联科技");
        type(step1, R.id.edt_enterprise_no, "91310000MA1K");
        tap(step1, R.id.iv_add);
        // The path is set again on each call before picking, so each test uses the same PNG
        // whichever test runs first.
        licence.setPath("file://" + png().getPath());
        pick(step1, licence);
        tap(step1, R.id.rl_menu);
        return next(step1, StoreVerifyStep2Activity.class);
    }
}
