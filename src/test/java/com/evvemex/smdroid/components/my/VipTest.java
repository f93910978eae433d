package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.my.activity.VipBuyActivity2;
import com.evvemex.smdroid.components.my.adapter.VipPackageAdapter;

import org.junit.Test;

public class VipTest extends AppCase {

    @Test
    public void vipPackagesAreOfferedButNoPaymentGoesThrough() {
        logIn(account("pw1234"), "pw1234");
        VipBuyActivity2 screen = open(VipBuyActivity2.class);
        assertTrue(texts(screen).contains("可用余额 ¥0.00"));
        RecyclerView packages = screen.findViewById(R.id.recycler_vip);
        VipPackageAdapter adapter = (VipPackageAdapter) packages.getAdapter();
        assertFalse(screen.findViewById(R.id.ll_smpay).isClickable());
        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.getDataSource().get(2).isSelect());
        tap(screen, R.id.ll_alipay);
        tap(screen, R.id.btn_enter);
        assertEquals("支付未开通", tip());
        assertFalse(AccountManager.getInstance().getUserInfo().isVip());
    }
}
