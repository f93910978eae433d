package com.evvemex.smdroid.components.improve.business;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.components.improve.business.activity.BusinessResActivity;
import com.evvemex.smdroid.components.improve.business.fragment.BusinessResFragment;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class BusinessResListTest extends AppCase {

    @Test
    public void aMemberFindsACooperationInTheBusinessTabAndReadsIt() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().businessResPub(token(), Map.of("circleId", "sm", "projectType", "0", "title", "寻找代理商",
                "industry", "餐饮", "introduction", "全国招商", "contacts", "李四", "phone", "13900000000")).blockingFirst();
        FragmentActivity tab = show(BusinessResFragment.instantiate("sm", 0));
        tapText(tab, "寻找代理商");
        assertTrue(texts(next(tab, BusinessResActivity.class)).contains("全国招商"));
    }
}
