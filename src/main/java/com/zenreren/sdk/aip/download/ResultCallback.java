package com.zenreren.sdk.aip.download;

/**
 * Hears the end of a download: code 0 with the file path, or an ErrorCode.ERROR_DOWNLOAD_* code with the
 * reason. Returning false rejects a downloaded file.
 */
public interface ResultCallback {
    /**
     * Runs on the download thread. The return value is used only for code 0.
     */
    boolean callback(int code, Object message);
}
