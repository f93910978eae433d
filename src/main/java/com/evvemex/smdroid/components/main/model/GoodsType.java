/*
 * Goods category response. The result wraps a list, and each entry pairs display text
 * (pickerViewText) with a numeric id.
 */
package com.evvemex.smdroid.components.main.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class GoodsType extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * An extra nesting level: the list sits inside result, so callers read getResult().getList(),
     * and either step can be null.
     */
    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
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
}
