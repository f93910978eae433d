package com.evvemex.smdroid.components.improve.user.model;

import java.io.Serializable;

public class Enterprise implements Serializable {
}
