package com.evvemex.smdroid.components.improve.dynamic.service;

import java.io.Serializable;

public class SerializableListFile implements Serializable {
}
