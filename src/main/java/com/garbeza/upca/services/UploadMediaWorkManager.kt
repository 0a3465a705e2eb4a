/*
 * doWork walks the queued posts on the worker thread, claims each one through setUploadStatus, and
 * hands it to uploadPost, which reads every file through open and encode before a single request
 * is built. The request's outcome arrives later in PostUploadCallback, which either deletes the
 * post's rows or resets its status through the same setUploadStatus. The uploadStatus column of
 * PostUpload is the only state that a run and its callbacks share: 0 means waiting and 1 means in
 * flight.
 */
package com.garbeza.upca.services

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.events.RefreshMediaEvent
import com.garbeza.upca.events.UploadProgressEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model2.MediaUploadDetailsTable
import com.garbeza.upca.model2.PostUpload
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.PostUrls
import com.garbeza.upca.utils.ImageEncoder

import org.json.JSONArray
import org.json.JSONObject

import java.io.FileInputStream
import java.io.InputStream

/**
 * Sends the posts the post screen queued in the local tables: each PostUpload row with status 0
 * and its MediaUploadDetailsTable files. A post goes as one create-post request with its text,
 * mentions, match or page, and its files base64-encoded ("wall_images", or "wall_videos" for a
 * video post), under the token stored with the row. Encoding each file posts an
 * UploadProgressEvent. While its request runs a post has status 1, so a later run leaves it alone;
 * when the server has it, its rows are removed and the pending list reloads. A failed request puts
 * the post back to status 0 for the next run. doWork reports success once the requests are issued.
 */
class UploadMediaWorkManager(
    val context: Context,
    private val workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val database = AppApplication.getDatabase()
        // Only rows with status 0 are read, so a post that an earlier run set to 1 and whose
        // request is still open is not sent a second time.
        for (post in database.uploadDao().getByStatus(0)) {
            val media = database.mediaUploadDetailsDao().findByProcessId(post.processUid)
            // The row is claimed before any file is encoded, so it stays claimed for the whole
            // time its files are read.
            setUploadStatus(post.processUid, 1)
            try {
                uploadPost(post, media)
            } catch (e: Exception) {
                // A file that cannot be read leaves the post queued for the next run.
                e.printStackTrace()
                setUploadStatus(post.processUid, 0)
            }
        }
        // Success does not depend on how the posts fare, because their results only arrive later
        // in PostUploadCallback. A post that is reset to 0 is picked up by the next run that
        // reaches this loop.
        return Result.success()
    }

    private fun uploadPost(post: PostUpload, media: List<MediaUploadDetailsTable>) {
        val body = JSONObject()
        body.put("post", post.postDescription ?: "")
        // A null list of tags becomes an empty JSON array, so the body always has a mentions
        // field.
        body.put("mentions", JSONArray(post.taggedUserIds ?: ArrayList<Int>()))
        // The post screen stores where the post belongs as its type and target id.
        when (post.originType) {
            "match_post" -> body.put("match_id", post.originId)
            "page_post" -> body.put("page_id", post.originId)
        }
        val files = JSONArray()
        // There is one flag for the whole post: every file is encoded the same way and all of them
        // go under a single key.
        val isVideo = post.mediaType == "Video"
        for ((index, file) in media.withIndex()) {
            files.put(encode(file.filePath, isVideo))
            // Progress counts files encoded, not bytes sent. With 4 files the events carry 25, 50,
            // 75 and 100 with third value 1, all before the request is made.
            val progress = (index + 1) * 100f / media.size
            EventBusHelper.post(UploadProgressEvent(post.processUid, progress, 1))
        }
        body.put(if (isVideo) "wall_videos" else "wall_images", files)

        val headers = RequestHelper.getHeaders()
        // With no stored token, the headers stay as RequestHelper.getHeaders returned them.
        if (post.token != null) headers["Authorization"] = "Bearer " + post.token
        Log.i("UploadMedia", "posting " + post.processUid + " with " + media.size + " files")
        // No reference to the request is kept. Its result reaches this worker only through the
        // PostUploadCallback made for this processUid.
        ServerRequest(
            AppApplication.getInstance(),
            Request.Method.POST,
            PostUrls.postUrl(),
            "create_post",
            PostUploadCallback(post.processUid),
            headers,
            body.toString()
        )
    }

    private fun encode(path: String, isVideo: Boolean): String {
        open(path).use { input ->
            return if (isVideo) {
                // A video is sent as its raw bytes in base64 with no line breaks, so the whole
                // file is held in memory twice, once as bytes and once as the encoded text.
                Base64.encodeToString(input.readBytes(), Base64.NO_WRAP)
            } else {
                // An image is first decoded into a bitmap, and ImageEncoder turns that bitmap into
                // the text that is sent.
                ImageEncoder.encode(BitmapFactory.decodeStream(input))
            }
        }
    }

    /** The paths are files, or content and file URIs as the pickers hand them over. */
    private fun open(path: String): InputStream {
        // Content and file URIs go through the content resolver; any other value is opened as a
        // plain file path. If the resolver returns a null stream, the non-null assertion throws,
        // and doWork catches that and leaves the post queued.
        return if (path.startsWith("content:") || path.startsWith("file:")) {
            applicationContext.contentResolver.openInputStream(Uri.parse(path))!!
        } else {
            FileInputStream(path)
        }
    }

    private fun setUploadStatus(processUid: String, status: Int) {
        // This runs raw SQL on the writable database, so doWork and the callback can both change a
        // row knowing only its processUid.
        AppApplication.getDatabase().openHelper.writableDatabase
            .execSQL("UPDATE PostUpload SET uploadStatus = ? WHERE processUid = ?", arrayOf<Any>(status, processUid))
    }

    private inner class PostUploadCallback(private val processUid: String) : ApiCallback {

        override fun onRequestSuccess(tag: String?, response: Any?) {
            val database = AppApplication.getDatabase().openHelper.writableDatabase
            database.execSQL("DELETE FROM MediaUploadDetailsTable WHERE processUid = ?", arrayOf<Any>(processUid))
            // Once the post row is gone as well as its files, no later run can select the post
            // again.
            database.execSQL("DELETE FROM PostUpload WHERE processUid = ?", arrayOf<Any>(processUid))
            // The value 2 marks the post done, after the events with value 1 that were posted
            // during encoding.
            EventBusHelper.post(UploadProgressEvent(processUid, 100f, 2))
            EventBusHelper.post(RefreshMediaEvent())
        }

        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            // Status 0 puts the post back in the queue with its file rows kept, whether or not the
            // server answered.
            setUploadStatus(processUid, 0)
        }
    }
}
