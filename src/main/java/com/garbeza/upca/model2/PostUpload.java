/*
 * Room entity describing one post upload, keyed by a process id string that the caller chooses
 * rather than a generated number. All fields are set and read through plain accessors.
 * taggedUserCount is kept separately and is not derived from taggedUserIds.
 */
package com.garbeza.upca.model2;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;

@Entity
public class PostUpload {

    /**
     * The key is not generated, so each row needs a non-null processUid set before insert, and two
     * rows cannot share the same value.
     */
    @PrimaryKey
    @NonNull
    private String processUid;
    private String origin_type,postDescription,mediaType,token;
    /**
     * Room needs a type converter for Date columns; DateConverter maps a Date to its epoch
     * milliseconds and back.
     */
    private Date post_created_time,post_updated_time;
    /**
     * Room cannot store a list directly; IntegerListConverter turns it into a JSON string, and a
     * null list stays null.
     */
    private ArrayList<Integer> taggedUserIds;
    private int userId,uploadStatus,originId,taggedUserCount;

    public void setOriginId(int originId) {
        this.originId = originId;
    }

    public void setOriginType(String origin_type) {
        this.origin_type = origin_type;
    }

    public String getOriginType() {
        return origin_type;
    }

    public void setProcessUid(String processUid) {
        this.processUid = processUid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Date getPostUpdatedTime() {
        return post_updated_time;
    }

    public String getProcessUid() {
        return processUid;
    }

    public int getTaggedUserCount() {
        return taggedUserCount;
    }

    public ArrayList<Integer> getTaggedUserIds() {
        // Returns the stored list itself, so a caller that changes it changes this object.
        return taggedUserIds;
    }

    public String getToken() {
        return token;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public int getUserId() {
        return userId;
    }

    public void setTaggedUserIds(ArrayList<Integer> taggedUserIds) {
        this.taggedUserIds = taggedUserIds;
    }

    public int getOriginId() {
        return originId;
    }

    public void setPostDescription(String postDescription) {
        this.postDescription = postDescription;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Date getPostCreatedTime() {
        return post_created_time;
    }

    public void setPostCreatedTime(Date post_created_time) {
        this.post_created_time = post_created_time;
    }

    public void setTaggedUserCount(int taggedUserCount) {
        this.taggedUserCount = taggedUserCount;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getPostDescription() {
        return postDescription;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setPostUpdatedTime(Date post_updated_time) {
        this.post_updated_time = post_updated_time;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
