/*
 * Event that carries a recording file path and always reports tag 23. The path is set once in the
 * constructor and read back through getFileName.
 */
package com.evvemex.smdroid.components.my.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class RecordEvent implements IBus.IEvent {
    /**
     *  录音文件路径
     */
    private String fileName;


    public String getFileName() {
        return fileName;
    }

    public RecordEvent(String fileName){
        this.fileName = fileName;
    }
    @Override
    public int getTag() {
        return 23;
    }
}
