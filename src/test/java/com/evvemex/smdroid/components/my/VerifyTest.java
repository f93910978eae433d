/*
 * Walks both verification flows from the Me tab. The real-name flow runs three steps, each first
 * submitted incomplete to check its refusal, with camera shots simulated by photo(...). Passing it
 * makes the release button open the publish panel on the main tab. The work flow adds a work
 * entry, then uploads its photo through a separate screen whose result is routed back by hand. It
 * finally checks the status both on screen and on the server.
 */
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
import com.evvemex.smdroid.components.my.activity.EdtWorkActivity;
import com.evvemex.smdroid.components.my.activity.RpActivity;
import com.evvemex.smdroid.components.my.activity.SelectRpActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.components.my.activity.WorkVerifyActivity;
import com.evvemex.smdroid.components.my.activity.WorkVerifyOptionActivity;
import com.evvemex.smdroid.components.my.activity.WorkVerifyPhotoActivity;
import com.evvemex.smdroid.net.Api;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VerifyTest extends AppCase {

    @Test
    public void aCompleteRealNameCheckPassesAndOpensThePublishPanel() throws Exception {
        logIn(account("pw1234"), "pw1234");
        UserVerifyActivity verify = myRow(R.id.ll_rp, UserVerifyActivity.class);
        tap(verify, R.id.btn_name);
        SelectRpActivity select = next(verify, SelectRpActivity.class);
        tap(select, R.id.btn_person);
        RpActivity rp = next(select, RpActivity.class);
        tap(rp, R.id.btn_step_1);
        // The first step is refused while name and ID number are empty.
        assertEquals("请填写姓名和身份证号", tip());
        type(rp, R.id.et_name, "王五");
        type(rp, R.id.et_id_card, "110101199001011234");
        tap(rp, R.id.btn_step_1);
        tap(rp, R.id.btn_step_2);
        assertEquals("请上传身份证正反面", tip());
        // Both ID card sides must be photographed before step two is accepted. One more photo then
        // completes step three.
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
    public void aWorkExperienceIsAddedAndVerifiedWithItsPhoto() throws Exception {
        logIn(account("pw1234"), "pw1234");
        UserVerifyActivity verify = myRow(R.id.ll_rp, UserVerifyActivity.class);
        tap(verify, R.id.btn_work);
        WorkVerifyActivity works = next(verify, WorkVerifyActivity.class);
        // With no work entry yet, the empty-state view opens the editor. Its save is refused until
        // company and position are filled.
        tap(works, R.id.no_work);
        EdtWorkActivity edit = next(works, EdtWorkActivity.class);
        tap(edit, R.id.btn_enter);
        assertEquals("请填写公司和职位", tip());
        type(edit, R.id.et_company, "蓝海贸易有限公司");
        type(edit, R.id.et_position, "销售经理");
        tap(edit, R.id.btn_enter);

        // The work list is reopened so the new entry shows and can be tapped by company name.
        tap(verify, R.id.btn_work);
        works = next(verify, WorkVerifyActivity.class);
        tapText(works, "蓝海贸易有限公司");
        WorkVerifyOptionActivity option = next(works, WorkVerifyOptionActivity.class);
        assertEquals("未认证", text(option, R.id.tv_status));
        tap(option, R.id.ll_up);
        // The request intent is kept so the photo screen's result can later be delivered to this
        // screen, since Robolectric does not pass results between activities by itself.
        Intent upload = shadowOf(option).getNextStartedActivityForResult().intent;
        WorkVerifyPhotoActivity photo = next(option, WorkVerifyPhotoActivity.class);
        tap(photo, R.id.ll_check1);
        Uri picture = Uri.parse("content://com.evvemex.smdroid.test.gallery/1");
        byte[] png = Files.readAllBytes(png().toPath());
        // The content URI of the picked image is backed by the test PNG's bytes, so reading it
        // through the content resolver works.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png));
        LocalMedia media = new LocalMedia();
        media.setPath(picture.toString());
        pick(photo, media);
        // Forwards the photo screen's result code and data to the option screen, which then
        // submits.
        shadowOf(option).receiveResult(upload, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        tap(option, R.id.btn_enter);
        assertEquals("认证通过", text(option, R.id.tv_status));
        // The server's work verification state is checked as well as the status shown.
        assertEquals(2, Api.getApiMy().myInfo(token()).blockingFirst().getResult().getWorkVerify());
    }

    /** The camera's part: a picture written where the screen asked, then RESULT_OK. */
    private static void photo(Activity screen, int id) throws IOException {
        tap(screen, id);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The output file is the path of the EXTRA_OUTPUT URI that the screen put in its camera
        // intent.
        File out = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The folder may not exist yet, and the copy would fail without it.
        out.getParentFile().mkdirs();
        Files.copy(png().toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // No result data is passed; the screen has to read the picture from the output file.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }
}
