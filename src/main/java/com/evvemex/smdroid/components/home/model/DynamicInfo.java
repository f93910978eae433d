/*
 * Response model for one post's detail page. Compared with a feed entry in Dynamic, it adds
 * comment and forward limit flags, a share url, and a richer author with a vip flag and a list of
 * Company positions. It drops the liked flag and the image ids. Nothing here has setters or
 * implements Serializable, so values stay as received.
 */
package com.evvemex.smdroid.components.home.model;

import com.evvemex.smdroid.components.login.model.Company;
import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class DynamicInfo extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Every field defaults to false, 0 or null when the response leaves it out, since none is
     * initialised here.
     */
    public static class ResultBean {
        /**
         * The two limit flags are independent booleans. An absent value also reads as false, so
         * the response must send true to turn a limit on.
         */
        private boolean commentLimit;
        private boolean forwardLimit;
        private String shareUrl;
        private UserBean user;
        private String content;
        private int id;
        private int userId;
        private int readingNumber;
        /**
         * Long, not int, so a large creation-time value keeps its full range.
         */
        private long createTime;
        private String supplyInfo;
        private String demandInfo;
        private int likeCount;
        private int commentCount;
        private int rewardCount;
        private int forward;

        public boolean isCommentLimit() {
            return commentLimit;
        }

        public boolean isForwardLimit() {
            return forwardLimit;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public UserBean getUser() {
            return user;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getReadingNumber() {
            return readingNumber;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getSupplyInfo() {
            return supplyInfo;
        }

        public String getDemandInfo() {
            return demandInfo;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        public int getForward() {
            return forward;
        }

        /**
         * A separate type from Dynamic's author bean; the two are not interchangeable even though
         * most field names match.
         */
        public static class UserBean {
            private String nickname;
            private UserIdentityBean userIdentity;
            private String name;
            private String avatar;
            private int id;
            private int identityType;
            private boolean vip;
            private int verifyStatus;
            /**
             * Company entries from the login model. Several may be listed here, while company and
             * position below each hold a single string.
             */
            private List<Company> companyPositionList;
            private int likeType;
            private String company;
            private String position;

            public String getNickname() {
                return nickname;
            }

            public UserIdentityBean getUserIdentity() {
                return userIdentity;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getId() {
                return id;
            }

            public int getIdentityType() {
                return identityType;
            }

            public boolean isVip() {
                return vip;
            }

            public int getVerifyStatus() {
                return verifyStatus;
            }

            public List<Company> getCompanyPositionList() {
                return companyPositionList;
            }

            public int getLikeType() {
                return likeType;
            }

            public String getCompany() {
                return company;
            }

            public String getPosition() {
                return position;
            }

            /**
             * Holds one identity id; check userIdentity for null before reading it.
             */
            public static class UserIdentityBean {
                private int identityId;

                public int getIdentityId() {
                    return identityId;
                }
            }
        }
    }
}
