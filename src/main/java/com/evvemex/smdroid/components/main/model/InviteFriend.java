/*
 * Invitation-settings response that is Serializable at every level, so the whole tree can be put
 * into an Intent. The result holds a url, a count, a money string and an insetting block. That
 * block has an active flag, a title, a description and two integer amounts, one for the inviter
 * and one for the invitee.
 */
package com.evvemex.smdroid.components.main.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class InviteFriend extends BaseModel implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private InsettingBean insetting;
        private String url;
        private int num;
        /**
         * money is a String, while the inviter and invitee amounts below are ints.
         */
        private String money;

        public InsettingBean getInsetting() {
            return insetting;
        }

        public String getUrl() {
            return url;
        }

        public int getNum() {
            return num;
        }

        public String getMoney() {
            return money;
        }

        public static class InsettingBean implements Serializable {
            /**
             * Because the field is named isActive, the boolean getter gets the doubled name
             * isIsActive.
             */
            private boolean isActive;
            private String title;
            private String desc;
            private int inviterAmount;
            private int inviteeAmount;

            public boolean isIsActive() {
                return isActive;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public int getInviterAmount() {
                return inviterAmount;
            }

            public int getInviteeAmount() {
                return inviteeAmount;
            }
        }
    }
}
