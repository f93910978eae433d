/*
 * Shows a paged list of Person results from getDoctorList, which can be filtered by category,
 * region or sex. Tapping a filter header highlights that header. The category and region options
 * are fetched through the presenter with tags -1 and -2, and showData answers those tags by
 * building the matching picker. The sex options are built locally. Picking an option writes its
 * key into the shared query map, blanks the other filter keys so that only one filter applies, and
 * reloads page 1 behind a loading tip. The tip is dismissed in showData or showError.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.model.Person;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.improve.user.adapter.PersonListAdapter;
import com.evvemex.smdroid.components.my.model.Area;
import com.evvemex.smdroid.components.my.model.Region;
import com.evvemex.smdroid.components.my.model.Sex;
import com.evvemex.smdroid.components.my.model.SkillCategory;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Results arrive through showData with an int tag: 1 and above are list pages, -1 and -2 are
 * picker options, and -4 and -5 are follow and unfollow replies.
 */
public class DoctorsFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_place)
    TextView tvArea;
    @BindView(R.id.tv_sex)
    TextView tvSex;


    /**
     * Exactly one of the three headers gets the primary colour, and the others return to the
     * secondary text colour.
     */
    @OnClick({R.id.rl_category,R.id.rl_place, R.id.rl_sex})
    public void click(View view){
        switch (view.getId()) {
            case R.id.rl_category:
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                // The category picker is not shown here; it is built in showData once the tag -1
                // response arrives.
                getP().getDoctorCatagory(-1);
                break;
            case R.id.rl_place:
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                getP().getRegion(-2);
                break;
            case R.id.rl_sex:
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // Sex needs no request, because initOptionData has already filled sexList.
                initSex();
                break;
        }
    }

    PersonListAdapter adapter;
    //pvCategory条件选择器
    OptionsPickerView pvCategory;
    //性别
    private List<Sex> sexList;
    OptionsPickerView pvSex;
    //pvArea条件选择器
    OptionsPickerView pvArea;
    /**
     * This map is the current query shared by the initial load, the three pickers and the refresh
     * and load-more listeners; every request rewrites "pageNum".
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Holds the city list of each province for the second column of the area picker.
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();
    private int poTag = 0;
    private QMUITipDialog tipDialog;
    private Person.ResultBean.ListBean itemTag = null;

    /**
     * Returns true to opt this fragment into the base class's event bus handling.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lawyers;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // The first load has no filter keys, and tag 1 makes showData replace the list.
        getP().getDoctorList(map, 1);
        initOptionData();
    }



    // 初始化条件选择器pvSex数据
    public void initOptionData() {
        //性别
        sexList = new ArrayList<>();
        // Type 1 gets the name "男" and type 0 gets "女".
        Sex sex = new Sex();
        sex.setType(1);
        sex.setName("男");
        Sex sex1 = new Sex();
        sex1.setType(0);
        sex1.setName("女");
        // Female is added first, so picker index 0 is female and index 1 is male, which matches
        // the options1 == 0 check in initSex.
        sexList.add(sex1);
        sexList.add(sex);

    }
    // 初始化条件选择器pvCategory数据
    public void initCategory(final SkillCategory skillCategory) {
        // A new picker is built each time the category options arrive, and it closes over that
        // response's list.
        pvCategory = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvCategory.setText(skillCategory.getResult().get(options1).getPickerViewText());
                // Only identityCategoryId is kept; the sex, provinceId and cityId keys are set to
                // empty strings so earlier filters stop applying.
                map.put("identityCategoryId", skillCategory.getResult().get(options1).getId() + "");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                map.put("sex", "");
                map.put("provinceId", "");
                map.put("cityId", "");
                getP().getDoctorList(map, 1);

            }
        }).setTitleText("科室选择")
                .setContentTextSize(20)
                .setSelectOptions(0)//默认选中项
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();
        // One column is shown, with its labels taken from each result's getPickerViewText.
        pvCategory.setPicker(skillCategory.getResult());//一级选择器
        pvCategory.show();
    }

    // 初始化条件选择器pvSex
    public void initSex() {
        pvSex = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Index 0 maps to sex "0" (女) and any other index maps to "1" (男), following the
                // order of sexList.
                if (options1 == 0) {
                    tvSex.setText("女");
                    map.put("sex", "0");
                } else {
                    tvSex.setText("男");
                    map.put("sex", "1");

                }
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                map.put("provinceId", "");
                map.put("cityId", "");
                // Selecting a sex blanks the category and region keys, and "pageNum" goes back to
                // "1".
                map.put("identityCategoryId", "");
                getP().getDoctorList(map, 1);
            }
        }).setTitleText("性别选择")
                .setContentTextSize(20)
                .setSelectOptions(0)//默认选中项
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();

        pvSex.setPicker(sexList);//一级选择器
        pvSex.show();
    }

    // 初始化地区选择器
    public void initArea(final Region region) {

        // options1 indexes the province in region.getResult() and options2 indexes a city within
        // that province; by default the first province and its second city are selected.
        pvArea = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = region.getResult().get(options1).getPickerViewText()
                        + region.getResult().get(options1).getCityList().get(options2).getPickerViewText();
                tvArea.setText(region.getResult().get(options1).getCityList().get(options2).getPickerViewText());
                // Both the province id and the city id are sent, while the label shows only the
                // city name.
                map.put("provinceId", region.getResult().get(options1).getId() + "");
                map.put("cityId", region.getResult().get(options1).getCityList().get(options2).getId() + "");

                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                map.put("sex", "");
                // Choosing a place blanks the sex and category keys, so the list is filtered by
                // region alone.
                map.put("identityCategoryId", "");
                getP().getDoctorList(map, 1);
            }
        }).setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)//默认选中项
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();

        //二级选择器数据
        for (int i = 0; i < region.getResult().size(); i++) {//遍历省份
            // Each province's cities are copied into their own list, which becomes the
            // second-column data for that province.
            ArrayList<Area.CityListBean> options2Item = new ArrayList<>();
            Area c = region.getResult().get(i);
            for (int j = 0; j < c.getCityList().size(); j++) {//遍历该省份的所有城市

                options2Item.add(c.getCityList().get(j));

            }
            options2Items.add(options2Item);
        }

        // The two-level picker shows the provinces first and then the cities of the chosen
        // province.
        pvArea.setPicker(region.getResult(), options2Items);//二级选择器

        pvArea.show();

        // This block runs only when the picker has a dialog: it stretches the content across the
        // full width and anchors both it and the window at the bottom.
        Dialog mDialog = pvArea.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvArea.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }

        }
    }


    private void initAdapter() {
        //初始化recyclerview
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh keeps the active filter keys in the map and asks only for page 1
                // again.
                map.put("pageNum", "1");
                getP().getDoctorList(map,  1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is sent both as "pageNum" and as the tag, so showData appends
                // the results.
                map.put("pageNum", page + "");
                getP().getDoctorList(map, page);
            }
        });
    }

    /**
     * The adapter is created lazily on the first call; showData reaches it through this method.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PersonListAdapter(context);

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public PBlend newP() {
        return new PBlend(context);
    }


    @Override
    public void showError(int errorLevel, NetError error) {
        // The loading tip from a picker selection is closed before any error message is shown.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Person results are not checked for a result code; tag 1 replaces the list, any other tag
        // appends, and the total page count updates the load-more state.
        if(o instanceof Person){
            Person person = (Person) o;
            if (tag == 1) {
                getAdapter().setData(person.getResult().getList());
            } else {
                getAdapter().addData(person.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tag,person.getResult().getPagination().getTotalPage());
        }
        // Tags -1 and -2 are cast straight to SkillCategory and Region, matching the requests made
        // in click.
        if (tag == -1) {
            initCategory((SkillCategory) o);
        }
        if (tag == -2){
            initArea((Region) o);
        }

        // On a follow reply, likeType 0 becomes 2 and 3 becomes 4; because a 0 is set to 2 first,
        // it does not then match the 3 check.
        if (tag == -4) {
            QMUtil.showMsg(context, "关注成功",  QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (itemTag.getLikeType() == 0) {
                itemTag.setLikeType(2);
            }
            if (itemTag.getLikeType() == 3) {
                QMUtil.showMsg(context, "关注成功",  QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.setLikeType(4);
            }
        }
        // On an unfollow reply, likeType 2 goes back to 0 and 4 goes back to 3, which reverses the
        // follow mapping.
        if (tag == -5) {
            QMUtil.showMsg(context, "取消关注成功",  QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (itemTag.getLikeType() == 2) {
                itemTag.setLikeType(0);
            }
            if (itemTag.getLikeType() == 4) {
                QMUtil.showMsg(context, "取消关注成功",  QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.setLikeType(3);
            }
        }
    }

}
