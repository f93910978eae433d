/*
 * Sends the app's posting, editing and upload requests to the server and hands each outcome to the
 * attached IntfFileV view. Nearly every public method follows one chain. It calls an endpoint on
 * Api.getApiMain(), usually with the user token from AccountManager, and applies XApi's API
 * transformer and then its scheduler. It then subscribes an ApiSubscriber whose onNext goes to
 * showData (showUpload for uploads) and whose onFail goes to showError. An integer tag travels
 * with most calls so one view can tell its several results apart, though some methods report under
 * a fixed 0. Image files are wrapped locally as multipart form parts labeled image/png before the
 * call is made.
 */
package com.evvemex.smdroid.components.main.present;

import android.net.Uri;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.model.ZhaoCatagory;
import com.evvemex.smdroid.components.home.model.ArticleDetail;
import com.evvemex.smdroid.components.main.model.Files;
import com.evvemex.smdroid.components.my.model.Mate;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.AppUrl;
import com.evvemex.smdroid.net.BaseModel;

import io.github.yedaxia.richeditor.IUploadEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Presenter bound to an IntfFileV view through XPresent. It declares no fields, so calls do not
 * affect one another; the only shared state is the view returned by getV() and the token held by
 * AccountManager.
 */
public class Pfile extends XPresent<IntfFileV> {


    /**
     * Turns a file list into multipart parts for the bulk upload, keeping input order: three files
     * give three parts in the same order. A null list gives null, and an empty list gives an empty
     * list.
     */
    private List<MultipartBody.Part> filesToBodyParts(List<File> files) {
        if (files == null) {
            return null;
        }
        // Sized to the input, since exactly one part is added per file.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            // Every file gets the image/png content type whatever its real extension, so a .jpg
            // file is still sent as image/png.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/png"), file);

            //Pluck the filename off to use it in the multipart body part
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            // All parts share the form field name "files", so the server receives them as repeated
            // values of one field. Each part keeps the file's own name from getName(), so "a.jpg"
            // stays "a.jpg".
            parts.add(body);
        }
        return parts;
    }


    //获取招标类别
    public void getZhaoCatagory(final int tag){
        // The category list takes no arguments and sends no token.
        Api.getApiMain().getZhaoCatagory()
                .compose(XApi.<ZhaoCatagory>getApiTransformer())
                .compose(XApi.<ZhaoCatagory>getScheduler())
                .subscribe(new ApiSubscriber<ZhaoCatagory>() {
                    // Failures here are reported under tag 0, not the caller's tag. A view with
                    // several requests in flight cannot match this error to its request by tag
                    // alone.
                    @Override
                    protected void onFail(NetError error) {
                        // The view may be detached by the time the response arrives, making getV()
                        // null. This check, repeated in every callback below, drops the result
                        // instead of dereferencing null.
                        if(getV()!=null)
                        {
                            getV().showError(0,error);
                        }
                    }
                    // Success is reported under the tag passed in, with the parsed ZhaoCatagory as
                    // the payload.
                    @Override
                    public void onNext(ZhaoCatagory result) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,result);
                        }
                    }
                });
    }


    /**
     * Uploads images and passes imgUri and listener back unchanged through showUpload. The view
     * can then pair the returned Files with the image and listener it started from; the presenter
     * itself never calls the listener. A null files list becomes a null parts argument.
     */
    public void uploadFile(final int tag, List<File> files, final Uri imgUri, final IUploadEngine.UploadProgressListener listener){
        // A provider for the upload address is registered on every call, and always before the
        // request below is built. Its settings are no interceptors, no cookie jar, no request
        // handler, logging off and progress dispatch on.
        XApi.registerProvider(AppUrl.BASE_URL+"file/upload", new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                // An empty array rather than null, so the provider supplies zero interceptors.
                return new Interceptor[0];
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean dispatchProgressEnable() {
                // The only option switched on in this provider.
                return true;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }
        });

        // The token is read and the files are converted to parts on the calling thread, before the
        // scheduler is applied. safeSubscribe wraps the subscriber in RxJava's safe subscriber,
        // which enforces the stream's calling contract.
        Api.getApiMain().upLoadFile(AccountManager.getInstance().getUserToken(),filesToBodyParts(files))
                .compose(XApi.<Files>getApiTransformer())
                .compose(XApi.<Files>getScheduler())
                .safeSubscribe(new ApiSubscriber<Files>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            // Unlike getZhaoCatagory and postAsk, errors here keep the caller's
                            // tag.
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(Files upLoadBean) {
                        // Success goes to showUpload rather than showData, carrying the Files
                        // result together with the caller's imgUri and listener.
                        if(getV()!=null)
                        {
                            getV().showUpload(tag,upLoadBean,imgUri,listener);
                        }
                    }
                });
    }

    //提问
    public void postAsk(final int tag, Map<String, String> map){
        // Posts a question as plain string pairs with the user token.
        Api.getApiMain().postAsk(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            // As in getZhaoCatagory, errors use tag 0 while results use the given
                            // tag.
                            getV().showError(0,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel result) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    //回复
    public void replayAsk(final int tag, Map<String, String> map){
        // Same request shape as postAsk against the reply endpoint, but here both outcomes carry
        // the caller's tag.
        Api.getApiMain().replayAsk(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel result) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    //发起产品
    public void postGoods(Map<String, RequestBody> map,File file, final int tag){
        // The cover is sent under the field "goodsCoverFile" with the fixed file name "icon.png",
        // whatever the file is called on disk. The other fields arrive already wrapped as
        // RequestBody values in the map. Unlike modifyGoods, this method does not check file for
        // null before wrapping it.
        MultipartBody.Part body = MultipartBody.Part.createFormData("goodsCoverFile", "icon.png", RequestBody.create(MediaType.parse("image/png"), file));
        // The token goes first, then the text fields, then the cover part.
        Api.getApiMain().postGoods(AccountManager.getInstance().getUserToken(),map,body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,info);
                        }
                    }
                });
    }
    //发起活动
    public void postActive(Map<String, RequestBody> map,File file, final int tag){
        // Same shape as postGoods, but the cover goes under the field "coverFile" and reaches the
        // postActive endpoint.
        MultipartBody.Part body = MultipartBody.Part.createFormData("coverFile", "icon.png", RequestBody.create(MediaType.parse("image/png"), file));
        Api.getApiMain().postActive(AccountManager.getInstance().getUserToken(),map,body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,info);
                        }
                    }
                });
    }

    //发起文章
    public void postArticle(Map<String, String> map, final int tag){
        // A text-only post: the map holds plain strings, so no multipart part is built. Both
        // outcomes carry the caller's tag.
        Api.getApiMain().postArticle(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,info);
                        }
                    }
                });
    }
    //染厂资料
    public void postBleachery(Map<String, String> map, final int tag){
        // Same token-plus-string-map chain as postArticle, differing only in the endpoint.
        Api.getApiMain().postBleachery(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,info);
                        }
                    }
                });
    }

    //染厂技术名人
    public void postBleacheryDoctor(Map<String, String> map, final int tag){
        // Same chain again, against the postBleacheryDoctor endpoint.
        Api.getApiMain().postBleacheryDoctor(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,info);
                        }
                    }
                });
    }

    //揭晓接口
    public void postReveal(Map<String, String> map, final int tag){
        // Same token-plus-map chain, with errors and results both under the caller's tag.
        Api.getApiMain().postReveal(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,info);
                        }
                    }
                });
    }

    //发布招标
    public void  postZhao(Map<String, String> map, final int tag){
        // Same token-plus-map chain, against the postZhao endpoint.
        Api.getApiMain().postZhao(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,info);
                        }
                    }
                });
    }

    //募集资产包
    public void postZcou(Map<String, RequestBody> map, File file, List<MultipartBody.Part> assetParts){
        // The cover goes under "fundCoverFile" as "icon.png". The assetParts list is passed
        // through exactly as the caller built it, so its field names and content types are decided
        // by the caller.
        MultipartBody.Part body = MultipartBody.Part.createFormData("fundCoverFile", "icon.png", RequestBody.create(MediaType.parse("image/png"), file));
        // Takes no tag, so success and failure both arrive under tag 0. Like uploadFile, it uses
        // safeSubscribe instead of subscribe.
        Api.getApiMain().postZcou(AccountManager.getInstance().getUserToken(),map,body,assetParts)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0, error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel upLoadBean) {
                        if(getV()!=null)
                        {
                            // A view issuing this alongside other tag-0 calls must tell the
                            // results apart by payload, since the tag is always 0 here.
                            getV().showData(0,upLoadBean);
                        }
                    }
                });
    }

    //文章编辑
    public void  getArticleDetail(Map<String, String> map, final int tag){
        // Sends only the map, with no user token, and the result is typed ArticleDetail rather
        // than BaseModel.
        Api.getApiMain().getArticleDetail(map)
                .compose(XApi.<ArticleDetail>getApiTransformer())
                .compose(XApi.<ArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(ArticleDetail result) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    //文章编辑 提交
    public void  modifyArticle(Map<String, String> map, final int tag){
        // Submits edited article fields with the token. The reply is a plain BaseModel, unlike the
        // ArticleDetail that getArticleDetail returns.
        Api.getApiMain().modifyArticle(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel info) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,info);
                        }
                    }
                });
    }

    //编辑招标
    public void  modifyZhao(Map<String, String> map, final int tag){
        // Same token-plus-map chain as the post methods, against the modifyZhao endpoint.
        Api.getApiMain().modifyZhao(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel info) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,info);
                        }
                    }
                });
    }
    //编辑揭晓
    public void  modifyReveal(Map<String, String> map, final int tag){
        // Same chain, against the modifyReveal endpoint, with both outcomes under the caller's
        // tag.
        Api.getApiMain().modifyReveal(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel info) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,info);
                        }
                    }
                });
    }

    /**
     * Same token-plus-map chain, against the updateLoveRich endpoint.
     */
    public void  updateLoveRich(Map<String, String> map, final int tag){
        Api.getApiMain().updateLoveRich(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel info) {
                        if(getV()!=null)
                        {
                            getV().showData(tag,info);
                        }
                    }
                });
    }

    //匹配需求
    public void  getMate(Map<String, String> map){
        // Sends no token and takes no tag.
        Api.getApiMain().getMate(map)
                .compose(XApi.<Mate>getApiTransformer())
                .compose(XApi.<Mate>getScheduler())
                .subscribe(new ApiSubscriber<Mate>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null)
                        {
                            // Both outcomes use tag 0, so the view must distinguish this Mate
                            // result from other tag-0 results by its type.
                            getV().showError(0,error);
                        }
                    }
                    @Override
                    public void onNext(Mate result) {
                        if(getV()!=null)
                        {
                            getV().showData(0,result);
                        }
                    }
                });
    }
    //修改推广产品
    public void  modifyGoods(final int tag, Map<String, RequestBody> map,File file){
        // With a file, a new cover is sent under "goodsCoverFile" as "icon.png". Without one, the
        // else branch passes null as the part argument, so only the map fields go with the token.
        // Both branches report through the same tag.
        if(file!=null){
            MultipartBody.Part body = MultipartBody.Part.createFormData("goodsCoverFile", "icon.png", RequestBody.create(MediaType.parse("image/png"), file));
            Api.getApiMain().modifyGoods(AccountManager.getInstance().getUserToken(),map,body)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if(getV()!=null)
                            {
                                getV().showError(tag,error);
                            }
                        }
                        @Override
                        public void onNext(BaseModel result) {
                            if(getV()!=null)
                            {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }else{
            // The two branches differ only in this third argument, which is null here.
            Api.getApiMain().modifyGoods(AccountManager.getInstance().getUserToken(),map,null)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if(getV()!=null)
                            {
                                getV().showError(tag,error);
                            }
                        }
                        @Override
                        public void onNext(BaseModel result) {
                            if(getV()!=null)
                            {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

    }


}
