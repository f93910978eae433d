/*
 * Supplies PagesActivity with a screen title, one tab title and the matching single
 * ArticleFragment. The titles and fragments line up by index, so both lists hold one element.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.components.blend.fragment.ArticleFragment;

import java.util.Arrays;
import java.util.List;

public class ArticleListActivity extends PagesActivity {

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(ArticleListActivity.class).launch();
    }

    @Override
    protected String title() {
        return "商道";
    }

    @Override
    protected List<String> titles() {
        return Arrays.asList("商道");
    }

    @Override
    protected List<Fragment> fragments() {
        return Arrays.asList(new ArticleFragment());
    }
}
