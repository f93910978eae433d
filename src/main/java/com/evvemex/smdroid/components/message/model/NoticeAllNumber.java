/*
 * Response wrapper for the notice-count request (msgAllNumber in ApiMessage): BaseModel plus a
 * nested ResultBean of int counters. The counters are read through getResult(), which returns null
 * until a result has been set, so callers that read counts must check it first. ResultBean only
 * stores values: no method here adds counters up or checks one against another.
 */
package com.evvemex.smdroid.components.message.model;

import com.evvemex.smdroid.net.BaseModel;

public class NoticeAllNumber extends BaseModel {

    /**
     * result : {"toMyUserLikeLogCount":0,"toMyLeaveMessageCount":0,"totalCount":35,"toMyRewardQueryCount":0,"toMyZanQueryCount":35,"toMyCommentQueryCount":0}
     */

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer NoticeAllNumber instance. It declares
     * ten int counters, each behind a plain getter and setter with no validation, and a counter
     * never assigned keeps Java's default of 0.
     */
    public static class ResultBean {
        /**
         * toMyUserLikeLogCount : 0   关注人数
         * toMyLeaveMessageCount : 0    留言人数
         * totalCount : 35  总数
         * toMyRewardQueryCount : 0 悬赏人数
         * toMyZanQueryCount : 35  点赞的记录条数
         * toMyCommentQueryCount : 0 回复人数
         */

        private int orderCount;
        private int toMyUserLikeLogCount;
        private int toMyLeaveMessageCount;
        /**
         * Stored as delivered, not computed: in the sample above totalCount 35 matches
         * toMyZanQueryCount 35 while the other sampled counts are 0, but nothing in this class
         * enforces that relationship.
         */
        private int totalCount;
        private int toMyRewardQueryCount;
        private int toMyZanQueryCount;
        private int toMyCommentQueryCount;
        /**
         * toMyReplyQueryCount, orderCount, noticeHelperCount and circleReviewCount do not appear
         * in the sample above, and they read 0 until something sets them.
         */
        private int toMyReplyQueryCount;
        private int noticeHelperCount;
        private int circleReviewCount;

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public int getToMyUserLikeLogCount() {
            return toMyUserLikeLogCount;
        }

        public void setToMyUserLikeLogCount(int toMyUserLikeLogCount) {
            this.toMyUserLikeLogCount = toMyUserLikeLogCount;
        }

        public int getToMyLeaveMessageCount() {
            return toMyLeaveMessageCount;
        }

        public void setToMyLeaveMessageCount(int toMyLeaveMessageCount) {
            this.toMyLeaveMessageCount = toMyLeaveMessageCount;
        }

        public int getToMyZanQueryCount() {
            return toMyZanQueryCount;
        }

        public void setToMyZanQueryCount(int toMyZanQueryCount) {
            this.toMyZanQueryCount = toMyZanQueryCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getToMyRewardQueryCount() {
            return toMyRewardQueryCount;
        }

        public void setToMyRewardQueryCount(int toMyRewardQueryCount) {
            this.toMyRewardQueryCount = toMyRewardQueryCount;
        }

        public int getToMyCommentQueryCount() {
            return toMyCommentQueryCount;
        }

        public void setToMyCommentQueryCount(int toMyCommentQueryCount) {
            this.toMyCommentQueryCount = toMyCommentQueryCount;
        }

        public int getToMyReplyQueryCount() {
            return toMyReplyQueryCount;
        }

        public void setToMyReplyQueryCount(int toMyReplyQueryCount) {
            this.toMyReplyQueryCount = toMyReplyQueryCount;
        }

        public int getNoticeHelperCount() {
            return noticeHelperCount;
        }

        public void setNoticeHelperCount(int noticeHelperCount) {
            this.noticeHelperCount = noticeHelperCount;
        }

        public int getCircleReviewCount() {
            return circleReviewCount;
        }

        public void setCircleReviewCount(int circleReviewCount) {
            this.circleReviewCount = circleReviewCount;
        }
    }
}
