/*
 * Lists posts that are waiting for their media upload, joining each PostUpload to its
 * MediaUploadDetailsTable rows by processUid. uploadDetailsList supplies the file path, the row
 * count, the thumbnail source and the progress. The uploaded total is read again from the database
 * on every bind, through loadedUploadDetails. Each row shows the creation time, the media type, an
 * uploaded-over-total count, a preview picked by media type and the first matching row's progress.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.model2.MediaUploadDetailsTable
import com.garbeza.upca.model2.PostUpload
import com.garbeza.upca.serverApi.ImageLoader

import java.text.SimpleDateFormat
import java.util.Locale

class PendingMediaAdapter(private val context:Context,
                          private val pendingPostList:ArrayList<PostUpload>,
                          private val uploadDetailsList:ArrayList<MediaUploadDetailsTable>):RecyclerView.Adapter<PendingMediaAdapter.PendingMediaViewHolder>(){

    lateinit var loadedUploadDetails:List<MediaUploadDetailsTable>
    /**
     * Returns the path of the first detail row for the process, or null when no row matches.
     */
    private fun findFilePath(processId:String):String?{
        uploadDetailsList.forEach { uploaddetail->
            if (uploaddetail.processUid == processId){
               return uploaddetail.filePath
            }
        }
        return null
    }
    /**
     * Counts the detail rows for the process, which gives the right-hand side of the count label;
     * three matching rows give "3".
     */
    private fun countDetails(processId: String):String{
        var count = 0
        uploadDetailsList.forEach { uploadDetails->
            if(uploadDetails.processUid == processId){
                count += 1
                uploadDetails.count
            }
        }

        return "$count"
    }
    /**
     * Returns the progress of the first matching row only. A null result makes onBindViewHolder
     * throw.
     */
    private fun findProgress(processId:String):Float?{
        uploadDetailsList.forEach { uploaddetail->
            if (uploaddetail.processUid == processId){
                if(uploaddetail.progress == 100f){
                    Log.e("mediauploadlog","--in-"+uploaddetail.count+"---"+processId)
                }

                return uploaddetail.progress
            }
        }
        return null
    }
    /**
     * Queries the database on the calling thread, once per bind, and adds up each matching row's
     * count. For example, counts 2 and 1 give "3".
     */
    private fun sumUploadCount(processId: String):String{
        var uploadcount = 0
        loadedUploadDetails  = AppApplication.getDatabase().mediaUploadDetailsDao().findByProcessId(processId)
        loadedUploadDetails.forEach{ uploadDetails ->
            if(uploadDetails.processUid == processId){
                uploadcount += uploadDetails.count
            }
        }
        return "$uploadcount"
    }
    /**
     * Builds a mini video thumbnail from the first matching row's file path. This decodes the file
     * again on every bind.
     */
    private fun createThumbnail(processId: String):Bitmap?{
        uploadDetailsList.forEach { uploaddetail->
            if (uploaddetail.processUid == processId){
                return ThumbnailUtils.createVideoThumbnail(uploaddetail.filePath, MediaStore.Video.Thumbnails.MINI_KIND)
            }
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingMediaViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.rvitems_pendingmedia,parent,false)
        return PendingMediaViewHolder(view)
    }

    override fun onBindViewHolder(holder: PendingMediaViewHolder, position: Int) {
        // Formats postCreatedTime as the full month name, day, year and 24-hour time in US
        // English.
        val simpleDateFormat = SimpleDateFormat("MMMM d, yyyy HH:mm:ss",Locale.US)
        holder.dataAndTime?.text = simpleDateFormat.format(pendingPostList[position].postCreatedTime)
        holder.mediaType?.text = pendingPostList[position].mediaType

        holder.mediaCount?.text = "${sumUploadCount(pendingPostList[position].processUid)}/${countDetails(pendingPostList[position].processUid)}"

        // Only "Video" and "Image" set a preview. Any other type, or a missing file or thumbnail,
        // leaves the image the recycled holder showed last.
        if (pendingPostList[position].mediaType == "Video"){
            val bitmap = createThumbnail(pendingPostList[position].processUid)
            if(bitmap !=null){
                holder.imageView.setImageBitmap(bitmap)
            }
        }else if(pendingPostList[position].mediaType == "Image"){
            val filePath = findFilePath(pendingPostList[position].processUid)
            if(filePath !=null) ImageLoader.loadImage(context, holder.imageView, filePath)
        }

        // The float progress is truncated toward zero, so 99.7f shows as 99.
        holder.progressloader.progress = findProgress(pendingPostList[position].processUid)!!.toInt()
    }

    override fun getItemCount(): Int {
        return pendingPostList.size
    }
    class PendingMediaViewHolder(view: View):RecyclerView.ViewHolder(view){

        val dataAndTime = view.findViewById<TextView>(ViewIds.timestamp)
        val imageView = view.findViewById<ImageView>(ViewIds.imageview)
        val mediaType = view.findViewById<TextView>(ViewIds.imageOrVideo)
        val mediaCount = view.findViewById<TextView>(ViewIds.imageOrVideoNumber)
        val progressloader = view.findViewById<ProgressBar>(ViewIds.progressloader)
    }
}
