/*
 * Response model carrying eight separate counts in its nested ResultBean, each read and written
 * through plain getters and setters. PubNum itself declares Serializable, and result stays null
 * until set.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class PubNum extends BaseModel implements Serializable
{
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Each count is a primitive int, so a count that is never set reads as 0 rather than null, and
     * callers can use the values directly without null checks.
     */
    public static class ResultBean {

        private int fundCount;
        private int shJiCount;
        private int momentsCount;
        private int consultationCount;
        private int shDaoCount;
        private int tissueCount;
        private int activityCount;
        private int goodsCount;

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public int getActivityCount() {
            return activityCount;
        }

        public void setActivityCount(int activityCount) {
            this.activityCount = activityCount;
        }

        public int getTissueCount() {
            return tissueCount;
        }

        public void setTissueCount(int tissueCount) {
            this.tissueCount = tissueCount;
        }

        public int getShDaoCount() {
            return shDaoCount;
        }

        public void setShDaoCount(int shDaoCount) {
            this.shDaoCount = shDaoCount;
        }

        public int getConsultationCount() {
            return consultationCount;
        }

        public void setConsultationCount(int consultationCount) {
            this.consultationCount = consultationCount;
        }

        public int getMomentsCount() {
            return momentsCount;
        }

        public void setMomentsCount(int momentsCount) {
            this.momentsCount = momentsCount;
        }

        public int getShJiCount() {
            return shJiCount;
        }

        public void setShJiCount(int shJiCount) {
            this.shJiCount = shJiCount;
        }

        public int getFundCount() {
            return fundCount;
        }

        public void setFundCount(int fundCount) {
            this.fundCount = fundCount;
        }
    }
}
