/*
 * Single-item response whose result describes one goods record: ids, cover, name, price and
 * freight as doubles, a creation time as text, a share link, sales and comment counts, a nested
 * user and a detail string. ResultBean and its nested UserBean both implement Serializable, so the
 * whole result can be written through Java serialization. A nested type that was not serializable
 * would make that throw NotSerializableException. Fields are only read here.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class GoodsDetail extends BaseModel implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Implements Serializable on its own, because a static nested class does not become
     * serializable just because its outer class is.
     */
    public static class ResultBean implements Serializable {
        private int userId;
        private int id;
        private String goodsCover;
        private String goodsName;
        /**
         * Price and freight are binary doubles, so decimal amounts are not exact: 0.1 + 0.2 yields
         * 0.30000000000000004.
         */
        private double sellingPrice;
        private double goodsFreight;
        /**
         * createTime is kept as text, while SpecialArticleDetail holds its createTime as a long,
         * so any parsing falls to the caller.
         */
        private String createTime;
        private String shareUrl;
        private int salesValume;
        private int commentCount;
        /**
         * Null when the response has no user object; getUser returns it without a check.
         */
        private UserBean user;
        private String goodsDetail;

        public int getUserId() {
            return userId;
        }

        public int getId() {
            return id;
        }

        public String getGoodsCover() {
            return goodsCover;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public double getSellingPrice() {
            return sellingPrice;
        }

        public double getGoodsFreight() {
            return goodsFreight;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getSalesValume() {
            return salesValume;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public UserBean getUser() {
            return user;
        }

        public String getGoodsDetail() {
            return goodsDetail;
        }

        /**
         * Has to stay Serializable because ResultBean keeps it in a field; otherwise serializing a
         * ResultBean whose user is not null would fail.
         */
        public static class UserBean implements Serializable {
            private String name;
            private String nickname;
            private String company;
            private String position;
            private String avatar;
            private int identityType;
            private int id;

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

            public int getIdentityType() {
                return identityType;
            }

            public int getId() {
                return id;
            }
        }
    }
}
