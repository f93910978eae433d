/*
 * BaseModel response carrying a list of strings as its result. ApiMain's upLoadFile returns this
 * type.
 */
package com.evvemex.smdroid.components.main.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class Files extends BaseModel {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
