// Stand-in for XUpdate (not served by any registry): told when an update check ends without an update.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailed(UpdateError error);
}
