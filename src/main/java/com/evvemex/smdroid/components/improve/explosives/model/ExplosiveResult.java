/*
 * Response model extending BaseModel that carries a single Explosive, set through setResult and
 * read through getResult; result stays null until set.
 */
package com.evvemex.smdroid.components.improve.explosives.model;

import com.evvemex.smdroid.net.BaseModel;

public class ExplosiveResult extends BaseModel {

        public Explosive getResult() {
                return result;
        }

        public void setResult(Explosive result) {
                this.result = result;
        }

        private Explosive result;

}
