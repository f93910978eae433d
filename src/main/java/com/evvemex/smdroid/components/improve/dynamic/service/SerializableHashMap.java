/*
 * Serializable wrapper around a String map; serializing it works only if the stored Map
 * implementation is itself serializable.
 */
package com.evvemex.smdroid.components.improve.dynamic.service;

import java.io.Serializable;
import java.util.Map;

public class SerializableHashMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
