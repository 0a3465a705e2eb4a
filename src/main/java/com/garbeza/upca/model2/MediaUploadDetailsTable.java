/*
 * Room entity with one row per media file: Room assigns id on insert, rows sharing a processUid
 * belong together, and count, status and progress are plain columns that change only through their
 * setters.
 */
package com.garbeza.upca.model2;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One media file of a pending post, tied to its PostUpload by processUid.
 */
@Entity(tableName = "MediaUploadDetailsTable")
public class MediaUploadDetailsTable {
    /**
     * With autoGenerate, an id of 0 on insert tells Room to pick the next key; the assigned value
     * is what getId returns after the row is read back.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String processUid;
    private String filePath;
    private String fileName;
    private int count;
    private int status;
    private float progress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProcessUid() {
        return processUid;
    }

    /**
     * Writes the processUid field even though the setter is named setProcessId.
     */
    public void setProcessId(String processUid) {
        this.processUid = processUid;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
