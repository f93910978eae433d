package com.evvemex.smdroid.components.improve.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.model.CircleAuditNumber;
import com.evvemex.smdroid.components.improve.circle.model.CircleMembers;
import com.evvemex.smdroid.components.improve.circle.model.CircleNoticeDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleNoticeList;
import com.evvemex.smdroid.components.improve.circle.model.CircleOpreation;
import com.evvemex.smdroid.components.improve.circle.model.CircleTagList;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.model.CommentList;
import com.evvemex.smdroid.components.improve.model.CommentReplyList;
import com.evvemex.smdroid.components.improve.model.CommentResult;
import com.evvemex.smdroid.components.improve.model.DynamicCircleTop;
import com.evvemex.smdroid.components.improve.model.ParseLink;
import com.evvemex.smdroid.components.improve.model.PriseList;
import com.evvemex.smdroid.components.improve.model.ReplyResult;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;
import java.util.Map;

// Presenter whose request methods call the API and report the result or error
// back to the view, keyed by the caller's tag.
public class PImprove extends XPresent<IntfImproveV> {

    // 圈子申请的数量
    public void circleAuditNumber(final int tag, Map<String, String> params) {
        // The token is read fresh on every call rather than stored in the presenter, so a request
        // made after the account changes carries the new token. tag is declared final because the
        // anonymous subscriber below captures it and hands it back unchanged in both callbacks.
        Api.getApiImprove()
                .circleAuditNumber(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleAuditNumber>getApiTransformer())
                .compose(XApi.<CircleAuditNumber>getScheduler())
                .subscribe(new ApiSubscriber<CircleAuditNumber>() {
                    // Failures reach the view through showError with the caller's tag, so the view
                    // can tell which request failed when several are in flight.
                    @Override
                    protected void onFail(NetError error) {
                        // The answer arrives asynchronously, and the view may no longer be
                        // attached by then. When getV() returns null, the result is dropped with
                        // no retry or buffering.
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CircleAuditNumber login) {
                        // This is the same null check as the failure path: a success that arrives
                        // with no view attached is discarded.
                        if (getV() != null) {
                            // showData receives every response type this presenter produces, so
                            // the view has to branch on tag before casting the object passed as
                            // login.
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 圈子\俱乐部 -- 黑名单列表
    public void circleBlackList(final int tag, Map<String, String> params) {
        // The blacklist is delivered as a CircleMembers object, so the view identifies it by tag,
        // not by type. Each call opens its own subscription and keeps no handle to it. Two calls
        // with the same tag both report back, in whatever order the responses arrive.
        Api.getApiImprove()
                .circleBlackList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleMembers>getApiTransformer())
                .compose(XApi.<CircleMembers>getScheduler())
                .subscribe(new ApiSubscriber<CircleMembers>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CircleMembers login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 获取圈子分组列表
    public void circleTagList(final int tag, Map<String, String> params) {
        // Which circle's groups are listed depends only on params, which this method passes
        // through without adding any keys.
        Api.getApiImprove()
                .circleTagList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleTagList>getApiTransformer())
                .compose(XApi.<CircleTagList>getScheduler())
                .subscribe(new ApiSubscriber<CircleTagList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CircleTagList login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 新增圈子分组
    public void circleTagAdd(final int tag, Map<String, String> params) {
        // Adding a group answers with a plain BaseModel, like deleting a group, publishing or
        // deleting a notice, and setting or clearing a featured post. Tag is the only way the view
        // can tell these results apart.
        Api.getApiImprove()
                .circleTagAdd(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 删除圈子分组
    public void circleTagDelete(final int tag, Map<String, String> params) {
        // Deleting a group gives back a BaseModel, so the view must use a tag different from
        // circleTagAdd if both can be pending.
        Api.getApiImprove()
                .circleTagDelete(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 设置圈子分组
    public void circleSetTag(final int tag, Map<String, String> params) {
        // Setting a group answers with CircleOpreation rather than BaseModel, so the view must
        // cast differently here than for add or delete.
        Api.getApiImprove()
                .circleSetTag(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleOpreation>getApiTransformer())
                .compose(XApi.<CircleOpreation>getScheduler())
                .subscribe(new ApiSubscriber<CircleOpreation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CircleOpreation login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 发布公告
    public void circlePublishNotice(final int tag, Map<String, String> params) {
        // Publishing a notice yields only a BaseModel, so nothing about the new notice reaches the
        // view from this call.
        Api.getApiImprove()
                .circlePublishNotice(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 公告列表
    public void circleNotice(final int tag, Map<String, String> params) {
        // The notice list comes back as CircleNoticeList, distinct from the single-notice type
        // used by detail, modify and the home notice.
        Api.getApiImprove()
                .circleNotice(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeList>getApiTransformer())
                .compose(XApi.<CircleNoticeList>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CircleNoticeList login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 公告详情
    public void circleNoticeDetail(final int tag, Map<String, String> params) {
        // Detail, modify and the home-notice request all deliver CircleNoticeDetail. If one tag is
        // reused across them, their results cannot be told apart.
        Api.getApiImprove()
                .circleNoticeDetail(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeDetail>getApiTransformer())
                .compose(XApi.<CircleNoticeDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CircleNoticeDetail login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 修改公告
    public void circleNoticeModify(final int tag, Map<String, String> params) {
        // Modify answers with CircleNoticeDetail, unlike delete, which answers with a plain
        // BaseModel.
        Api.getApiImprove()
                .circleNoticeModify(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeDetail>getApiTransformer())
                .compose(XApi.<CircleNoticeDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CircleNoticeDetail login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 删除公告
    public void circleNoticeDelete(final int tag, Map<String, String> params) {
        // Deleting a notice returns a BaseModel, the same type as publishing one.
        Api.getApiImprove()
                .circleNoticeDelete(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 首页公告
    public void circleNoticeHome(final int tag, Map<String, String> params) {
        // The home notice shares CircleNoticeDetail with the detail and modify requests, so it
        // needs its own tag.
        Api.getApiImprove()
                .circleNoticeHome(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeDetail>getApiTransformer())
                .compose(XApi.<CircleNoticeDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CircleNoticeDetail login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 动态列表
    public void dynamicList(final int tag, Map<String, String> params) {
        // Five list requests share DynamicMultipleList: dynamicList, dynamicAllList,
        // dynamicSomeoneList, dynamicListMy and dynamicListCircle. The view tells them apart only
        // by tag. Any filtering lives entirely in params.
        Api.getApiImprove()
                .dynamicList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleList login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }
    // 全部动态列表
    public void dynamicAllList(final int tag, Map<String, String> params) {
        // This uses the same response type as the other dynamic lists. Only the endpoint differs,
        // and the params are passed through as given.
        Api.getApiImprove()
                .dynamicAllList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleList login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 别人的动态列表
    public void dynamicSomeoneList(final int tag, Map<String, String> params) {
        // Whose posts are listed is decided only by what the caller puts in params. This method
        // adds nothing to identify the other user.
        Api.getApiImprove()
                .dynamicSomeoneList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleList login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 我的动态列表
    public void dynamicListMy(final int tag, Map<String, String> params) {
        // Only the token sent with the request distinguishes this call from the other lists here.
        // The params map is passed through untouched.
        Api.getApiImprove()
                .dynamicListMy(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleList login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 圈子动态（群友圈）列表
    public void dynamicListCircle(final int tag, Map<String, String> params) {
        // The circle to list must be named in params. This method passes the map through without
        // checking it.
        Api.getApiImprove()
                .dynamicListCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleList login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 设置\取消精选
    public void dynamicSetTopCircle(final int tag, Map<String, String> params) {
        // One call both sets and clears the featured mark. Which one happens depends only on
        // params, and the answer is a BaseModel either way.
        Api.getApiImprove()
                .dynamicSetTopCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 群友圈精选
    public void dynamicTopListCircle(final int tag, Map<String, String> params) {
        // The featured list arrives as DynamicCircleTop, a separate type from the
        // DynamicMultipleList used by the ordinary lists.
        Api.getApiImprove()
                .dynamicTopListCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicCircleTop>getApiTransformer())
                .compose(XApi.<DynamicCircleTop>getScheduler())
                .subscribe(new ApiSubscriber<DynamicCircleTop>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicCircleTop login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 发布动态
    public void pubDynamicOut(final int tag, Map<String, String> params) {
        // Both publish calls and dynamicDetail deliver DynamicMultipleDetail, so a view using more
        // than one of them needs distinct tags.
        Api.getApiImprove()
                .pubDynamicOut(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleDetail login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 发布动态 内部圈子发布
    public void pubDynamicInCircle(final int tag, Map<String, String> params) {
        // Publishing inside a circle returns the same DynamicMultipleDetail type as publishing
        // outside one. Only the endpoint differs.
        Api.getApiImprove()
                .pubDynamicInCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleDetail login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // url解析
    public void parseLink(final int tag, Map<String, String> params) {
        // The link in params is resolved on the server side, and the result comes back as
        // ParseLink.
        Api.getApiImprove()
                .parseLink(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<ParseLink>getApiTransformer())
                .compose(XApi.<ParseLink>getScheduler())
                .subscribe(new ApiSubscriber<ParseLink>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(ParseLink login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 动态详情
    public void dynamicDetail(final int tag, Map<String, String> params) {
        // The detail shares its response type with the two publish calls.
        Api.getApiImprove()
                .dynamicDetail(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleDetail login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 点赞列表
    public void dynamicPriseList(final int tag, Map<String, String> params) {
        // The like list is delivered as PriseList.
        Api.getApiImprove()
                .dynamicPriseList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<PriseList>getApiTransformer())
                .compose(XApi.<PriseList>getScheduler())
                .subscribe(new ApiSubscriber<PriseList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(PriseList login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 动态评论列表
    public void dynamicCommentList(final int tag, Map<String, String> params) {
        // The comment list arrives as CommentList, while single-comment calls use CommentResult.
        Api.getApiImprove()
                .dynamicCommentList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentList>getApiTransformer())
                .compose(XApi.<CommentList>getScheduler())
                .subscribe(new ApiSubscriber<CommentList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CommentList login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 评论
    public void dynamicComment(final int tag, Map<String, String> params) {
        // Posting a comment and commentDetial both deliver CommentResult. If both can be pending,
        // they need different tags.
        Api.getApiImprove()
                .dynamicComment(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CommentResult login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 评论详情
    public void commentDetial(final int tag, Map<String, String> params) {
        // This calls commentDetail on the API and answers with CommentResult, the same type as
        // posting a comment.
        Api.getApiImprove()
                .commentDetail(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CommentResult login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 回复列表
    public void commentReplayList(final int tag, Map<String, String> params) {
        // Replies come back as CommentReplyList, distinct from the CommentList used for top-level
        // comments.
        Api.getApiImprove()
                .commentReplyList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentReplyList>getApiTransformer())
                .compose(XApi.<CommentReplyList>getScheduler())
                .subscribe(new ApiSubscriber<CommentReplyList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CommentReplyList login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    // 回复评论
    public void replyDynamicComment(final int tag, Map<String, String> params) {
        // Replying answers with ReplyResult, not the CommentResult returned when posting a
        // top-level comment.
        Api.getApiImprove()
                .replyDynamicComment(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(ReplyResult login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

}
