/*
 * An immutable byte count: 1024 means bytes 0 to 1023 are on disk and the download goes on at
 * 1024.
 */
package com.dalvatra.lib.net.model;

/**
 * 下载信息: the bytes already on disk, where a resumed download starts.
 */
public class FileDownloadModel {

    private long completedSize;

    public FileDownloadModel(long completedSize) {
        this.completedSize = completedSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }
}
