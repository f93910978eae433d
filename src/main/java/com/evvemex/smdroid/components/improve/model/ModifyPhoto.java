/*
 * Mutable photo holder with a local flag, an Image and a path, each with a getter and setter;
 * nothing here ties the flag to which of the other two is set.
 */
package com.evvemex.smdroid.components.improve.model;

public class ModifyPhoto {
    private boolean local;
    private Image image;
    private String path;

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
