/*
 * Holds one article as lists and detail screens use it: its text, author, circle, media, counters
 * and per-user flags. It implements Serializable, so it can be written to an object stream or put
 * in a Bundle. It is plain data, with a getter and setter per field and no checks. A field that is
 * never set keeps Java's default, so the boolean flags read false, the counters read 0, and the
 * strings, lists and nested objects are null.
 */
package com.evvemex.smdroid.components.improve.article.model;

import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.Video;

import java.io.Serializable;
import java.util.List;

public class ArticleItem implements Serializable {
    private boolean propAllowedFlag;
    private boolean propTopFlag;
    private int propType;

    /**
     * Users who rewarded the article and users who liked it; each list is null rather than empty
     * when never set, so callers must check before iterating.
     */
    private List<User> rewardList;
    private List<User> zanList;
    /**
     * Null when never set.
     */
    private Video videoInfo;
    private List<String> imageArr;

    /**
     * The list fragment passes this value to the detail screen under the key ID.
     */
    private String id;
    /**
     * The list fragment reads this circle's join flag when sourceFlag is 1, so it has to be
     * present for articles from that source.
     */
    private CircleItem businessCircle ;

    private String title;	//标题。如果存在则必须唯一(可为空)

    private String content;

    private String circleId;	//圈子Id

    /**
     * Stored as an int: a value that is never set reads as 0, which is none of the listed sources.
     */
    private int sourceFlag;	//来源：1=圈子文章 2=采编文章 3=被采集文章	4=推荐圈子文章

    /**
     * A primitive boolean can't be null, so when the optional value is missing it reads as false,
     * the circle-only setting.
     */
    private boolean outsideCircleFlag;	//用户可见性：0=圈子可见 1=任何用户都可见(可为空)

    /**
     * As with the visibility flag, a missing value reads as false.
     */
    private boolean forwardLimit;	//是否允许转发(可为空)

    private boolean commentLimit;	//是否允许评论(可为空)

    /**
     * Counters are plain ints with no bounds: the setters accept any value, including negatives.
     */
    private int likeCount; //点赞量

    private int readingCount; //阅读量

    private int commentCount;	//评论量

    private int forwardCount;	//转发量

    private int rewardCount;	//打赏量

    private User user;
    private boolean zanFlag;	//当前用户是否点赞

    private boolean topFlag;	//文章置顶

    /**
     * Both times are kept as raw long values with no unit conversion; formatting them is up to the
     * caller.
     */
    private long createTime;	//创建时间

    private long updateTime;	//更新时间

    private String keyword;

    private String shareUrl;

    /**
     * The source fields are kept apart from sourceFlag, and nothing in this class keeps the two
     * consistent.
     */
    private int articleSource;

    private String articleSourceUrl;

    private String articleSourceDesc;

    private String articleSourceAuthor;

    private String articleSourceNickname;

    private boolean meFlag;	//是否是当前用户(可为空)

    private boolean delFlag;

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

    public Video getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(Video videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getArticleSourceDesc() {
        return articleSourceDesc;
    }

    public void setArticleSourceDesc(String articleSourceDesc) {
        this.articleSourceDesc = articleSourceDesc;
    }

    public int getArticleSource() {
        return articleSource;
    }

    public void setArticleSource(int articleSource) {
        this.articleSource = articleSource;
    }

    public String getArticleSourceUrl() {
        return articleSourceUrl;
    }

    public void setArticleSourceUrl(String articleSourceUrl) {
        this.articleSourceUrl = articleSourceUrl;
    }

    public String getArticleSourceAuthor() {
        return articleSourceAuthor;
    }

    public void setArticleSourceAuthor(String articleSourceAuthor) {
        this.articleSourceAuthor = articleSourceAuthor;
    }

    public String getArticleSourceNickname() {
        return articleSourceNickname;
    }

    public void setArticleSourceNickname(String articleSourceNickname) {
        this.articleSourceNickname = articleSourceNickname;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    /**
     * The list fragment also uses this value to decide whether a join flag goes into the bundle
     * for the detail screen.
     */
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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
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

    public int getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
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

    public boolean isMeFlag() {
        return meFlag;
    }

    public void setMeFlag(boolean meFlag) {
        this.meFlag = meFlag;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isZanFlag() {
        return zanFlag;
    }

    public void setZanFlag(boolean zanFlag) {
        this.zanFlag = zanFlag;
    }

    public boolean isTopFlag() {
        return topFlag;
    }

    public void setTopFlag(boolean topFlag) {
        this.topFlag = topFlag;
    }

    /**
     * Returns the stored reference itself, so changes to the CircleItem are seen by every holder
     * of this article.
     */
    public CircleItem getBusinessCircle() {
        return businessCircle;
    }

    public void setBusinessCircle(CircleItem businessCircle) {
        this.businessCircle = businessCircle;
    }

    /**
     * Returns the stored list itself; adding or removing users through it changes this article's
     * list.
     */
    public List<User> getZanList() {
        return zanList;
    }

    public void setZanList(List<User> zanList) {
        this.zanList = zanList;
    }

    public List<User> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<User> rewardList) {
        this.rewardList = rewardList;
    }

    public List<String> getImageArr() {
        return imageArr;
    }

    /**
     * Stores the given list as it is, so later changes the caller makes to that list show up here.
     */
    public void setImageArr(List<String> imageArr) {
        this.imageArr = imageArr;
    }
}
