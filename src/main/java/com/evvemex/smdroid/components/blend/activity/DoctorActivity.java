/*
 * Opens a three-page PagesActivity screen whose pages are the ask, article and doctor list
 * fragments, shown under the tab titles returned here.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.components.blend.fragment.DoctorArticleFragment;
import com.evvemex.smdroid.components.blend.fragment.DoctorAskFragment;
import com.evvemex.smdroid.components.blend.fragment.DoctorsFragment;

import java.util.Arrays;
import java.util.List;

public class DoctorActivity extends PagesActivity {

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(DoctorActivity.class).launch();
    }

    @Override
    protected String title() {
        return "商医";
    }

    @Override
    protected List<String> titles() {
        return Arrays.asList("咨询", "说法", "医生");
    }

    @Override
    protected List<Fragment> fragments() {
        // The order must match titles(), because the fragment at position i is shown under title
        // i. Reordering one list means reordering the other the same way.
        return Arrays.asList(new DoctorAskFragment(), new DoctorArticleFragment(), new DoctorsFragment());
    }
}
