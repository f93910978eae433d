/*
 * Declares the HTTP calls behind publishing and editing, each returning a Flowable that emits the
 * parsed response. Calls made for the signed-in user send the session in a token header; reads of
 * reference lists and details do not. Requests come in three styles: form fields from a String
 * map, multipart text parts from a RequestBody map with optional file parts, and plain GETs. Paths
 * beginning with a slash resolve from the host root of the Retrofit base URL, and the rest resolve
 * relative to its path.
 */
package com.evvemex.smdroid.components.main.net;

import com.evvemex.smdroid.components.blend.model.GoodsDetail;
import com.evvemex.smdroid.components.blend.model.ZhaoCatagory;
import com.evvemex.smdroid.components.home.model.ArticleDetail;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.main.model.AskType;
import com.evvemex.smdroid.components.main.model.AssoFresh;
import com.evvemex.smdroid.components.main.model.Files;
import com.evvemex.smdroid.components.main.model.GoodsType;
import com.evvemex.smdroid.components.main.model.InviteFriend;
import com.evvemex.smdroid.components.my.model.Mate;
import com.evvemex.smdroid.components.my.model.Region;
import com.evvemex.smdroid.components.my.model.TradeList;
import com.evvemex.smdroid.net.BaseModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit service for publishing and editing (PMain, Pfile): dynamics, asks, articles, goods,
 * associations and the reference lists their forms need.
 */
public interface ApiMain {

    /**
     * modifyDynamic and postDynamic have the same signature; only the path differs.
     */
    @Multipart
    @POST("moments/updateMoment")
    Flowable<BaseModel> modifyDynamic(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files);

    @Multipart
    @POST("moments/post")
    Flowable<BaseModel> postDynamic(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files);

    /**
     * Same shape as postDynamic, posted to the association moments path.
     */
    @Multipart
    @POST("moments/tissue/post")
    Flowable<BaseModel> postDynamicAsso(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files);

    @Multipart
    @POST("tissues/post")
    Flowable<BaseModel> postAsso(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part part, @Part List<MultipartBody.Part> assoFiles);

    /**
     * tissues/update is declared three times: here, and in the two modifyAsso overloads further
     * down. This one and the multipart modifyAsso have identical parameters.
     */
    @Multipart
    @POST("tissues/update")
    Flowable<BaseModel> updateAsso(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part part);

    /**
     * Leading slash, so it resolves from the host root and drops any path segment of the base URL.
     */
    @GET("/user/trade/list")
    Flowable<TradeList> getTrade();

    @GET("/user/region/list")
    Flowable<Region> getRegion();

    /**
     * AskType adds no fields to BaseModel, so this call yields only the base response fields.
     */
    @GET("consultation/consultationTypeList")
    Flowable<AskType> getAskType();

    @FormUrlEncoded
    @POST("consultation/post")
    Flowable<BaseModel> postAsk(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Sent without the token header, as are the other list and detail lookups here.
     */
    @FormUrlEncoded
    @POST("goods/getGoodsCategoryListLim")
    Flowable<GoodsType> goodsType(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tissues/tissueDetail")
    Flowable<AssoFresh> getAssoInfo(@FieldMap Map<String, String> map);

    /**
     * Form-encoded modifyAsso sends text fields only. The multipart overload below is the one that
     * can carry a file.
     */
    @FormUrlEncoded
    @POST("tissues/update")
    Flowable<BaseModel> modifyAsso(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Overload of modifyAsso with the same path, chosen by Java from the argument types: a
     * RequestBody map plus a part selects this one.
     */
    @Multipart
    @POST("tissues/update")
    Flowable<BaseModel> modifyAsso(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part part);

    /**
     * Returns SysMsg, a model from another package, though it lives in this publishing service.
     */
    @FormUrlEncoded
    @POST("indexnotice/getTrNoticeListByType")
    Flowable<SysMsg> getSysMsg(@FieldMap Map<String, String> map);

    /**
     * The response type is what ModifyGoodsActivity1 casts to for its flag -1 detail load.
     */
    @FormUrlEncoded
    @POST("goods/getGoodsInfo")
    Flowable<GoodsDetail> getGoodsDetail(@FieldMap Map<String, String> map);

    /**
     * GET that still sends the token header, unlike the other GETs here.
     */
    @GET("invitationSetting/getInvitationSettingByName")
    Flowable<InviteFriend> checkInvite(@Header("token") String token);

    /**
     * Multipart even for text edits, so each text field must be a RequestBody. A null file part is
     * omitted from the request.
     */
    @Multipart
    @POST("goods/edit")
    Flowable<BaseModel> modifyGoods(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part part);

    @FormUrlEncoded
    @POST("avenues/detail")
    Flowable<ArticleDetail> getArticleDetail(@FieldMap Map<String, String> map);

    /**
     * Leading slash, so it resolves from the host root like the trade and region lists.
     */
    @FormUrlEncoded
    @POST("/mate/getMateSelectionByUserId")
    Flowable<Mate> getMate(@FieldMap Map<String, String> map);

    /**
     * GET with no token. Its response type is what PostZhaoActivity casts to for its flag -1
     * category load.
     */
    @GET("articleTypeList")
    Flowable<ZhaoCatagory> getZhaoCatagory();

    /**
     * modifyArticle, modifyReveal and modifyZhao share one form-encoded shape and differ only by
     * path.
     */
    @FormUrlEncoded
    @POST("avenues/update")
    Flowable<BaseModel> modifyArticle(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("news/update")
    Flowable<BaseModel> modifyReveal(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("article/update")
    Flowable<BaseModel> modifyZhao(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Text map plus one body part. PostActiveRichActivity passes its parts and cover file to a
     * presenter method of the same name.
     */
    @Multipart
    @POST("activity/publish")
    Flowable<BaseModel> postActive(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part body);

    /**
     * Form-encoded: PostArticleActivity builds a plain String map for the presenter method of the
     * same name.
     */
    @FormUrlEncoded
    @POST("avenues/post")
    Flowable<BaseModel> postArticle(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The two bleachery calls share a shape and differ only in path.
     */
    @FormUrlEncoded
    @POST("bleachery/lawyer/post")
    Flowable<BaseModel> postBleachery(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bleachery/doctor/post")
    Flowable<BaseModel> postBleacheryDoctor(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Same shape as postActive: a text part map and one body part.
     */
    @Multipart
    @POST("goods/publish")
    Flowable<BaseModel> postGoods(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part body);

    /**
     * Leading slash, unlike the other post calls, so it resolves from the host root.
     */
    @FormUrlEncoded
    @POST("/news/post")
    Flowable<BaseModel> postReveal(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The only publish call taking both a single part and a list of parts alongside the text map.
     */
    @Multipart
    @POST("fund/post")
    Flowable<BaseModel> postZcou(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part body, @Part List<MultipartBody.Part> files);

    /**
     * PostZhaoActivity builds this map with newsTitle, typeId and newsContent.
     */
    @FormUrlEncoded
    @POST("article/post")
    Flowable<BaseModel> postZhao(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("consultation/answer")
    Flowable<BaseModel> replayAsk(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Sends only file parts, with no text map, and returns Files, whose result is a list of
     * strings.
     */
    @Multipart
    @POST("file/upload")
    Flowable<Files> upLoadFile(@Header("token") String token, @Part List<MultipartBody.Part> files);

    /**
     * Form-encoded update sent with the token header.
     */
    @FormUrlEncoded
    @POST("mate/updateTrMateDetail")
    Flowable<BaseModel> updateLoveRich(@Header("token") String token, @FieldMap Map<String, String> map);
}
