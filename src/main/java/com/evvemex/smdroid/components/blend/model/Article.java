/*
 * Holds one page of article entries with its Pagination. Each entry has a title, its own id, a
 * user id and a nested TrUserBean that carries only a likeType.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class Article extends BaseModel {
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
            private String newsTitle;
            private int id;
            private int userId;
            private TrUserBean trUser;

            /**
             * Returns newsTitle; the getter name differs from the field name, and adapters such as
             * RevealAdapter read it through getTitle.
             */
            public String getTitle() {
                return newsTitle;
            }

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public TrUserBean getTrUser() {
                return trUser;
            }

            public static class TrUserBean {
                private int likeType;

                public int getLikeType() {
                    return likeType;
                }

                /**
                 * The only setter in these classes, so likeType can change on a loaded entry in
                 * place. RowAdapter.followed treats 2 and 4 as followed.
                 */
                public void setLikeType(int likeType) {
                    this.likeType = likeType;
                }
            }
        }
    }
}
