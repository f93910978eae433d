package com.evvemex.smdroid.components.improve.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.dynamic.activity.UpdateDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UpdateDynamicTest extends AppCase {

    @Test
    public void editingATextDynamicReplacesItsText() {
        logIn(account("pw1234"), "pw1234");
        DynamicMultiple mine = Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "周六开放日", "type", "0"))
                .blockingFirst().getResult();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DynamicMultiple", mine);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateDynamicActivity.class).putExtra("bundle", bundle);
        UpdateDynamicActivity screen = Robolectric.buildActivity(UpdateDynamicActivity.class, intent).setup().get();

        type(screen, R.id.edt_content, "周日开放日");
        tap(screen, R.id.btn_pub);
        assertTrue(screen.isFinishing());
        DynamicMultiple now = Api.getApiImprove().dynamicListMy(token(), Map.of()).blockingFirst().getResult().getList().get(0);
        assertEquals("周日开放日", now.getContent());
    }
}
