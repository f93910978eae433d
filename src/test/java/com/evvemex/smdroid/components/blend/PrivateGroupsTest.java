package com.evvemex.smdroid.components.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ManagePrivateActivity;
import com.evvemex.smdroid.components.blend.activity.JoinPrivateActivity;
import com.evvemex.smdroid.components.blend.activity.NewPrivateActivity;
import com.evvemex.smdroid.components.message.model.ApplyMsg;
import com.evvemex.smdroid.net.Api;
import com.google.gson.Gson;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PrivateGroupsTest extends AppCase {

    private static ManagePrivateActivity groups(String tissueId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagePrivateActivity.class).putExtra("tissueId", tissueId);
        return Robolectric.buildActivity(ManagePrivateActivity.class, intent).setup().get();
    }

    /** What the user types into the dialog shown last. */
    private static void name(String text) {
        input(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(text);
    }

    private static EditText input(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof EditText ? (EditText) view : null;
    }

    @Test
    public void anAssociationsPrivateGroupIsAddedListedAndDeleted() {
        logIn(account("pw1234"), "pw1234");
        ManagePrivateActivity groups = groups("71");
        shadowOf(groups).clickMenuItem(R.id.new_private);
        NewPrivateActivity form = next(groups, NewPrivateActivity.class);
        tap(form, R.id.ll_name);
        name("理事会");
        tapDialogText("确定");
        type(form, R.id.edt_introduce, "理事成员");
        tap(form, R.id.btn_enter);
        assertTrue(form.isFinishing());
        assertTrue(texts(groups).contains("理事会"));
        assertFalse(texts(groups("72")).contains("理事会"));

        tapText(groups, "删除");
        tapDialogText("确定");
        assertEquals("删除成功", tip());
        assertFalse(texts(groups("71")).contains("理事会"));
    }

    @Test
    public void aGroupNeedsANameAndAnIntroduction() {
        logIn(account("pw1234"), "pw1234");
        NewPrivateActivity form = Robolectric.buildActivity(NewPrivateActivity.class,
                new Intent().putExtra("tissueId", "71").putExtra("isEdit", "0")).setup().get();
        tap(form, R.id.btn_enter);
        assertEquals("请填写私密组名称", tip());
        tap(form, R.id.ll_name);
        name("理事会");
        tapDialogText("确定");
        tap(form, R.id.btn_enter);
        assertEquals("请填写简介", tip());
        assertFalse(form.isFinishing());
    }

    @Test
    public void anInvitedUserSeesTheGroupAndJoinsIt() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiBlend().addPrivateGroup(token(), Map.of("tissueId", "91", "groupName", "青年组",
                "groupIntroduction", "四十岁以下", "groupJoinCost", "0")).blockingFirst();
        int groupId = Api.getApiBlend().getPrivateGroupList(Map.of("tissueId", "91"))
                .blockingFirst().getResult().getList().get(0).getGroupId();

        logIn(account("pw1234"), "pw1234");
        ApplyMsg.ResultBean.ListBean invitation = new Gson().fromJson(
                "{\"id\":\"" + groupId + "\",\"tissueId\":91}", ApplyMsg.ResultBean.ListBean.class);
        JoinPrivateActivity join = Robolectric.buildActivity(JoinPrivateActivity.class,
                new Intent().putExtra("APPLY", invitation)).setup().get();
        assertTrue(texts(join).contains("青年组"));
        tap(join, R.id.tv_submit);
        assertEquals("已加入", tip());
        assertTrue(join.isFinishing());
    }
}
