/*
 * Holds the detail of one advice post: the posting user, the answer count, the content, a creation
 * time and a share link. UserBean has no single company or position field; those come as a list of
 * Company entries. None of the classes is Serializable.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.components.login.model.Company;
import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class AdviceDetail extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private UserBean user;
        private int answerCount;
        private String content;
        /**
         * A long, unlike the string times in the other models, so any formatting for display
         * happens where it is shown.
         */
        private long createTime;
        private String shareUrl;

        public UserBean getUser() {
            return user;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public static class UserBean {
            private String nickname;
            private String avatar;
            private int id;
            private int identityType;
            /**
             * Can hold several Company entries, or be null if none were filled.
             */
            private List<Company> companyPositionList;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getId() {
                return id;
            }

            public int getIdentityType() {
                return identityType;
            }

            public List<Company> getCompanyPositionList() {
                return companyPositionList;
            }
        }
    }
}
