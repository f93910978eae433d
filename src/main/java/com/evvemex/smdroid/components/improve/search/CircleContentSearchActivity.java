/*
 * Search screen for one circle. It takes a CircleItem from the launching intent and refreshes it
 * through the presenter's circleDetail request. Each non-empty query builds one results fragment
 * per selected module, shown in a ViewPager with sliding tabs. Past queries are kept as one
 * comma-joined string in SharedPreferences; getSearchHistory and saveSearchHistory rebuild
 * historyList from it, and a TagFlowLayout shows that list as tappable tags. Touching or clicking
 * the search box swaps the tabs for the history panel, and searching swaps them back, reopening
 * the tab last recorded through handler.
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
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.Column;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IntfImproveV so the presenter returned by newP can deliver responses to showData and
 * failures to showError.
 */
public class CircleContentSearchActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.edt_search)
    MaterialEditText edtSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_srarch)
    TextView tvSrarch;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.recycler)
    XRecyclerView recycler;
    @BindView(R.id.fl_search_records)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.rl_History_Content)
    RelativeLayout rlHistoryContent;
    @BindView(R.id.rl_title_Content)
    RelativeLayout rlTitleContent;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * SEARCH_HISTORY is the key of the comma-joined query list inside the preference file named by
     * PREFERENCE_NAME.
     */
    private static final String SEARCH_HISTORY = "linya_history";
    private static final String PREFERENCE_NAME = "superservice_ly";
    private SharedPreferences sp;
    /**
     * Reassigned to a fresh list by every getSearchHistory and saveSearchHistory call rather than
     * filled in place; initView and the clear branch hand the list current at that moment to a new
     * TagAdapter.
     */
    private List<String> historyList = new ArrayList<>();
    private TagAdapter mRecordsAdapter;
    /**
     * Query handed to every fragment that updateTab creates; it is read again from edtSearch
     * before each search.
     */
    private String keyword;
    @BindView(R.id.tab_line)
    View tabLine;

    /**
     * Starts as the CircleItem from the intent and is replaced by the server's copy when the tag
     * -1 detail response succeeds; updateTab reads the module list, circle id and store id from
     * whichever copy is current.
     */
    private CircleItem resultData;

    /**
     * Stores the circle under the extra key "CircleInfo", the same key initData reads it back
     * from.
     */
    public static void launch(Activity activity,CircleItem resultData) {
        Router.newIntent(activity)
                .to(CircleContentSearchActivity.class)
                .putSerializable("CircleInfo",resultData)
                .launch();
    }

    /**
     * Shows the message as a failure tip whatever the request tag; a null error is ignored.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Only tag -1, the detail request sent from initData, is handled and other tags are ignored. A
     * code other than 200 keeps the intent's copy in resultData and shows the server message
     * instead.
     */
    @Override
    public void showData(int tag, Object data) {
        if(tag == -1){
            CircleDetail object = (CircleDetail) data;
            if(object.getCode()==200){
                resultData = object.getResult();
            }else{
                QMUtil.showMsg(context,object.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * initView must run before getfocus and before any click, since both use mRecordsAdapter. The
     * detail request goes out last, so a search made before its response uses the module list from
     * the intent.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        resultData = (CircleItem) getIntent().getSerializableExtra("CircleInfo");
        edtSearch.setHint("搜索本商圈内容");
        initView();
        getfocus();
        initRequest(-1,resultData.getCircleId());
    }

    /**
     * The code is passed to circleDetail as the request tag; showData acts only when the tag is
     * -1, the value initData uses.
     */
    private void initRequest(int code, String circleId) {
        Map<String,String> map = new HashMap<>();
        map.put("circleId",circleId);
        getP().circleDetail(code,map);
    }


    /**
     * Returning false leaves the touch unconsumed, so the EditText still takes focus and handles
     * the touch as usual. Unlike the edt_search click branch, this listener leaves tabLine
     * visible.
     */
    private void getfocus() {
        edtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyword = edtSearch.getText().toString();
                getSearchHistory();
                mRecordsAdapter.notifyDataChanged();
                rlTitleContent.setVisibility(View.VISIBLE);
                rlHistoryContent.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * Index of the last tab chosen, set through handler and passed to updateTab so a new search
     * reopens that tab; 0 selects the first module's tab.
     */
    private int currentTab = 0;
    /**
     * Each call reloads history and builds a new TagAdapter over the resulting historyList, then
     * attaches the tag click listener again. The search paths call it after saving, so the tags
     * include the query just saved.
     */
    private void  initView() {
        getSearchHistory();
        mRecordsAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(CircleContentSearchActivity.this)
                        .inflate(R.layout.tv_history, tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(mRecordsAdapter);

        // A tag tap runs the same search as the search button, using the tapped text.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Position indexes the list the tags were built from. The text set here is what
                // searchBoxText searches for, and it overwrites the keyword read from history.
                String s1 = historyList.get(position);
                edtSearch.setText(s1);
                keyword = getSearchHistory().get(position);
                rlHistoryContent.setVisibility(View.GONE);
                rlTitleContent.setVisibility(View.GONE);
                mRecordsAdapter.notifyDataChanged();
                searchBoxText();
                closeKeyboard();
                return false;
            }

            // Same steps as the tv_srarch branch of onViewClicked except for closing the keyboard,
            // which onTagClick does after it returns. An empty box shows a toast and leaves the
            // screen unchanged.
            private void searchBoxText() {
                keyword = edtSearch.getText().toString();
                if (keyword == null || keyword.length()==0) {
                    Toast.makeText(getApplicationContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    getSearchHistory();
                    saveSearchHistory(keyword);
                    updateTab(currentTab);
                    rlHistoryContent.setVisibility(View.GONE);
                    rlTitleContent.setVisibility(View.GONE);
                    mRecordsAdapter.notifyDataChanged();
                    tabLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    tabLine.setVisibility(View.VISIBLE);
                    initView();
                }
            }
        });

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Binds the annotated fields and onViewClicked through
     * CircleContentSearchActivity_ViewBinding, which finds the views under the window's decor
     * view; this runs after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * The binding wires all four ids to this method through debounced click listeners, and the
     * view id picks the branch.
     */
    @OnClick({R.id.iv_search_back, R.id.edt_search, R.id.tv_srarch, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            // Shows the history panel in place of results: the stored list is read again and the
            // tabs, pager and tab line are hidden.
            case R.id.edt_search:
                keyword = edtSearch.getText().toString();
                getSearchHistory();
                mRecordsAdapter.notifyDataChanged();
                rlTitleContent.setVisibility(View.VISIBLE);
                rlHistoryContent.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                tabLine.setVisibility(View.GONE);
                break;
            // A non-empty query is saved to history first; updateTab then rebuilds every result
            // fragment for it and selects the last chosen tab.
            case R.id.tv_srarch:
                keyword = edtSearch.getText().toString();
                if (keyword == null || keyword.length()==0) {
                    Toast.makeText(getApplicationContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    getSearchHistory();
                    saveSearchHistory(keyword);
                    updateTab(currentTab);
                    rlHistoryContent.setVisibility(View.GONE);
                    rlTitleContent.setVisibility(View.GONE);
                    mRecordsAdapter.notifyDataChanged();
                    tabLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    tabLine.setVisibility(View.VISIBLE);
                    initView();
                    closeKeyboard();
                }
                break;
            // clear wipes the whole preference file, not only the history key. A new adapter over
            // the now empty historyList is attached so the tags disappear at once.
            case R.id.tv_clear:
                historyList.clear();
                clear(context);
                mRecordsAdapter = new TagAdapter<String>(historyList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(CircleContentSearchActivity.this)
                                .inflate(R.layout.tv_history, tagFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                tagFlowLayout.setAdapter(mRecordsAdapter);
                mRecordsAdapter.notifyDataChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the soft keyboard using the decor view's window token, so it does not matter which
     * view holds focus.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
    }

    /**
     * Rebuilt on every updateTab call; position i of mFragmentList matches title i and tab i.
     */
    protected BaseFragmentAdapter stateAdapter;
    private ArrayList<Fragment> mFragmentList;
    private List<Column> selectedModuleList;
    private List<ChannelEntity> selectedBlockList;


    /**
     * Builds one title and one fragment per module, in the order of selectedModuleList, so tab i
     * shows mFragmentList.get(i). Every fragment receives the current query in keyword.
     */
    private void updateTab(int currentTab) {
        mFragmentList = new ArrayList<>();
        List<String> selectedTitles = new ArrayList<>();
        selectedModuleList = resultData.getSelectedModuleList();
        // Module ids -101 and -102 produce no tab. Each listed negative id maps to a fixed search
        // fragment, and any other id gets an article search fragment given that id as a string
        // with the flag true. Example: a module with id 7 named "ABCDEFGH" gives the tab
        // "ABCDE..." and an article fragment for "7".
        for (Column item : selectedModuleList) {
            if(item.getId() == -103){
                selectedTitles.add(item.getName());
                mFragmentList.add(SearchDynamicCircleFragment.instantiate(keyword,resultData.getCircleId()));
            }else if(item.getId() == -104){
                selectedTitles.add(item.getName());
                mFragmentList.add(SearchArticleCircleFragment.instantiate(keyword,resultData.getCircleId(),false,""));
            }else if(item.getId() == -106){
                selectedTitles.add(item.getName());
                // -106 is the only case built from the store id instead of the circle id.
                mFragmentList.add(SearchGoodsCircleFragment.instantiate(keyword,resultData.getStoreId()));
            }else if(item.getId() == -107){
                selectedTitles.add(item.getName());
                mFragmentList.add(SearchVoteCircleFragment.instantiate(keyword,resultData.getCircleId()));
            }else if(item.getId() == -108){
                selectedTitles.add(item.getName());
                mFragmentList.add(SearchMeetingCircleFragment.instantiate(keyword,resultData.getCircleId()));
            }else if(item.getId() == -111){
                selectedTitles.add(item.getName());
                mFragmentList.add(MembersSearchFragment.instantiate(resultData.getCircleId(),keyword));
            }else if(item.getId() == -109){
                selectedTitles.add(item.getName());
                mFragmentList.add(CircleInnerSearchFragment.instantiate(resultData.getCircleId(),keyword));
            }else if(item.getId() == -110){
                selectedTitles.add(item.getName());
                mFragmentList.add(new LiveVideoSearchFragment(keyword, resultData.getCircleId()));
            }else if(item.getId() == -112){
                selectedTitles.add(item.getName());
                // Ids -112 to -115 and -117 share SearchResFragment and differ only in the integer
                // 0 to 4 passed with the keyword.
                mFragmentList.add(SearchResFragment.instantiate(keyword,0,resultData.getCircleId()));
            }else if(item.getId() == -113){
                selectedTitles.add(item.getName());
                mFragmentList.add(SearchResFragment.instantiate(keyword,1,resultData.getCircleId()));
            }else if(item.getId() == -114){
                selectedTitles.add(item.getName());
                mFragmentList.add(SearchResFragment.instantiate(keyword,2,resultData.getCircleId()));
            }else if(item.getId() == -115){
                selectedTitles.add(item.getName());
                mFragmentList.add(SearchResFragment.instantiate(keyword,3,resultData.getCircleId()));
            }else if(item.getId() == -117){
                selectedTitles.add(item.getName());
                mFragmentList.add(SearchResFragment.instantiate(keyword,4,resultData.getCircleId()));
            }else if(item.getId() == -116){
                selectedTitles.add(item.getName());
                mFragmentList.add(SearchCompanyFragment.instantiate(keyword,resultData.getCircleId()));
            } else{
                if(item.getId() != -101 && item.getId() != -102){
                    selectedTitles.add(formatName(item.getName()));
                    mFragmentList.add(SearchArticleCircleFragment.instantiate(keyword,resultData.getCircleId(),true,item.getId()+""));
                }
            }
        }
        /**
         * 标题加内容整合完毕后进行设置数据
         */
        stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, selectedTitles);
        mRecordsAdapter.notifyDataChanged();
        // The pager gets its adapter before setViewPager, because the tab layout reads the tab
        // titles from that adapter.
        viewPager.setAdapter(stateAdapter);

        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(currentTab);
        // Keeps up to four pages on each side of the current one alive, so moving between nearby
        // tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(4);
        // Selections are posted to handler rather than written directly, so currentTab changes
        // when the main thread processes the message.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Message message = new Message();
                message.what = position;
                handler.sendMessage(message);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    /**
     * Names longer than five characters are cut to their first five plus "...", e.g. "ABCDEFG"
     * becomes "ABCDE..."; shorter names pass unchanged. Only the titles of the fallback article
     * tabs go through here.
     */
    private String formatName(String name) {
        if(name.length() > 5){
            return name.substring(0,5) + "...";
        }
        return name;
    }

    /**
     * Uses the looper of the thread that constructs the activity; msg.what carries the selected
     * tab index into currentTab.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            currentTab = msg.what;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_search;
    }

    /**
     * 保存搜索记录的方法,记录二十条数据
     */
    public void saveSearchHistory(String history) {
        sp = getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // An empty query returns here, so nothing is read or written.
        if (TextUtils.isEmpty(history)) {
            return;
        }
        String tmp = sp.getString(SEARCH_HISTORY, "");
        // Each stored entry is followed by a comma, e.g. "a,b,", and split drops trailing empty
        // strings, so that reads back as [a, b]. An empty store splits to one empty string: saving
        // "abc" then gives [abc, ""], which is stored as "abc,," and read back as [abc].
        String[] tmpHistory = tmp.split(",");
        historyList = new ArrayList<String>(Arrays.asList(tmpHistory));
        SharedPreferences.Editor editor = sp.edit();

        if (historyList.size() > 0) {
            // A repeated query is removed from its old place before being put first, so it moves
            // to the front; e.g. saving b over [a, b, c] gives [b, a, c].
            for (int i = 0; i < historyList.size(); i++) {
                if (history.equals(historyList.get(i))) {
                    historyList.remove(i);
                    break;
                }
            }
            historyList.add(0, history);
            // Only one entry is added per call, so dropping the last, oldest entry brings the list
            // back to twenty.
            if (historyList.size() > 20) {     //  保留前20条数据
                historyList.remove(historyList.size() - 1);
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < historyList.size(); i++) {
                stringBuilder.append(historyList.get(i) + ",");
            }
            editor.putString(SEARCH_HISTORY, stringBuilder.toString());
            editor.commit();
        } else {
            editor.putString(SEARCH_HISTORY, history + ",");
            editor.commit();
        }
    }

    /**
     * 获取搜索记录
     */
    public List<String> getSearchHistory() {
        // A missing or empty store splits to one empty string; that case is cleared so no blank
        // tag is shown. Entries are split on commas, so a query that contains a comma reads back
        // as several entries.
        String tmp = getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(SEARCH_HISTORY, "");
        String[] tmpHistory = tmp.split(",");
        historyList = new ArrayList<String>(Arrays.asList(tmpHistory));
        if (historyList.size() == 1) {
            if (historyList.get(0).equals("")) {
                historyList.clear();
            }
        }
        return historyList;
    }

    /**
     * Clear search history
     */
    public static void clear(Context context) {
        // editor.clear removes every key in this preference file, so anything else stored under
        // PREFERENCE_NAME is removed along with the history.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();//获取编辑器
        editor.clear();
        editor.commit();//提交修改
    }
}
