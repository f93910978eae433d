/*
 * Serializable shop item as PurposeItemAdapter shows it: icon URL, name, description, a price kept
 * as text, and an optional unit whose label follows the price after a slash.
 */
package com.evvemex.smdroid.components.improve.purpose.model;

import java.io.Serializable;

public class PurposeItem implements Serializable {
    private String icon;
    private String name;
    private String desc;
    private String money;
    private UnitTypeInfoBean unitTypeInfo;
    private String id;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getMoney() {
        return money;
    }

    public UnitTypeInfoBean getUnitTypeInfo() {
        return unitTypeInfo;
    }

    public String getId() {
        return id;
    }

    /**
     * May be absent; PurposeItemAdapter checks for null before reading its label.
     */
    public static class UnitTypeInfoBean implements Serializable {
        private String label;

        public String getLabel() {
            return label;
        }
    }
}
