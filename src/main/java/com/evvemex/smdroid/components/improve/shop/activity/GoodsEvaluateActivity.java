/*
 * Lets the user rate each item of one order and send all the ratings, with photos, in a single
 * request. The order arrives as a Serializable intent extra, and its item list fills an
 * EvaluateAdapter. Tapping a row's image grid records that row's index and opens the picture
 * picker with request code 1106. The picked files are uploaded through the presenter under tag
 * -1106, and showData adds the returned images to the row stored in po, so po must still name the
 * row that opened the picker. Submitting turns every row into JSON and posts it with the order's
 * sn under tag -1; on success the screen finishes and ShopEvent 108 is posted on the bus.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.ModifyPhoto;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.adapter.EvaluateAdapter;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.EvaluateBean;
import com.evvemex.smdroid.components.improve.shop.model.Order;
import com.evvemex.smdroid.components.improve.shop.model.OrderGoodsItem;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.google.gson.Gson;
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

public class GoodsEvaluateActivity  extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter; evaluate and showData read its data source directly, so both
     * rely on initAdapter having run first.
     */
    EvaluateAdapter adapter;
    /**
     * Index of the row whose image grid was tapped last; each tap overwrites it, and the -1106
     * branch of showData uses it to choose the item that receives the uploaded images.
     */
    private int po;
    /**
     * Loading dialog for submission and upload; showError and showData dismiss it when it is set.
     */
    private QMUITipDialog tipDialog;
    private Order order;
    /**
     * View holder of the tapped row, captured together with po on every grid tap.
     */
    private EvaluateAdapter.ViewHolder holderEvaluate;
    String content;
    /**
     * The order goes in under the key "order", which initData reads back, so Order must stay
     * Serializable.
     */
    public static void launch(Activity activity,Order order) {
        Router.newIntent(activity).to(GoodsEvaluateActivity.class).putSerializable("order",order).launch();
    }

    /**
     * rl_back closes the screen and rl_menu, the toolbar menu, submits the ratings.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.rl_menu:
                evaluate();
                break;
        }
    }


    /**
     * Copies only the content, score, id and images of each OrderGoodsItem into an EvaluateBean,
     * so the JSON carries orderItemId instead of every item field. An order with two items yields
     * a two-element array, and rows the user never touched are still sent with whatever content
     * and score they hold.
     */
    private void evaluate(){
        List<EvaluateBean> dataSource = new ArrayList<>();
        for(OrderGoodsItem item : adapter.getDataSource()) {
            EvaluateBean evaluateBean = new EvaluateBean();
            evaluateBean.setContent(item.getContent());
            evaluateBean.setScore(item.getScore());
            evaluateBean.setOrderItemId(item.getId());
            evaluateBean.setImages(item.getImages());
            dataSource.add(evaluateBean);
        }
        String jsonArray = new Gson().toJson(dataSource);
        Log.e("jsonArray",jsonArray);

        // Kept in tipDialog so that the reply to tag -1, success or error, can close it.
        tipDialog = QMUtil.showLoading(context,"提交中...");
        Map<String,String> params = new HashMap<>();
        params.put("sn",order.getSn());
        params.put("jsonArray",jsonArray);
        // Tag -1 routes the reply to the submission branch of showData.
        getP().evaluateGoods(-1,params);
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter reads the order right away, so the activity has to be started with the
        // "order" extra, as launch does.
        order = (Order) getIntent().getSerializableExtra("order");

        titleBar.setText("评价");
        tvMenu.setText("提交");

        initAdapter();
    }

    /**
     * Pull-to-refresh is turned off because the whole list comes from the order in the intent, not
     * from a paged request.
     */
    private void initAdapter(){

        contentLayout.setBackgroundResource(R.color.white);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // adapter is non-null here only because getAdapter ran on the line above and created it.
        adapter.setData(order.getOrderItemList());

        contentLayout.getRecyclerView().setRefreshEnabled(false);

        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp10);


    }

    /**
     * Builds the adapter once. Its grid listener stores the row index and holder, then allows up
     * to 3 images under request code 1106, the code that onActivityResult matches.
     */
    public EvaluateAdapter getAdapter() {
        if (adapter == null) {
            adapter = new EvaluateAdapter(context);
            // The lambda parameter po shadows the field, so the assignment below needs this.po.
            adapter.setOnGridItemClickListener((po,holder,bean) -> {

                this.po = po;
                holderEvaluate = holder;
                selectPic(3,1106);



            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Opens the gallery for still images only, with a camera button, no preview, no compression
     * and no GIFs; the result comes back to onActivityResult with the given requestCode.
     */
    private void selectPic(int maxNum,int requestCode) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)// xml设置主题
                .maxSelectNum(maxNum)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .glideOverride(160, 160)// glide 加载宽高
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩 true or false
                .isGif(false)// 是否显示gif图片
                .forResult(requestCode);//结果回调onActivityResult code

    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Dismisses the dialog whatever the request tag; with a null error nothing else is shown.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        if(error != null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Dispatches on the tag: -1 carries a BaseModel for the submission and -1106 a FileImages for
     * the upload. Both treat code 200 as success and otherwise show the server's message.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        if(tagOrPage == -1){
            BaseModel model = (BaseModel) o;
            if(model.getCode() == 200){
                ToastUtils.showShort("评价成功");
                // finish only schedules the activity's end, so the bus post on the next line still
                // runs.
                finish();
                BusProvider.getBus().post(new ShopEvent(108));
            }else {
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The tag -1106 pairs with picker request code 1106. Each uploaded image is appended to
        // the row's grid data as a non-local ModifyPhoto under the key "path". The row's images
        // are then extended with this upload's list and its grid is redrawn.
        if(tagOrPage == -1106){
            FileImages model = (FileImages) o;
            if(model.getCode() == 200){
                List<Image> images = model.getResult();

                for (Image image : images){
                    Map<String, ModifyPhoto> map = new HashMap<>();
                    ModifyPhoto modifyPhoto = new ModifyPhoto();
                    modifyPhoto.setLocal(false);
                    modifyPhoto.setImage(image);
                    map.put("path",modifyPhoto);
                    adapter.getDataSource().get(po).datas.add(map);
                }
                List<Image> allImages = new ArrayList<>();
                // The first upload for a row starts from an empty list. A row holding 2 images
                // that gets 1 new one ends up with 3.
                if (adapter.getDataSource().get(po).getImages() != null) {
                    allImages.addAll(adapter.getDataSource().get(po).getImages());
                }
                allImages.addAll(images);
                adapter.getDataSource().get(po).setImages(allImages);
                // Each item owns its grid adapter, so only that row's thumbnails are redrawn.
                adapter.getDataSource().get(po).gridViewAddImagesAdapter.notifyDataSetChanged();



            }else {
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * A cancelled picker, or any result other than RESULT_OK, does nothing, so no loading dialog
     * appears.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1106:
                    List<LocalMedia> paths = PictureSelector.obtainMultipleResult(data);
                    ArrayList<File> fileList = null;
                    ArrayList<String> pathList = null;
                    if (null != paths) {
                        fileList = new ArrayList<>();
                        pathList = new ArrayList<>();
                        // Both lists are filled from the same LocalMedia entry, so index i names
                        // the same image in each.
                        for (int i = 0; i < paths.size(); i++) {
                            fileList.add(new File(paths.get(i).getPath()));
                            pathList.add(paths.get(i).getPath());
                        }
                    }
                    tipDialog = QMUtil.showLoading(context,"图片上传中...");
                    // On Android Q and later the presenter gets path strings, and on older
                    // versions File objects; both use tag -1106, so showData handles them the same
                    // way.
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        getP().uploadImageFilesQ(-1106, pathList);
                    } else {
                        getP().uploadImageFiles(-1106, fileList);
                    }
                    break;
            }
        }
    }

    /**
     * The same layout as GoodsEvaluateListActivity: a toolbar above an XRecyclerContentLayout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
