/*
 * Holds the detail of one activity. result carries its times, place, organizers, price, sign-up
 * count and state, cover and share link, and UserBean describes the user attached to it. Every
 * level is Serializable and exposes getters only, so values are fixed once the object is built.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class ActiveDetail extends BaseModel implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String title;
        private String cityName;
        private String addressDetail;
        private int signUpCount;
        /**
         * Stays null unless a user was filled when the object was built, so callers of getUser can
         * receive null.
         */
        private UserBean user;
        /**
         * beginTime, endTime and status are kept as the raw strings received, with no parsing in
         * this class.
         */
        private String beginTime;
        private String endTime;
        private String status;
        private String organizers;
        /**
         * A primitive double, so it reads 0.0 when the price was not filled.
         */
        private double price;
        /**
         * A primitive boolean, so it reads false when the value was not filled.
         */
        private boolean signedUp;
        private String activityDetails;
        private String cover;
        private String shareUrl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public int getSignUpCount() {
            return signUpCount;
        }

        public UserBean getUser() {
            return user;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStatus() {
            return status;
        }

        public String getOrganizers() {
            return organizers;
        }

        public double getPrice() {
            return price;
        }

        public boolean isSignedUp() {
            return signedUp;
        }

        public String getActivityDetails() {
            return activityDetails;
        }

        public String getCover() {
            return cover;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public static class UserBean implements Serializable {
            private String name;
            private String nickname;
            private String company;
            private String position;
            private String avatar;
            /**
             * A primitive int that reads 0 when not filled; its codes are not defined in this
             * class.
             */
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
