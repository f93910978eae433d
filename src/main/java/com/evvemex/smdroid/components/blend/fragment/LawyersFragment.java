/*
 * Shows a paged list of lawyers in a refreshable recycler view, filtered by one of specialty, sex
 * or region. All requests share the field map, which carries pageNum, pageSize and the filter
 * keys. Choosing a value in any picker sets its own keys, blanks the other filters, resets pageNum
 * to 1 and shows a loading dialog before asking the presenter for page 1. The presenter answers
 * through showData with an integer tag: positive tags are page numbers of a Person result, -1 and
 * -2 carry the option lists for the specialty and region pickers, and -4 and -5 update the like
 * type of itemTag.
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

public class LawyersFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    PersonListAdapter adapter;
    /**
     * Query parameters sent with every list request, kept across refresh and load-more so paging
     * stays within the current filter; a cleared filter is stored as an empty string rather than
     * removed.
     */
    Map<String, String> map = new HashMap<>();
    private List<Sex> sexList;

    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_place)
    TextView tvArea;

    OptionsPickerView pvCategory;
    OptionsPickerView pvSex;
    OptionsPickerView pvArea;
    /**
     * Second picker column for initArea: one list of cities is appended per province, in the order
     * of the region result.
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();

    /**
     * Loading dialog opened when a picker choice triggers a reload; showData and showError dismiss
     * it when the answer arrives.
     */
    private QMUITipDialog tipDialog;

    private int poTag = 0;
    /**
     * Item whose like type showData changes after a follow (-4) or unfollow (-5) result.
     */
    private Person.ResultBean.ListBean itemTag = null;

    /**
     * Colors the tapped filter label with the primary color and the other two with the secondary
     * text color. The sex picker is built at once from the local sexList, while specialty and
     * region first ask the presenter for options with tags -1 and -2; those pickers open only when
     * the answers reach showData.
     */
    @OnClick({R.id.rl_category, R.id.rl_sex, R.id.rl_place})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_sex:
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                initSex();
                break;
            case R.id.rl_category:
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                getP().getLawyerCatagory(-1);
                break;
            case R.id.rl_place:
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                getP().getRegion(-2);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_lawyers;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter is bound before the first request so the page-1 answer has a list to fill;
        // tag 1 makes showData replace the rows rather than append them.
        initAdapter();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        getP().getLawyerList(map, 1);
        tvCategory.setText("专业");
        initOptionData();
    }


    /**
     * 性别
     */
    public void initOptionData() {
        sexList = new ArrayList<>();
        Sex sex = new Sex();
        sex.setType(1);
        sex.setName("男");

        Sex sex0 = new Sex();
        sex0.setType(0);
        sex0.setName("女");
        // Female is added first so picker index 0 is female and index 1 is male, matching the
        // index test in initSex.
        sexList.add(sex0);
        sexList.add(sex);
    }

    /**
     * 专业
     *
     * @param skillCategory
     */
    public void initCategory(SkillCategory skillCategory) {
        // Builds a one-column picker over the specialty result and shows it at once. A choice
        // stores that category id, blanks sex, provinceId and cityId, and reloads from page 1, so
        // only one filter is active at a time.
        pvCategory = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvCategory.setText(skillCategory.getResult().get(options1).getPickerViewText());
                // The id becomes a string by concatenation, since the map holds only strings.
                map.put("identityCategoryId", "" + skillCategory.getResult().get(options1).getId());
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                map.put("sex", "");
                map.put("provinceId", "");
                map.put("cityId", "");
                getP().getLawyerList(map, 1);
            }
        })
                .setTitleText("专业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();

        pvCategory.setPicker(skillCategory.getResult());
        pvCategory.show();
    }

    /**
     * 性别
     */
    public void initSex() {
        // Picking reloads page 1 with only the sex filter set, blanking province, city and
        // category.
        pvSex = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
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
                map.put("identityCategoryId", "");
                getP().getLawyerList(map, 1);
            }
        })
                .setTitleText("性别选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();

        pvSex.setPicker(sexList);
        pvSex.show();
    }


    /**
     * 地区
     *
     * @param region
     */
    public void initArea(Region region) {
        //条件选择器初始化
        pvArea = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String city = region.getResult().get(options1).getPickerViewText();
                String county = region.getResult().get(options1).getCityList().get(options2).getPickerViewText();
                tvArea.setText(region.getResult().get(options1).getCityList().get(options2).getPickerViewText());
                // Both the province id and the id of the chosen city inside it are sent; picking
                // indices 2 and 0 sends the id of province 2 and of its first city.
                map.put("provinceId", "" + region.getResult().get(options1).getId());
                map.put("cityId", "" + region.getResult().get(options1).getCityList().get(options2).getId());
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                map.put("sex", "");
                map.put("identityCategoryId", "");
                getP().getLawyerList(map, 1);
            }
        })
                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();
        // Builds the linked second column: for each province, a copy of its city list is appended
        // to options2Items in province order.
        for (int i = 0; i < region.getResult().size(); i++) {
            ArrayList<Area.CityListBean> arrayList = new ArrayList<>();
            Area area = region.getResult().get(i);
            for (int j = 0; j < area.getCityList().size(); j++) {
                arrayList.add(area.getCityList().get(j));
            }
            options2Items.add(arrayList);
        }
        // The provinces form the first column and options2Items the second, linked by province
        // index.
        pvArea.setPicker(region.getResult(), options2Items);
        pvArea.show();
        //设置选择框的主题及样式
        Dialog mDialog = pvArea.getDialog();
        // getDialog returns null unless the picker runs as a dialog; when it does, the picker is
        // stretched to full width with no side margins, anchored to the bottom and given a slide
        // animation.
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
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh puts pageNum back to 1 and asks for page 1; load-more writes the requested page
        // into the map and passes it as the tag, so showData appends those rows. Current filters
        // stay in the map for both.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getLawyerList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().getLawyerList(map, page);
            }
        });
    }


    /**
     * Creates the adapter once and reuses it, so showData and the recycler view work on the same
     * instance.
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
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int tag, NetError error) {
        // Closes any loading dialog before reporting the failure; a null error closes the dialog
        // without a message.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A Person result fills the list: tag 1 replaces the rows, and any other tag appends them
        // as a later page.
        if (o instanceof Person) {
            Person person = (Person) o;
            if (tagOrPage == 1) {
                getAdapter().setData(person.getResult().getList());
            } else {
                getAdapter().addData(person.getResult().getList());
            }
            // Passes the current page and the server's total page count to the recycler view for
            // its load-more state.
            contentLayout.getRecyclerView().setPage(tagOrPage, person.getResult().getPagination().getTotalPage());
        }
        // -1: category list, -2: region list
        if (tagOrPage == -1) {
            initCategory((SkillCategory) o);
        }
        if (tagOrPage == -2) {
            initArea((Region) o);
        }
        // Follow result: like type 0 becomes 2 and 3 becomes 4; the 3 case shows the success
        // message a second time.
        if (tagOrPage == -4) {
            QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (itemTag.getLikeType() == 0) {
                itemTag.setLikeType(2);
            }
            if (itemTag.getLikeType() == 3) {
                QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.setLikeType(4);
            }
        }
        // Unfollow result reverses those steps: 2 becomes 0 and 4 becomes 3, again with a second
        // message for 4.
        if (tagOrPage == -5) {
            QMUtil.showMsg(context, "取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (itemTag.getLikeType() == 2) {
                itemTag.setLikeType(0);
            }
            if (itemTag.getLikeType() == 4) {
                QMUtil.showMsg(context, "取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.setLikeType(3);
            }
        }
    }

}
