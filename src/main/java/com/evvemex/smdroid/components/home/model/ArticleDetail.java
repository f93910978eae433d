/*
 * Decoded reply of getArticleDetail. Its result holds one article's title and content, its
 * counters, flags, share link and a nested author with identity data. Every field is private with
 * a getter only, so instances are filled by deserialization and then read.
 */
package com.evvemex.smdroid.components.home.model;

import com.evvemex.smdroid.net.BaseModel;

public class ArticleDetail extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String newsTitle;
        private TrUserBean trUser;
        private String newsContent;
        /**
         * These two limits are booleans, while isOriginal below is an int, so the reply mixes
         * boolean and numeric flags.
         */
        private boolean commentLimit;
        private boolean forwardLimit;
        private int readCount;
        /**
         * A long here, while ZcouList keeps its createTime as a string, so the two need different
         * handling before display.
         */
        private long createTime;
        private int id;
        private int userId;
        /**
         * getIsOriginal returns the raw number, so callers compare it against codes they define
         * themselves.
         */
        private int isOriginal;
        private String originalAuthor;
        private String originalSource;
        private int likeCount;
        private int commentCount;
        private int rewardCount;
        /**
         * The reader's own like state is a boolean, while the author block carries its own int
         * likeType.
         */
        private boolean liked;
        private String shareUrl;
        /**
         * Returned as a plain int count; only the forwardLimit boolean above relates to forwarding
         * here.
         */
        private int forward;

        public String getNewsTitle() {
            return newsTitle;
        }

        public TrUserBean getTrUser() {
            return trUser;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public boolean isCommentLimit() {
            return commentLimit;
        }

        public boolean isForwardLimit() {
            return forwardLimit;
        }

        public int getReadCount() {
            return readCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getIsOriginal() {
            return isOriginal;
        }

        public String getOriginalAuthor() {
            return originalAuthor;
        }

        public String getOriginalSource() {
            return originalSource;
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

        public boolean isLiked() {
            return liked;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getForward() {
            return forward;
        }

        /**
         * Author block. It holds both nickname and name, plus several int status codes that this
         * class only passes through.
         */
        public static class TrUserBean {
            private String nickname;
            private String avatar;
            private int id;
            private int likeType;
            /**
             * Can be null when the reply omits it; identityType is a separate int on the author
             * itself.
             */
            private UserIdentityBean userIdentity;
            private String name;
            private int identityType;
            private int verifyStatus;
            private String company;
            private int workVerify;
            private String position;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getId() {
                return id;
            }

            public int getLikeType() {
                return likeType;
            }

            public UserIdentityBean getUserIdentity() {
                return userIdentity;
            }

            public String getName() {
                return name;
            }

            public int getIdentityType() {
                return identityType;
            }

            public int getVerifyStatus() {
                return verifyStatus;
            }

            public String getCompany() {
                return company;
            }

            public int getWorkVerify() {
                return workVerify;
            }

            public String getPosition() {
                return position;
            }

            /**
             * Reaching identityId takes getTrUser().getUserIdentity().getIdentityId(), and either
             * link can be null.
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
