/*
 * Holds the decoded reply of the paged fund list calls in ApiBlend, getZcouList and getZcouPush.
 * The result holds one page of entries plus a Pagination object, and each entry carries an id,
 * cover and title strings, two counts, an amount, a time string and a status code. Every class in
 * the tree is Serializable, so Java serialization of a ZcouList succeeds only if a non-null
 * Pagination is Serializable too.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.io.Serializable;
import java.util.List;

public class ZcouList extends BaseModel implements Serializable {
    /**
     * No setter exists, so this stays null unless the deserializer fills it; callers read
     * getResult before getList or getPagination.
     */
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
            private int id;
            private String fundCover;
            private String fundTitle;
            private int obtainAmount;
            private int supportCount;
            /**
             * fundAmount is a double while obtainAmount is an int, so only this amount keeps a
             * fractional part.
             */
            private double fundAmount;
            /**
             * Kept as the raw string from the reply, unlike ArticleDetail, which stores its
             * createTime as a long.
             */
            private String createTime;
            private int fundStatu;

            public int getId() {
                return id;
            }

            public String getFundCover() {
                return fundCover;
            }

            public String getFundTitle() {
                return fundTitle;
            }

            public int getObtainAmount() {
                return obtainAmount;
            }

            public int getSupportCount() {
                return supportCount;
            }

            public double getFundAmount() {
                return fundAmount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getFundStatu() {
                return fundStatu;
            }
        }
    }
}
