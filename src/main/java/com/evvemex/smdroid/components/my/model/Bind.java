/*
 * Response describing four account bindings: account, wx, qq and wb. Each binding is an
 * AccountBean with a boolean flag and a name. Sharing one nested type lets callers read every
 * binding the same way, and a binding missing from the data stays null.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

public class Bind extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private AccountBean account;
        private AccountBean wx;
        private AccountBean qq;
        private AccountBean wb;

        public AccountBean getAccount() {
            return account;
        }

        public AccountBean getWx() {
            return wx;
        }

        public AccountBean getQq() {
            return qq;
        }

        public AccountBean getWb() {
            return wb;
        }

        public static class AccountBean {
            private boolean flag;
            private String name;

            public boolean isFlag() {
                return flag;
            }

            public String getName() {
                return name;
            }
        }
    }
}
