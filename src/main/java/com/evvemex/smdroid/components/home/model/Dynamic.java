/*
 * Response model for a paged feed of posts, read-only except for the like state. Dynamic wraps a
 * ResultBean holding the Pagination and a list of ListBean posts. Each post nests its author as a
 * UserBean, whose UserIdentityBean carries one identity id. Only liked and likeCount on a post and
 * likeType on its author have setters, so a screen can update those values in place on an object
 * it already holds.
 */
package com.evvemex.smdroid.components.home.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable on every level so a whole post tree can go through Java serialization. Writing a
 * ListBean would throw NotSerializableException if a nested bean it holds did not implement the
 * interface.
 */
public class Dynamic extends BaseModel implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private Pagination pagination;
        private List<ListBean> list;

        public Pagination getPagination() {
            return pagination;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One post: counts for likes, comments, rewards, forwards and reads, its text and image
         * ids, and the poster given both as userId and as a nested user object.
         */
        public static class ListBean implements Serializable {
            private int stick;
            private int id;
            /**
             * liked and likeCount are independent fields: setLiked does not touch likeCount, so a
             * caller toggling a like has to set both.
             */
            private boolean liked;
            private int likeCount;
            private UserBean user;
            /**
             * Image ids as strings; no default list is assigned here, so it stays null unless the
             * response fills it.
             */
            private List<String> imageIdArr;
            private String content;
            private int forward;
            private int commentCount;
            private int rewardCount;
            private int readingNumber;
            private int userId;
            /**
             * Kept as long, unlike the int counters, so a large creation-time value is not
             * truncated.
             */
            private long createTime;
            private String supplyInfo;
            private String demandInfo;

            public int getStick() {
                return stick;
            }

            public int getId() {
                return id;
            }

            public boolean isLiked() {
                return liked;
            }

            public void setLiked(boolean liked) {
                this.liked = liked;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public UserBean getUser() {
                return user;
            }

            public List<String> getImageIdArr() {
                return imageIdArr;
            }

            public String getContent() {
                return content;
            }

            public int getForward() {
                return forward;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getRewardCount() {
                return rewardCount;
            }

            public int getReadingNumber() {
                return readingNumber;
            }

            public int getUserId() {
                return userId;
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

            /**
             * Author of a post, with display fields (avatar, nickname, name, company, position)
             * and status codes kept as plain ints.
             */
            public static class UserBean implements Serializable {
                private int likeType;
                private String avatar;
                private String nickname;
                private int verifyStatus;
                private String company;
                private String position;
                private int id;
                private int identityType;
                private int workVerify;
                private UserIdentityBean userIdentity;
                private String name;

                public int getLikeType() {
                    return likeType;
                }

                /**
                 * The only setter on the author; it lets likeType be changed in place on a post
                 * already held.
                 */
                public void setLikeType(int likeType) {
                    this.likeType = likeType;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public int getVerifyStatus() {
                    return verifyStatus;
                }

                public String getCompany() {
                    return company;
                }

                public String getPosition() {
                    return position;
                }

                public int getId() {
                    return id;
                }

                public int getIdentityType() {
                    return identityType;
                }

                public int getWorkVerify() {
                    return workVerify;
                }

                public UserIdentityBean getUserIdentity() {
                    return userIdentity;
                }

                public String getName() {
                    return name;
                }

                /**
                 * Wraps a single identity id. A null userIdentity means the nested object was
                 * absent, so callers need a null check before calling getIdentityId.
                 */
                public static class UserIdentityBean implements Serializable {
                    private int identityId;

                    public int getIdentityId() {
                        return identityId;
                    }
                }
            }
        }
    }
}
