/*
 * Serializable response for one fund record: result holds ids, a title, a cover, details, a share
 * link, an end time as text, money amounts, counts and a nested user. ResultBean and UserBean each
 * implement Serializable, so the whole result can be written through Java serialization. Nothing
 * here assigns a field, so each keeps its Java default until it is filled from outside.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class ZcouDetail extends BaseModel implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private int userId;
        /**
         * repayMoney and fundAmount are doubles, while surplusRepayAmount and obtainAmount are
         * ints. Mixing them in arithmetic promotes the int to a double, so 3 + 0.5 gives 3.5.
         */
        private double repayMoney;
        private String repayExplain;
        private int surplusRepayAmount;
        /**
         * Although its name starts with is, isActivityType is an int, and getIsActivityType
         * returns it as it is with no boolean meaning applied.
         */
        private int isActivityType;
        private String shareUrl;
        private String fundTitle;
        /**
         * A ratio of obtainAmount to fundAmount divides an int by a double, so the result is
         * floating point: 250 / 1000.0 gives 0.25. A fundAmount of 0 gives Infinity, or NaN when
         * obtainAmount is also 0, instead of throwing an exception.
         */
        private int obtainAmount;
        private double fundAmount;
        private int supportCount;
        private int commentCount;
        /**
         * endTime is text, so any deadline check needs parsing outside this class.
         */
        private String endTime;
        private UserBean user;
        private String fundDetail;
        private String fundCover;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public double getRepayMoney() {
            return repayMoney;
        }

        public String getRepayExplain() {
            return repayExplain;
        }

        public int getSurplusRepayAmount() {
            return surplusRepayAmount;
        }

        public int getIsActivityType() {
            return isActivityType;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getFundTitle() {
            return fundTitle;
        }

        public int getObtainAmount() {
            return obtainAmount;
        }

        public double getFundAmount() {
            return fundAmount;
        }

        public int getSupportCount() {
            return supportCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getEndTime() {
            return endTime;
        }

        public UserBean getUser() {
            return user;
        }

        public String getFundDetail() {
            return fundDetail;
        }

        public String getFundCover() {
            return fundCover;
        }

        /**
         * Has to stay Serializable because ResultBean keeps it in a field; otherwise serializing a
         * result whose user is not null would fail.
         */
        public static class UserBean implements Serializable {
            private String company;
            private String position;
            private String name;
            private String nickname;
            private String avatar;
            private int identityType;
            private int id;

            public String getCompany() {
                return company;
            }

            public String getPosition() {
                return position;
            }

            public String getName() {
                return name;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getIdentityType() {
                return identityType;
            }

            public int getId() {
                return id;
            }
        }
    }
}
