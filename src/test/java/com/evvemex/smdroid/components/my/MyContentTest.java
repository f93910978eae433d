package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.dynamic.activity.MyDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.net.Api;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

public class MyContentTest extends AppCase {

    @Test
    public void myDynamicsListWhatIPublishedAndNoOneElses() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "别人的动态", "type", "0")).blockingFirst();
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "新店开业", "type", "0")).blockingFirst();
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "周末促销", "type", "0")).blockingFirst();

        MyDynamicActivity mine = myRow(R.id.ll_my_dynamic, MyDynamicActivity.class);
        texts(mine);
        assertEquals(List.of("周末促销", "新店开业"),
                mine.getAdapter().getDataSource().stream().map(DynamicMultiple::getContent).collect(Collectors.toList()));
    }
}
