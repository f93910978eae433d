/*
 * Serializable response that holds a list of groups without pagination. Each group has a group id,
 * a tissue id, a name, an introduction and an int join cost. PrivateBean reuses the ListBean type
 * for a single group.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;
import java.util.List;

public class PrivateGroup extends BaseModel implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Serializable here and on ListBean so that the list of groups serializes together with the
     * response.
     */
    public static class ResultBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int groupId;
            private int tissueId;
            private String groupIntroduction;
            /**
             * groupJoinCost is an int, so it holds whole numbers only, and an absent cost reads as
             * 0.
             */
            private int groupJoinCost;
            private String groupName;

            public int getGroupId() {
                return groupId;
            }

            public int getTissueId() {
                return tissueId;
            }

            public String getGroupIntroduction() {
                return groupIntroduction;
            }

            public int getGroupJoinCost() {
                return groupJoinCost;
            }

            public String getGroupName() {
                return groupName;
            }
        }
    }
}
