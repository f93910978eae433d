package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.activity.RpActivity;
import com.evvemex.smdroid.components.my.activity.SelectRpActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.components.my.activity.WorkVerifyActivity;

import org.junit.Test;

public class VerifyTest extends AppCase {

    @Test
    public void realNameStepsNeedNameAndIdThenBothCardSides() {
        logIn(account("pw1234"), "pw1234");
        UserVerifyActivity verify = open(UserVerifyActivity.class);
        tap(verify, R.id.btn_name);
        SelectRpActivity select = next(verify, SelectRpActivity.class);
        tap(select, R.id.btn_person);
        RpActivity rp = next(select, RpActivity.class);
        tap(rp, R.id.btn_step_1);
        assertEquals("请填写姓名和身份证号", tip());
        type(rp, R.id.et_name, "王五");
        type(rp, R.id.et_id_card, "110101199001011234");
        tap(rp, R.id.btn_step_1);
        assertEquals(View.VISIBLE, rp.findViewById(R.id.ll_step_2).getVisibility());
        tap(rp, R.id.btn_step_2);
        assertEquals("请上传身份证正反面", tip());
        tap(rp, R.id.btn_step_2_back);
        assertEquals(View.VISIBLE, rp.findViewById(R.id.ll_step_1).getVisibility());
    }

    @Test
    public void workVerificationOpensTheWorkList() {
        logIn(account("pw1234"), "pw1234");
        UserVerifyActivity verify = open(UserVerifyActivity.class);
        tap(verify, R.id.btn_work);
        next(verify, WorkVerifyActivity.class);
    }
}
