/*
 * Mutable pair of a path and a local flag, letting one list hold both on-device files and entries
 * marked non-local.
 */
package com.evvemex.smdroid.components.main.model;

public class PhotoBean {
    private boolean local;
    private String path;

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
