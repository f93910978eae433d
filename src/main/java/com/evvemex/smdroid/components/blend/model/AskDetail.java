/*
 * Holds the detail of one consultation: title, content, status code, creation time, two money
 * amounts as strings, the answer count, a paid flag and the posting user in TrUserBean. The user
 * has both single company and position strings and a companyPositionList, so either form may carry
 * that data. There are getters only, so nothing changes after the object is built.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.components.login.model.Company;
import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class AskDetail extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private TrUserBean trUser;
        private String consultationTitle;
        private String createTime;
        /**
         * rewardMoney and seeAnswerMoney are strings, so they must be parsed before they can be
         * compared or added.
         */
        private String rewardMoney;
        /**
         * A plain int code whose values are not defined in this class; it reads 0 when not filled.
         */
        private int consultationStatu;
        private String consultationContent;
        private String seeAnswerMoney;
        /**
         * A primitive boolean, so it reads false when the response did not fill it.
         */
        private boolean pay;
        /**
         * This userId and TrUserBean's own id are separate fields, and this class does not link
         * them.
         */
        private int userId;
        private int answerCount;
        private int id;

        public TrUserBean getTrUser() {
            return trUser;
        }

        public String getConsultationTitle() {
            return consultationTitle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRewardMoney() {
            return rewardMoney;
        }

        public int getConsultationStatu() {
            return consultationStatu;
        }

        public String getConsultationContent() {
            return consultationContent;
        }

        public String getSeeAnswerMoney() {
            return seeAnswerMoney;
        }

        public boolean isPay() {
            return pay;
        }

        public int getUserId() {
            return userId;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public int getId() {
            return id;
        }

        public static class TrUserBean {
            private String company;
            private String position;
            private String nickname;
            private String avatar;
            private int identityType;
            private int id;
            private List<Company> companyPositionList;

            public String getCompany() {
                return company;
            }

            public String getPosition() {
                return position;
            }

            public String getNickname() {
                return nickname;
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

            public List<Company> getCompanyPositionList() {
                return companyPositionList;
            }
        }
    }
}
