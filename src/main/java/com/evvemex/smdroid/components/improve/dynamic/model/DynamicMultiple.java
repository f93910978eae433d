/*
 * Holds one feed entry: its text, media, location, nested article, forward and circle, counters,
 * flags and related users. Every member is a private field with a plain getter and setter, and
 * nothing is validated or derived. Counters and flags read as 0 or false, and objects and lists
 * read as null, until they are set. The list getters return the stored list itself, so a caller
 * who adds to it or removes from it changes this object. For Java serialization to succeed, the
 * referenced types such as Location, ArticleItem, DynamicForward, CircleItem, User, Image, Video
 * and Link must also be serializable.
 */
package com.evvemex.smdroid.components.improve.dynamic.model;

import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.Link;
import com.evvemex.smdroid.components.improve.model.Location;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.Video;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *      @desc : 动态，资讯，商贸，分享
 * </pre>
 */
public class DynamicMultiple implements Serializable {

    private String id;
    /**
     * This class does not tie circleId to businessCircle, so the two can disagree or either can be
     * null.
     */
    private String circleId;
    private int sourceFlag; //分类上的标记
    private boolean outsideCircleFlag; //是否是圈外作者，true:圈外分享，false圈内分享
    private String content;
    private Location locationInfo;
    private String shareUrl;
    /**
     * shangmiArticle, trUserForward and businessCircle each hold a nested object. This class does
     * not decide which of them an entry fills, and type is not checked against them.
     */
    private ArticleItem shangmiArticle;
    private DynamicForward trUserForward;
    private CircleItem businessCircle;
    /**
     * type, propType and sourceFlag are raw ints with no named constants here, so their meaning
     * comes from the code that reads them.
     */
    private int type;
    /**
     * likeCount, commentCount, forwardCount, readingCount and rewardCount are stored separately
     * from any list. likeCount is not computed from zanList, and rewardCount is not computed from
     * rewardList, so a count and its list can differ.
     */
    private int likeCount;
    private int forwardCount;
    /**
     * forwardLimit and commentLimit are stored flags only, and nothing in this class blocks a
     * forward or comment when they are true.
     */
    private boolean forwardLimit;
    private boolean commentLimit;
    /**
     * supplyInfo and demandInfo are free-form Strings. matchmakingFlag is not computed from
     * whether they are filled.
     */
    private String supplyInfo;
    private String demandInfo;
    private boolean matchmakingFlag;
    /**
     * delFlag only records a state, and setting it does not remove the object from any collection.
     */
    private boolean delFlag;
    /**
     * createTime and updateTime are longs here, while DynamicForward keeps its createTime as a
     * String.
     */
    private long createTime;
    private long updateTime;
    private User user;
    /**
     * imagesInfo, videoInfo and linkInfo are independent, so more than one kind of media can be
     * set at once. This class does not enforce a single kind.
     */
    private List<Image> imagesInfo;
    private Video videoInfo;
    private Link linkInfo;
    private int readingCount;
    private int commentCount;
    /**
     * zanFlag is set on its own and is not derived from the contents of zanList.
     */
    private boolean zanFlag;    //是否点赞
    private List<User> zanList;
    private boolean meFlag; //是否当前用户发布的动态
    private List<User> rewardList;
    private int rewardCount;
    /**
     * topFlag and propTopFlag are separate booleans with no link between them, so setting one
     * leaves the other unchanged.
     */
    private boolean topFlag;  //置顶动态标记

    private int propType;  //动态属性
    private boolean propAllowedFlag;  //允许访问标志
    private boolean propTopFlag;  //置顶标记

    public boolean isPropTopFlag() {
        return propTopFlag;
    }

    public void setPropTopFlag(boolean propTopFlag) {
        this.propTopFlag = propTopFlag;
    }

    public boolean isPropAllowedFlag() {
        return propAllowedFlag;
    }

    public void setPropAllowedFlag(boolean propAllowedFlag) {
        this.propAllowedFlag = propAllowedFlag;
    }

    public int getPropType() {
        return propType;
    }

    public void setPropType(int propType) {
        this.propType = propType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public ArticleItem getShangmiArticle() {
        return shangmiArticle;
    }

    public void setShangmiArticle(ArticleItem shangmiArticle) {
        this.shangmiArticle = shangmiArticle;
    }

    public boolean isTopFlag() {
        return topFlag;
    }

    public void setTopFlag(boolean topFlag) {
        this.topFlag = topFlag;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public List<User> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<User> rewardList) {
        this.rewardList = rewardList;
    }

    public CircleItem getBusinessCircle() {
        return businessCircle;
    }

    public void setBusinessCircle(CircleItem businessCircle) {
        this.businessCircle = businessCircle;
    }

    public boolean isMeFlag() {
        return meFlag;
    }

    public void setMeFlag(boolean meFlag) {
        this.meFlag = meFlag;
    }

    public DynamicForward getTrUserForward() {
        return trUserForward;
    }

    public void setTrUserForward(DynamicForward trUserForward) {
        this.trUserForward = trUserForward;
    }

    public List<User> getZanList() {
        return zanList;
    }

    public void setZanList(List<User> zanList) {
        this.zanList = zanList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public int getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(int sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public boolean isOutsideCircleFlag() {
        return outsideCircleFlag;
    }

    public void setOutsideCircleFlag(boolean outsideCircleFlag) {
        this.outsideCircleFlag = outsideCircleFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Location getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(Location locationInfo) {
        this.locationInfo = locationInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public boolean isForwardLimit() {
        return forwardLimit;
    }

    public void setForwardLimit(boolean forwardLimit) {
        this.forwardLimit = forwardLimit;
    }

    public boolean isCommentLimit() {
        return commentLimit;
    }

    public void setCommentLimit(boolean commentLimit) {
        this.commentLimit = commentLimit;
    }

    public String getSupplyInfo() {
        return supplyInfo;
    }

    public void setSupplyInfo(String supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    public String getDemandInfo() {
        return demandInfo;
    }

    public void setDemandInfo(String demandInfo) {
        this.demandInfo = demandInfo;
    }

    public boolean isMatchmakingFlag() {
        return matchmakingFlag;
    }

    public void setMatchmakingFlag(boolean matchmakingFlag) {
        this.matchmakingFlag = matchmakingFlag;
    }

    public boolean isDelFlag() {
        return delFlag;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }

    public void setImagesInfo(List<Image> imagesInfo) {
        this.imagesInfo = imagesInfo;
    }

    public Video getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(Video videoInfo) {
        this.videoInfo = videoInfo;
    }

    public Link getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(Link linkInfo) {
        this.linkInfo = linkInfo;
    }

    public int getReadingCount() {
        return readingCount;
    }

    public void setReadingCount(int readingCount) {
        this.readingCount = readingCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isZanFlag() {
        return zanFlag;
    }

    public void setZanFlag(boolean zanFlag) {
        this.zanFlag = zanFlag;
    }
}
