/*
 * Holds one page of answers with its Pagination. Each answer carries the answering user, the
 * answer text, a reward amount, a time and its adopt and like codes. All levels are Serializable.
 * adoptStatu is the only field with a setter, so it can be changed on a loaded entry without
 * rebuilding the page.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.io.Serializable;
import java.util.List;

public class Answer extends BaseModel implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<ListBean> list;
        private Pagination pagination;

        public List<ListBean> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public static class ListBean implements Serializable {
            private int likeType;
            private int id;
            private int consultationId;
            /**
             * A long, while rewardMoney is a string, so times and amounts arrive in different
             * forms.
             */
            private long answerTime;
            private TrUserBean trUser;
            private int adoptStatu;
            private String answerContent;
            /**
             * A string, so it must be parsed before any arithmetic or comparison.
             */
            private String rewardMoney;
            /**
             * The answering user's id lives here, because TrUserBean carries only a nickname and
             * an avatar.
             */
            private int answerUserId;

            public int getLikeType() {
                return likeType;
            }

            public int getId() {
                return id;
            }

            public int getConsultationId() {
                return consultationId;
            }

            public long getAnswerTime() {
                return answerTime;
            }

            public TrUserBean getTrUser() {
                return trUser;
            }

            public int getAdoptStatu() {
                return adoptStatu;
            }

            /**
             * Because getList returns the stored list itself, changing this value on an entry
             * alters the entry held by the page.
             */
            public void setAdoptStatu(int adoptStatu) {
                this.adoptStatu = adoptStatu;
            }

            public String getAnswerContent() {
                return answerContent;
            }

            public String getRewardMoney() {
                return rewardMoney;
            }

            public int getAnswerUserId() {
                return answerUserId;
            }

            public static class TrUserBean implements Serializable {
                private String nickname;
                private String avatar;

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
