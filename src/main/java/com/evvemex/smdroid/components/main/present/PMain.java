/*
 * Presenter that sends the main screens' requests through Api.getApiMain() and hands every outcome
 * back to an IntfMainV view. Each public method builds its parameters, wrapping text fields as
 * text/plain bodies and images as multipart parts, and adds the user token from AccountManager
 * where the endpoint needs one. It passes the stream through the XApi transformer and scheduler
 * and subscribes an ApiSubscriber that forwards success to showData and failure to showError.
 * Because all replies funnel through those two Object-typed callbacks, the int flag is how the
 * view tells requests apart. Callbacks skip delivery when getV() returns null.
 */
package com.evvemex.smdroid.components.main.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.model.GoodsDetail;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.main.model.AskType;
import com.evvemex.smdroid.components.main.model.AssoFresh;
import com.evvemex.smdroid.components.main.model.GoodsType;
import com.evvemex.smdroid.components.main.model.InviteFriend;
import com.evvemex.smdroid.components.my.model.Region;
import com.evvemex.smdroid.components.my.model.TradeList;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no fields of its own: the view comes through getV() from XPresent, and the token is read
 * afresh from AccountManager on every call.
 */
public class PMain extends XPresent<IntfMainV> {

    /**
     * Wraps a plain string as a text/plain request body so it can travel as a named form field in
     * a multipart request; callers put these into maps whose keys become the field names.
     */
    private RequestBody convertToRequestBody(String param){
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * Turns each file into a multipart part under the form field "imageFiles", keeping the file's
     * own name and labelling every body image/png whatever its real type. A null list gives null
     * and an empty list gives an empty list; for files a.jpg and b.png the result is two parts,
     * both named imageFiles, with filenames a.jpg and b.png.
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(ArrayList<File> files) {
        if (files == null) {
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imageFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Same conversion as filesToMultipartBodyParts, except every part is sent under the form field
     * "files"; null in gives null out.
     */
    private List<MultipartBody.Part> filesToBodyParts(ArrayList<File> files) {
        if (files == null) {
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Sends an edit of a dynamic: three text fields keyed content, supplyInfo and demandInfo, the
     * images as imageFiles parts, and the user token alongside; the reply or failure reaches the
     * view tagged with the caller's flag.
     */
    public void modifyDynamic(final int flag, String content, String supplyInfo, String demandInfo, ArrayList<File> files) {
        // The map keys are the multipart field names the server reads, so renaming a key changes
        // what the request carries.
        Map<String,RequestBody> map = new HashMap<>();
        map.put("content",convertToRequestBody(content));
        map.put("supplyInfo",convertToRequestBody(supplyInfo));
        map.put("demandInfo",convertToRequestBody(demandInfo));

        // The stream goes through the XApi transformer and then the XApi scheduler before
        // subscribing; every request in this presenter uses that same pair.
        Api.getApiMain()
                .modifyDynamic(AccountManager.getInstance().getUserToken(),map, filesToMultipartBodyParts(files))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // getV() is null when no view is attached, in which case the error is
                        // dropped rather than delivered.
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel upLoadBean) {
                        // showData takes Object, so the view has to know from the flag that a
                        // BaseModel arrived here.
                        if (getV() != null) {
                            getV().showData(flag,upLoadBean);
                        }
                    }
                });
    }

    /**
     * Creates a new dynamic with the same field keys and image parts as modifyDynamic; only the
     * API call differs.
     */
    public void postDynamic(final int flag,String content, String supplyInfo, String demandInfo, ArrayList<File> files) {
        Map<String,RequestBody> map = new HashMap<>();
        map.put("content",convertToRequestBody(content));
        map.put("supplyInfo",convertToRequestBody(supplyInfo));
        map.put("demandInfo",convertToRequestBody(demandInfo));
        Api.getApiMain()
                .postDynamic(AccountManager.getInstance().getUserToken(),map, filesToMultipartBodyParts(files))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(flag,upLoadBean);
                        }
                    }
                });
    }

    /**
     * Posts a dynamic for an asso using a field map the caller has already built with RequestBody
     * values; only the images are converted here, as imageFiles parts, and a null list is passed
     * on as null.
     */
    public void postDynamicAsso(final int flag,   Map<String,RequestBody> map   , ArrayList<File> files) {
        Api.getApiMain()
                .postDynamicAsso(AccountManager.getInstance().getUserToken(),map, filesToMultipartBodyParts(files))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(flag,upLoadBean);
                        }
                    }
                });
    }


    /**
     * Like filesToMultipartBodyParts but names every part "qualificationContent1File", so several
     * files all share that one field name; null gives null.
     */
    private List<MultipartBody.Part> assoParts(ArrayList<File> files) {
        if (files == null) {
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("qualificationContent1File", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Creates an asso from four text fields, a cover image and a list of qualification files. The
     * method takes no flag, so both callbacks report flag 0.
     */
    public void postAsso(String tissueName, String tissueIntroduction, String tissueJoinCost, String isAgree, File file,ArrayList<File> assoFile) {
        Map<String,RequestBody> map = new HashMap<>();
        map.put("tissueName",convertToRequestBody(tissueName));
        map.put("tissueIntroduction",convertToRequestBody(tissueIntroduction));
        map.put("tissueJoinCost",convertToRequestBody(tissueJoinCost));
        // isAgree is sent through as given, with no check of its value here.
        map.put("isAgree",convertToRequestBody(isAgree));

        // The cover is sent under tissueCoverPhotofile with the fixed filename icon.png; unlike
        // modifyAsso, this method builds the part without checking file for null.
        MultipartBody.Part part = MultipartBody.Part.createFormData("tissueCoverPhotofile", "icon.png", RequestBody.create(MediaType.parse("image/png"), file));


        Api.getApiMain()
                .postAsso(AccountManager.getInstance().getUserToken(),map, part, assoParts(assoFile))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0, error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(0,upLoadBean);
                        }
                    }
                });
    }

    /**
     * Updates an asso with six text fields and a new cover image. assoId goes out under the key
     * tissueId. As in postAsso, the cover part is always built and both callbacks report flag 0.
     */
    public void updateAsso(String tissueName, String tradeId, String tissueIntroduction, String tissueJoinCost, String isAgree, String assoId ,File img) {
        Map<String,RequestBody> map = new HashMap<>();
        map.put("tissueName",convertToRequestBody(tissueName));
        map.put("tradeId",convertToRequestBody(tradeId));
        map.put("tissueIntroduction",convertToRequestBody(tissueIntroduction));
        map.put("tissueJoinCost",convertToRequestBody(tissueJoinCost));
        map.put("isAgree",convertToRequestBody(isAgree));
        map.put("tissueId",convertToRequestBody(assoId));
        MultipartBody.Part part  ;
        part = MultipartBody.Part.createFormData("tissueCoverPhotofile", "icon.png", RequestBody.create(MediaType.parse("image/png"), img));

        Api.getApiMain()
                .updateAsso(AccountManager.getInstance().getUserToken(),map, part)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0, error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(0,upLoadBean);
                        }
                    }
                });
    }

    /**
     * Loads the trade list without a token. Success carries the caller's flag, but failure is
     * reported with flag 0, so a view matching on flag sees this call's errors under 0.
     */
    public void getTrade(final int flag){
        Api.getApiMain()
                .getTrade()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<TradeList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0,error);
                        }
                    }
                    @Override
                    public void onNext(TradeList result) {
                        if (getV() != null) {
                            getV().showData(flag,result);
                        }
                    }
                });
    }


    /**
     * Loads region data without a token; unlike getTrade, both success and failure carry the
     * caller's flag.
     */
    public void getRegion(final int flag){
        Api.getApiMain()
                .getRegion()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Region>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag,error);
                        }
                    }
                    @Override
                    public void onNext(Region result) {
                        if (getV() != null) {
                            getV().showData(flag,result);
                        }
                    }
                });
    }


    /**
     * Loads the ask types without a token; as in getTrade, failures arrive with flag 0 while
     * results carry the caller's flag.
     */
    public void getAskType(final int flag){
        Api.getApiMain()
                .getAskType()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<AskType>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0,error);
                        }
                    }
                    @Override
                    public void onNext(AskType result) {
                        if (getV() != null) {
                            getV().showData(flag,result);
                        }
                    }
                });
    }

    /**
     * Submits an ask from plain string fields plus the user token, with no multipart bodies.
     * Failures report flag 0 and results report the caller's flag.
     */
    public void postAsk(final int flag, Map<String,String> map){
        Api.getApiMain()
                .postAsk(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag,result);
                        }
                    }
                });
    }

    /**
     * Queries goods types with the caller's string parameters and no token; failures report flag
     * 0, results the caller's flag.
     */
    public void goodsType(final int flag, Map<String,String> map){
        Api.getApiMain()
                .goodsType(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsType>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0,error);
                        }
                    }
                    @Override
                    public void onNext(GoodsType result) {
                        if (getV() != null) {
                            getV().showData(flag,result);
                        }
                    }
                });
    }

    /**
     * Fetches asso info by the caller's parameters without a token; both callbacks use the
     * caller's flag, and the result arrives as an AssoFresh.
     */
    public void getAssoInfo(final int flag, Map<String,String> map){
        Api.getApiMain()
                .getAssoInfo(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<AssoFresh>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag,error);
                        }
                    }
                    @Override
                    public void onNext(AssoFresh result) {
                        if (getV() != null) {
                            getV().showData(flag,result);
                        }
                    }
                });
    }

    /**
     * Edits an asso from a ready RequestBody map plus an optional new cover. With a file, the
     * cover goes as tissueCoverPhotofile; with null, the same API call is made with a null part,
     * so only the fields are sent. Both branches have identical callbacks using the caller's flag.
     */
    public void modifyAsso(final int flag, Map<String, RequestBody> map, File file){
        if (file!=null){
            // The filename sent is always icon.png, whatever the local file is called.
            MultipartBody.Part part = MultipartBody.Part.createFormData("tissueCoverPhotofile", "icon.png", RequestBody.create(MediaType.parse("image/png"), file));
            Api.getApiMain()
                    .modifyAsso(AccountManager.getInstance().getUserToken(),map,part)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(flag,error);
                            }
                        }
                        @Override
                        public void onNext(BaseModel result) {
                            if (getV() != null) {
                                getV().showData(flag,result);
                            }
                        }
                    });
        }else {
            // No cover given, so the part argument is null and only the map goes out.
            Api.getApiMain()
                    .modifyAsso(AccountManager.getInstance().getUserToken(),map,null)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(flag,error);
                            }
                        }
                        @Override
                        public void onNext(BaseModel result) {
                            if (getV() != null) {
                                getV().showData(flag,result);
                            }
                        }
                    });
        }
    }

    /**
     * Overload that edits an asso from plain string fields with no cover image, using the API's
     * string-map modifyAsso rather than the multipart one; both outcomes carry the caller's flag.
     */
    public void modifyAsso(final int flag, Map<String, String> map){
        Api.getApiMain()
                .modifyAsso(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag,result);
                        }
                    }
                });
    }


    /**
     * Loads system messages without a token. Unlike the other methods, the map comes before the
     * flag, and both callbacks use that flag.
     */
    public void getSysMsg(Map<String, String> map, final int flag) {
        Api.getApiMain()
                .getSysMsg(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SysMsg>() {
                    // The success callback is declared before onFail here; the declaration order
                    // has no effect on which one runs.
                    @Override
                    public void onNext(SysMsg baseModel) {
                        if (getV() != null) {
                            getV().showData(flag, baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }
                });
    }


    /**
     * Loads one goods detail by the caller's parameters without a token; both outcomes carry the
     * caller's flag and the reply arrives as a GoodsDetail.
     */
    public void getGoodsDetail(final int flag, Map<String,String> map) {
        Api.getApiMain()
                .getGoodsDetail(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag,error);
                        }
                    }
                    @Override
                    public void onNext(GoodsDetail result) {
                        if (getV() != null) {
                            getV().showData(flag,result);
                        }
                    }
                });
    }


    /**
     * Checks invites for the current user. The only input is the token from AccountManager, and
     * the reply arrives as an InviteFriend tagged with the caller's flag.
     */
    public void checkInvite(final int flag) {
        Api.getApiMain()
                .checkInvite(AccountManager.getInstance().getUserToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<InviteFriend>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag,error);
                        }
                    }
                    @Override
                    public void onNext(InviteFriend result) {
                        if (getV() != null) {
                            getV().showData(flag,result);
                        }
                    }
                });
    }

    /**
     * Edits goods the same way modifyAsso edits an asso. An optional cover is sent as
     * goodsCoverFile named icon.png, or a null part when file is null, and both callbacks carry
     * the caller's flag.
     */
    public void modifyGoods(final int flag, Map<String, RequestBody> map, File file){
        if (file!=null){
            MultipartBody.Part part = MultipartBody.Part.createFormData("goodsCoverFile", "icon.png", RequestBody.create(MediaType.parse("image/png"), file));
            Api.getApiMain()
                    .modifyGoods(AccountManager.getInstance().getUserToken(),map,part)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(flag,error);
                            }
                        }
                        @Override
                        public void onNext(BaseModel result) {
                            if (getV() != null) {
                                getV().showData(flag,result);
                            }
                        }
                    });
        }else {
            // With no file the part is null, so only the field map is sent.
            Api.getApiMain()
                    .modifyGoods(AccountManager.getInstance().getUserToken(),map,null)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(flag,error);
                            }
                        }
                        @Override
                        public void onNext(BaseModel result) {
                            if (getV() != null) {
                                getV().showData(flag,result);
                            }
                        }
                    });
        }
    }

}
