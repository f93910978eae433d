/*
 * Reply model for ApiMy.getLawyerCategory and getDoctorCategory: result is a bare list of entries,
 * each a picker display text and an integer id.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class SkillCategory extends BaseModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String pickerViewText;
        private int id;

        public String getPickerViewText() {
            return pickerViewText;
        }

        public int getId() {
            return id;
        }
    }
}
