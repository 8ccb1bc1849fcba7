/*
 * Runs on ImageLoader's single thread: it creates a fresh temp file, copies the URL's stream into
 * it in 8 KB chunks, then reports to the callback. Any failure, from creating the file to reading
 * the stream, goes to onFailed and the run stops there.
 */
package com.zenreren.sdk.aip.core.support.image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Fetches one image URL into a temporary file and hands it to the callback.
 */
public class ImageTask implements Runnable {
    public final ImageRequest request;
    public final ImageLoadCallback callback;

    public ImageTask(ImageRequest request, ImageLoadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        File file;
        try {
            file = File.createTempFile("clt_img", null);
            try (InputStream in = new URL(request.url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            callback.onFailed(e);
            return;
        }
        // This call sits outside the try, so an exception thrown by onLoaded is not reported as
        // onFailed; each run makes exactly one of the two calls.
        callback.onLoaded(this, new FileResolver(file, request));
    }
}
