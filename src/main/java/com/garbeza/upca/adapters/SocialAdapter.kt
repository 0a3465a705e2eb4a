/*
 * Shows social items as circular images in a RecyclerView and opens an item's url in a Chrome
 * custom tab when its image is tapped. onBindViewHolder loads each item's imageUrl through
 * ImageLoader, and the click path runs from onClick into openCustomTab. openCustomTab attaches a
 * CustomTabsHelperFragment to the hosting activity, builds the tab intent and registers a callback
 * that pre-warms the url once the service connects. It then opens the tab, passing a fallback
 * built once per holder. The holder is inner, so it reads the adapter's context and list through
 * getContext and getSocialList.
 */
package com.garbeza.upca.adapters

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.model.page.about.PageAboutResponse.Data.SocialItem
import com.garbeza.upca.serverApi.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView
import me.zhanghai.android.customtabshelper.CustomTabsHelperFragment
import org.chromium.customtabsclient.CustomTabsActivityHelper

class SocialAdapter(
      private val context: Context?,
      private val socialList: List<SocialItem?>?
) : RecyclerView.Adapter<SocialAdapter.SocialViewHolder>() {

    /**
     * Binds only the image, loading the imageUrl of the item at this position into the holder's
     * circle view; a null list or null item passes a null url to ImageLoader.
     */
    override fun onBindViewHolder(
            holder: SocialViewHolder,
            position: Int
    ) {
        ImageLoader.loadImage(
                context,
                holder.getSportImage(),
                socialList?.get(position)?.imageUrl
        )
    }

    override fun getItemCount(): Int = socialList!!.size

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): SocialViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.pages_about_social, parent, false)
        return SocialViewHolder(itemView)

    }

    inner class SocialViewHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val sportImage: CircleImageView = itemView.findViewById(ViewIds.sportImage)
        private val sportName: TextView = itemView.findViewById(ViewIds.sportName)
        /**
         * Replaced on every click, so each open attaches the helper fragment again for the current
         * context.
         */
        private var mCustomTabsHelperFragment: CustomTabsHelperFragment? = null
        private var mCustomTabsIntent: CustomTabsIntent? = null
        /**
         * Created once in init and reused by every openCustomTab call of this holder.
         */
        private var mCustomTabsFallback: CustomTabsActivityHelper.CustomTabsFallback

        init {
            // Only the image view is registered, so taps elsewhere on the row do nothing.
            sportImage.setOnClickListener(this)
            // Opens the link with a plain ACTION_VIEW intent when custom tabs can't be used
            mCustomTabsFallback = CustomTabsActivityHelper.CustomTabsFallback { activity, uri ->
                Toast.makeText(activity, "Failed to view with custom tabs", Toast.LENGTH_SHORT)
                        .show()
                // When the helper supplies no activity, nothing is launched, but the failure toast
                // above has already been requested.
                if (activity != null)
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        Toast.makeText(
                                activity,
                                "No activity found to view this url",
                                Toast.LENGTH_SHORT
                        ).show()
                    }
            }
        }

        override fun onClick(view: View?) {
            if (view?.id == R.id.sportImage) {
                openCustomTab()
            }
        }

        fun getSportImage(): CircleImageView = sportImage

        /**
         * Reads adapterPosition at click time, so the url belongs to the item currently bound to
         * this holder. Configures the toolbar colour, a hidden title, the default share item and a
         * back-arrow close icon before building the intent.
         */
        fun openCustomTab() {
            mCustomTabsHelperFragment =
                    CustomTabsHelperFragment.attachTo(getContext() as? FragmentActivity)
            val builder = CustomTabsIntent.Builder()
            builder.apply {
                enableUrlBarHiding()
                setToolbarColor(
                        ContextCompat.getColor(
                                getContext()!!,
                                R.color.dark_Gray_opacity_50
                        )
                )
                setShowTitle(false)
                addDefaultShareMenuItem()
                setCloseButtonIcon(
                        BitmapFactory.decodeResource(
                                getContext()?.resources,
                                R.drawable.ic_arrow_back_black_24dp
                        )
                )
            }
            mCustomTabsIntent = builder.build()
            // The callback is set before open so the pre-warm can run as soon as the service
            // connection is made.
            mCustomTabsHelperFragment?.let {
                it.setConnectionCallback(object : CustomTabsActivityHelper.ConnectionCallback {
                    override fun onCustomTabsConnected() {
                        // Pre-warm the link once the custom tabs service is connected
                        mCustomTabsHelperFragment?.let { helper ->
                            helper.mayLaunchUrl(
                                    Uri.parse(
                                            getSocialList()?.get(adapterPosition)
                                                    ?.url
                                    ), null, null
                            )
                        }
                    }

                    override fun onCustomTabsDisconnected() {}
                })
            }

            // Hands the built intent, the parsed url and the shared fallback to the helper, which
            // decides between a custom tab and the fallback.
            CustomTabsHelperFragment.open(
                    getContext() as? FragmentActivity,
                    mCustomTabsIntent,
                    Uri.parse(
                            getSocialList()?.get(adapterPosition)
                                    ?.url
                    ),
                    mCustomTabsFallback
            )
        }
    }

    /**
     * Lets the inner holder reach the adapter's context.
     */
    fun getContext(): Context? = context

    fun getSocialList(): List<SocialItem?>? = socialList
}
