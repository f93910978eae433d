/*
 * Response model wrapping a single string, showInformation, inside the nested See class; result
 * stays null until set.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class SeeCount extends BaseModel implements Serializable
{
    private See result;

    public See getResult() {
        return result;
    }

    public void setResult(See result) {
        this.result = result;
    }

    public static class See {

        /**
         * Null until set, so callers reading it through getResult() need to check both levels.
         */
        private String showInformation;

        public String getShowInformation() {
            return showInformation;
        }

        public void setShowInformation(String showInformation) {
            this.showInformation = showInformation;
        }
    }
}
