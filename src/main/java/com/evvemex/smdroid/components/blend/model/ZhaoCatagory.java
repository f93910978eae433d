/*
 * Decoded reply of getZhaoCatagory. The result is a bare list of id and consultationTypeName pairs
 * with no Pagination, and only the inner entries are Serializable, not the wrapper.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ZhaoCatagory extends BaseModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String consultationTypeName;
        private int id;

        public String getConsultationTypeName() {
            return consultationTypeName;
        }

        public int getId() {
            return id;
        }
    }
}
