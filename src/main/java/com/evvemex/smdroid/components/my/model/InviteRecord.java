/*
 * Reply model for ApiMy.inviteRecord: result holds a count, a begin time, an end time and a list
 * of records, each made of four strings. Unlike the paged models in this package it declares no
 * Pagination.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class InviteRecord extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * num is returned from its own field and is not derived from list.size(), so the two can
         * differ.
         */
        private int num;
        private String beginTime;
        private String endTime;
        private List<ListBean> list;

        public int getNum() {
            return num;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * All four record values, including the time-like ones, are plain strings returned
             * unparsed.
             */
            private String zaccount;
            private String ztime;
            private String authtime;
            private String worktime;

            public String getZaccount() {
                return zaccount;
            }

            public String getZtime() {
                return ztime;
            }

            public String getAuthtime() {
                return authtime;
            }

            public String getWorktime() {
                return worktime;
            }
        }
    }
}
