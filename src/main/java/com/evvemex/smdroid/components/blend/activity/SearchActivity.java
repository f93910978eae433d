/*
 * Runs one keyword search across eleven kinds of list at once, with each kind on its own page. The
 * fields keep one fragment per kind for fragments(). A tap on the search button trims the typed
 * text and hands it to every page's search method. attached() picks the instance the fragment
 * manager holds for each kind and falls back to the field.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.fragment.SearchActiveFragment;
import com.evvemex.smdroid.components.blend.fragment.SearchArticleFragment;
import com.evvemex.smdroid.components.blend.fragment.SearchAskFragment;
import com.evvemex.smdroid.components.blend.fragment.SearchAssoFragment;
import com.evvemex.smdroid.components.blend.fragment.SearchDoctorFragment;
import com.evvemex.smdroid.components.blend.fragment.SearchLawyerFragment;
import com.evvemex.smdroid.components.blend.fragment.SearchLoveFragment;
import com.evvemex.smdroid.components.blend.fragment.SearchPersonFragment;
import com.evvemex.smdroid.components.blend.fragment.SearchRevealFragment;
import com.evvemex.smdroid.components.blend.fragment.SearchShopFragment;
import com.evvemex.smdroid.components.blend.fragment.SearchZcouFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Searches every kind of legacy item at once, one page per kind.
 */
public class SearchActivity extends PagesActivity {
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Created with the activity and handed to the pager through fragments(). Their order there
     * must follow titles().
     */
    private final SearchPersonFragment person = new SearchPersonFragment();
    private final SearchAssoFragment asso = new SearchAssoFragment();
    private final SearchArticleFragment article = new SearchArticleFragment();
    private final SearchRevealFragment reveal = new SearchRevealFragment();
    private final SearchAskFragment ask = new SearchAskFragment();
    private final SearchZcouFragment zcou = new SearchZcouFragment();
    private final SearchActiveFragment active = new SearchActiveFragment();
    private final SearchShopFragment shop = new SearchShopFragment();
    private final SearchLoveFragment love = new SearchLoveFragment();
    private final SearchLawyerFragment lawyer = new SearchLawyerFragment();
    private final SearchDoctorFragment doctor = new SearchDoctorFragment();

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(SearchActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A limit equal to the page count, 11, keeps all pages created and held by the pager,
        // rather than only the neighbours of the current page.
        viewPager.setOffscreenPageLimit(titles().size());
    }

    @OnClick(R.id.tv_search)
    public void search() {
        // The trimmed text is sent unchanged, so an empty box sends an empty key to every page.
        String key = etSearch.getText().toString().trim();
        attached(person).search(key);
        attached(asso).search(key);
        attached(article).search(key);
        attached(reveal).search(key);
        attached(ask).search(key);
        attached(zcou).search(key);
        attached(active).search(key);
        attached(shop).search(key);
        attached(love).search(key);
        attached(lawyer).search(key);
        attached(doctor).search(key);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T attached(T fallback) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass() == fallback.getClass()) {
                return (T) f;
            }
        }
        return fallback;
    }

    @Override
    protected String title() {
        return "搜索";
    }

    @Override
    protected List<String> titles() {
        return Arrays.asList("商人", "商会", "商道", "商爆", "商询", "商筹", "商聚", "商品", "商恋", "律师", "医生");
    }

    @Override
    protected List<Fragment> fragments() {
        // Holds the same eleven kinds in the same order as titles(). For example, position 9 is
        // the lawyer page under the lawyer title.
        return Arrays.asList(person, asso, article, reveal, ask, zcou, active, shop, love, lawyer, doctor);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blend_search;
    }
}
