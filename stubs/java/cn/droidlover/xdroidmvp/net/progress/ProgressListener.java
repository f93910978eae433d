// Stand-in for XDroidMvp (not served by any registry): told how much of a request body has been sent.
package cn.droidlover.xdroidmvp.net.progress;

public interface ProgressListener {
    void onProgress(long soFarBytes, long totalBytes);

    void onError(Throwable throwable);
}
