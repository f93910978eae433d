package com.evvemex.smdroid.components.improve.purpose.model;

import java.io.Serializable;

public class PurposeItem implements Serializable {
}
