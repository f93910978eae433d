/*
 * Reply model for ApiMy.getMate. Its result is one flat bean that holds a nested user summary and
 * a run of strings whose names carry a mate prefix. Beside these sit a parallel run of strings
 * without the prefix, seven more free-text strings, and integer bounds for age and height with a
 * sex number. Every field is read-only. Strings stay null and ints stay 0 unless the reply
 * supplied them, so callers cannot tell an absent int from a real 0.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

public class Mate extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private UserBean user;
        /**
         * detail and description are separate fields; neither is derived from the other.
         */
        private String detail;
        private String mateAge;
        private String mateHeight;
        private String mateWeight;
        private String mateMonthIncome;
        /**
         * The prefixed field is named mateEduction while its unprefixed partner is education, so
         * the two names do not share a suffix and code that pairs fields by name must use both
         * spellings.
         */
        private String mateEduction;
        private String mateMaritalStatus;
        /**
         * provinceId is a String, so an absent id reads null rather than 0, and the name fields
         * beside it are kept independently of it.
         */
        private String provinceId;
        private String provinceName;
        private String cityName;
        private String mateWantChild;
        private String mateHaveChild;
        private String mateSmoke;
        private String mateDrink;
        /**
         * Each unprefixed string from height to drink has a mate-prefixed partner above. The
         * exception is age: mateAge has no plain age string, and age appears only as the ageStart
         * and ageEnd ints.
         */
        private String height;
        private String weight;
        private String monthIncome;
        private String education;
        private String maritalStatus;
        private String wantChild;
        private String haveChild;
        private String smoke;
        private String drink;
        /**
         * Seven free-text strings (activity, food, sports, place, music, pet, video) follow, each
         * returned exactly as received with no splitting or parsing.
         */
        private String activity;
        private String food;
        private String sports;
        private String place;
        private String music;
        private String pet;
        private String video;
        /**
         * ageStart/ageEnd and heightStart/heightEnd are int pairs. Nothing here checks that start
         * is at most end, and an unset bound reads 0.
         */
        private int ageStart;
        private int ageEnd;
        /**
         * This sex is the selection's own value, separate from UserBean's sex, which is read
         * through getSexX.
         */
        private int sex;
        private int heightStart;
        /**
         * cityId sits among the integer fields but is a String, matching provinceId near the top
         * rather than its int neighbours.
         */
        private String cityId;
        private int heightEnd;
        private String description;

        /**
         * getUser returns null when no user was supplied, so chained calls such as
         * getUser().getNickname() need a guard.
         */
        public UserBean getUser() {
            return user;
        }

        public String getDetail() {
            return detail;
        }

        public String getMateAge() {
            return mateAge;
        }

        public String getMateHeight() {
            return mateHeight;
        }

        public String getMateWeight() {
            return mateWeight;
        }

        public String getMateMonthIncome() {
            return mateMonthIncome;
        }

        public String getMateEduction() {
            return mateEduction;
        }

        public String getMateMaritalStatus() {
            return mateMaritalStatus;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getMateWantChild() {
            return mateWantChild;
        }

        public String getMateHaveChild() {
            return mateHaveChild;
        }

        public String getMateSmoke() {
            return mateSmoke;
        }

        public String getMateDrink() {
            return mateDrink;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getMonthIncome() {
            return monthIncome;
        }

        public String getEducation() {
            return education;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public String getWantChild() {
            return wantChild;
        }

        public String getHaveChild() {
            return haveChild;
        }

        public String getSmoke() {
            return smoke;
        }

        public String getDrink() {
            return drink;
        }

        public String getActivity() {
            return activity;
        }

        public String getFood() {
            return food;
        }

        public String getSports() {
            return sports;
        }

        public String getPlace() {
            return place;
        }

        public String getMusic() {
            return music;
        }

        public String getPet() {
            return pet;
        }

        public String getVideo() {
            return video;
        }

        public int getAgeStart() {
            return ageStart;
        }

        public int getAgeEnd() {
            return ageEnd;
        }

        public int getSex() {
            return sex;
        }

        public int getHeightStart() {
            return heightStart;
        }

        public String getCityId() {
            return cityId;
        }

        public int getHeightEnd() {
            return heightEnd;
        }

        public String getDescription() {
            return description;
        }

        public static class UserBean {
            private int identityType;
            private int id;
            private String nickname;
            private int verifyStatus;
            private int sex;
            private String provinceName;
            private String avatar;

            public int getIdentityType() {
                return identityType;
            }

            /**
             * Three user getters carry an X suffix: getIdX, getSexX and getProvinceNameX.
             * ResultBean has its own getSex and getProvinceName, so these read the nested user's
             * values, not the selection's.
             */
            public int getIdX() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public int getVerifyStatus() {
                return verifyStatus;
            }

            public int getSexX() {
                return sex;
            }

            public String getProvinceNameX() {
                return provinceName;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
