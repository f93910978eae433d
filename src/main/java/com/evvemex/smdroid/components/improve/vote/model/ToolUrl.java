/*
 * Response holding two link strings, circleVoter and circleBigTurntable, inside ResultBean. Either
 * one is null when it was never filled.
 */
package com.evvemex.smdroid.components.improve.vote.model;

import com.evvemex.smdroid.net.BaseModel;

public class ToolUrl extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String circleVoter;
        private String circleBigTurntable;

        public String getCircleVoter() {
            return circleVoter;
        }

        public String getCircleBigTurntable() {
            return circleBigTurntable;
        }
    }
}
