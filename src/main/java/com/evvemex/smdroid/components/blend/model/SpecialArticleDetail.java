/*
 * Response for one article: result holds a title, content, a share link, ids, a long createTime,
 * counters for reads, likes, comments, rewards and forward, a liked flag and a nested user. The
 * nested UserBean carries profile fields, a UserIdentityBean and a list of Company positions. None
 * of these types is Serializable, unlike GoodsDetail and ZcouDetail, so this result cannot go
 * through Java serialization as it is. Every field is read-only and keeps its Java default when
 * absent.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.components.login.model.Company;
import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class SpecialArticleDetail extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private UserBean user;
        private String content;
        private String shareUrl;
        private int id;
        private int userId;
        /**
         * createTime is a long, while Noti and GoodsDetail hold theirs as a String, so it compares
         * as a number; this class does not fix its unit.
         */
        private long createTime;
        /**
         * The counters are ints, and a missing counter reads as 0, just like a real zero.
         */
        private int readCount;
        private int likeCount;
        private int commentCount;
        private int rewardCount;
        private int forward;
        /**
         * Defaults to false when the response does not carry it.
         */
        private boolean liked;

        public String getTitle() {
            return title;
        }

        public UserBean getUser() {
            return user;
        }

        public String getContent() {
            return content;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getReadCount() {
            return readCount;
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

        public boolean isLiked() {
            return liked;
        }

        public static class UserBean {
            private String avatar;
            private String nickname;
            /**
             * May be null, so reading its identityId needs a null check.
             */
            private UserIdentityBean userIdentity;
            private String name;
            private int verifyStatus;
            private int identityType;
            private int id;
            private int likeType;
            /**
             * The user has both a companyPositionList and single company and position strings;
             * this class keeps them apart and does not derive one from the other.
             */
            private List<Company> companyPositionList;
            private String company;
            private String position;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public UserIdentityBean getUserIdentity() {
                return userIdentity;
            }

            public String getName() {
                return name;
            }

            public int getVerifyStatus() {
                return verifyStatus;
            }

            public int getIdentityType() {
                return identityType;
            }

            public int getId() {
                return id;
            }

            public int getLikeType() {
                return likeType;
            }

            public List<Company> getCompanyPositionList() {
                return companyPositionList;
            }

            public String getCompany() {
                return company;
            }

            public String getPosition() {
                return position;
            }

            /**
             * A separate class from GroupPeople.UserBean.UserIdentityBean even though both have
             * the same single identityId field, so a value of one type cannot be assigned to the
             * other.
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
