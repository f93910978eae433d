/*
 * Runs a keyword search screen that switches between a search-history panel and a tab strip with
 * one result page per content kind. History is kept in shared preferences as a single comma-joined
 * string, newest first and at most 20 entries. getSearchHistory reads it back into historyList and
 * saveSearchHistory writes it. Running a search, from the search button or a history tag, saves
 * the keyword and rebuilds every result fragment with it through updateTab. It reopens the tab
 * last picked, whose index the handler stores in currentTab. Touching or clicking the input hides
 * the tabs and shows the history panel again.
 */
package com.evvemex.smdroid.components.improve.search;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.improve.circle.model.ChannelEntity;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeSearchActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    protected BaseFragmentAdapter stateAdapter;//适配器
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.edt_search)
    MaterialEditText edtSearch;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.fl_search_records)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.rl_History_Content)
    RelativeLayout rlHistoryContent;
    @BindView(R.id.rl_title_Content)
    RelativeLayout rlTitleContent;
    @BindView(R.id.recycler)
    XRecyclerView recycler;
    private CircleItem resultData;
    private TagAdapter mRecordsAdapter;
    private ArrayList<Fragment> mFragmentList;
    /**
     * Preference key that holds the comma-joined history string.
     */
    private static final String SEARCH_HISTORY = "linya_history";
    /**
     * Name of the preferences file; clear wipes every key in it, not only the history.
     */
    private static final String PREFERENCE_NAME = "superservice_ly";
    private SharedPreferences sp;
    /**
     * Replaced, not updated in place, by each getSearchHistory and saveSearchHistory call, so an
     * adapter built on an older list keeps showing that list until initView builds a new one.
     */
    private List<String> historyList = new ArrayList<>();
    private String keyword;
    @BindView(R.id.tv_srarch)
    TextView tvSrarch;
    private List<ChannelEntity> selectedBlockList;
    private int currentTab = 0;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tab_line)
    View tabLine;
    // 声明主线程的Handler
    private Handler handler = new Handler() {
        // 重写handleMessage()方法，记录当前选中的标签页
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Remembers the tab index from each tab selection, so the next search reopens the same
            // tab.
            currentTab = msg.what;
        }
    };

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(HomeSearchActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read from the launching intent; launch adds no such extra, so it stays null on that
        // path.
        resultData = (CircleItem) getIntent().getSerializableExtra("CircleInfo");
        initView();
        getfocus();
    }

    private void getfocus() {
        // Returning false leaves the touch to the text field, so the cursor and keyboard still
        // work while the history panel opens.
        edtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //读取本地历史记录，放到一个集合里面
                keyword = edtSearch.getText().toString();
                getSearchHistory();
                //更新TagFlowLayout流失布局
                mRecordsAdapter.notifyDataChanged();
                rlTitleContent.setVisibility(View.VISIBLE);
                rlHistoryContent.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                return false;
            }
        });
    }

    private void initView() {
        //读取本地历史记录，放到一个集合里面
        getSearchHistory();
        // Built on the list just loaded by getSearchHistory; later reloads replace historyList,
        // which is why initView runs again after each search.
        mRecordsAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(HomeSearchActivity.this).inflate(R.layout.tv_history, tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        //设置适配器
        tagFlowLayout.setAdapter(mRecordsAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped position indexes the list this adapter shows, taken from the stored
                // order with the newest first.
                String s = historyList.get(position);
                edtSearch.setText(s);
                // Re-reads storage before indexing, so the position must still exist there; right
                // after the first call both lists hold the same entries.
                keyword = getSearchHistory().get(position);
                rlHistoryContent.setVisibility(View.GONE);
                rlTitleContent.setVisibility(View.GONE);
                //更新TagFlowLayout流失布局
                mRecordsAdapter.notifyDataChanged();
                searchBoxText();
                closeKeyboard();
                return false;
            }

            // Runs the search with the text just put into the input: an empty keyword only shows a
            // toast, otherwise it saves history, rebuilds the tabs and shows them.
            private void searchBoxText() {
                keyword = edtSearch.getText().toString();
                if (keyword == null || keyword.length() == 0) {
                    Toast.makeText(getApplicationContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    getSearchHistory();
                    saveSearchHistory(keyword);
                    updateTab(currentTab);
                    rlHistoryContent.setVisibility(View.GONE);
                    rlTitleContent.setVisibility(View.GONE);
                    //更新TagFlowLayout流失布局
                    mRecordsAdapter.notifyDataChanged();
                    tabLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    tabLine.setVisibility(View.VISIBLE);
                    // Rebuilds the history adapter and listeners so the keyword just saved appears
                    // first next time the panel opens.
                    initView();

                }
            }
        });
    }

    @Override
    public void showError(int tag, NetError error) {

    }

    @Override
    public void showData(int tagOrPage, Object object) {

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Butter Knife routes these four views here; the back icon only finishes the activity.
     */
    @OnClick({R.id.iv_search_back, R.id.tv_srarch, R.id.tv_clear, R.id.edt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            // Clicking the input reloads history and hides the tab strip, pager and divider,
            // giving back the history panel.
            case R.id.edt_search:
                //读取本地历史记录，放到一个集合里面
                keyword = edtSearch.getText().toString();
                getSearchHistory();
                //更新TagFlowLayout流失布局
                mRecordsAdapter.notifyDataChanged();
                rlTitleContent.setVisibility(View.VISIBLE);
                rlHistoryContent.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                tabLine.setVisibility(View.GONE);
                break;
            // An empty input only shows a toast; a non-empty one goes through the same steps as a
            // history tap and also hides the keyboard.
            case R.id.tv_srarch:
                keyword = edtSearch.getText().toString();
                if (keyword == null || keyword.length() == 0) {
                    Toast.makeText(getApplicationContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    getSearchHistory();
                    saveSearchHistory(keyword);
                    updateTab(currentTab);
                    rlHistoryContent.setVisibility(View.GONE);
                    rlTitleContent.setVisibility(View.GONE);
                    //更新TagFlowLayout流失布局
                    mRecordsAdapter.notifyDataChanged();
                    tabLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    tabLine.setVisibility(View.VISIBLE);
                    initView();
                    closeKeyboard();
                }
                break;
            // Empties the in-memory list and storage, then sets a new adapter on the emptied list
            // so the tag panel draws no tags.
            case R.id.tv_clear:
                //清空本地记录
                historyList.clear();
                // Clears the whole preferences file, so any other value kept in that file is
                // removed too.
                clear(context);
                //再去加载...
                mRecordsAdapter = new TagAdapter<String>(historyList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(HomeSearchActivity.this).inflate(R.layout.tv_history, tagFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                //设置适配器
                tagFlowLayout.setAdapter(mRecordsAdapter);
                //更新TagFlowLayout流失布局
                mRecordsAdapter.notifyDataChanged();
                break;
        }
    }

    //关闭软键盘
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().peekDecorView().getWindowToken(), 0);
    }

    /**
     * Creates 14 fresh result fragments, each given the current keyword, with titles added in the
     * same order as their fragments so tab index and page match. The adapter and listener are
     * replaced on every search, and position selects the tab shown first.
     */
    private void updateTab(int position) {

        mFragmentList = new ArrayList<>();
        List<String> tabTitleList = new ArrayList<>();

        tabTitleList.add("商圈");
        mFragmentList.add(SearchCircleFragment.instantiate(keyword));

        tabTitleList.add("人脉");
        mFragmentList.add(SearchPersonFragment.instantiate(keyword));

        tabTitleList.add("企业库");
        mFragmentList.add(SearchCompanyFragment.instantiate(keyword, "sm"));

        tabTitleList.add("找合作");
        // SearchResFragment is reused for five tabs, told apart only by the number 0 to 4 in the
        // second argument.
        mFragmentList.add(SearchResFragment.instantiate(keyword, 0, "sm"));

        tabTitleList.add("找项目");
        mFragmentList.add(SearchResFragment.instantiate(keyword, 1, "sm"));

        tabTitleList.add("找伙伴");
        mFragmentList.add(SearchResFragment.instantiate(keyword, 2, "sm"));

        tabTitleList.add("找资金");
        mFragmentList.add(SearchResFragment.instantiate(keyword, 3, "sm"));

        tabTitleList.add("产品供需");
        mFragmentList.add(SearchResFragment.instantiate(keyword, 4, "sm"));

        tabTitleList.add("动态");
        mFragmentList.add(SearchDynamicFragment.instantiate(keyword));

        tabTitleList.add("文章");
        mFragmentList.add(SearchArticleFragment.instantiate(keyword));

        tabTitleList.add("优品");
        mFragmentList.add(SearchGoodsFragment.instantiate(keyword));

        tabTitleList.add("投票");
        mFragmentList.add(SearchVoteFragment.instantiate(keyword));

        tabTitleList.add("活动");
        mFragmentList.add(SearchMeetingFragment.instantiate(keyword));

        tabTitleList.add("爆料");
        mFragmentList.add(SearchExplosivesFragment.instantiate(keyword));

        stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, tabTitleList);
        mRecordsAdapter.notifyDataChanged();
        viewPager.setAdapter(stateAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(position);
        // Keeps up to 4 pages on each side of the current one alive, so nearby tabs keep their
        // loaded results when swiped back.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Selection goes to the handler's message queue, so currentTab changes just after
                // this call returns and not right away.
                Message msg = new Message();
                msg.what = position;
                handler.sendMessage(msg);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }


    /**
     * 将输入过的内容存储在本地
     *
     * @param inputText 输入的内容
     */
    public void saveSearchHistory(String inputText) {
        // An empty input returns before storage is read, so nothing is written.
        sp = this.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // 输入的内容为空
        if (TextUtils.isEmpty(inputText)) {
            return;
        }
        //获取搜索历史文本信息
        String historys = sp.getString(SEARCH_HISTORY, "");
        // String.split drops trailing empty parts, so the stored trailing comma adds no empty
        // entry: "a,b," reads as [a, b].
        String[] hisArrays = historys.split(",");
        historyList = new ArrayList<>(Arrays.asList(hisArrays));
        SharedPreferences.Editor edit = sp.edit();
        // Drops the first entry equal to the input, puts the input at the front and trims the list
        // to 20. For example, stored "a,b," with input "b" becomes [b, a] and is written as
        // "b,a,". Each entry is followed by a comma.
        if (historyList.size() > 0) {
            //移除掉重复的元素
            for (int i = 0; i < historyList.size(); i++) {
                if (inputText.equals(historyList.get(i))) {
                    historyList.remove(i);
                    break;
                }
            }
            //把原来的搜索的历史拼装在新的内容后面
            historyList.add(0, inputText);
            //只存20条
            if (historyList.size() > 20) {
                //移除最后一个
                historyList.remove(historyList.size() - 1);
            }
            //用，拼接成一个字符串
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < historyList.size(); i++) {
                sb.append(historyList.get(i) + ",");
            }
            edit.putString(SEARCH_HISTORY, sb.toString());
            edit.commit();
        } else {
            // A list with no entries is written as the input plus a trailing comma, matching the
            // format the read side expects.
            edit.putString(SEARCH_HISTORY, inputText + ",");
            edit.commit();
        }
    }

    /**
     * 获取已经存在本地,历史搜索记录
     *
     * @return List<String>
     */
    public List<String> getSearchHistory() {
        // An absent key gives "", which split turns into one empty string; the next check turns
        // that into an empty list.
        String historys = this.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(SEARCH_HISTORY, "");
        String[] hisArrays = historys.split(",");
        historyList = new ArrayList<>(Arrays.asList(hisArrays));
        if (historyList.size() == 1 && historyList.get(0).equals("")) {
            historyList.clear();
        }
        return historyList;
    }

    /**
     * 将本地SharedPreferences清空
     *
     * @param context
     */
    public static void clear(Context context) {
        // Uses commit, which writes synchronously, so the history is already empty in storage when
        // the caller rebuilds the panel.
        SharedPreferences sp = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }
}
