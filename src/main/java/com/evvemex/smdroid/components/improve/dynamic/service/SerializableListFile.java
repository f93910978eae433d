/*
 * Serializable wrapper for an ArrayList of File objects, so a file list can travel as one value;
 * the list is held by reference.
 */
package com.evvemex.smdroid.components.improve.dynamic.service;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class SerializableListFile implements Serializable {
    private ArrayList<File> files;

    public ArrayList<File> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<File> files) {
        this.files = files;
    }
}
