package com.evvemex.smdroid.components.improve.explosives.model;

import java.io.Serializable;

public class Explosive implements Serializable {
}
