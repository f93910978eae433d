/*
 * A two-level area tree: a top entry with display text and an id holds a list of child entries,
 * and each child has its own display text and id. Nothing here links a child back to its parent
 * except the containing list.
 */
package com.evvemex.smdroid.components.my.model;

import java.util.List;

public class Area {
    private List<CityListBean> cityList;
    private String pickerViewText;
    private int id;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public String getPickerViewText() {
        return pickerViewText;
    }

    public int getId() {
        return id;
    }

    public static class CityListBean {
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
