package com.evvemex.smdroid.components.blend.model;

import java.io.Serializable;

public class AssoMsg implements Serializable {
}
