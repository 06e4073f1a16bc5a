package com.syvitix.syvitix.http.load.download;

import com.syvitix.syvitix.http.model.Download;

/**
 * A download's progress (percent from 0 to 1), failure and end, on the main thread.
 */
public interface DownloadCallback {

    void onProgress(Download.State state, long read, long total, float percent);

    void onError(Throwable e);

    void onSuccess(Download download);
}
