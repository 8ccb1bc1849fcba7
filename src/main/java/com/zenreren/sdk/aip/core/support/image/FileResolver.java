package com.zenreren.sdk.aip.core.support.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

/**
 * Turns a fetched image file into a Bitmap, scaled down by powers of two while it stays at least the
 * requested size; null when the file is not an image.
 */
public class FileResolver {
    public final File file;
    public final ImageRequest request;

    public FileResolver(File file, ImageRequest request) {
        this.file = file;
        this.request = request;
    }

    public Bitmap getBitmap() throws IOException {
        if (!file.isFile()) {
            throw new IOException("no image file " + file);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Decodes bounds only, filling outWidth and outHeight without returning a bitmap; a
        // non-image leaves them at -1.
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles while the halved size still covers the request. 1000x800 for 300x300 gives 2,
        // since 1000/4 = 250 < 300. A zero size decodes at full size.
        while (request.width > 0 && request.height > 0
                && options.outWidth / (options.inSampleSize * 2) >= request.width
                && options.outHeight / (options.inSampleSize * 2) >= request.height) {
            options.inSampleSize *= 2;
        }
        // Returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
