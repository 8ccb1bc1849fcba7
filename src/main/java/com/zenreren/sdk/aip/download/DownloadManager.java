/*
 * Downloads run one after another on a single thread, so two of them never work on the same
 * plug-in file at once. The bytes go first to a sibling ending in .part, and the target is
 * untouched until the fetch has fully succeeded. Then the current file is moved aside as .old and
 * the .part file takes its place. Only after that does the callback see the path, and its answer
 * decides whether .old is dropped or moved back.
 */
package com.zenreren.sdk.aip.download;

import android.content.Context;

import com.zenreren.sdk.aip.adimpl.AdCache;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.aip.plugin.PluginPaths;
import com.zenreren.sdk.api.ErrorCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the plug-in file on a background thread into PluginPaths' file. A file the callback accepts
 * makes the task's plug-in version the stored one; a rejected one is deleted and the file it
 * replaced put back.
 */
public class DownloadManager {
    public static final String TAG = "DLMGR";
    private static final DownloadManager instance = new DownloadManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static DownloadManager getInstance() {
        return instance;
    }

    public void download(final Context context, final DownloadTask task, final ResultCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File target = PluginPaths.getInstance().getPluginFile(context);
                File part = new File(target.getPath() + ".part");
                try {
                    // On failure the partial file is removed, the existing plug-in file is left as
                    // it was, and the callback gets ERROR_DOWNLOAD_1 with the exception's text.
                    fetch(task.getUrl(), part);
                } catch (IOException e) {
                    AdLogger.logIfEnabled(TAG, "DL(%s) EXP = %s", task.getTaskId(), e);
                    part.delete();
                    callback.callback(ErrorCode.ERROR_DOWNLOAD_1, String.valueOf(e));
                    return;
                }
                File kept = new File(target.getPath() + ".old");
                // The result is ignored. On a first download there is no target, so this rename
                // fails and kept never exists, and the later renames of kept then do nothing.
                target.renameTo(kept);
                // If the new file cannot take the target's name, the file moved aside is put back,
                // so the old plug-in stays in place.
                if (!part.renameTo(target)) {
                    part.delete();
                    kept.renameTo(target);
                    callback.callback(ErrorCode.ERROR_DOWNLOAD_2, "rename failed: " + target);
                    return;
                }
                // The callback runs on the download thread with the file already in place. True
                // commits the version and drops the backup.
                if (callback.callback(0, target.getAbsolutePath())) {
                    AdCache.getInstance().setVersion(task.getPluginVersion());
                    kept.delete();
                } else {
                    target.delete();
                    kept.renameTo(target);
                }
            }
        });
    }

    /**
     * Creates the versioned folder if needed. Any status but 200 throws, so a 404 becomes an
     * IOException "HTTP 404" and no file body is written.
     */
    private static void fetch(String url, File file) throws IOException {
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
