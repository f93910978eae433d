/*
 * Response describing a set of preferences: an int sex, province and city names, age and height
 * ranges held as start and end strings, a description and several free-text fields such as food,
 * music and pet. Every field is read-only here and stays null, or 0 for sex, when absent.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

public class SomeoneLove extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * sex is an int and is returned unchanged; this class gives no meaning to its values.
         */
        private int sex;
        private String provinceName;
        private String cityName;
        /**
         * The range bounds are strings, so comparing them as text puts "9" after "10", and
         * Integer.parseInt throws NumberFormatException on blank or non-numeric text.
         */
        private String ageStart;
        private String ageEnd;
        private String heightStart;
        private String heightEnd;
        private String description;
        /**
         * These free-text fields are returned exactly as received, with no parsing or trimming.
         */
        private String activity;
        private String food;
        private String sports;
        private String place;
        private String music;
        private String pet;
        private String video;

        public int getSex() {
            return sex;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAgeStart() {
            return ageStart;
        }

        public String getAgeEnd() {
            return ageEnd;
        }

        public String getHeightStart() {
            return heightStart;
        }

        public String getHeightEnd() {
            return heightEnd;
        }

        public String getDescription() {
            return description;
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
    }
}
