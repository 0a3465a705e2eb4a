/*
 * Declares the stored pending posts: insert one, read all, read those whose uploadStatus equals a
 * given value, or delete every row.
 */
package com.garbeza.upca.RoomDB.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.garbeza.upca.model2.PostUpload;

import java.util.List;

/**
 * Posts waiting for their media to upload, one row per processUid.
 */
@Dao
public interface PostUploadDao {
  @Insert
  void insert(PostUpload postUpload);

  @Query("SELECT * FROM PostUpload")
  List<PostUpload> getAll();

  @Query("SELECT * FROM PostUpload WHERE uploadStatus = :uploadStatus")
  List<PostUpload> getByStatus(int uploadStatus);

  @Query("DELETE FROM PostUpload")
  void deleteAll();
}
