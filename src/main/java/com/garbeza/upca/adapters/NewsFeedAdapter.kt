/*
 * Shows a paged list of news items in a RecyclerView, with a loading footer kept as a placeholder
 * entry at the end of the list. getItemViewType picks the row type from the isLoadingAdded flag
 * and the position, and onCreateViewHolder and onBindViewHolder use that type to choose and fill
 * either a news card or a footer. Each news card opens the article in NewsSourceActivity and
 * offers sharing through a send intent, a share dialog, or a POST request to the user's profile.
 * NewsViewHolder is also the ApiCallback for that request, and it matches the reply by its tag.
 */
package com.garbeza.upca.adapters

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.garbeza.upca.R
import com.garbeza.upca.activity.NewsSourceActivity
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.ViewIds
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.urls.PostUrls
import com.garbeza.upca.model.response.common.ApiResponse
import com.garbeza.upca.model.response.news.NewsResponse
import com.makeramen.roundedimageview.RoundedImageView

import org.json.JSONObject

class NewsFeedAdapter (
    val context: Context, // pass the context here
    private val newsList: MutableList<NewsResponse.NewsPage.NewsItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only between addLoadingFooter and removeLoadingFooter, while the last list entry is the
     * placeholder item.
     */
    private var isLoadingAdded = false
    private var oldPos = -1
    private var newPos = 0
    private val PERMISSIONS_STORAGE = 1010

    override fun getItemCount(): Int {
        return newsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_RESULT) {
            (holder as NewsViewHolder).bindNews(newsList[position])
        } else if (viewType == TYPE_LOADING) {
            (holder as NewsLoadingViewHolder).showLoading()
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Only the last index can be the footer: with five entries and the flag set, index 4 is
        // TYPE_LOADING and indexes 0 to 3 are TYPE_RESULT.
        return if (position == newsList.size - 1 && isLoadingAdded) {
            TYPE_LOADING
        } else {
            TYPE_RESULT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING)
            createFooterViewHolder(parent)
        else {
            createNewsViewHolder(parent)
        }

    }

    private fun createNewsViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v2 = LayoutInflater.from(parent.context).inflate(R.layout.news_card_view, parent, false)
        return NewsViewHolder(v2)
    }

    private fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v2 = LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer, parent, false)
        return NewsLoadingViewHolder(v2)
    }


    /**
     * Looks up its views once in init, so bindNews only sets content and click listeners on a
     * recycled holder.
     */
    inner class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view), ApiCallback {

        private val news_banner: RoundedImageView
        private val news_souce: AppCompatTextView
        private val news_heading: AppCompatTextView
        private val post_time: AppCompatTextView
        private val views_count: AppCompatTextView
        private val fn_whatsapp_icon: AppCompatImageView
        private val fn_share1: AppCompatImageView


        /**
         * Sends the fixed promo text with the url appended straight after it to any app the user
         * picks in the chooser; if url is null, Kotlin string concatenation appends the word null.
         */
        private fun shareText(url: String?) {
            try {
                val waIntent = Intent(Intent.ACTION_SEND)
                waIntent.type = "text/plain"
                val text = "Build Your Sports PortFolio, Share Updates and Videos LIVE and Cheer for your friends and Favourite Players #GoPlayArena #SportYourSport"

                waIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                waIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                waIntent.putExtra(Intent.EXTRA_TEXT, text + url)
                itemView.context.startActivity(Intent.createChooser(waIntent, "Share"))
            }catch (i: Exception){
                i.getStackTrace()
            }
        }

        /**
         * The chosen label is matched by its text, so any label renamed in listItems must also be
         * renamed in the when branches.
         */
        private fun showShareOptions(newsItem: NewsResponse.NewsPage.NewsItem) {
            val builder = AlertDialog.Builder(itemView.context)
            builder.setCancelable(true)
            val listItems = arrayOf<CharSequence>("My Timeline", "Share on Facebook", "Other")
            builder.setItems(listItems) { dialog, which ->
                when (listItems[which].toString()) {
                    "My Timeline" -> postShareToProfile(newsItem)
                    "Share on Facebook" -> shareLinkOnFacebook(newsItem.url)
                    "Other" -> shareText(newsItem.url)
                }
            }
            builder.show()
        }

        /**
         * Called for every rebind of a recycled holder, so each listener is replaced by one that
         * captures the current news_item.
         */
        fun bindNews(news_item: NewsResponse.NewsPage.NewsItem) {

            // Uses the adapter's context, not the holder's view context, to load the banner.
            ImageLoader.loadImage(context, news_banner, news_item.image)

            news_heading.text = news_item.title
            val date = news_item.date?.trim()
            FontUtils.setTimeStamp(post_time, date, context)
            if (news_item.source != null) {

                news_souce.text = news_item.source
            }

            // The banner and the heading start the same intent, passing the url and title under
            // the keys URL and TITLE that NewsSourceActivity receives.
            news_banner.setOnClickListener {
                val i = Intent(context, NewsSourceActivity::class.java)
                i.putExtra("URL", news_item.url)
                i.putExtra("TITLE", news_item.title)
                itemView.context?.startActivity(i)
            }
            news_heading.setOnClickListener {
                val i = Intent(context, NewsSourceActivity::class.java)
                i.putExtra("URL", news_item.url)
                i.putExtra("TITLE", news_item.title)
                itemView.context?.startActivity(i)
            }
            fn_share1.setOnClickListener { showShareOptions(news_item) }

            fn_whatsapp_icon.setOnClickListener { shareOnWhatsApp(news_item) }

        }

        /**
         * setPackage limits the intent to a single app; if no activity in that package handles it,
         * startActivity throws ActivityNotFoundException, which is caught to show a toast.
         */
        private fun shareOnWhatsApp(newsItem: NewsResponse.NewsPage.NewsItem) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, newsItem.url)
            sendIntent.type = "text/plain"
            sendIntent.setPackage("com.whatsapp")
            try {
                itemView.context.startActivity(sendIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(itemView.context, "App not installed", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * ShareDialog needs an Activity, so the view's context is cast; a context that is not an
         * Activity throws ClassCastException, which is caught and printed. The dialog is shown
         * only when canShow reports that link content can be shared.
         */
        private fun shareLinkOnFacebook(url: String?) {
            try {
                val context = itemView.context as Activity
                val shareDialog = ShareDialog(context)
                if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                    val content = ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(url))

                            .build()
                    shareDialog.show(content)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Sends the item's url, title, description and image as a JSON body under the keys url,
         * title, description2 and website_image2. The tag share_news_myprofile and this holder as
         * callback let onRequestSuccess route the reply.
         */
        private fun postShareToProfile(newsItem: NewsResponse.NewsPage.NewsItem?) {
            if (newsItem != null) {
                val menuUrl = PostUrls.postUrl()
                val jPostData = JSONObject()
                try {
                    jPostData.put("url", newsItem.url)
                    jPostData.put("title", newsItem.title)
                    jPostData.put("description2", newsItem.description)
                    jPostData.put("website_image2", newsItem.image)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ServerRequest(itemView.context, Request.Method.POST, menuUrl, "share_news_myprofile", this, RequestHelper.getHeaders(), jPostData.toString())
            }

        }

        override fun onRequestStarted(tag: String?) {

        }

        /**
         * Only the share_news_myprofile tag is handled; the safe cast skips any result that is not
         * an ApiResponse, and both the success and the failure branch show the server's message as
         * a toast.
         */
        override fun onRequestSuccess(tag: String?, result: Any?) {

            when (tag) {
                "share_news_myprofile" -> {
                    if (context == null) {
                        return
                    }
                    val response = result as? ApiResponse
                    if (response != null) {
                        if (response.status == "success") {
                            val message = response.message
                            Toast.makeText(itemView.context, message, Toast.LENGTH_SHORT).show()
                        } else {
                            val message = response.message
                            Toast.makeText(itemView.context, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

        /**
         * Errors for the share request are taken and nothing is shown.
         */
        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            when (tag) {
                "share_news_myprofile" -> {

                }
            }
        }
        init {
            news_banner = view.findViewById(ViewIds.news_banner)
            news_souce = view.findViewById(ViewIds.news_souce)
            news_heading = view.findViewById(ViewIds.news_heading)
            post_time = view.findViewById(ViewIds.post_time)
            views_count = view.findViewById(ViewIds.views_count)
            fn_whatsapp_icon = view.findViewById(ViewIds.fn_whatsapp_icon)
            fn_share1 = view.findViewById(ViewIds.fn_share1)
        }
    }

    /**
     * Appends at the end and notifies only that one position, so rows already on screen are not
     * rebound.
     */
    fun addItem(item: NewsResponse.NewsPage.NewsItem) {
        newsList.add(item)
        notifyItemInserted(newsList.size - 1)
    }

    /**
     * The empty NewsItem only fills the footer slot; onBindViewHolder never reads its fields
     * because that position is typed TYPE_LOADING.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addItem(NewsResponse.NewsPage.NewsItem())
    }

    /**
     * Clears the flag first, then removes the last entry; notifyItemRangeChanged is given the new
     * itemCount as the range size.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false

        val position = newsList.size - 1
        if (itemCount > 0) {
            newsList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }

    }

    /**
     * Only makes the loading layout visible; no data is bound to it.
     */
    class NewsLoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout = itemView.findViewById(ViewIds.loading)

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }
    /**
     * The two row types only have to differ from each other; onCreateViewHolder treats any type
     * other than TYPE_LOADING as a news row.
     */
    companion object NewsFeedCompanion{
        private var TYPE_LOADING = -1
        private var TYPE_RESULT = 1
    }

}
