/*
 * Response wrapper whose result carries a ProjectOption: one ProjectTypeInfo plus a list of
 * OptionType entries, each stored and returned as given.
 */
package com.evvemex.smdroid.components.improve.business.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ProjectOptionResult extends BaseModel {

    private ProjectOption result;

    public ProjectOption getResult() {
        return result;
    }

    public void setResult(ProjectOption result) {
        this.result = result;
    }

    /**
     * ProjectOption is an inner, non-static class, so every instance is bound to an enclosing
     * ProjectOptionResult and can only be created through one.
     */
    public class ProjectOption implements Serializable {
        private ProjectTypeInfo productTypeInfo;
        private List<OptionType> list;

        public ProjectTypeInfo getProductTypeInfo() {
            return productTypeInfo;
        }

        public void setProductTypeInfo(ProjectTypeInfo productTypeInfo) {
            this.productTypeInfo = productTypeInfo;
        }

        public List<OptionType> getList() {
            return list;
        }

        public void setList(List<OptionType> list) {
            this.list = list;
        }


    }
}
