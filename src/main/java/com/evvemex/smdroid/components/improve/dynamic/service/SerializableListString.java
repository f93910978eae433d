/*
 * Serializable wrapper around an ArrayList of path strings; setPaths keeps the given list itself,
 * so later edits to it show through.
 */
package com.evvemex.smdroid.components.improve.dynamic.service;

import java.io.Serializable;
import java.util.ArrayList;

public class SerializableListString implements Serializable {
    private ArrayList<String> paths;

    public ArrayList<String> getPaths() {
        return paths;
    }

    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
    }
}
