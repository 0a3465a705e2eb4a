/*
 * Shows one news item fetched by the id passed in the launching intent, and offers ways to share
 * it. onCreate reads news_id and calls loadNewsDescription, which sends a GET tagged
 * news_description with this activity as the callback. onRequestStarted shows a progress dialog,
 * and onRequestSuccess or onRequestError dismisses it and then either fills the views and wires
 * the buttons, or shows a toast naming the kind of error. The share icon opens showShareDialog,
 * which routes to a profile post, a Facebook link dialog or the system chooser, while the WhatsApp
 * icon and the full coverage link use the loaded item directly.
 */
package com.garbeza.upca.activity

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.android.volley.AuthFailureError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.models.response.news.NewsResponse2
import com.garbeza.upca.model.response.news.NewsResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.PitstopUrls
import com.garbeza.upca.urls.PostUrls
import com.garbeza.upca.utils.FontUtils
import com.makeramen.roundedimageview.RoundedImageView
import org.json.JSONObject

class NewsDescriptionActivity : BaseActivity(), ApiCallback {

    /**
     * Set from the intent extra in onCreate; it stays null when the extra is absent, and then no
     * request is made.
     */
    private var news_id: Int? = null

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_description)

        supportActionBar?.setElevation(15f)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar_team)

        toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.backpress_icon)

        findViewById<Toolbar>(ViewIds.toolbar_team).title = "News"

        // Toolbar navigation ends the activity, the same as the back key.
        findViewById<Toolbar>(ViewIds.toolbar_team).setNavigationOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // The request is sent only when extras exist and contain news_id; getInt then yields that
        // value, so the non-null assertion below holds.
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                if (this@NewsDescriptionActivity.intent.hasExtra("news_id")) {
                    this@NewsDescriptionActivity.news_id = bundle.getInt("news_id")
                    loadNewsDescription(news_id!!)
                }
            }
        }
    }

    /**
     * Only the news_description tag is handled here; responses under other tags, such as
     * share_news_myprofile from shareNewsToProfile, pass through with no effect. The as? cast
     * turns a response of any other type into null, so nothing is filled in, though the progress
     * dialog is still dismissed.
     */
    override fun onRequestSuccess(tag: String, response: Any) {
        if (tag.equals("news_description", true)) {
            val news2 = response as? NewsResponse2
            this@NewsDescriptionActivity.getContext()
            this@NewsDescriptionActivity.dismissProgressDialog()
            if (news2 != null) {
                val news_response_item: NewsResponse.NewsPage.NewsItem? = news2.news

                // Each field is written only when non-null, so a missing field leaves the layout's
                // default content; the timestamp is passed even when time is null.
                if (news_response_item != null) {

                    if (news_response_item!!.image != null) {
                        this@NewsDescriptionActivity.getContext()
                        val news_banner_image = findViewById<RoundedImageView>(ViewIds.news_banner)
                        ImageLoader.loadImage(this@NewsDescriptionActivity, news_banner_image, news_response_item!!.image)
                    }
                    if (news_response_item!!.title != null) {
                        val news_heading_txt = findViewById<AppCompatTextView>(ViewIds.news_heading)
                        news_heading_txt.text = news_response_item!!.title
                    }
                    val newsPostTime: AppCompatTextView = findViewById<AppCompatTextView>(ViewIds.post_time)

                    this@NewsDescriptionActivity.getContext()
                    FontUtils.setTimeStamp(newsPostTime, news_response_item!!.time?.trim(), this@NewsDescriptionActivity)
                    if (news_response_item!!.source != null) {
                        val sourceNameTxt = findViewById<AppCompatTextView>(ViewIds.news_souce)
                        // The source is shown in upper case, e.g. "daily news" becomes "DAILY
                        // NEWS".
                        sourceNameTxt.text = news_response_item!!.source?.toUpperCase()

                    }
                    // The listeners capture this item; a later successful response replaces them
                    // with listeners that hold the new item.
                    val fn_share : AppCompatImageView = findViewById<AppCompatImageView>(ViewIds.fn_share1)
                    fn_share.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            this@NewsDescriptionActivity.showShareDialog(news_response_item)
                        }
                    })

                    val fn_whatsapp : AppCompatImageView = findViewById<AppCompatImageView>(ViewIds.fn_whatsapp_icon)
                    fn_whatsapp.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            this@NewsDescriptionActivity.shareNewsToWhatsApp(news_response_item)
                        }
                    })
                    if (news_response_item!!.description != null) {
                        val newsDescriptionTxt = findViewById<AppCompatTextView>(ViewIds.news_des)
                        newsDescriptionTxt.text = FontUtils.formatText(news_response_item!!.description)
                    }
                    // NewsSourceActivity reads the same URL and TITLE keys to load the page and
                    // set its toolbar title.
                    val fullCoverage = findViewById<AppCompatTextView>(ViewIds.full_cov)
                    fullCoverage.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            this@NewsDescriptionActivity.getContext()
                            val newsSource = Intent(this@NewsDescriptionActivity, NewsSourceActivity::class.java).apply {
                                putExtra("URL", news_response_item?.url)
                                putExtra("TITLE", news_response_item?.title)
                            }

                            this@NewsDescriptionActivity.getContext()
                            this@NewsDescriptionActivity.startActivity(newsSource)

                        }
                    })

                }
            }
        }
    }

    /**
     * Paired with the dismiss calls in onRequestSuccess and onRequestError.
     */
    override fun onRequestStarted(tag: String) {
        if (tag == "news_description")
        {
            this@NewsDescriptionActivity.showDefaultProgressDialog()
        }
    }

    /**
     * The dialog is dismissed before the tag check, so an error under any tag closes it, but only
     * news_description errors produce a toast. TimeoutError and NoConnectionError share one
     * message.
     */
    override fun onRequestError(tag: String, error: VolleyError, serverAnswered: Boolean) {
        this@NewsDescriptionActivity.getContext()
        this@NewsDescriptionActivity.dismissProgressDialog()
        if (tag == "news_description")
        {
            if (error is TimeoutError || error is NoConnectionError) {
                this@NewsDescriptionActivity.showShortToast("Timeout Error")
            } else if (error is AuthFailureError) {
                this@NewsDescriptionActivity.showShortToast("Authentication Error")
            } else if (error is ServerError) {
                this@NewsDescriptionActivity.showShortToast("Server Error")
            } else if (error is ParseError) {
                this@NewsDescriptionActivity.showShortToast("Parser Error")
            } else
                this@NewsDescriptionActivity.showShortToast("Something Went Wrong..!")
        }
    }

    private fun loadNewsDescription(news_id: Int) {
        // The key "news_description" must match the checks in onRequestSuccess, onRequestStarted and
        // onRequestError.
        val loadDescriptionUrl: String = PitstopUrls.newsDescription(news_id)
        this@NewsDescriptionActivity.getContext()
        ServerRequest(this@NewsDescriptionActivity, Request.Method.GET, loadDescriptionUrl, "news_description", this@NewsDescriptionActivity, RequestHelper.getHeaders())
    }

   /**
    * setPackage limits the send intent to the WhatsApp package; when no activity matches,
    * startActivity throws ActivityNotFoundException, which becomes a toast. Only the item's URL is
    * sent, as plain text.
    */
   private fun shareNewsToWhatsApp(newsItem: NewsResponse.NewsPage.NewsItem) {
       val newsURL = Intent()


       newsURL.action = Intent.ACTION_SEND
       newsURL.putExtra(Intent.EXTRA_TEXT, newsItem.url)
       newsURL.type = "text/plain"
       newsURL.setPackage("com.whatsapp")
       this@NewsDescriptionActivity.getContext()
       try {
           this@NewsDescriptionActivity.startActivity(newsURL)
       } catch (e: ActivityNotFoundException) {
           this@NewsDescriptionActivity.showShortToast("App not installed")
       }
   }

    /**
     * When canShow reports that link content cannot be shown, nothing happens; any exception from
     * building or showing the dialog is printed and swallowed.
     */
    private  fun shareLinkOnFacebook(news_url: String?) {
        try {
            val shareDialog = ShareDialog(this@NewsDescriptionActivity)


            if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                val linkContent = ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(news_url))
                        .build()
                shareDialog.show(linkContent)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * The when branches match on the label text, so each entry in sharedBy must stay identical to
     * its branch string. which is the index of the tapped row, e.g. 1 gives "Share on Facebook"
     * and calls shareLinkOnFacebook.
     */
    private fun showShareDialog(news_response_item: NewsResponse.NewsPage.NewsItem) {
        val context = getContext()!!
        val b = AlertDialog.Builder(context)
        b.setCancelable(true)

        val sharedBy = arrayOf("My Timeline","Share on Facebook","Other")
        b.setItems(sharedBy,object :DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, which: Int) {
                val option = sharedBy[which]
                when (option)
                {
                    "My Timeline" -> this@NewsDescriptionActivity.shareNewsToProfile(news_response_item)
                    "Share on Facebook" -> this@NewsDescriptionActivity.shareLinkOnFacebook(news_response_item.url)
                    "Other" -> this@NewsDescriptionActivity.openShareChooser(news_response_item.url)
                }
            }
        })
        b.show()
    }

  /**
   * Posts the item's url, title, description and image as a JSON body tagged share_news_myprofile,
   * with this activity as the callback. JSONObject.put with a null value removes the key, so null
   * fields are left out; a failing put is printed and the request is still sent with the fields
   * added so far.
   */
  private  fun shareNewsToProfile(news_response_item: NewsResponse.NewsPage.NewsItem?) {
      if (news_response_item != null) {
          val url: String = PostUrls.postUrl()
          val requestObj = JSONObject()
          try {
              requestObj.put("url", news_response_item.url)
              requestObj.put("title", news_response_item.title)
              requestObj.put("description2", news_response_item.description)
              requestObj.put("website_image2", news_response_item.image)
          } catch (e: Exception) {
              e.printStackTrace()
          }
          this@NewsDescriptionActivity.getContext()
          ServerRequest(this@NewsDescriptionActivity, Request.Method.POST, url, "share_news_myprofile", this@NewsDescriptionActivity, RequestHelper.getHeaders(), requestObj.toString())
      }
  }

    /**
     * Wraps the send intent in a chooser so the user picks the target app; the URL is appended
     * right after the fixed promotional text. Any exception is caught and ignored.
     */
    private fun openShareChooser(news_url: String?) {

        try {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            share.putExtra(Intent.EXTRA_TEXT, "Build Your Sports PortFolio, Share Updates and Videos LIVE and Cheer for your friends and Favourite Players #GoGarbeza #SportYourSport" + news_url)
            getContext()!!.startActivity(Intent.createChooser(share, "Share"))
        } catch (e: Exception) {
            e.stackTrace
        }

    }
}
