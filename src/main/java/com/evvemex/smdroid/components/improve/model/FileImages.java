/*
 * Response whose result is a plain list of Image items, without pagination.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class FileImages extends BaseModel {
    private List<Image> result;

    public List<Image> getResult() {
        return result;
    }
}
