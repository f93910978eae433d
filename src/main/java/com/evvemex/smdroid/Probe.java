package com.evvemex.smdroid; public class Probe { int x = R.string.app_name; }
