/*
 * Response whose result carries four option lists, for sex, trade, region (as Area) and Identity,
 * each returned as the stored list itself. Any list is null when it is absent from the response,
 * so callers check it before iterating.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.components.my.model.Area;
import com.evvemex.smdroid.components.my.model.Sex;
import com.evvemex.smdroid.components.my.model.Trade;
import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class PersonFilter extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Sex> sex;
        private List<Trade> tradeList;
        private List<Area> regionList;
        private List<Identity> identityList;

        public List<Sex> getSex() {
            return sex;
        }

        public List<Trade> getTradeList() {
            return tradeList;
        }

        public List<Area> getRegionList() {
            return regionList;
        }

        public List<Identity> getIdentityList() {
            return identityList;
        }
    }
}
