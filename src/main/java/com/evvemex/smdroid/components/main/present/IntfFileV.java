/*
 * View callbacks for the Pfile presenter: errors and data arrive tagged by an int flag, and
 * uploads also carry the file Uri and a progress listener.
 */
package com.evvemex.smdroid.components.main.present;

import android.net.Uri;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import io.github.yedaxia.richeditor.IUploadEngine;

public interface IntfFileV extends IView<Pfile> {
    void showError(int flag, NetError error);

    void showData(int flag, Object msg);

    void showUpload(int flag, Object msg, Uri uri, IUploadEngine.UploadProgressListener listener);
}
