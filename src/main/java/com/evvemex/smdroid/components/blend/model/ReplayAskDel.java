/*
 * Response describing one answer: who answered, given as answerUserId and a nested trUser with
 * nickname, likeType, id, company positions and avatar; when, as a long answerTime; the answer
 * text; and an int adoptStatu.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.components.login.model.Company;
import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class ReplayAskDel extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int answerUserId;
        private TrUserBean trUser;
        /**
         * answerTime is a long rather than text, and this class fixes neither its unit nor its
         * epoch.
         */
        private long answerTime;
        /**
         * adoptStatu is returned as received, and 0 is also what a missing value reads as.
         */
        private int adoptStatu;
        private String answerContent;

        public int getAnswerUserId() {
            return answerUserId;
        }

        public TrUserBean getTrUser() {
            return trUser;
        }

        public long getAnswerTime() {
            return answerTime;
        }

        public int getAdoptStatu() {
            return adoptStatu;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public static class TrUserBean {
            private String nickname;
            private int likeType;
            private int id;
            /**
             * Returned as the stored list, and null when the response has no positions for the
             * user.
             */
            private List<Company> companyPositionList;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public int getLikeType() {
                return likeType;
            }

            public int getId() {
                return id;
            }

            public List<Company> getCompanyPositionList() {
                return companyPositionList;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
