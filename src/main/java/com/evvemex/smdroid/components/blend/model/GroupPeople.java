/*
 * Serializable record of one group member: the userId, a level name, the join time as text and a
 * nested user profile, plus a checked flag. Only checked has a setter, so it is the one field
 * callers can change once the object is filled; the rest are read-only. The nested UserBean and
 * its UserIdentityBean are Serializable too, so a whole member, profile included, survives Java
 * serialization.
 */
package com.evvemex.smdroid.components.blend.model;

import java.io.Serializable;

public class GroupPeople implements Serializable {
    private int userId;
    private String levelName;
    private UserBean user;
    private String joinTissueTime;
    /**
     * Defaults to false and changes only through setChecked.
     */
    private boolean checked;

    public int getUserId() {
        return userId;
    }

    public String getLevelName() {
        return levelName;
    }

    public UserBean getUser() {
        return user;
    }

    public String getJoinTissueTime() {
        return joinTissueTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static class UserBean implements Serializable {
        private String avatar;
        private String name;
        private String nickname;
        /**
         * May be null, so calling getUserIdentity().getIdentityId() needs a null check first.
         */
        private UserIdentityBean userIdentity;
        private int verifyStatus;
        private int workVerify;
        private String company;
        private String position;
        private int identityType;
        /**
         * This id sits on the nested user and is separate from the outer userId; nothing here
         * keeps the two in step.
         */
        private int id;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public UserIdentityBean getUserIdentity() {
            return userIdentity;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public int getWorkVerify() {
            return workVerify;
        }

        public String getCompany() {
            return company;
        }

        public String getPosition() {
            return position;
        }

        public int getIdentityType() {
            return identityType;
        }

        public int getId() {
            return id;
        }

        /**
         * Serializable so that a UserBean holding one can still be serialized.
         */
        public static class UserIdentityBean implements Serializable {
            private int identityId;

            public int getIdentityId() {
                return identityId;
            }
        }
    }
}
