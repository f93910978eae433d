/*
 * Reply model shared by ApiMy.getMyInviteList and getAcceptInviteList: result holds a page of
 * invite entries and a Pagination. Each entry nests a user with account, avatar, name and id. It
 * adds its own id, a status number, a creation time and an identity name. Every level implements
 * Serializable.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.io.Serializable;
import java.util.List;

public class Invite extends BaseModel implements Serializable {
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
            /**
             * user is null until filled, so chains such as getUser().getName() need a null check
             * first.
             */
            private UserBean user;
            private int id;
            /**
             * status has a setter but no getter. A value written through setStatus stays inside
             * the object and can only be seen through serialization or reflection.
             */
            private int status;
            private String createTime;
            private String identityName;

            public UserBean getUser() {
                return user;
            }

            /**
             * ListBean.getId and UserBean.getId read different fields, one on the entry and one on
             * the nested user, so each request has to be given the id it expects.
             */
            public int getId() {
                return id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getIdentityName() {
                return identityName;
            }

            public static class UserBean implements Serializable {
                private String account;
                private String avatar;
                private String name;
                private int id;

                public String getAccount() {
                    return account;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getName() {
                    return name;
                }

                public int getId() {
                    return id;
                }
            }
        }
    }
}
