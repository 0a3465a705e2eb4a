/*
 * Declares the stored per-file upload records of pending posts: insert one, read all, read those
 * of one processUid or of one processUid and file path, or wipe the table. Lookups return lists,
 * so several rows can share a processUid, and even the same processUid and path.
 */
package com.garbeza.upca.RoomDB.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.garbeza.upca.model2.MediaUploadDetailsTable;

import java.util.List;

/**
 * Media files of the pending posts, found by the post's processUid.
 */
@Dao
public interface MediaUploadDetailsDao {
  @Insert
  void insert(MediaUploadDetailsTable mediaUploadDetailsTable);

  @Query("SELECT * FROM MediaUploadDetailsTable")
  List<MediaUploadDetailsTable> getAll();

  @Query("SELECT * FROM MediaUploadDetailsTable WHERE processUid = :processUid")
  List<MediaUploadDetailsTable> findByProcessId(String processUid);

  @Query("SELECT * FROM MediaUploadDetailsTable WHERE processUid = :processUid AND filePath = :filePath")
  List<MediaUploadDetailsTable> findByProcessIdAndPath(String processUid, String filePath);

  @Query("DELETE FROM MediaUploadDetailsTable")
  void deleteAll();
}
