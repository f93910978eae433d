/*
 * Reply model for ApiMy.qureyLabel: result holds an introduction string and a list of Photo
 * albums, the same two fields RoleMsg declares in the opposite order.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class LabelMsg extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String introduce;
        private List<Photo> albums;

        public String getIntroduce() {
            return introduce;
        }

        public List<Photo> getAlbums() {
            return albums;
        }
    }
}
