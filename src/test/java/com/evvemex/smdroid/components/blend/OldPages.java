/*
 * myOldPage returns the CommonPageActivity reached by tapping through each screen in turn. Each
 * next call takes the activity started by the previous tap, and texts is read on a screen before
 * it is tapped. Every subclass test logs in before calling it.
 */
package com.evvemex.smdroid.components.blend;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.CommonPageActivity;
import com.evvemex.smdroid.components.blend.activity.LovePageActivity;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;

/** The old pages' only way in: Main › 我的 › the head icon › 交友 › 确定. */
abstract class OldPages extends AppCase {

    static CommonPageActivity myOldPage() {
        MainActivity main = mainTab(R.id.rl_my, null);
        tap(main, R.id.iv_head_icon);
        UserPageActivity page = next(main, UserPageActivity.class);
        texts(page);
        tap(page, R.id.rl_love);
        LovePageActivity love = next(page, LovePageActivity.class);
        texts(love);
        tap(love, R.id.btn_go);
        return next(love, CommonPageActivity.class);
    }
}
