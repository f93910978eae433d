/*
 * Takes a circle's tags through add, rename and delete on the tag screen reached from the circle
 * settings. Each change is typed into a prompt through answer() and checked against the screen's
 * visible text.
 */
package com.evvemex.smdroid.components.improve.circle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleSetActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleTagManageActivity;

import org.junit.Test;

public class CircleTagTest extends AppCase {

    @Test
    public void anAdminAddsRenamesAndDeletesATag() {
        logIn(account("pw1234"), "pw1234");
        newCircle("五金商会", "五金同行");
        CircleSetActivity set = circleMore("五金商会", R.id.ll_set, CircleSetActivity.class);
        tap(set, R.id.ll_tag);
        CircleTagManageActivity screen = next(set, CircleTagManageActivity.class);
        tap(screen, R.id.btn_add);
        answer("供应商");
        assertTrue(texts(screen).contains("供应商"));

        tapText(screen, "编辑");
        answer("一级供应商");
        assertTrue(texts(screen).contains("一级供应商"));

        // The last assertion looks for 供应商, which is also part of 一级供应商, so it passes only once
        // the renamed tag is gone too.
        tapText(screen, "删除");
        tapDialogText("确定");
        assertFalse(texts(screen).contains("供应商"));
    }
}
