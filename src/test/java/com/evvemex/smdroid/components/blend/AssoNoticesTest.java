package com.evvemex.smdroid.components.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.PostNotiActivity;
import com.evvemex.smdroid.components.blend.fragment.NotiFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AssoNoticesTest extends AppCase {

    private static PostNotiActivity post(String tissueId, String groupId) {
        Intent intent = new Intent().putExtra("tissueId", tissueId).putExtra("groupId", groupId);
        return Robolectric.buildActivity(PostNotiActivity.class, intent).setup().get();
    }

    @Test
    public void aGroupNoticeShowsInItsGroupOnlyAndAnAssociationNoticeOutsideGroups() {
        logIn(account("pw1234"), "pw1234");
        PostNotiActivity post = post("81", "5");
        type(post, R.id.edt_title, "组内例会");
        type(post, R.id.edt_content, "周五下午");
        tap(post, R.id.btn_enter);
        assertTrue(post.isFinishing());
        post = post("81", null);
        type(post, R.id.edt_title, "年会通知");
        type(post, R.id.edt_content, "十二月");
        tap(post, R.id.btn_enter);

        String group = texts(show(new NotiFragment("81", "5", null)));
        assertTrue(group.contains("组内例会"));
        assertFalse(group.contains("年会通知"));
        String association = texts(show(new NotiFragment("81", null, null)));
        assertTrue(association.contains("年会通知"));
        assertFalse(association.contains("组内例会"));
        assertFalse(texts(show(new NotiFragment("82", null, null))).contains("年会通知"));
    }

    @Test
    public void aNoticeNeedsATitleFirst() {
        PostNotiActivity post = post("81", null);
        tap(post, R.id.btn_enter);
        assertEquals("标题为空", tip());
        type(post, R.id.edt_title, "年会通知");
        tap(post, R.id.btn_enter);
        assertEquals("发布内容为空", tip());
        assertFalse(post.isFinishing());
    }
}
