package com.evvemex.smdroid.components.blend.model;

public class Mutix {
}
