package com.zenreren.sdk.aip.download;

/**
 * One download: the URL, an id, and the plug-in version the file is.
 */
public class DownloadTask {
    /**
     * Must be an http or https URL, since fetch casts the connection to HttpURLConnection.
     */
    private String url;
    private int taskId;
    /**
     * Stored through AdCache.setVersion only when the downloaded file is accepted.
     */
    private int pluginVersion;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getPluginVersion() {
        return pluginVersion;
    }

    public void setPluginVersion(int pluginVersion) {
        this.pluginVersion = pluginVersion;
    }
}
