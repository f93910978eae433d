package com.evvemex.smdroid.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The same pager adapter, under the name the explore, business and user pages use.
 */
public class BaseFragmentAdapter1 extends BaseFragmentAdapter {

    public BaseFragmentAdapter1(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
