package com.evvemex.smdroid.widget.oschina;

public class Image {
}
