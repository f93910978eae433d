/*
 * Response model whose result is a list of ResultBean records, on top of the shared BaseModel
 * fields. Each record holds a mix of text, int and long values with plain getters and setters and
 * no checks or conversions.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class SysInviteMsg extends BaseModel {

    /**
     * May be null or empty; callers iterate it directly.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Kept as a String, not a number, so any arithmetic on it needs parsing first.
         */
        private String ymoney;
        private String yid;
        private String yaccount;
        private String ynickname;
        /**
         * ynumber and ysnumber are separate ints that default to 0 when never set.
         */
        private int ynumber;
        /**
         * A raw long with no conversion done here.
         */
        private long lasttime;
        private int ysnumber;
        private String yname;
        /**
         * An int, while yid is a String; the two are stored separately.
         */
        private int id;

        public String getYmoney() {
            return ymoney;
        }

        public void setYmoney(String ymoney) {
            this.ymoney = ymoney;
        }

        public String getYid() {
            return yid;
        }

        public void setYid(String yid) {
            this.yid = yid;
        }

        public String getYaccount() {
            return yaccount;
        }

        public void setYaccount(String yaccount) {
            this.yaccount = yaccount;
        }

        public String getYnickname() {
            return ynickname;
        }

        public void setYnickname(String ynickname) {
            this.ynickname = ynickname;
        }

        public int getYnumber() {
            return ynumber;
        }

        public void setYnumber(int ynumber) {
            this.ynumber = ynumber;
        }

        public long getLasttime() {
            return lasttime;
        }

        public void setLasttime(long lasttime) {
            this.lasttime = lasttime;
        }

        public int getYsnumber() {
            return ysnumber;
        }

        public void setYsnumber(int ysnumber) {
            this.ysnumber = ysnumber;
        }

        public String getYname() {
            return yname;
        }

        public void setYname(String yname) {
            this.yname = yname;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
