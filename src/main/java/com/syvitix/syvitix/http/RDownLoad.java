/*
 * Streams a download's server file into its local path, using a new thread for each call. It posts
 * progress after each chunk, then success or the error, to the main thread through one shared
 * Handler.
 */
package com.syvitix.syvitix.http;

import android.os.Handler;
import android.os.Looper;

import com.syvitix.syvitix.http.model.Download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a Download's file on a worker thread and reports to its callback on the main thread.
 */
public class RDownLoad {

    private static final RDownLoad instance = new RDownLoad();

    private final OkHttpClient client = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RDownLoad get() {
        return instance;
    }

    public void startDownload(final Download download) {
        new Thread(() -> {
            File file = new File(download.getLocalUrl());
            // Creates any missing folders above the target file before writing.
            file.getParentFile().mkdirs();
            Request request = new Request.Builder().url(download.getServerUrl()).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx status is turned into an exception, so it reaches onError like a
                    // broken connection.
                    throw new java.io.IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server gives no length, and percent then stays 0;
                // with a length of 16384, 4096 bytes read gives 0.25.
                long total = response.body().contentLength();
                long read = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        // A final copy of read for the posted lambda, which cannot capture the
                        // changing variable.
                        final long done = read;
                        mainHandler.post(() -> download.getCallback().onProgress(Download.State.DOWNLOADING, done, total,
                                total > 0 ? (float) done / total : 0f));
                    }
                }
                // Posted only after the try block has closed both streams, so the file is fully
                // written when onSuccess runs.
                mainHandler.post(() -> download.getCallback().onSuccess(download));
            } catch (Exception e) {
                mainHandler.post(() -> download.getCallback().onError(e));
            }
        }).start();
    }
}
