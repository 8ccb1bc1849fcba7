package com.zenreren.sdk.aip.core.support.image;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads image URLs to Bitmaps on a background thread, one at a time.
 */
public class ImageLoader {
    /**
     * A single worker thread, so loads run one after another in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The priority is not read. The callback runs on the worker thread.
     */
    public void load(ImageRequest request, RequestPriority priority, ImageLoadCallback callback) {
        executor.execute(new ImageTask(request, callback));
    }

    public static class Holder {
        private static final ImageLoader instance = new ImageLoader();

        public static ImageLoader getInstance() {
            return instance;
        }
    }
}
