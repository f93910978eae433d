/*
 * Wraps each backend request used by the blend screens in one presenter method. Each method builds
 * the call on an Api group, composes XApi's API transformer and then its scheduler, and subscribes
 * an ApiSubscriber. That subscriber's callbacks pass a successful body to showData and a NetError
 * to showError on the attached IntfBlendV. Both calls carry an int key chosen by the caller, so
 * one view can tell its many pending replies apart. Calls return as soon as they subscribe and
 * keep no state between requests. The only field is the Context used for login checks.
 */
package com.evvemex.smdroid.components.blend.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.model.Active;
import com.evvemex.smdroid.components.blend.model.ActiveDetail;
import com.evvemex.smdroid.components.blend.model.AdviceComment;
import com.evvemex.smdroid.components.blend.model.AdviceDetail;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.Answer;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.model.Ask;
import com.evvemex.smdroid.components.blend.model.AskDetail;
import com.evvemex.smdroid.components.blend.model.AskLaw;
import com.evvemex.smdroid.components.blend.model.AssoPerson;
import com.evvemex.smdroid.components.blend.model.Association;
import com.evvemex.smdroid.components.blend.model.CommerceMsg;
import com.evvemex.smdroid.components.blend.model.CommercePeopleList;
import com.evvemex.smdroid.components.blend.model.Goods;
import com.evvemex.smdroid.components.blend.model.GoodsDetail;
import com.evvemex.smdroid.components.blend.model.LabelList;
import com.evvemex.smdroid.components.blend.model.Love;
import com.evvemex.smdroid.components.blend.model.Noti;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.Person;
import com.evvemex.smdroid.components.blend.model.PersonFilter;
import com.evvemex.smdroid.components.blend.model.PersonInfo;
import com.evvemex.smdroid.components.blend.model.PrivateBean;
import com.evvemex.smdroid.components.blend.model.PrivateGroup;
import com.evvemex.smdroid.components.blend.model.PubNum;
import com.evvemex.smdroid.components.blend.model.ReplayAskDel;
import com.evvemex.smdroid.components.blend.model.SeeCount;
import com.evvemex.smdroid.components.blend.model.SmPay;
import com.evvemex.smdroid.components.blend.model.SomeoneLove;
import com.evvemex.smdroid.components.blend.model.SpecialArticle;
import com.evvemex.smdroid.components.blend.model.SpecialArticleDetail;
import com.evvemex.smdroid.components.blend.model.TissuesLabel;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.blend.model.ZcouDetail;
import com.evvemex.smdroid.components.blend.model.ZcouList;
import com.evvemex.smdroid.components.blend.model.ZhaoCatagory;
import com.evvemex.smdroid.components.home.model.ArticleComments;
import com.evvemex.smdroid.components.home.model.ArticleDetail;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.model.SpecialArticleComments;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.improve.model.UserList;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.main.model.AskType;
import com.evvemex.smdroid.components.main.model.GoodsType;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.components.my.model.Friends;
import com.evvemex.smdroid.components.my.model.Mate;
import com.evvemex.smdroid.components.my.model.Region;
import com.evvemex.smdroid.components.my.model.SkillCategory;
import com.evvemex.smdroid.components.my.model.TradeList;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Extends XPresent, so getV() returns the view this presenter is attached to, and every callback
 * below tests it before use. No method reads the result of another, so the methods can be called
 * in any order and any number of times. Replies may come back in a different order from the calls,
 * which is why each reply carries the caller's int key.
 */
public class PBlend extends XPresent<IntfBlendV> {
    /**
     * Read only by the six login-gated methods (dynamicPrise, sendAddFriend, articleComment,
     * bleaComment, focus and focusUser), which pass it to AccountManager.isLogin. No request is
     * built from it.
     */
    private Context context;
    /**
     * Stores the context as given and attaches no view. Callbacks can reach a view only once one
     * has been attached through XPresent.
     */
    public PBlend(Context context) {
        this.context = context;
    }

    /**
     * Requests another user's Dynamic feed. The caller's map is sent as given, together with the
     * token AccountManager holds at the moment of the call. Success and failure both report the
     * same tag. For example, getOtherDynamicList(3, map) ends in either showData(3, dynamic) or
     * showError(3, error).
     */
    public void getOtherDynamicList(final int tag, Map<String, String> map) {
        // The token is read here, while the request is built. A login or logout after this line
        // does not change a request already in flight.
        Api.getApiBlend().getOtherDynamicList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Dynamic>getApiTransformer())
                .compose(XApi.<Dynamic>getScheduler())
                .subscribe(new ApiSubscriber<Dynamic>() {
                    // ApiSubscriber delivers failures here already wrapped as a NetError. Passing
                    // the request's own tag lets the view match the error to the request it made,
                    // just as it does for data.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    // Runs on the scheduler that getScheduler chose, so the view call below
                    // happens there too. The reply is handed over unchanged; no field of Dynamic
                    // is inspected here.
                    @Override
                    public void onNext(Dynamic result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });

    }

    /**
     * Anonymous variant: only the map is sent, with no token. The page argument takes the place of
     * the tag in both callbacks, so a view that dispatches on the int must treat the page number
     * as its key. For example, page 2 arrives as showData(2, association).
     */
    public void getAssociationList(final int page, Map<String, String> map) {
        Api.getApiBlend().getAssociationList(map)
                .compose(XApi.<Association>getApiTransformer())
                .compose(XApi.<Association>getScheduler())
                .subscribe(new ApiSubscriber<Association>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            // The page value is reused as the error key. A failed page 1 request
                            // and a failed page 2 request can therefore be told apart by the view.
                            getV().showError(page,error);
                        }
                    }

                    @Override
                    public void onNext(Association result) {
                        if (getV() != null) {
                            getV().showData(page,result);
                        }
                    }
                });

    }

    /**
     * Same request and same page-as-key reporting as the two-argument overload, except that the
     * caller supplies the token instead of AccountManager. Whatever string is passed is sent as
     * is, including an empty one.
     */
    public void getAssociationList(String token, final int page, Map<String, String> map) {
        Api.getApiBlend().getAssociationList(token,map)
                .compose(XApi.<Association>getApiTransformer())
                .compose(XApi.<Association>getScheduler())
                .subscribe(new ApiSubscriber<Association>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(page,error);
                        }
                    }

                    @Override
                    public void onNext(Association result) {
                        if (getV() != null) {
                            getV().showData(page,result);
                        }
                    }
                });

    }
    /**
     * Sends the stored token with the map and reports Association replies under the page value, as
     * the list overloads do. A view fed by both the list and the push calls receives the same type
     * and cannot tell them apart unless the page values differ.
     */
    public void getAssociationPush(final int page, Map<String, String> map) {
        Api.getApiBlend().getAssociationPush(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Association>getApiTransformer())
                .compose(XApi.<Association>getScheduler())
                .subscribe(new ApiSubscriber<Association>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(page,error);
                        }
                    }

                    @Override
                    public void onNext(Association result) {
                        if (getV() != null) {
                            getV().showData(page,result);
                        }
                    }
                });

    }

    /**
     * Goes through the My API group rather than the blend one, and sends neither a token nor
     * parameters. Success carries tag, but failure always carries 0. A call with tag 4 therefore
     * ends in showData(4, tradeList) or showError(0, error).
     */
    public void getTrade(final int tag){
        Api.getApiMy().getTrade()
                .compose(XApi.<TradeList>getApiTransformer())
                .compose(XApi.<TradeList>getScheduler())
                .subscribe(new ApiSubscriber<TradeList>() {
                    // The literal 0 here is independent of the tag argument. A view that keys its
                    // error handling on tag must handle 0 to see failures from this request.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0,error);
                        }
                    }

                    @Override
                    public void onNext(TradeList result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Parameterless category fetch on the blend group. As in getTrade, only success is keyed by
     * tag; a failure is reported as showError(0, error) whatever tag was passed.
     */
    public void getZhaoCatagory(final int tag){
        Api.getApiBlend().getZhaoCatagory()
                .compose(XApi.<ZhaoCatagory>getApiTransformer())
                .compose(XApi.<ZhaoCatagory>getScheduler())
                .subscribe(new ApiSubscriber<ZhaoCatagory>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0,error);
                        }
                    }

                    @Override
                    public void onNext(ZhaoCatagory result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Takes the map first and the tag second, the reverse of getOtherDynamicList. Swapping the
     * arguments does not compile because the types differ. Sends the stored token and reports a
     * Person under tag on both paths.
     */
    public void getpersonList(Map<String, String> map,final int tag) {
        Api.getApiBlend().getPersonList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Person>getApiTransformer())
                .compose(XApi.<Person>getScheduler())
                .subscribe(new ApiSubscriber<Person>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Person result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Same argument order and token handling as getpersonList, but the reply is a UserList from
     * the improve models. A view that receives this tag must therefore expect that type rather
     * than Person.
     */
    public void getSrList(Map<String, String> map,final int tag) {
        Api.getApiBlend().getSrList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<UserList>getApiTransformer())
                .compose(XApi.<UserList>getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(UserList result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Shares the Person reply type with getpersonList and getLawyerList. The tag is the only thing
     * that tells the view which of these lists a Person came from, so callers sharing one view
     * need three distinct tags.
     */
    public void getDoctorList(Map<String, String> map,final int tag) {
        Api.getApiBlend().getDoctorList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Person>getApiTransformer())
                .compose(XApi.<Person>getScheduler())
                .subscribe(new ApiSubscriber<Person>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Person result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Third Person-typed list alongside the doctor and person lists. Both outcomes carry tag, and
     * the stored token is sent with the map.
     */
    public void getLawyerList(Map<String, String> map,final int tag) {
        Api.getApiBlend().getLawyerList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Person>getApiTransformer())
                .compose(XApi.<Person>getScheduler())
                .subscribe(new ApiSubscriber<Person>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Person result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * The Api method called is getAssociationMsg, not a method named after this one, so search for
     * both names when tracing it. The reply type is CommerceMsg. Success is keyed by tag, but
     * failures are reported under 0.
     */
    public void getCommerceMsg(final int tag,Map<String, String> map){
        Api.getApiBlend().getAssociationMsg(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CommerceMsg>getApiTransformer())
                .compose(XApi.<CommerceMsg>getScheduler())
                .subscribe(new ApiSubscriber<CommerceMsg>() {
                    // Reports 0 instead of tag, so a failed message fetch is indistinguishable by
                    // key from the other requests that also report errors under 0.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0,error);
                        }
                    }

                    @Override
                    public void onNext(CommerceMsg result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Fetches a CommercePeopleList with the stored token and the caller's map. As with
     * getCommerceMsg, only the success path carries tag; an error comes back as showError(0,
     * error).
     */
    public void getMenber(final int tag,Map<String, String> map){
        Api.getApiBlend().getMenber(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CommercePeopleList>getApiTransformer())
                .compose(XApi.<CommercePeopleList>getScheduler())
                .subscribe(new ApiSubscriber<CommercePeopleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0,error);
                        }
                    }

                    @Override
                    public void onNext(CommercePeopleList result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Sends nothing and needs no login. Both outcomes are keyed by tag, so unlike the category
     * fetches, a failed filter load is reported under the caller's key.
     */
    public void getPersonFilter(final int tag) {
        Api.getApiBlend().getPersonFilter()
                .compose(XApi.<PersonFilter>getApiTransformer())
                .compose(XApi.<PersonFilter>getScheduler())
                .subscribe(new ApiSubscriber<PersonFilter>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(PersonFilter result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Parameterless and token-free. Both outcomes carry tag, so this can share a view with other
     * label requests as long as the tags differ.
     */
    public void getTissuesLabel(final int tag) {
        Api.getApiBlend().getTissuesLabel()
                .compose(XApi.<TissuesLabel>getApiTransformer())
                .compose(XApi.<TissuesLabel>getScheduler())
                .subscribe(new ApiSubscriber<TissuesLabel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(TissuesLabel result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });

    }

    /**
     * Sends no token, so the request is identical whether or not a user is logged in. The
     * LabelList reply and any NetError are both keyed by tag.
     */
    public void getLabelList(final int tag) {
        Api.getApiBlend().getLabelList()
                .compose(XApi.<LabelList>getApiTransformer())
                .compose(XApi.<LabelList>getScheduler())
                .subscribe(new ApiSubscriber<LabelList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(LabelList result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });

    }


    /**
     * Sends the stored token with the map and relays the PersonInfo unchanged. No field of the
     * reply is read here, so any checks on its contents belong in the view.
     */
    public void getPersonInfo(final int tag,Map<String, String> map) {
        Api.getApiBlend().getPersonInfo(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<PersonInfo>getApiTransformer())
                .compose(XApi.<PersonInfo>getScheduler())
                .subscribe(new ApiSubscriber<PersonInfo>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(PersonInfo result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * The reply type is Info from the login models, not PersonInfo. A view that handles both
     * requests must tell them apart by tag or by the runtime type of the object it receives.
     */
    public void getSomeoneInfo(final int tag,Map<String, String> map) {
        Api.getApiBlend().getSomeoneInfo(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Info result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Anonymous request: only the map is sent. The Noti reply and failures share the caller's tag.
     */
    public void getAssoNotiList(final int tag,Map<String, String> map) {
        Api.getApiBlend().getAssoNotiList(map)
                .compose(XApi.<Noti>getApiTransformer())
                .compose(XApi.<Noti>getScheduler())
                .subscribe(new ApiSubscriber<Noti>() {
                    @Override
                    protected void onFail(NetError error) {
                       if (getV()!=null){
                           getV().showError(tag,error);
                       }
                    }

                    @Override
                    public void onNext(Noti result) {
                        if (getV()!=null){
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Sends the stored token and map, and receives a bare BaseModel with no typed payload. The
     * view therefore learns only whether the call succeeded. There is no login check, so the
     * request is built even when AccountManager holds no token.
     */
    public void invite(final int tag, Map<String, String> map) {
        Api.getApiBlend().invite(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Takes tag first and then map. Sends the stored token and relays a BaseModel. Calling it
     * twice sends two requests, because nothing here tracks what is in flight or collapses
     * duplicates.
     */
    public void deletePrivateGroup(final int tag, Map<String, String> map) {
        Api.getApiBlend().deletePrivateGroup(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * Same pattern as deletePrivateGroup: the token plus the caller's map, a BaseModel reply, and
     * tag on both paths. Which group is affected depends entirely on the map, which is forwarded
     * without checks.
     */
    public void addPrivateGroup(final int tag, Map<String, String> map) {
        Api.getApiBlend().addPrivateGroup(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * Forwards the map untouched. An empty map is still sent, and the server's answer, success or
     * NetError, is reported under tag.
     */
    public void modifyPrivateGroup(final int tag, Map<String, String> map) {
        Api.getApiBlend().modifyPrivateGroup(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * BaseModel reply keyed by tag. The member to remove is identified only through the caller's
     * map; this method adds no keys of its own.
     */
    public void removeAssoMember(final int tag, Map<String, String> map) {
        Api.getApiBlend().removeAssoMember(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * Anonymous list request: only the map goes out. A PrivateGroup reply is relayed under tag
     * even though the callback parameter is named baseModel.
     */
    public void getPrivateGroupList(final int tag, Map<String, String> map) {
        Api.getApiBlend().getPrivateGroupList(map)
                .compose(XApi.<PrivateGroup>getApiTransformer())
                .compose(XApi.<PrivateGroup>getScheduler())
                .subscribe(new ApiSubscriber<PrivateGroup>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(PrivateGroup baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * Anonymous request returning AssoPerson, the same type that getAssoPersonList returns. The
     * two are distinguishable only by the tag the caller gives each.
     */
    public void getPrivateMemberList(final int tag, Map<String, String> map) {
        Api.getApiBlend().getPrivateMemberList(map)
                .compose(XApi.<AssoPerson>getApiTransformer())
                .compose(XApi.<AssoPerson>getScheduler())
                .subscribe(new ApiSubscriber<AssoPerson>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(AssoPerson baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * Sends the stored token and map and relays a BaseModel. There is no login gate, so a
     * logged-out call still reaches the network, and any rejection arrives through onFail.
     */
    public void exitAsso(final int tag, Map<String, String> map) {
        Api.getApiBlend().exitAsso(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * Same token, map and BaseModel flow as exitAsso. Both outcomes use tag, so a view issuing
     * both calls should give them different tags to know which one finished.
     */
    public void goodbyeAsso(final int tag, Map<String, String> map) {
        Api.getApiBlend().goodbyeAsso(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * Token plus map, reporting a BaseModel under tag. The reply carries no typed payload, so any
     * refresh after success is up to the view.
     */
    public void joinAsso(final int tag, Map<String, String> map) {
        Api.getApiBlend().joinAsso(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * Another BaseModel request with the stored token. Nothing in the map is validated before
     * sending; a missing key surfaces only as whatever the server returns.
     */
    public void sendJoinMsg(final int tag, Map<String, String> map) {
        Api.getApiBlend().sendJoinMsg(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * Anonymous Dynamic request: the token is not sent, unlike getOtherDynamicList, which returns
     * the same type.
     */
    public void getAssoDynamicList(final int tag, Map<String, String> map) {
        Api.getApiBlend().getAssoDynamicList(map)
                .compose(XApi.<Dynamic>getApiTransformer())
                .compose(XApi.<Dynamic>getScheduler())
                .subscribe(new ApiSubscriber<Dynamic>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Dynamic result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });

    }
    /**
     * Anonymous Dynamic request on a separate endpoint. It shares its reply type with
     * getAssoDynamicList and getOtherDynamicList, so the tag is what keeps the three apart in a
     * shared view.
     */
    public void getAssoPrivateDynamicList(final int tag, Map<String, String> map) {
        Api.getApiBlend().getAssoPrivateDynamicList(map)
                .compose(XApi.<Dynamic>getApiTransformer())
                .compose(XApi.<Dynamic>getScheduler())
                .subscribe(new ApiSubscriber<Dynamic>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Dynamic result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });

    }

    /**
     * Login-gated BaseModel request. When the gate passes, the stored token and map are sent and
     * the reply comes back under tag.
     */
    public void dynamicPrise(final int tag, Map<String, String> map) {
        // When isLogin returns false, the method returns before any request is built. Neither
        // showData nor showError is then called, so a view waiting on this tag receives no
        // callback at all.
        if (!(AccountManager.getInstance().isLogin(context))) return;
        Api.getApiBlend().dynamicPrise(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * Login-gated like dynamicPrise. After the gate, it sends the stored token and map and relays
     * a BaseModel under tag.
     */
    public void sendAddFriend(final int tag, Map<String, String> map) {
        // Returning early here means no NetError is produced when the user is not logged in. The
        // caller cannot tell "not sent" from "still pending" through the view callbacks.
        if (!(AccountManager.getInstance().isLogin(context))) return;
        Api.getApiBlend().sendAddFriend(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * The int parameter is only the reply key and is never sent; what the server receives is the
     * token plus the map. The method name is not related to the tag key.
     */
    public void setTag(final int tag, Map<String, String> map) {
        Api.getApiBlend().setTag(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * Map comes first and tag second. Only the map is sent. A Love reply or NetError is reported
     * under tag.
     */
    public void getLoveList(Map<String, String> map, final int tag) {
        Api.getApiBlend().getLoveList(map)
                .compose(XApi.<Love>getApiTransformer())
                .compose(XApi.<Love>getScheduler())
                .subscribe(new ApiSubscriber<Love>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Love result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Sends the stored token and map and relays a BaseModel. No login gate, so the request is
     * built whatever token AccountManager holds.
     */
    public void postNoti(final int tag, Map<String, String> map){
        Api.getApiBlend().postNoti(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * Same shape as postNoti. Both outcomes use tag, so give each its own tag when both can be
     * pending on one view.
     */
    public void deleteNoti(final int tag, Map<String, String> map){
        Api.getApiBlend().deleteNoti(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * Anonymous request returning AssoPerson, a type shared with getPrivateMemberList. Keep their
     * tags distinct in one view.
     */
    public void getAssoPersonList(final int tag, Map<String, String> map) {
        Api.getApiBlend().getAssoPersonList(map)
                .compose(XApi.<AssoPerson>getApiTransformer())
                .compose(XApi.<AssoPerson>getScheduler())
                .subscribe(new ApiSubscriber<AssoPerson>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(AssoPerson baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * Token plus map, with a BaseModel reply keyed by tag. The person to remove is identified only
     * by whatever keys the caller put in the map.
     */
    public void removePrivatePerson(final int tag, Map<String, String> map) {
        Api.getApiBlend().removePrivatePerson(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * Takes no tag. Both success and failure are reported with 0, so a view receiving 0 must tell
     * a Mate reply from the category and trade errors that also use 0 by checking the object's
     * type. Only the map is sent.
     */
    public void getMate(Map<String, String> map) {
        Api.getApiBlend().getMate(map)
                .compose(XApi.<Mate>getApiTransformer())
                .compose(XApi.<Mate>getScheduler())
                .subscribe(new ApiSubscriber<Mate>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0,error);
                        }
                    }

                    @Override
                    public void onNext(Mate result) {
                        if (getV() != null) {
                            getV().showData(0,result);
                        }
                    }
                });

    }

    /**
     * Turns a list of ids into one multipart form part per id, keeping the input order and
     * duplicates. For example, ["7","9"] yields two parts, both named userIds, with bodies "7" and
     * "9". An empty list yields an empty list.
     */
    private List<MultipartBody.Part> userIdsBodyParts(ArrayList<String> userIds) {
        // Pre-sized to the input count. userIds must not be null, since size() is called before
        // the loop.
        List<MultipartBody.Part> parts = new ArrayList<>(userIds.size());
        for (String userId : userIds) {
            // Uses the id as the part's filename as well as its text/plain body. Every part shares
            // the field name userIds, so they form a repeated form field.
            parts.add(MultipartBody.Part.createFormData("userIds", userId,
                    RequestBody.create(MediaType.parse("text/plain"), userId)));
        }
        return parts;
    }
    /**
     * Sends the stored token and params as a plain map. It subscribes with RxJava's safeSubscribe,
     * which wraps the subscriber so that the callbacks are held to the Reactive Streams rules,
     * whereas most methods here use plain subscribe. Both outcomes carry tag.
     */
    public void privateInvite(final int tag, Map<String, String> params) {
        Api.getApiBlend().privateInvite(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Anonymous Ask list. Here onNext is declared before onFail; declaration order has no effect
     * on which callback runs.
     */
    public void getAskList(final int tag, Map<String, String> map) {
        Api.getApiBlend().getAskList(map)
                .compose(XApi.<Ask>getApiTransformer())
                .compose(XApi.<Ask>getScheduler())
                .subscribe(new ApiSubscriber<Ask>() {
                    @Override
                    public void onNext(Ask baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }
    /**
     * Same Ask reply type as getAskList, but it sends the stored token. The tag tells the view
     * whether an Ask came from the anonymous list or from this one.
     */
    public void getAskPush(final int tag, Map<String, String> map) {
        Api.getApiBlend().getAskPush(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Ask>getApiTransformer())
                .compose(XApi.<Ask>getScheduler())
                .subscribe(new ApiSubscriber<Ask>() {
                    @Override
                    public void onNext(Ask baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }
    /**
     * Sends the stored token and map and relays an Answer under tag. The callback parameter is
     * named baseModel but has type Answer.
     */
    public void getAskAnswerList(final int tag, Map<String, String> map) {
        Api.getApiBlend().getAskAnswerList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Answer>getApiTransformer())
                .compose(XApi.<Answer>getScheduler())
                .subscribe(new ApiSubscriber<Answer>() {
                    @Override
                    public void onNext(Answer baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }
    /**
     * The method and the Api call keep the spelling getAskDeatil. An AskDetail reply and any
     * NetError both use tag.
     */
    public void getAskDeatil(final int tag, Map<String, String> map) {
        Api.getApiBlend().getAskDeatil(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AskDetail>getApiTransformer())
                .compose(XApi.<AskDetail>getScheduler())
                .subscribe(new ApiSubscriber<AskDetail>() {

                    @Override
                    public void onNext(AskDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }
    /**
     * BaseModel request subscribed through safeSubscribe, like privateInvite. The stored token and
     * params are sent with no login gate.
     */
    public void agreeAsk(final int tag, Map<String, String> params) {
        Api.getApiBlend().agreeAsk(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Anonymous ZcouList request, subscribed with safeSubscribe. Only params are sent.
     */
    public void getZcouList(final int tag, Map<String, String> params) {
        Api.getApiBlend().getZcouList(params)
                .compose(XApi.<ZcouList>getApiTransformer())
                .compose(XApi.<ZcouList>getScheduler())
                .safeSubscribe(new ApiSubscriber<ZcouList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(ZcouList result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Same ZcouList type as getZcouList, but it sends the stored token; the tag is the only way
     * the view can tell the two replies apart.
     */
    public void getZcouPush(final int tag, Map<String, String> params) {
        Api.getApiBlend().getZcouPush(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ZcouList>getApiTransformer())
                .compose(XApi.<ZcouList>getScheduler())
                .safeSubscribe(new ApiSubscriber<ZcouList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(ZcouList result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Token-bearing Goods request through safeSubscribe. It shares the Goods type with
     * getGoodsList and getGoodsPush, so each needs its own tag in a shared view.
     */
    public void getSomeGoodsList(final int tag, Map<String, String> params) {
        Api.getApiBlend().getSomeGoodsList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<Goods>getApiTransformer())
                .compose(XApi.<Goods>getScheduler())
                .safeSubscribe(new ApiSubscriber<Goods>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(Goods result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Anonymous Goods request: only params are sent. It is subscribed with safeSubscribe and
     * reports under tag on both paths.
     */
    public void getGoodsList(final int tag, Map<String, String> params) {
        Api.getApiBlend().getGoodsList(params)
                .compose(XApi.<Goods>getApiTransformer())
                .compose(XApi.<Goods>getScheduler())
                .safeSubscribe(new ApiSubscriber<Goods>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(Goods result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Goods request that sends the stored token, through safeSubscribe. Apart from the token and
     * the endpoint, it works the same as getGoodsList.
     */
    public void getGoodsPush(final int tag, Map<String, String> params) {
        Api.getApiBlend().getGoodsPush(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<Goods>getApiTransformer())
                .compose(XApi.<Goods>getScheduler())
                .safeSubscribe(new ApiSubscriber<Goods>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(Goods result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Anonymous GoodsDetail fetch: only params are sent, and both outcomes carry tag.
     */
    public void getGoodsDetail(final int tag, Map<String, String> params) {
        Api.getApiBlend().getGoodsDetail(params)
                .compose(XApi.<GoodsDetail>getApiTransformer())
                .compose(XApi.<GoodsDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(GoodsDetail result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Sends the stored token and params and relays a bare BaseModel. Nothing here starts a payment
     * or checks the user's login; a failure reaches the view only as a NetError under tag.
     */
    public void buy(final int tag, Map<String, String> params) {
        Api.getApiBlend().buy(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Map first, tag second. Sends the stored token and relays an Article under tag. The Article
     * type is shared with getArticlePush, getZhaoList, getRevealList and getRevealPush.
     */
    public void getArticleList(Map<String, String> map, final int tag) {
        Api.getApiBlend().getArticleList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Article>getApiTransformer())
                .compose(XApi.<Article>getScheduler())
                .subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Article result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Token-bearing Article request with the same reply type as getArticleList. Distinct tags are
     * the only way a view can tell which list an Article belongs to.
     */
    public void getArticlePush(Map<String, String> map, final int tag) {
        Api.getApiBlend().getArticlePush(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Article>getApiTransformer())
                .compose(XApi.<Article>getScheduler())
                .subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Article result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Also returns Article, although it hits its own endpoint. Sends the stored token and reports
     * under tag.
     */
    public void getZhaoList(Map<String, String> map, final int tag) {
        Api.getApiBlend().getZhaoList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Article>getApiTransformer())
                .compose(XApi.<Article>getScheduler())
                .subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Article result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Returns ArticleDetail from the home models. The stored token goes with the map, and both
     * outcomes carry tag.
     */
    public void getArticleDetail(Map<String, String> map, final int tag) {
        Api.getApiBlend().getArticleDetail(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleDetail>getApiTransformer())
                .compose(XApi.<ArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(ArticleDetail result) {
                        if (getV() != null){
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Returns SpecialArticleDetail. The token and map are sent, and the reply and errors use tag.
     */
    public void getBleacheryDetail(Map<String, String> map, final int tag) {
        Api.getApiBlend().getBleacheryDetail(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<SpecialArticleDetail>getApiTransformer())
                .compose(XApi.<SpecialArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<SpecialArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(SpecialArticleDetail result) {
                        // The early return has the same effect as the braced null checks used
                        // elsewhere: the view is called only when getV() gives a non-null view.
                        if (getV() == null) return;
                        getV().showData(tag,result);
                    }
                });
    }
    /**
     * Anonymous comment list: only the map is sent. The reply type ArticleComments is shared with
     * getZhaoCommentList and getRevealCommentList, so tags must differ if one view loads several.
     */
    public void getArticleCommentList(Map<String, String> map, final int tag) {
        Api.getApiBlend().getArticleCommentList(map)
                .compose(XApi.<ArticleComments>getApiTransformer())
                .compose(XApi.<ArticleComments>getScheduler())
                .subscribe(new ApiSubscriber<ArticleComments>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(ArticleComments result) {
                        if (getV()!=null){
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Anonymous request returning SpecialArticleComments, a type no other method here returns.
     * Both outcomes use tag.
     */
    public void getBleacheryCommentList(Map<String, String> map, final int tag) {
        Api.getApiBlend().getBleacheryCommentList(map)
                .compose(XApi.<SpecialArticleComments>getApiTransformer())
                .compose(XApi.<SpecialArticleComments>getScheduler())
                .subscribe(new ApiSubscriber<SpecialArticleComments>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(SpecialArticleComments result) {
                        if (getV()!=null){
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Anonymous request with the same ArticleComments type as getArticleCommentList, but on its
     * own endpoint. Tag is the distinguishing key.
     */
    public void getZhaoCommentList(Map<String, String> map, final int tag) {
        Api.getApiBlend().getZhaoCommentList(map)
                .compose(XApi.<ArticleComments>getApiTransformer())
                .compose(XApi.<ArticleComments>getScheduler())
                .subscribe(new ApiSubscriber<ArticleComments>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(ArticleComments result) {
                        if (getV()!=null){
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Third anonymous ArticleComments source. Only the map is sent, and both outcomes carry tag.
     */
    public void getRevealCommentList(Map<String, String> map, final int tag) {
        Api.getApiBlend().getRevealCommentList(map)
                .compose(XApi.<ArticleComments>getApiTransformer())
                .compose(XApi.<ArticleComments>getScheduler())
                .subscribe(new ApiSubscriber<ArticleComments>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(ArticleComments result) {
                        if (getV()!=null){
                            getV().showData(tag,result);
                        }
                    }
                });
    }
        /**
         * Login-gated: when isLogin is false it returns without a request or any view callback.
         * Otherwise it sends the stored token and params and subscribes through safeSubscribe.
         */
        public void articleComment(final int tag, Map<String, String> params) {
            if (!(AccountManager.getInstance().isLogin(context))) return;
            Api.getApiBlend().articleComment(AccountManager.getInstance().getUserToken(), params)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .safeSubscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }
                        @Override
                        public void onNext(BaseModel result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
    }
    /**
     * Mirrors articleComment on a separate endpoint: the login gate, the stored token,
     * safeSubscribe, and tag on both paths. A logged-out call produces no callback.
     */
    public void bleaComment(final int tag, Map<String, String> params) {
        if (!(AccountManager.getInstance().isLogin(context))) return;
        Api.getApiBlend().bleaComment(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Unlike the two comment methods, there is no login gate, so the request is sent with whatever
     * token AccountManager holds. It is subscribed with safeSubscribe, and a BaseModel comes back
     * under tag.
     */
    public void articlePraise(final int tag, Map<String, String> params) {
        Api.getApiBlend().articlePraise(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Anonymous Article request: only the map is sent. It shares the Article type with the
     * article, zhao and push lists.
     */
    public void getRevealList(Map<String, String> map, final int tag) {
        Api.getApiBlend().getRevealList(map)
                .compose(XApi.<Article>getApiTransformer())
                .compose(XApi.<Article>getScheduler())
                .subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Article result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Token-bearing counterpart of getRevealList with the same Article reply type. Use a different
     * tag from getRevealList if both feed one view.
     */
    public void getRevealPush(Map<String, String> map, final int tag) {
        Api.getApiBlend().getRevealPush(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Article>getApiTransformer())
                .compose(XApi.<Article>getScheduler())
                .subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Article result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Anonymous ZcouDetail fetch, keyed by tag on both paths.
     */
    public void getZcouDetail(Map<String, String> map, final int tag) {
        Api.getApiBlend().getZcouDetail(map)
                .compose(XApi.<ZcouDetail>getApiTransformer())
                .compose(XApi.<ZcouDetail>getScheduler())
                .subscribe(new ApiSubscriber<ZcouDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(ZcouDetail result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Anonymous Active list: only the map is sent. getActivePush returns the same Active type.
     */
    public void getActiveList(Map<String, String> map, final int tag) {
        Api.getApiBlend().getActiveList(map)
                .compose(XApi.<Active>getApiTransformer())
                .compose(XApi.<Active>getScheduler())
                .subscribe(new ApiSubscriber<Active>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Active result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Sends the stored token with the map and returns Active, the same type as getActiveList. The
     * tag tells the view which request produced the reply.
     */
    public void getActivePush(Map<String, String> map, final int tag) {
        Api.getApiBlend().getActivePush(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Active>getApiTransformer())
                .compose(XApi.<Active>getScheduler())
                .subscribe(new ApiSubscriber<Active>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Active result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Token-bearing ActiveDetail fetch. The reply is relayed unchanged under tag.
     */
    public void getActiveDetail(Map<String, String> map, final int tag) {
        Api.getApiBlend().getActiveDetail(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ActiveDetail>getApiTransformer())
                .compose(XApi.<ActiveDetail>getScheduler())
                .subscribe(new ApiSubscriber<ActiveDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(ActiveDetail result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Sends the stored token and map and relays a BaseModel. There is no login gate, and repeated
     * calls send repeated requests.
     */
    public void activeEnroll(Map<String, String> map, final int tag) {
        Api.getApiBlend().activeEnroll(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * BaseModel request with the stored token. Nothing here starts a payment; the view receives
     * only success or a NetError under tag.
     */
    public void zcouBuy(Map<String, String> map, final int tag) {
        Api.getApiBlend().zcouBuy(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Anonymous request returning SomeoneLove; only the map is sent.
     */
    public void someoneLove(Map<String, String> map, final int tag) {
        Api.getApiBlend().someoneLove(map)
                .compose(XApi.<SomeoneLove>getApiTransformer())
                .compose(XApi.<SomeoneLove>getScheduler())
                .subscribe(new ApiSubscriber<SomeoneLove>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(SomeoneLove result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Sends the stored token and map and relays a BaseModel under tag, with no login check.
     */
    public void byebye(Map<String, String> map, final int tag) {
        Api.getApiBlend().byebye(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Relays the WeixinPay reply to the view unchanged under tag. Nothing in this class starts a
     * payment or verifies it; verification goes through the separate weixinVerify call.
     */
    public void weixinPay(Map<String, String> map, final int tag) {
        Api.getApiBlend().weixinPay(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<WeixinPay>getApiTransformer())
                .compose(XApi.<WeixinPay>getScheduler())
                .subscribe(new ApiSubscriber<WeixinPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(WeixinPay result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Relays the AliPay reply unchanged under tag. Verification is a separate request,
     * aliPayVerify, which the caller must make.
     */
    public void aliPay(Map<String, String> map, final int tag) {
        Api.getApiBlend().aliPay(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AliPay>getApiTransformer())
                .compose(XApi.<AliPay>getScheduler())
                .subscribe(new ApiSubscriber<AliPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(AliPay result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Login-gated. When isLogin is false it returns with no request and no view callback. Here the
     * callbacks use braces that close on the same line as the view call, with the same effect as
     * the other methods.
     */
    public void focus(final int tag, Map<String, String> map) {
        if (!(AccountManager.getInstance().isLogin(context))) return;
        Api.getApiBlend().focus(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);}
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);}
                    }
                });
    }
    /**
     * Not login-gated, unlike focus, so the request is built even when logged out. Sends the
     * stored token and map and relays a BaseModel under tag.
     */
    public void cancelFocus(final int tag, Map<String, String> map) {
        Api.getApiBlend().cancelFocus(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null){
                            getV().showData(tag,baseModel);}
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null){
                            getV().showError(tag,error);}
                    }
                });
    }

    /**
     * Parameterless AskType fetch with no token. Both outcomes are keyed by tag.
     */
    public void getAskType(final int tag) {
        Api.getApiBlend().getAskType()
                .compose(XApi.<AskType>getApiTransformer())
                .compose(XApi.<AskType>getScheduler())
                .subscribe(new ApiSubscriber<AskType>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(AskType result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Parameterless Region fetch, keyed by tag on both paths, with no token sent.
     */
    public void getRegion(final int tag) {
        Api.getApiBlend().getRegion()
                .compose(XApi.<Region>getApiTransformer())
                .compose(XApi.<Region>getScheduler())
                .subscribe(new ApiSubscriber<Region>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(Region result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Tag first, map second; only the map is sent. Success carries tag, but a failure arrives as
     * showError(0, error) whatever tag was given.
     */
    public void goodsType(final int tag,Map<String, String> map) {
        Api.getApiBlend().goodsType(map)
                .compose(XApi.<GoodsType>getApiTransformer())
                .compose(XApi.<GoodsType>getScheduler())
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
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Sends only the stored token, with no parameter map. A FinanceMsg or a NetError arrives under
     * tag.
     */
    public void getFinanceMsg(final int tag) {
        Api.getApiBlend().getFinanceMsg(AccountManager.getInstance().getUserToken())
                .compose(XApi.<FinanceMsg>getApiTransformer())
                .compose(XApi.<FinanceMsg>getScheduler())
                .subscribe(new ApiSubscriber<FinanceMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(FinanceMsg result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * Sends the stored token and map and relays an SmPay under tag. Nothing here launches or
     * checks a payment.
     */
    public void smPay(Map<String, String> map, final int tag) {
        Api.getApiBlend().smPay(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<SmPay>getApiTransformer())
                .compose(XApi.<SmPay>getScheduler())
                .subscribe(new ApiSubscriber<SmPay>() {
                    @Override
                    public void onNext(SmPay baseModel) {
                        // The if without braces guards only the single statement below it. Adding
                        // a second statement under the check needs braces, or that statement will
                        // run even when getV() is null.
                        if (getV()!=null)
                        getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                        getV().showError(tag,error);
                    }
                });
    }
    /**
     * Sends the stored token and map and relays a PayVerify under tag. weixinVerify returns the
     * same type, so a view handling both must use different tags.
     */
    public void aliPayVerify(Map<String,String> map,final int tag){
        Api.getApiBlend().aliPayVerify(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<PayVerify>getApiTransformer())
                .compose(XApi.<PayVerify>getScheduler())
                .subscribe(new ApiSubscriber<PayVerify>() {
                    @Override
                    public void onNext(PayVerify baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Same PayVerify reply type as aliPayVerify, on its own endpoint. It sends the stored token
     * and reports under tag.
     */
    public void weixinVerify(Map<String,String> map,final int tag){
        Api.getApiBlend().weixinVerify(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<PayVerify>getApiTransformer())
                .compose(XApi.<PayVerify>getScheduler())
                .subscribe(new ApiSubscriber<PayVerify>() {
                    @Override
                    public void onNext(PayVerify baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Token-bearing request returning PrivateBean. The reply is passed on unchanged under tag.
     */
    public void queryPrivate(Map<String,String> map, final int tag){
        Api.getApiBlend().queryPrivate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<PrivateBean>getApiTransformer())
                .compose(XApi.<PrivateBean>getScheduler())
                .subscribe(new ApiSubscriber<PrivateBean>() {
                    @Override
                    public void onNext(PrivateBean baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Sends the stored token and map and relays a BaseModel. There is no login gate and no
     * duplicate suppression.
     */
    public void joinPrivate(Map<String,String> map, final int tag){
        Api.getApiBlend().joinPrivate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Returns AskLaw, a type shared with myAskLawList, askDoctorList and myAskDoctorList. Four
     * distinct tags are needed for a view to tell these replies apart.
     */
    public void askLawList(Map<String,String> map, final int tag){
        Api.getApiBlend().askLawList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AskLaw>getApiTransformer())
                .compose(XApi.<AskLaw>getScheduler())
                .subscribe(new ApiSubscriber<AskLaw>() {
                    @Override
                    public void onNext(AskLaw baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * AskLaw request on its own endpoint, with the stored token. The tag is what separates its
     * reply from askLawList.
     */
    public void myAskLawList(Map<String,String> map, final int tag){
        Api.getApiBlend().myAskLawList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AskLaw>getApiTransformer())
                .compose(XApi.<AskLaw>getScheduler())
                .subscribe(new ApiSubscriber<AskLaw>() {
                    @Override
                    public void onNext(AskLaw baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Despite the different endpoint, the reply type is the same AskLaw as the law lists. It sends
     * the stored token and reports under tag.
     */
    public void askDoctorList(Map<String,String> map, final int tag){
        Api.getApiBlend().askDoctorList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AskLaw>getApiTransformer())
                .compose(XApi.<AskLaw>getScheduler())
                .subscribe(new ApiSubscriber<AskLaw>() {
                    @Override
                    public void onNext(AskLaw baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Fourth AskLaw source, sending the stored token. Both outcomes use tag.
     */
    public void myAskDoctorList(Map<String,String> map, final int tag){
        Api.getApiBlend().myAskDoctorList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AskLaw>getApiTransformer())
                .compose(XApi.<AskLaw>getScheduler())
                .subscribe(new ApiSubscriber<AskLaw>() {
                    @Override
                    public void onNext(AskLaw baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Token-bearing AdviceDetail fetch, keyed by tag.
     */
    public void adviceDetail(Map<String,String> map, final int tag){
        Api.getApiBlend().adviceDetail(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AdviceDetail>getApiTransformer())
                .compose(XApi.<AdviceDetail>getScheduler())
                .subscribe(new ApiSubscriber<AdviceDetail>() {
                    @Override
                    public void onNext(AdviceDetail baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Anonymous request: only the map is sent, and an AdviceComment comes back under tag.
     */
    public void adviceComment(Map<String,String> map, final int tag){
        Api.getApiBlend().adviceComment(map)
                .compose(XApi.<AdviceComment>getApiTransformer())
                .compose(XApi.<AdviceComment>getScheduler())
                .subscribe(new ApiSubscriber<AdviceComment>() {
                    @Override
                    public void onNext(AdviceComment baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Sends the stored token and map and relays a BaseModel. No login gate is applied before the
     * request.
     */
    public void postLegal(Map<String,String> map, final int tag){
        Api.getApiBlend().postLegal(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Same BaseModel flow as postLegal on its own endpoint. Use separate tags if both can be
     * pending on one view.
     */
    public void postDoctor(Map<String,String> map, final int tag){
        Api.getApiBlend().postDoctor(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Sends the stored token and map and relays a BaseModel under tag.
     */
    public void replayLegal(Map<String,String> map, final int tag){
        Api.getApiBlend().replayLegal(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * BaseModel request with the stored token; both outcomes use tag.
     */
    public void replayDoctor(Map<String,String> map, final int tag){
        Api.getApiBlend().replayDoctor(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Returns SpecialArticle, the same type as bleacheryDoctor. The stored token is sent with the
     * map.
     */
    public void bleachery(Map<String,String> map, final int tag){
        Api.getApiBlend().bleachery(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<SpecialArticle>getApiTransformer())
                .compose(XApi.<SpecialArticle>getScheduler())
                .subscribe(new ApiSubscriber<SpecialArticle>() {
                    @Override
                    public void onNext(SpecialArticle baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * SpecialArticle request on its own endpoint. The tag separates its reply from bleachery's.
     */
    public void bleacheryDoctor(Map<String,String> map, final int tag){
        Api.getApiBlend().bleacheryDoctor(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<SpecialArticle>getApiTransformer())
                .compose(XApi.<SpecialArticle>getScheduler())
                .subscribe(new ApiSubscriber<SpecialArticle>() {
                    @Override
                    public void onNext(SpecialArticle baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }

    /**
     * The Api method is spelled getLawyerCategory, while this method is getLawyerCatagory. Returns
     * SkillCategory, the same type as getDoctorCatagory. Success is keyed by tag, but errors
     * arrive under 0.
     */
    public void getLawyerCatagory(final int tag) {
        Api.getApiBlend().getLawyerCategory()
                .compose(XApi.<SkillCategory>getApiTransformer())
                .compose(XApi.<SkillCategory>getScheduler())
                .subscribe(new ApiSubscriber<SkillCategory>() {
                    // Reports 0 regardless of tag, matching getDoctorCatagory. A view that loads
                    // both cannot tell from the key which one failed.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0,error);
                        }
                    }

                    @Override
                    public void onNext(SkillCategory result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
    /**
     * SkillCategory fetch with no parameters or token. A reply arrives as showData(tag, category);
     * a failure arrives as showError(0, error).
     */
    public void getDoctorCatagory(final int tag) {
        Api.getApiBlend().getDoctorCategory()
                .compose(XApi.<SkillCategory>getApiTransformer())
                .compose(XApi.<SkillCategory>getScheduler())
                .subscribe(new ApiSubscriber<SkillCategory>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0,error);
                        }
                    }

                    @Override
                    public void onNext(SkillCategory result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Sends the stored token and map and relays a BaseModel, with no login gate, unlike
     * dynamicPrise.
     */
    public void asPrise(Map<String,String> map, final int tag){
        Api.getApiBlend().asPrise(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Same BaseModel flow as asPrise on a separate endpoint; both outcomes use tag.
     */
    public void spPrise(Map<String,String> map, final int tag){
        Api.getApiBlend().spPrise(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }

    /**
     * Anonymous request: only the map is sent, with no token. A BaseModel comes back under tag.
     */
    public void shareNewsDynamic(Map<String,String> map, final int tag){
        Api.getApiBlend().shareNewsDynamic(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Anonymous BaseModel request like shareNewsDynamic; both outcomes carry tag.
     */
    public void shareSpa(Map<String,String> map, final int tag){
        Api.getApiBlend().shareSpa(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }

    /**
     * Sends the stored token with the map and relays a ReplayAskDel under tag.
     */
    public void getReplayAskDel(Map<String,String> map, final int tag){
        Api.getApiBlend().getReplayAskDel( AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ReplayAskDel>getApiTransformer())
                .compose(XApi.<ReplayAskDel>getScheduler())
                .subscribe(new ApiSubscriber<ReplayAskDel>() {
                    @Override
                    public void onNext(ReplayAskDel baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }


    /**
     * Token-bearing SeeCount request. The reply is passed on unchanged under tag.
     */
    public void seeCount(Map<String,String> map, final int tag){
        Api.getApiBlend().seeCount(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<SeeCount>getApiTransformer())
                .compose(XApi.<SeeCount>getScheduler())
                .subscribe(new ApiSubscriber<SeeCount>() {
                    @Override
                    public void onNext(SeeCount baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }


    /**
     * Returns Friends, the same type as someoneFans. The stored token and map are sent, and the
     * tag separates the two lists.
     */
    public void someoneFocus(Map<String,String> map, final int tag){
        Api.getApiBlend().someoneFocus(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Friends>getApiTransformer())
                .compose(XApi.<Friends>getScheduler())
                .subscribe(new ApiSubscriber<Friends>() {
                    @Override
                    public void onNext(Friends baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Friends request on its own endpoint. The view must use the tag to tell it from someoneFocus.
     */
    public void someoneFans(Map<String,String> map, final int tag){
        Api.getApiBlend().someoneFans(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Friends>getApiTransformer())
                .compose(XApi.<Friends>getScheduler())
                .subscribe(new ApiSubscriber<Friends>() {
                    @Override
                    public void onNext(Friends baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }

    /**
     * Calls the Api method named pubNum. Only the map is sent, and a PubNum or NetError comes back
     * under tag.
     */
    public void getpubNum(Map<String,String> map, final int tag){
        Api.getApiBlend().pubNum(map)
                .compose(XApi.<PubNum>getApiTransformer())
                .compose(XApi.<PubNum>getScheduler())
                .subscribe(new ApiSubscriber<PubNum>() {
                    @Override
                    public void onNext(PubNum baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }
    /**
     * Anonymous request returning SysMsg from the home models, keyed by tag on both paths.
     */
    public void getSysMsg(Map<String,String> map, final int tag){
        Api.getApiBlend().getSysMsg(map)
                .compose(XApi.<SysMsg>getApiTransformer())
                .compose(XApi.<SysMsg>getScheduler())
                .subscribe(new ApiSubscriber<SysMsg>() {
                    @Override
                    public void onNext(SysMsg baseModel) {
                        if (getV()!=null)
                            getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV()!=null)
                            getV().showError(tag,error);
                    }
                });
    }

    /**
     * Goes through the Improve API group rather than the blend one. Login-gated like focus: when
     * isLogin is false, nothing is sent and no callback fires. Otherwise a UserResult comes back
     * under tag.
     */
    public void focusUser(final int tag, Map<String, String> map) {
        if (!(AccountManager.getInstance().isLogin(context))) return;
        Api.getApiImprove().focusUser(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(UserResult result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });

    }
    /**
     * Improve-group counterpart of focusUser without the login gate. It sends the stored token and
     * map, and a UserResult or NetError arrives under tag.
     */
    public void focusCancel(final int tag, Map<String, String> map) {
        Api.getApiImprove().focusCancel(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(UserResult result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });

    }
}
