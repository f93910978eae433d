/*
 * Reply model for ApiMy.roleMsg: result holds a list of Photo albums and an introduction string,
 * matching LabelMsg field for field in another order.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class RoleMsg extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Photo> albums;
        private String introduce;

        public List<Photo> getAlbums() {
            return albums;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
