package com.evvemex.smdroid.oss;

public class PauseableUploadResult {
}
