package com.calvovo.library.net.models;

/**
 * A downloaded (or downloading) file: its name, its full size and how much has arrived.
 */
public class FileInfo {

    private String fileName;
    private String filePath;
    private long fileSize;
    private long currentSize;

    public FileInfo(String fileName, String filePath, long fileSize) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }
}
