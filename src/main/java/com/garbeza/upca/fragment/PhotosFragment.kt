/*
 * Loads one page of photo moments and shows them in a three-column grid, and holds the helpers the
 * video grid shares. momentsUrl chooses the address from whatever newInstance put in the
 * arguments, momentGrid builds the RecyclerView, and MomentGridAdapter draws each item as a square
 * picture. The adapter wraps the fragment's own moments list in onCreateView, the request follows
 * in onViewCreated, and the reply refills that list in place.
 */
package com.garbeza.upca.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.garbeza.upca.activity.NewCommentActivity
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.moments.MomentResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.MomentUrls

/**
 * Grid of the photo moments of a user, of a page (isPageMoment "1") or, without arguments, of the
 * signed-in user. A tap opens the moment with its comments.
 */
class PhotosFragment : Fragment(), ApiCallback {
    private val moments = ArrayList<MomentResponse.MomentPage.MomentData>()
    private var adapter: MomentGridAdapter<MomentResponse.MomentPage.MomentData>? = null

    companion object {
        fun newInstance() = PhotosFragment()

        fun newInstance(userId: String) = PhotosFragment().apply {
            arguments = Bundle().apply { putString("userId", userId) }
        }

        fun newInstance(isPageMoment: String?, pageId: String?) = PhotosFragment().apply {
            arguments = Bundle().apply {
                putString("isPageMoment", isPageMoment)
                putString("pageId", pageId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Photo moments show their full image, where the video grid uses the thumbnail.
        adapter = MomentGridAdapter(moments, { it.image }) { moment ->
            startActivity(Intent(context, NewCommentActivity::class.java).putExtra("MOMENT_ID", moment))
        }
        return momentGrid(inflater, adapter!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ServerRequest(requireContext(), Request.Method.GET, momentsUrl(arguments, "image"), "user_photo_moments", this,
            RequestHelper.getHeaders())
    }

    /**
     * Any reply without moments leaves the grid as it was.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        val moment = response as? MomentResponse
        moment?.data?.moments?.let {
            moments.clear()
            moments.addAll(it)
            adapter?.notifyDataSetChanged()
        }
    }
}

/** The moments address for the arguments that newInstance stored. */
internal fun momentsUrl(arguments: Bundle?, type: String): String {
    // Page arguments take priority over a user id. With neither, as from newInstance() with no
    // arguments, the type-only address from momentsByTypeUrl is used.
    val userId = arguments?.getString("userId")
    return when {
        arguments?.getString("isPageMoment") == "1" -> MomentUrls.pageMomentsUrl(arguments.getString("pageId"), type)
        // userId must be a decimal number string, because toInt throws NumberFormatException
        // otherwise. Both the user address and the type-only address ask for page 1.
        userId != null -> MomentUrls.userMomentsUrl(userId.toInt(), type, 1)
        else -> MomentUrls.momentsByTypeUrl(type, 1)
    }
}

internal fun momentGrid(inflater: LayoutInflater, adapter: RecyclerView.Adapter<*>): View {
    val recyclerView = RecyclerView(inflater.context)
    recyclerView.layoutManager = GridLayoutManager(inflater.context, 3)
    recyclerView.adapter = adapter
    return recyclerView
}

/** Square pictures in a grid; image gives each item's picture, onClick handles a tap. */
internal class MomentGridAdapter<T>(
    private val items: List<T>,
    private val image: (T) -> String?,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<MomentGridAdapter.Holder>() {

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val imageView = AppCompatImageView(parent.context)
        /**
         * Each cell is a third of the screen width tall, matching the three columns. On a
         * 1080-pixel-wide screen each cell is 360 pixels tall and, filling its column, square.
         */
        val size = parent.resources.displayMetrics.widthPixels / 3
        imageView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(imageView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        ImageLoader.loadImage(holder.imageView.context, holder.imageView, image(item))
        // The listener is set on every bind because holders are recycled and must call back with
        // the item they now show.
        holder.imageView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
