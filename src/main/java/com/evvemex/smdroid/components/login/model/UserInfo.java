/*
 * Serializable profile of one user. It holds names and nickname, contact details, company and
 * position, work, education and enterprise lists, albums, social counts, location, verification
 * and VIP flags, the session token and a Rong token. Nearly everything is read-only. Only vip,
 * likeType and showInformation have setters, so a screen can update those three in place after an
 * action while every other field keeps the value it arrived with.
 */
package com.evvemex.smdroid.components.login.model;

import com.evvemex.smdroid.components.improve.user.model.Enterprise;
import com.evvemex.smdroid.components.my.model.Education;
import com.evvemex.smdroid.components.my.model.Photo;
import com.evvemex.smdroid.components.my.model.Work;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable lets the whole record travel in an Intent or Bundle. Every non-null nested
 * object it holds must also be Serializable, or writing the record fails at runtime.
 */
public class UserInfo implements Serializable {
    private String visitingCartUrl;
    private String name;
    private String nickname;
    private String company;
    private String position;
    private String avatar;
    private String account;
    private String aboutme;
    private List<Work> workList;
    private List<Education> educationList;
    /**
     * vip and vipNow below are two independent booleans; nothing in this class derives one from
     * the other.
     */
    private boolean vip;
    private int identityType;
    private boolean newInvitationUser;
    private boolean workVerifyGlobal;
    /**
     * Numeric id and string uniqueId are separate fields; neither is computed from the other here.
     */
    private int id;
    private String uniqueId;
    private String shareUrl;
    private List<Photo> albums;
    private int fansCount;
    private int friendsCount;
    private String provinceName;
    private String cityName;
    /**
     * verifyStatus and workVerify are ints, while workVerifyGlobal above is a boolean, so they are
     * read differently.
     */
    private int verifyStatus;
    private int workVerify;
    private int likeType;
    private boolean showInformation;
    private String phoneNumber;
    private String weixinNumber;
    private String qqNumber;
    private String email;
    private List<Enterprise> enterpriseList;
    /**
     * Session token carried inside the profile. Because the class is Serializable, the token is
     * written out with everything else whenever the record is serialized or passed in an Intent.
     */
    private String token;
    private int sex;
    /**
     * Held by reference, and getUserIdentity returns the same instance. Calling setChecked on it
     * changes the identity seen through this record as well.
     */
    private UserIdentity userIdentity;
    private int age;
    private boolean signFlag;
    private int trendsCount;
    private int articleCount;
    private boolean needSetNicknameFlag;
    /**
     * Stored as int, with the getter getIsMate, not a boolean is-style accessor.
     */
    private int isMate;
    private boolean vipNow;
    private int seeNum;
    /**
     * A plain string here, separate from the RongToken response model, which wraps its own string
     * result.
     */
    private String rongToken;

    public String getVisitingCartUrl() {
        return visitingCartUrl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAccount() {
        return account;
    }

    public String getAboutme() {
        return aboutme;
    }

    public List<Work> getWorkList() {
        return workList;
    }

    public List<Education> getEducationList() {
        return educationList;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * Changes only vip. vipNow keeps its value, so code reading isVipNow will not see this update.
     */
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getIdentityType() {
        return identityType;
    }

    public boolean isNewInvitationUser() {
        return newInvitationUser;
    }

    public boolean isWorkVerifyGlobal() {
        return workVerifyGlobal;
    }

    public int getId() {
        return id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<Photo> getAlbums() {
        return albums;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public int getWorkVerify() {
        return workVerify;
    }

    public int getLikeType() {
        return likeType;
    }

    /**
     * One of the three mutable fields, letting a screen reflect a like action without reloading
     * the profile.
     */
    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public boolean isShowInformation() {
        return showInformation;
    }

    public void setShowInformation(boolean showInformation) {
        this.showInformation = showInformation;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWeixinNumber() {
        return weixinNumber;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public String getEmail() {
        return email;
    }

    public List<Enterprise> getEnterpriseList() {
        return enterpriseList;
    }

    public String getToken() {
        return token;
    }

    public int getSex() {
        return sex;
    }

    public UserIdentity getUserIdentity() {
        return userIdentity;
    }

    public int getAge() {
        return age;
    }

    public boolean isSignFlag() {
        return signFlag;
    }

    public int getTrendsCount() {
        return trendsCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public boolean isNeedSetNicknameFlag() {
        return needSetNicknameFlag;
    }

    public int getIsMate() {
        return isMate;
    }

    public boolean isVipNow() {
        return vipNow;
    }

    public int getSeeNum() {
        return seeNum;
    }

    public String getRongToken() {
        return rongToken;
    }
}
