package com.zenreren.sdk.aip.core.support.image;

/**
 * An image URL and the size it will be shown at (0 or less: unknown).
 */
public class ImageRequest {
    public final String url;
    public final int width;
    public final int height;

    /**
     * Private, so instances come only from create.
     */
    private ImageRequest(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    /**
     * Width and height are kept as given, with no check.
     */
    public static ImageRequest create(String url, int width, int height) {
        return new ImageRequest(url, width, height);
    }
}
