// Stand-in for YRichEditor (not served by any registry): uploads an inserted image and reports back through the listener.
package io.github.yedaxia.richeditor;

import android.net.Uri;

public interface IUploadEngine {
    void uploadImage(Uri uri, UploadProgressListener listener);

    void cancelUpload(Uri uri);

    interface UploadProgressListener {
        void onUploadProgress(Uri uri, int progress);

        void onUploadSuccess(Uri uri, String url, int width, int height);

        void onUploadFail(Uri uri, String errorMsg);
    }
}
