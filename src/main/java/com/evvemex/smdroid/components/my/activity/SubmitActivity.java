/*
 * Screen for filing a report: free text, one of nine category labels, and up to nine gallery
 * images, uploaded through the PMy presenter. initData builds the category list, draws one label
 * view per category and sets up the image grid. Picked images come back in onActivityResult as
 * maps holding a "path", which are kept in datas and shown by the grid adapter. postComment sends
 * the text, the checked category and the images with tag -1. The presenter answers through
 * showData or showError, and both close the loading dialog.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.adapter.GridViewAddImagesAdapter;
import com.evvemex.smdroid.components.my.model.GoodsBuy;
import com.evvemex.smdroid.components.my.model.Submit;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.MyGridView;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//举报
public class SubmitActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.gw)
    MyGridView gw;

    @BindView(R.id.edt_content)
    EditText edtContent;

    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;

    String content;

    /**
     * Butter Knife wires this method to both views. The submit button sends the report and the
     * back area closes the screen.
     */
    @OnClick({R.id.btn_enter,R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_enter:
                postComment();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Loading dialog created by postComment and dismissed in showData and showError. It is null
     * until the first submit, which is why both callbacks check it.
     */
    private QMUITipDialog tipDialog;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private GoodsBuy.ResultBean.ListBean item;

    /**
     * Sends the report, with the id of the category label picked, if any. Both the text and at least
     * one image are required; otherwise a message is shown and nothing is sent. Tag -1 is the tag
     * that showData treats as this submission.
     */
    public void postComment() {
        // Only an empty string is rejected. Text made only of spaces passes this check and is sent
        // unchanged.
        String content = edtContent.getText().toString();

        if (content==null || content.isEmpty()){
            QMUtil.showMsg(context, "请填写举报内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (datas.size()>0){
            ArrayList<File> files = null;
            ArrayList<String> paths = null;

            if (datas != null) {
                files = new ArrayList<>();
                paths = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    // Both lists are filled from the same "path" values in datas, in the same
                    // order. Only one of them is sent, depending on the Android version check
                    // below.
                    files.add(new File(datas.get(i).get("path").toString()));
                    paths.add(datas.get(i).get("path").toString());
                }
            }

            tipDialog = QMUtil.showLoading(context, "提交中...");

            // Text form fields keyed by field name. The images are not added here; the presenter
            // call receives them as a separate argument.
            Map<String, RequestBody> map = new HashMap<>();
            map.put("reason", convertToRequestBody(content));
            // At most one category is checked, because the label click listener unchecks the
            // others. If the user picked none, no "type" part is sent.
            for (Submit s : submitList) {
                if (s.isChecked()) {
                    map.put("type", convertToRequestBody(s.getType()));
                }
            }
            // On Android Q and later the presenter gets path strings; on older versions it gets
            // File objects. Either way tag -1 links the reply to showData.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().jubaoQ(-1, map, paths);
            } else {
                getP().jubao(-1, map, files);
            }
        }else {
            QMUtil.showMsg(context, "请上传举报凭证", QMUITipDialog.Builder.ICON_TYPE_INFO);
        }
    }


    /**
     * Wraps a string as a text/plain request part, used here for the "reason" and "type" fields.
     */
    private RequestBody convertToRequestBody(String param){
        return  RequestBody.create(MediaType.parse("text/plain"), param);
    }


    /**
     * The toolbar home/up item closes the screen, just like the back area.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    public static void launch(Activity act) {
        Router.newIntent(act).to(SubmitActivity.class).launch();
    }

    /**
     * The nine report categories. Each label view holds one entry as its tag and in its click
     * listener, and postComment reads the checked state back from this list.
     */
    private List<Submit> submitList;

    /**
     * Builds the categories, all unchecked, with type codes "1" to "9". The list order is the
     * order in which the labels are drawn.
     */
    public void initSubmit() {
        submitList = new ArrayList<>();
        Submit submit1 = new Submit(false,"用户", "1");
        Submit submit2 = new Submit(false,"商会", "2");
        Submit submit3 = new Submit(false,"商筹", "3");
        Submit submit4 = new Submit(false,"商聚", "4");
        Submit submit5 = new Submit(false,"商讯", "5");
        Submit submit6 = new Submit(false,"商品", "6");
        Submit submit7 = new Submit(false,"商询", "7");
        Submit submit8 = new Submit(false,"商道", "8");
        Submit submit9 = new Submit(false,"商报", "9");

        submitList.add(submit1);
        submitList.add(submit2);
        submitList.add(submit3);
        submitList.add(submit4);
        submitList.add(submit5);
        submitList.add(submit6);
        submitList.add(submit7);
        submitList.add(submit8);
        submitList.add(submit9);
    }

    /**
     * 动态添加一个标签到 FlexboxLayout 中
     */
    private void addChildToFlexboxLayout(final Submit bean) {
        // The view is inflated with no parent, so the root's layout_ attributes from item_evaluate
        // are not applied. FlexboxLayout gives it default layout params when it is added.
        View flexView = LayoutInflater.from(this)
                .inflate(R.layout.item_evaluate, null);
        TextView labelTextView = flexView
                .findViewById(R.id.tv_name);
        labelTextView.setText(bean.getName());
        flexView.setTag(bean);
        // The checked state picks the label's style: the highlighted background and text colour
        // when checked, the plain ones otherwise.
        if (bean.isChecked()){
            labelTextView.setBackgroundResource(R.drawable.shape_evaluate_lable);
            labelTextView.setTextColor(Color.parseColor("#E16235"));
        }else {
            labelTextView.setBackgroundResource(R.drawable.shape_evaluate_item);
            labelTextView.setTextColor(Color.parseColor("#979797"));

        }

        flexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice: the tapped category is checked and every other one is unchecked.
                // Tapping the checked label again keeps it checked, so once a category is chosen
                // the choice cannot be cleared.
                bean.setChecked(true);
                for (Submit s:
                        submitList) {
                    if (!s.equals(bean)){
                        s.setChecked(false);
                    }
                }
                // The label views are not restyled in place; all of them are rebuilt from
                // submitList so that each one reflects the new checked state.
                checkLabel();
            }
        });

        flexboxLayout.addView(flexView);
    }

    /**
     * Removes every label view before adding them again, so repeated calls do not pile up
     * duplicate labels.
     */
    private void checkLabel(){
        flexboxLayout.removeAllViews();
        for (Submit s:
        submitList) {
            addChildToFlexboxLayout(s);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("举报");

        initSubmit();
        item = (GoodsBuy.ResultBean.ListBean) getIntent().getSerializableExtra("data");

        // datas is created before the adapter is given it. onActivityResult and showData later
        // change datas and then call notifyDataSetChanged so the grid redraws.
        datas = new ArrayList<>();
        for (Submit s:
                submitList) {
            addChildToFlexboxLayout(s);
        }

        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas, this);
        gridViewAddImagesAdapter.setOnItemDeleteListener((pos) -> {
        });
        gw.setAdapter(gridViewAddImagesAdapter);
        gw.setOnItemClickListener((parent, view, position, id) -> {
            // The picker limit is 9 minus the images already added. For example, with 3 images up
            // to 6 more. Request code 1105 must match the case in onActivityResult.
            selectPic(9 - datas.size(), 1105);
        });
    }

    /**
     * Opens the gallery for still images only (no GIFs), with a camera button and no compression,
     * allowing at most picNum picks. The result arrives in onActivityResult under requestCode.
     */
    private void selectPic(int picNum, int requestCode) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)//主题样式(不设置为默认样式) 也可参参考demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(picNum)
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .forResult(requestCode);
    }

    /**
     * One map per chosen image, each with key "path". Entries are added in onActivityResult, read
     * by postComment and cleared after a successful report.
     */
    private List<Map<String, Object>> datas;
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * Closes the loading dialog, then shows the error's message if there is one.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }

        if (error!=null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object object) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        // Only tag -1, the report upload, is handled, and its object is cast to BaseModel. Code
        // 200 clears the text and the images but leaves the chosen category checked. Any other
        // code shows the server's message.
        if (tag==-1){
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getCode() == 200) {
                edtContent.setText("");
                datas.clear();
                gridViewAddImagesAdapter.notifyDataSetChanged();
                QMUtil.showMsg(context, "举报成功，我们将尽快处理", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

            }else {
                QMUtil.showMsg(context,baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


    }

    /**
     * 处理回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<LocalMedia> selectList;
        switch (requestCode) {
            case 1105:
                // A cancelled pick leaves datas unchanged. New picks are appended to the images
                // already chosen, and because the picker limit is 9 minus datas.size(), the total
                // stays at nine or fewer.
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    if (selectList != null) {
                        for (int i = 0; i < selectList.size(); i++) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("path", selectList.get(i).getPath());
                            datas.add(map);
                        }
                        gridViewAddImagesAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    private void selectImage() {


    }


}
