/*
 * Holds one page of activity entries: result wraps the entry list and its Pagination. Every class
 * here is Serializable, so a whole entry can travel through Java serialization. There are getters
 * only, so the fields are filled when the object is built.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.io.Serializable;
import java.util.List;

public class Active extends BaseModel implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<ListBean> list;
        private Pagination pagination;

        public List<ListBean> getList() {
            // Returns the stored list itself, or null if no list was filled when the object was
            // built.
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public static class ListBean implements Serializable {
            private int id;
            private String cover;
            private String title;
            private int signUpCount;
            private String provinceName;
            private String cityName;
            private double price;
            /**
             * Kept as the raw string received; no date parsing happens here.
             */
            private String signUpEndTime;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public int getSignUpCount() {
                return signUpCount;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            /**
             * A primitive double, so it reads 0.0 when no price was filled.
             */
            public double getPrice() {
                return price;
            }

            public String getSignUpEndTime() {
                return signUpEndTime;
            }
        }
    }
}
