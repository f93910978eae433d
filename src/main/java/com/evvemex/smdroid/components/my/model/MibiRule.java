/*
 * Response model whose result holds one user's coin and sign-in figures, on top of the shared
 * BaseModel fields. It only stores and returns values and does no arithmetic or validation.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.net.BaseModel;

public class MibiRule  extends BaseModel {

    /**
     * Null until set or filled from a parsed response.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds pairs of similarly named fields, such as circleCoinCount and circleCoinNum, which are
     * stored separately and never derived from each other here.
     */
    public static class ResultBean {

        /**
         * Like every int field here, id defaults to 0 when never set, so a 0 cannot be told apart
         * from a missing value.
         */
        private int id;
        /**
         * Kept apart from the per-category fields; nothing in this class adds them up into
         * coinNum.
         */
        private int coinNum;
        private int circleCoinCount;
        private int trendsCoinCount;
        private int commentCoinCount;
        private int articleCoinCount;
        private int seeArticleCoinCount;
        /**
         * Held as a raw long, and no unit or conversion is applied in this class.
         */
        private long signDate;
        /**
         * Stored as given; nothing here increments it or resets it based on signDate.
         */
        private int continuousSignCount;
        /**
         * Defaults to false when never set.
         */
        private boolean signFlag;
        private int circleCoinNum;
        private int trendsCoinNum;
        private int commentCoinNum;
        private int articleCoinNum;
        private int seeArticleCoinNum;
        /**
         * Only the sign field uses the Num form, with no matching Count field.
         */
        private int signCoinNum;
        /**
         * A nested User object that may be null; the getter returns the same reference.
         */
        private User user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCoinNum() {
            return coinNum;
        }

        public void setCoinNum(int coinNum) {
            this.coinNum = coinNum;
        }

        public int getCircleCoinCount() {
            return circleCoinCount;
        }

        public void setCircleCoinCount(int circleCoinCount) {
            this.circleCoinCount = circleCoinCount;
        }

        public int getTrendsCoinCount() {
            return trendsCoinCount;
        }

        public void setTrendsCoinCount(int trendsCoinCount) {
            this.trendsCoinCount = trendsCoinCount;
        }

        public int getCommentCoinCount() {
            return commentCoinCount;
        }

        public void setCommentCoinCount(int commentCoinCount) {
            this.commentCoinCount = commentCoinCount;
        }

        public int getArticleCoinCount() {
            return articleCoinCount;
        }

        public void setArticleCoinCount(int articleCoinCount) {
            this.articleCoinCount = articleCoinCount;
        }

        public int getSeeArticleCoinCount() {
            return seeArticleCoinCount;
        }

        public void setSeeArticleCoinCount(int seeArticleCoinCount) {
            this.seeArticleCoinCount = seeArticleCoinCount;
        }

        /**
         * Returns the raw long unchanged, so any formatting is done by callers.
         */
        public long getSignDate() {
            return signDate;
        }

        public void setSignDate(long signDate) {
            this.signDate = signDate;
        }

        public int getContinuousSignCount() {
            return continuousSignCount;
        }

        public void setContinuousSignCount(int continuousSignCount) {
            this.continuousSignCount = continuousSignCount;
        }

        /**
         * The boolean getter uses the is prefix, while the setter keeps the set prefix.
         */
        public boolean isSignFlag() {
            return signFlag;
        }

        public void setSignFlag(boolean signFlag) {
            this.signFlag = signFlag;
        }

        public int getCircleCoinNum() {
            return circleCoinNum;
        }

        public void setCircleCoinNum(int circleCoinNum) {
            this.circleCoinNum = circleCoinNum;
        }

        public int getTrendsCoinNum() {
            return trendsCoinNum;
        }

        public void setTrendsCoinNum(int trendsCoinNum) {
            this.trendsCoinNum = trendsCoinNum;
        }

        public int getCommentCoinNum() {
            return commentCoinNum;
        }

        public void setCommentCoinNum(int commentCoinNum) {
            this.commentCoinNum = commentCoinNum;
        }

        public int getArticleCoinNum() {
            return articleCoinNum;
        }

        public void setArticleCoinNum(int articleCoinNum) {
            this.articleCoinNum = articleCoinNum;
        }

        public int getSeeArticleCoinNum() {
            return seeArticleCoinNum;
        }

        public void setSeeArticleCoinNum(int seeArticleCoinNum) {
            this.seeArticleCoinNum = seeArticleCoinNum;
        }

        public int getSignCoinNum() {
            return signCoinNum;
        }

        public void setSignCoinNum(int signCoinNum) {
            this.signCoinNum = signCoinNum;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }
}
