package com.evvemex.smdroid.components.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ActiveActivity;
import com.evvemex.smdroid.components.blend.activity.ActiveDetailActivity;
import com.evvemex.smdroid.components.blend.activity.ActiveEnrollActivity;
import com.evvemex.smdroid.components.blend.model.ActiveDetail;
import com.evvemex.smdroid.net.Api;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GatheringsTest extends AppCase {

    @Test
    public void aMemberFindsAGatheringAndSignsUp() throws Exception {
        logIn(account("pw1234"), "pw1234");
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("title", RequestBody.create(MediaType.parse("text/plain"), "秋季高尔夫联谊"));
        fields.put("addressDetail", RequestBody.create(MediaType.parse("text/plain"), "西湖球场"));
        Api.getApiMain().postActive(token(), fields, MultipartBody.Part.createFormData("file", "cover.png",
                RequestBody.create(MediaType.parse("image/png"), png()))).blockingFirst();

        logIn(account("pw1234"), "pw1234");
        ActiveActivity list = open(ActiveActivity.class);
        tapText(list, "秋季高尔夫联谊");
        ActiveDetailActivity detail = next(list, ActiveDetailActivity.class);
        assertTrue(texts(detail).contains("西湖球场"));
        tap(detail, R.id.tv_enroll);
        ActiveEnrollActivity enroll = next(detail, ActiveEnrollActivity.class);
        type(enroll, R.id.et_name, "王力");
        type(enroll, R.id.et_phone, "13900000000");
        tap(enroll, R.id.tv_submit);
        assertEquals("报名成功", tip());
        assertTrue(enroll.isFinishing());
    }

    @Test
    public void aSignUpNeedsANameAndAPhone() {
        ActiveDetail.ResultBean active = new Gson().fromJson("{\"id\":1,\"title\":\"年会\"}", ActiveDetail.ResultBean.class);
        ActiveEnrollActivity enroll = Robolectric.buildActivity(ActiveEnrollActivity.class,
                new Intent().putExtra("ACTIVE", active)).setup().get();
        type(enroll, R.id.et_name, "王力");
        tap(enroll, R.id.tv_submit);
        assertEquals("请填写姓名和手机号", tip());
        assertFalse(enroll.isFinishing());
    }
}
