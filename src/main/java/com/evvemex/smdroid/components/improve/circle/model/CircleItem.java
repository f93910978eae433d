/*
 * Serializable data holder describing one circle: its block and module lists in selected and
 * unselected forms, media, links, counters, money amounts, and membership and permission flags.
 * Each getter returns its field as stored and each setter overwrites it, with no copying,
 * validation or derived values. A list obtained from a getter is therefore the same object the
 * item holds, and changes to it show through. Primitive fields read false or 0 and object fields
 * read null until set, and Java serialization of an instance needs every non-null field value to
 * be serializable too.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.Video;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime computes one from the
 * class shape; adding or removing a field changes it and breaks reading of instances written
 * before.
 */
public class CircleItem implements Serializable{
	/**
	 * Paired with unselectedInitialBlockList; this pair is held apart from selectedBlockList and
	 * unselectedBlockList, and nothing here keeps the two pairs in step.
	 */
	private List<ChannelEntity> selectedInitialBlockList;
	private List<ChannelEntity> unselectedInitialBlockList;
	/**
	 * Module lists hold Column entries, unlike the block lists, which hold ChannelEntity or Block.
	 */
	private List<Column> selectedModuleList;
	private List<Column> unselectedModuleList;
	/**
	 * A single video, while circleAlbumInfo holds any number of images.
	 */
	private Video videoInfo;
	private List<Image> circleAlbumInfo;
	/**
	 * Two separate URLs; neither is built from circleId or any other field here.
	 */
	private String appH5Url;
	private String shareUrl;
	private boolean needWorkFlag;
	private String memberRole;//我在该圈子中的角色
	private boolean auditFlag;
	/**
	 * Counts are plain ints that setters accept as given, negative values included.
	 */
	private int trendsCount;
	private int articleCount;
	private int productCount;
	private int certStatus;//认证类型
	private boolean adminFlag;
	private String storeId;
	private String circleId;
	private String circleName;
	private Image circlePhoto;
	private String circleInfo;
	/**
	 * payFlag and cost are independent: cost may be null or nonzero whatever payFlag says, since
	 * nothing here checks one against the other.
	 */
	private boolean payFlag;
	/**
	 * BigDecimal keeps the amount in exact decimal form, e.g. 0.10 stays 0.10 instead of a binary
	 * approximation; compare amounts with compareTo, as equals treats 0.1 and 0.10 as different.
	 */
	private BigDecimal cost;
	private boolean showNameFlag;
	private int circleStatus;//圈子的状态
	/**
	 * Times are longs with no unit conversion here; they default to 0 when never set.
	 */
	private long createTime;
	private long updateTime;
	private int userCount;
	private boolean joinFlag;
	/**
	 * inviteCode and inviteCodeFlag are stored separately, so a code may be present while the flag
	 * is false.
	 */
	private String inviteCode;
	private boolean inviteCodeFlag;
	private boolean forbidUserFlag;
	private boolean enterCircleFlag;
	private boolean userVerifyFlag;
	private boolean showMatchmakingFlag;
	/**
	 * Same exact-decimal handling as cost; null until set.
	 */
	private BigDecimal circleDistributionMoney;
	private boolean createFlag;
	/**
	 * Holds Block objects, a different element type from the ChannelEntity block lists below.
	 */
	private List<Block> blockList;
	/**
	 * Mutations through the list returned by getSelectedBlockList change this item directly,
	 * because the field is returned without a copy.
	 */
	private List<ChannelEntity> selectedBlockList;
	private List<ChannelEntity> unselectedBlockList;

	public List<ChannelEntity> getSelectedInitialBlockList() {
		return selectedInitialBlockList;
	}

	public void setSelectedInitialBlockList(List<ChannelEntity> selectedInitialBlockList) {
		this.selectedInitialBlockList = selectedInitialBlockList;
	}

	public List<ChannelEntity> getUnselectedInitialBlockList() {
		return unselectedInitialBlockList;
	}

	public void setUnselectedInitialBlockList(List<ChannelEntity> unselectedInitialBlockList) {
		this.unselectedInitialBlockList = unselectedInitialBlockList;
	}

	public List<Column> getSelectedModuleList() {
		return selectedModuleList;
	}

	public void setSelectedModuleList(List<Column> selectedModuleList) {
		this.selectedModuleList = selectedModuleList;
	}

	public List<Column> getUnselectedModuleList() {
		return unselectedModuleList;
	}

	public void setUnselectedModuleList(List<Column> unselectedModuleList) {
		this.unselectedModuleList = unselectedModuleList;
	}

	public Video getVideoInfo() {
		return videoInfo;
	}

	public void setVideoInfo(Video videoInfo) {
		this.videoInfo = videoInfo;
	}

	public List<Image> getCircleAlbumInfo() {
		return circleAlbumInfo;
	}

	public void setCircleAlbumInfo(List<Image> circleAlbumInfo) {
		this.circleAlbumInfo = circleAlbumInfo;
	}

	public String getAppH5Url() {
		return appH5Url;
	}

	public void setAppH5Url(String appH5Url) {
		this.appH5Url = appH5Url;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public boolean isNeedWorkFlag() {
		return needWorkFlag;
	}

	public void setNeedWorkFlag(boolean needWorkFlag) {
		this.needWorkFlag = needWorkFlag;
	}

	public String getMemberRole() {
		return memberRole;
	}

	public void setMemberRole(String memberRole) {
		this.memberRole = memberRole;
	}

	public boolean isAuditFlag() {
		return auditFlag;
	}

	public void setAuditFlag(boolean auditFlag) {
		this.auditFlag = auditFlag;
	}

	public int getTrendsCount() {
		return trendsCount;
	}

	public void setTrendsCount(int trendsCount) {
		this.trendsCount = trendsCount;
	}

	public int getArticleCount() {
		return articleCount;
	}

	public void setArticleCount(int articleCount) {
		this.articleCount = articleCount;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public int getCertStatus() {
		return certStatus;
	}

	public void setCertStatus(int certStatus) {
		this.certStatus = certStatus;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getCircleId() {
		return circleId;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	public String getCircleName() {
		return circleName;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

	public Image getCirclePhoto() {
		return circlePhoto;
	}

	public void setCirclePhoto(Image circlePhoto) {
		this.circlePhoto = circlePhoto;
	}

	public String getCircleInfo() {
		return circleInfo;
	}

	public void setCircleInfo(String circleInfo) {
		this.circleInfo = circleInfo;
	}

	public boolean isPayFlag() {
		return payFlag;
	}

	public void setPayFlag(boolean payFlag) {
		this.payFlag = payFlag;
	}

	/**
	 * Returns the stored BigDecimal, which is immutable, so callers cannot change the amount
	 * through it.
	 */
	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public boolean isShowNameFlag() {
		return showNameFlag;
	}

	public void setShowNameFlag(boolean showNameFlag) {
		this.showNameFlag = showNameFlag;
	}

	public int getCircleStatus() {
		return circleStatus;
	}

	public void setCircleStatus(int circleStatus) {
		this.circleStatus = circleStatus;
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

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public boolean isJoinFlag() {
		return joinFlag;
	}

	public void setJoinFlag(boolean joinFlag) {
		this.joinFlag = joinFlag;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public boolean isInviteCodeFlag() {
		return inviteCodeFlag;
	}

	public void setInviteCodeFlag(boolean inviteCodeFlag) {
		this.inviteCodeFlag = inviteCodeFlag;
	}

	public boolean isForbidUserFlag() {
		return forbidUserFlag;
	}

	public void setForbidUserFlag(boolean forbidUserFlag) {
		this.forbidUserFlag = forbidUserFlag;
	}

	public boolean isEnterCircleFlag() {
		return enterCircleFlag;
	}

	public void setEnterCircleFlag(boolean enterCircleFlag) {
		this.enterCircleFlag = enterCircleFlag;
	}

	public boolean isUserVerifyFlag() {
		return userVerifyFlag;
	}

	public void setUserVerifyFlag(boolean userVerifyFlag) {
		this.userVerifyFlag = userVerifyFlag;
	}

	public boolean isShowMatchmakingFlag() {
		return showMatchmakingFlag;
	}

	public void setShowMatchmakingFlag(boolean showMatchmakingFlag) {
		this.showMatchmakingFlag = showMatchmakingFlag;
	}

	public BigDecimal getCircleDistributionMoney() {
		return circleDistributionMoney;
	}

	public void setCircleDistributionMoney(BigDecimal circleDistributionMoney) {
		this.circleDistributionMoney = circleDistributionMoney;
	}

	public boolean isAdminFlag() {
		return adminFlag;
	}

	public void setAdminFlag(boolean adminFlag) {
		this.adminFlag = adminFlag;
	}

	public boolean isCreateFlag() {
		return createFlag;
	}

	public void setCreateFlag(boolean createFlag) {
		this.createFlag = createFlag;
	}

	/**
	 * Returns the stored list itself, or null if it was never set; callers must check for null
	 * before iterating.
	 */
	public List<Block> getBlockList() {
		return blockList;
	}

	public void setBlockList(List<Block> blockList) {
		this.blockList = blockList;
	}

	public List<ChannelEntity> getSelectedBlockList() {
		return selectedBlockList;
	}

	public void setSelectedBlockList(List<ChannelEntity> selectedBlockList) {
		this.selectedBlockList = selectedBlockList;
	}

	/**
	 * Setting a new list replaces the reference only; the previous list object is left untouched.
	 */
	public List<ChannelEntity> getUnselectedBlockList() {
		return unselectedBlockList;
	}

	public void setUnselectedBlockList(List<ChannelEntity> unselectedBlockList) {
		this.unselectedBlockList = unselectedBlockList;
	}
}
