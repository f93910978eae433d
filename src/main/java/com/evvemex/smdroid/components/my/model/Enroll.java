/*
 * Response wrapper for a page of sign-ups: BaseModel plus a result holding the sign-up list and
 * pagination data. Each entry carries the name, company, position, phone, email and creation time
 * of the sign-up, plus a nested user with a nickname and avatar. Every field is reached only
 * through getters, so values arrive from outside the class and keep Java defaults otherwise.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class Enroll extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ListBean> list;
        private Pagination pagination;

        public List<ListBean> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public static class ListBean {
            private String name;
            private String company;
            private String phone;
            /**
             * The nested user is a separate object from the entry's own name and contact fields,
             * so it can be null while those are set.
             */
            private UserBean user;
            /**
             * The creation time stays a raw string here, with no parsing or formatting.
             */
            private String createTime;
            private String email;
            private String position;

            public String getName() {
                return name;
            }

            public String getCompany() {
                return company;
            }

            public String getPhone() {
                return phone;
            }

            public UserBean getUser() {
                return user;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEmail() {
                return email;
            }

            public String getPosition() {
                return position;
            }

            public static class UserBean {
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
