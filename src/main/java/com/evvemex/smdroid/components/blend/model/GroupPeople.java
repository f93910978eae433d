package com.evvemex.smdroid.components.blend.model;

import java.io.Serializable;

public class GroupPeople implements Serializable {
}
