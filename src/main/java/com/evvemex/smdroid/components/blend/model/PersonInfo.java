/*
 * Profile response for one person: result holds ids, text fields, flags, numeric measures, a
 * UserIdentity, a list of Company entries and a list of Photo albums. Every field is read-only
 * here and keeps its Java default when absent, null for strings, objects and lists, 0 for ints and
 * false for booleans. As a result, an int such as age or height that reads 0 cannot be told apart
 * from a missing value by this class alone.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.components.login.model.Company;
import com.evvemex.smdroid.components.login.model.UserIdentity;
import com.evvemex.smdroid.components.my.model.Photo;
import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class PersonInfo extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * isMate is an int, not a boolean, and getIsMate returns it unchanged; this class gives
         * its values no meaning.
         */
        private int isMate;
        /**
         * Defaults to false, so a response without this flag reads as false.
         */
        private boolean showPhoneNumber;
        private String account;
        private int id;
        private String nickname;
        private String aboutme;
        private int likeType;
        private String shareUrl;
        private String avatar;
        private UserIdentity userIdentity;
        private String name;
        private int age;
        /**
         * companyPositionList and albums come back as the stored lists, so a caller that sorts or
         * edits them changes this object too.
         */
        private List<Company> companyPositionList;
        private int height;
        private int weight;
        private List<Photo> albums;
        /**
         * vip uses the isVip getter because it is a boolean; a missing value reads as false.
         */
        private boolean vip;
        private int verifyStatus;
        private int identityType;

        public int getIsMate() {
            return isMate;
        }

        public boolean isShowPhoneNumber() {
            return showPhoneNumber;
        }

        public String getAccount() {
            return account;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAboutme() {
            return aboutme;
        }

        public int getLikeType() {
            return likeType;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getAvatar() {
            return avatar;
        }

        public UserIdentity getUserIdentity() {
            return userIdentity;
        }

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public List<Company> getCompanyPositionList() {
            return companyPositionList;
        }

        public int getHeight() {
            return height;
        }

        public int getWeight() {
            return weight;
        }

        public List<Photo> getAlbums() {
            return albums;
        }

        public boolean isVip() {
            return vip;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public int getIdentityType() {
            return identityType;
        }
    }
}
