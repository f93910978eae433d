package com.evvemex.smdroid.components.improve.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.article.model.ArticleDetail;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.model.CommentList;
import com.evvemex.smdroid.components.improve.model.CommentReplyList;
import com.evvemex.smdroid.components.improve.model.CommentResult;
import com.evvemex.smdroid.components.improve.model.PriseList;
import com.evvemex.smdroid.components.improve.model.ReplyResult;
import com.evvemex.smdroid.components.improve.model.RewardList;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;
import java.util.Map;

// Request methods that send dynamic, reward, prise, comment and article calls to the API
// and pass each result or error back to the view.
public class PImprove extends XPresent<IntfImproveV> {

        /**
         * Every method below follows the same steps: read the current user token, send the call
         * with the caller's param map as given, then hand either the response or the NetError to
         * the view along with the same tag. The presenter adds nothing to the map. Every call
         * reports through the same showData and showError pair, so the tag is the only link
         * between a response and the request that caused it. If two calls with the same tag are in
         * flight, their responses cannot be told apart, and they arrive in whatever order the
         * server answers.
         */
        public void replyDynamicReply(final int tag, Map<String,String> param){
            // The token is read each time a request is built, not stored in the presenter. A login
            // or logout therefore affects the next call but not a request already sent. The
            // transformers are applied in this order: the API transformer first, then the
            // scheduler.
            Api.getApiImprove().replyDynamicReply(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ReplyResult>getApiTransformer())
                    .compose(XApi.<ReplyResult>getScheduler())
                    .subscribe(new ApiSubscriber<ReplyResult>() {
                        // ApiSubscriber delivers failures here as a NetError. The failure carries
                        // the same tag a success would, so the view can clear whatever state it
                        // set up for this request on either path.
                        @Override
                        protected void onFail(NetError error) {
                            // The response can arrive after the view has been detached, when
                            // getV() returns null. Without this check a late response would throw
                            // a NullPointerException instead of being dropped.
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        // Despite the parameter name login, the value is this call's parsed
                        // ReplyResult.
                        @Override
                        public void onNext(ReplyResult login) {
                            // This is the same null guard as in onFail. A success that arrives
                            // with no view attached is discarded, and nothing keeps it for a later
                            // view.
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }
        /**
         * The prise call answers with a full DynamicMultipleDetail rather than a bare status, so
         * the view receives the dynamic as the server returns it after the prise.
         */
        public void dynamicPrise(final int tag, Map<String,String> param){
            Api.getApiImprove().dynamicPrise(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                    .compose(XApi.<DynamicMultipleDetail>getScheduler())
                    .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(DynamicMultipleDetail login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }
        /**
         * Forwarding answers only with a BaseModel, so the view learns whether the call succeeded
         * but receives no forwarded item.
         */
        public void dynamicForword(final int tag, Map<String,String> param){
            Api.getApiImprove().dynamicForword(AccountManager.getInstance().getUserToken(),param)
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
                        public void onNext(BaseModel login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }
        /**
         * This call and dynamicCommentReplyDelete both answer with a BaseModel and go through the
         * same showData. Give them different tags if both can be pending at once, or their results
         * become indistinguishable.
         */
        public void dynamicCommentDelete(final int tag, Map<String,String> param){
            Api.getApiImprove().dynamicCommentDelete(AccountManager.getInstance().getUserToken(),param)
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
                        public void onNext(BaseModel login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * The result type matches dynamicCommentDelete, so only the tag separates the two
         * deletions at the view.
         */
        public void dynamicCommentReplyDelete(final int tag, Map<String,String> param){
            Api.getApiImprove().dynamicCommentReplyDelete(AccountManager.getInstance().getUserToken(),param)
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
                        public void onNext(BaseModel login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * Deleting a dynamic answers with a BaseModel only. The view has to remove the item from
         * its own list; no updated list comes back.
         */
        public void dynamicDelete(final int tag, Map<String,String> param){
            Api.getApiImprove().dynamicDelete(AccountManager.getInstance().getUserToken(),param)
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
                        public void onNext(BaseModel login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * Updating a dynamic answers with the resulting DynamicMultipleDetail, unlike
         * articleUpdate, which answers with a BaseModel only.
         */
        public void dynamicUpdate(final int tag, Map<String,String> param){
            Api.getApiImprove().dynamicUpdate(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                    .compose(XApi.<DynamicMultipleDetail>getScheduler())
                    .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(DynamicMultipleDetail login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * This call and rewardList both deliver a RewardList. Use distinct tags when both lists
         * can load on the same view.
         */
        public void myRewardList(final int tag, Map<String,String> param){
            Api.getApiImprove().myRewardList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<RewardList>getApiTransformer())
                    .compose(XApi.<RewardList>getScheduler())
                    .subscribe(new ApiSubscriber<RewardList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(RewardList login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * This call has the same result type as myRewardList. The two differ only in the endpoint
         * called, so keep their tags apart.
         */
        public void rewardList(final int tag, Map<String,String> param){
            Api.getApiImprove().rewardList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<RewardList>getApiTransformer())
                    .compose(XApi.<RewardList>getScheduler())
                    .subscribe(new ApiSubscriber<RewardList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(RewardList login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * This call and articlePriseList both deliver a PriseList. A view that shows both needs a
         * separate tag for each.
         */
        public void priseList(final int tag, Map<String,String> param){
            Api.getApiImprove().priseList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<PriseList>getApiTransformer())
                    .compose(XApi.<PriseList>getScheduler())
                    .subscribe(new ApiSubscriber<PriseList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(PriseList login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * The answer is a CommentReplyList, which is the only use of that type in this presenter.
         */
        public void msgReplayList(final int tag, Map<String,String> param){
            Api.getApiImprove().msgReplayList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<CommentReplyList>getApiTransformer())
                    .compose(XApi.<CommentReplyList>getScheduler())
                    .subscribe(new ApiSubscriber<CommentReplyList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(CommentReplyList login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * This call, pubArticleInBlock and pubArticleIn all answer with an ArticleDetail. A view
         * that can start more than one of them must tell the results apart by tag.
         */
        public void pubArticleOut(final int tag, Map<String,String> param){
            Api.getApiImprove().pubArticleOut(AccountManager.getInstance().getUserToken(),param)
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
                        public void onNext(ArticleDetail login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * The result type matches pubArticleOut and pubArticleIn. Only the endpoint differs.
         */
        public void pubArticleInBlock(final int tag, Map<String,String> param){
            Api.getApiImprove().pubArticleInBlock(AccountManager.getInstance().getUserToken(),param)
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
                        public void onNext(ArticleDetail login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * This call is one of four that deliver an ArticleList, along with articleListMy,
         * articleOutList and articleInList. The param map decides which page or filter is asked
         * for; the presenter passes it through untouched.
         */
        public void articleSomeoneList(final int tag, Map<String,String> param){
            Api.getApiImprove().articleSomeoneList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ArticleList>getApiTransformer())
                    .compose(XApi.<ArticleList>getScheduler())
                    .subscribe(new ApiSubscriber<ArticleList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ArticleList login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * This call answers with an ArticleDetail, as do the other two publish calls.
         */
        public void pubArticleIn(final int tag, Map<String,String> param){
            Api.getApiImprove().pubArticleIn(AccountManager.getInstance().getUserToken(),param)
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
                        public void onNext(ArticleDetail login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * This call answers with an ArticleList, as do articleSomeoneList, articleOutList and
         * articleInList. Paging values go in the param map.
         */
        public void articleListMy(final int tag, Map<String,String> param){
            Api.getApiImprove().articleListMy(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ArticleList>getApiTransformer())
                    .compose(XApi.<ArticleList>getScheduler())
                    .subscribe(new ApiSubscriber<ArticleList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ArticleList login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * Deleting an article answers with a BaseModel only. The result type matches
         * articleReplyDelete, articleDeleteComment and circleBlockAdd, so each of these needs its
         * own tag.
         */
        public void articleDelete(final int tag, Map<String,String> param){
            Api.getApiImprove().articleDelete(AccountManager.getInstance().getUserToken(),param)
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
                        public void onNext(BaseModel login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * This call answers with a BaseModel. Only the tag separates its result from the other
         * BaseModel calls.
         */
        public void articleReplyDelete(final int tag, Map<String,String> param){
            Api.getApiImprove().articleReplyDelete(AccountManager.getInstance().getUserToken(),param)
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
                        public void onNext(BaseModel login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * Updating an article answers with a BaseModel, not the edited article. The view must keep
         * or refetch the new content itself, for example through articleDetail.
         */
        public void articleUpdate(final int tag, Map<String,String> param){
            Api.getApiImprove().articleUpdate(AccountManager.getInstance().getUserToken(),param)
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
                        public void onNext(BaseModel login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * The result type matches priseList, but this call is sent to the article endpoint.
         */
        public void articlePriseList(final int tag, Map<String,String> param){
            Api.getApiImprove().articlePriseList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<PriseList>getApiTransformer())
                    .compose(XApi.<PriseList>getScheduler())
                    .subscribe(new ApiSubscriber<PriseList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(PriseList login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * This call answers with an ArticleList, like the other article list calls. Reuse a tag
         * only if the view treats all of those lists the same way.
         */
        public void articleOutList(final int tag, Map<String,String> param){
            Api.getApiImprove().articleOutList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ArticleList>getApiTransformer())
                    .compose(XApi.<ArticleList>getScheduler())
                    .subscribe(new ApiSubscriber<ArticleList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ArticleList login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * The result type matches articleOutList; the two differ only in the endpoint.
         */
        public void articleInList(final int tag, Map<String,String> param){
            Api.getApiImprove().articleInList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ArticleList>getApiTransformer())
                    .compose(XApi.<ArticleList>getScheduler())
                    .subscribe(new ApiSubscriber<ArticleList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ArticleList login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * This call fetches one article as an ArticleDetail. articlePrise and the publish calls
         * deliver the same type, so the tag must say which one produced the detail.
         */
        public void articleDetail(final int tag, Map<String,String> param){
            Api.getApiImprove().articleDetail(AccountManager.getInstance().getUserToken(),param)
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
                        public void onNext(ArticleDetail login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * This call loads the comments of an article as a CommentList. Any paging values come
         * through the param map.
         */
        public void articleCommentList(final int tag, Map<String,String> param){
            Api.getApiImprove().articleCommentList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<CommentList>getApiTransformer())
                    .compose(XApi.<CommentList>getScheduler())
                    .subscribe(new ApiSubscriber<CommentList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(CommentList login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * Posting a comment answers with a CommentResult. articleForward uses the same type, so
         * the two need different tags.
         */
        public void articleComment(final int tag, Map<String,String> param){
            Api.getApiImprove().articleComment(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<CommentResult>getApiTransformer())
                    .compose(XApi.<CommentResult>getScheduler())
                    .subscribe(new ApiSubscriber<CommentResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(CommentResult login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * Forwarding an article answers with a CommentResult, not a BaseModel, unlike
         * dynamicForword.
         */
        public void articleForward(final int tag, Map<String,String> param){
            Api.getApiImprove().articleForward(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<CommentResult>getApiTransformer())
                    .compose(XApi.<CommentResult>getScheduler())
                    .subscribe(new ApiSubscriber<CommentResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(CommentResult login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * This call answers with a ReplyResult. replyArticleReply and replyDynamicReply deliver
         * the same type through the same showData.
         */
        public void replyArticleComment(final int tag, Map<String,String> param){
            Api.getApiImprove().replyArticleComment(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ReplyResult>getApiTransformer())
                    .compose(XApi.<ReplyResult>getScheduler())
                    .subscribe(new ApiSubscriber<ReplyResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ReplyResult login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * This call answers with a ReplyResult, the same type as replyArticleComment, so only the
         * tag tells the view which kind of reply finished.
         */
        public void replyArticleReply(final int tag, Map<String,String> param){
            Api.getApiImprove().replyArticleReply(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ReplyResult>getApiTransformer())
                    .compose(XApi.<ReplyResult>getScheduler())
                    .subscribe(new ApiSubscriber<ReplyResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ReplyResult login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * Deleting a comment answers with a BaseModel only. The view has to drop the comment from
         * its own list.
         */
        public void articleDeleteComment(final int tag, Map<String,String> param){
            Api.getApiImprove().articleDeleteComment(AccountManager.getInstance().getUserToken(),param)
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
                        public void onNext(BaseModel login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * A prise on an article answers with a whole ArticleDetail. The view receives the article
         * as the server returns it after the prise, not a bare status.
         */
        public void articlePrise(final int tag, Map<String,String> param){
            Api.getApiImprove().articlePrise(AccountManager.getInstance().getUserToken(),param)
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
                        public void onNext(ArticleDetail login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

        /**
         * This call answers with a BaseModel only, like the delete calls. Its tag must differ from
         * theirs when they can be pending together.
         */
        public void circleBlockAdd(final int tag, Map<String,String> param){
            Api.getApiImprove().circleBlockAdd(AccountManager.getInstance().getUserToken(),param)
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
                        public void onNext(BaseModel login) {
                            if (getV() != null) {
                                getV().showData(tag,login);
                            }
                        }
                    });
        }

    }
