package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.components.my.model.RealCheck;
import com.evvemex.smdroid.components.my.activity.RpActivity;
import com.evvemex.smdroid.components.my.activity.SelectRpActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.components.my.activity.WorkVerifyActivity;
import com.evvemex.smdroid.net.Api;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;

public class VerifyTest extends AppCase {

    @Test
    public void aCompleteRealNameCheckPassesAndOpensThePublishPanel() throws Exception {
        logIn(account("pw1234"), "pw1234");
        MainActivity main = mainTab(R.id.rl_my, null);
        tap(main, R.id.ll_rp);
        UserVerifyActivity verify = next(main, UserVerifyActivity.class);
        tap(verify, R.id.btn_name);
        SelectRpActivity select = next(verify, SelectRpActivity.class);
        tap(select, R.id.btn_person);
        RpActivity rp = next(select, RpActivity.class);
        tap(rp, R.id.btn_step_1);
        assertEquals("请填写姓名和身份证号", tip());
        type(rp, R.id.et_name, "王五");
        type(rp, R.id.et_id_card, "110101199001011234");
        tap(rp, R.id.btn_step_1);
        tap(rp, R.id.btn_step_2);
        assertEquals("请上传身份证正反面", tip());
        photo(rp, R.id.rl_card_1);
        photo(rp, R.id.rl_card_2);
        tap(rp, R.id.btn_step_2);
        photo(rp, R.id.rl_photo);
        tap(rp, R.id.btn_step_3);
        assertEquals("审核通过", ((TextView) rp.findViewById(R.id.tv_status)).getText().toString());

        MainActivity back = mainTab(R.id.rl_my, null);
        tap(back, R.id.rl_release);
        assertEquals(View.VISIBLE, back.findViewById(R.id.panel).getVisibility());
    }

    @Test
    public void anIncompleteRealNameCheckIsRefused() {
        logIn(account("pw1234"), "pw1234");
        RealCheck refused = Api.getApiMy().realVerify(token(), Map.of("realName", RequestBody.create(MediaType.parse("text/plain"), "王五")),
                MultipartBody.Part.createFormData("facePicFile", "icon.png", RequestBody.create(MediaType.parse("image/png"), new byte[4])),
                MultipartBody.Part.createFormData("idCardFrontPicFile", "icon.png", RequestBody.create(MediaType.parse("image/png"), new byte[4])),
                MultipartBody.Part.createFormData("idCardBackPicFile", "icon.png", RequestBody.create(MediaType.parse("image/png"), new byte[4])))
                .blockingFirst();
        assertEquals("资料不完整，审核未通过", refused.getMsg());
        assertEquals(0, Api.getApiMy().myInfo(token()).blockingFirst().getResult().getVerifyStatus());
    }

    @Test
    public void workVerificationOpensTheWorkList() {
        logIn(account("pw1234"), "pw1234");
        UserVerifyActivity verify = open(UserVerifyActivity.class);
        tap(verify, R.id.btn_work);
        next(verify, WorkVerifyActivity.class);
    }

    /** The camera's part: a picture written where the screen asked, then RESULT_OK. */
    private static void photo(Activity screen, int id) throws IOException {
        tap(screen, id);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        File out = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        Files.copy(png().toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }
}
