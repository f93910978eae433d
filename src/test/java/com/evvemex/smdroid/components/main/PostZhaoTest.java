package com.evvemex.smdroid.components.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.main.activity.PostZhaoActivity;

import org.junit.Test;

public class PostZhaoTest extends AppCase {

    @Test
    public void aTenderIsPublishedUnderACategoryFromTheServer() {
        logIn(account("pw1234"), "pw1234");
        PostZhaoActivity post = open(PostZhaoActivity.class);
        type(post, R.id.edt_title, "食堂装修");
        type(post, R.id.edt_content, "面积200平，工期30天");
        tap(post, R.id.btn_enter);
        assertEquals("请填写标题、分类和内容", tip());
        assertFalse(post.isFinishing());

        tap(post, R.id.tv_type);
        tapDialogText("采购招标");
        assertEquals("采购招标", ((TextView) post.findViewById(R.id.tv_type)).getText().toString());
        tap(post, R.id.btn_enter);
        assertEquals("发布成功", tip());
        assertTrue(post.isFinishing());
    }
}
