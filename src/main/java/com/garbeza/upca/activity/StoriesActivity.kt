/*
 * Shows a sequence of post images full screen as timed stories, driven by a StoriesProgressView
 * and three sticky EventBus events. The activity registers with EventBus in onStart and
 * unregisters in onStop. On registration the sticky ItemListEvent inflates the layout, fills
 * imageList and loads the first image, UserStoryEvent fills the header (avatar, name, timestamp,
 * share line), and RefreshEvent2 resumes playback. The progress view calls back into onNextStory
 * and onPreviousStory, which move counter and load the matching image, and into onStoriesComplete,
 * which closes the screen. Touch handling pauses on press and resumes on release, and pressTime
 * and limit decide whether the release still counts as a tap.
 */
package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.garbeza.upca.R
import com.garbeza.upca.listener.ActivityListener
import com.garbeza.upca.ViewIds
import com.garbeza.upca.listener.Marker
import com.garbeza.upca.listener.RefreshListener
import com.garbeza.upca.events.ItemListEvent
import com.garbeza.upca.events.RefreshEvent2
import com.garbeza.upca.events.UserStoryEvent
import com.garbeza.upca.feed.model.FeedResponse
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.stories.StoriesProgressView
import com.garbeza.upca.utils.FontUtils
import com.github.chrisbanes.photoview.PhotoView
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the stories listener of the progress view, as touch and click listener for the reverse
 * and skip views, and as the final argument of every story-image ImageLoader.loadImage call, so
 * most of its callbacks are reached from those components rather than from its own code.
 */
class StoriesActivity : BaseActivity(), StoriesProgressView.StoriesListener, View.OnTouchListener,
    View.OnClickListener, ActivityListener,RefreshListener {
    /**
     * Number of progress segments; set to the item count when an ItemListEvent with at least one
     * item arrives, and 0 until then.
     */
    private var PROGRESS_COUNT: Int = 0

    /**
     * Large-image URLs in event order, indexed by counter; it stays null until the first non-empty
     * ItemListEvent.
     */
    private var imageList: MutableList<String>? = null

    private var imagelistener: Marker? = null

    /**
     * Time in milliseconds of the last pause, stamped on ACTION_DOWN and in onRefresh; onTouch
     * measures the hold length against it when the finger lifts.
     */
    private var pressTime = 0L
    /**
     * Hold threshold in milliseconds: a press that lasts longer than this counts as a hold rather
     * than a tap.
     */
    private var limit = 500L

    /**
     * Index of the image currently shown. It starts at 0, onNextStory raises it before loading,
     * onPreviousStory lowers it, and onStoryResume restarts the progress view at this same index,
     * so all four paths must agree on it.
     */
    private var counter = 0

    private var mScaleGestureDetector: ScaleGestureDetector? = null



    /**
     * Called through the stories listener once the progress view finishes; the activity just
     * closes.
     */
    override fun onStoriesComplete() {
        finish()
    }
    /**
     * Starting at counter keeps the running segment matched to the image index that the navigation
     * methods track.
     */
    override fun onStoryResume() {
        findViewById<StoriesProgressView>(ViewIds.stories).startStory(counter)

    }

    /**
     * Pauses playback the same way ACTION_DOWN does, including stamping pressTime.
     */
    override fun onRefresh() {
        pressTime = System.currentTimeMillis()
        findViewById<StoriesProgressView>(ViewIds.stories).pause()
    }

    /**
     * Prefix increment happens before the lookup: from counter 2 the loader receives imageList[3]
     * and counter is left at 3. When imageList is null the ?. call skips its argument, so counter
     * does not move and null is passed to the loader.
     */
    override fun onNextStory() {
        ImageLoader.loadImage(
            this,
            findViewById<PhotoView>(ViewIds.image),
            imageList?.get(++counter),
            findViewById<ProgressBar>(ViewIds.imageProgress),
            this
        )
    }

    override fun onPreviousStory() {
        // Lower bound guard: at counter 0 the method returns without loading, so counter never
        // goes below 0 and the first image stays on screen.
        if(counter-1 <0){
            return
        }

        // Prefix decrement: from counter 3 the loader receives imageList[2] and counter becomes 2.
        ImageLoader.loadImage(
            this,
            findViewById<PhotoView>(ViewIds.image),
            imageList?.get(--counter),
            findViewById<ProgressBar>(ViewIds.imageProgress),
            this
        )
    }

    /**
     * A failed load only shows a toast; counter and the progress view are left as they are.
     */
    override fun onImageError() {
        showShortToast("Failed to load image")

    }

    /**
     * Reverse and skip clicks hand navigation to the progress view. Any id other than R.id.reverse
     * and R.id.skip matches no branch, so the click is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.reverse -> findViewById<StoriesProgressView>(ViewIds.stories).reverse()
            R.id.skip -> findViewById<StoriesProgressView>(ViewIds.stories).skip()
        }
    }

    /**
     * Only switches to full screen. No content view is set here; the layout is inflated in the
     * ItemListEvent handler once the image list is known.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    }

    /**
     * If the progress view is not in the current layout, findViewById returns null and the ?. call
     * skips destroy.
     */
    override fun onDestroy() {
        findViewById<StoriesProgressView>(ViewIds.stories)?.destroy()
        super.onDestroy()
    }

    /**
     * Builds the story screen. Because the subscription is sticky, the event reaches the activity
     * as soon as onStart registers it, even if it was posted before the activity started.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(obj: ItemListEvent){
        // A null or empty item list leaves the activity without the story layout and
        // PROGRESS_COUNT at 0; only a list with at least one item sets anything up.
        obj.items?.let {
            if(obj.items.size > 0) {
                PROGRESS_COUNT = obj.items.size

                // A new list replaces any earlier one, so a repeated delivery rebuilds the URLs
                // rather than appending to them.
                imageList = ArrayList<String>()

                for ( i in 0 until obj.items.size){
                    // Every item must be an AttachmentItem, since the cast throws for any other
                    // type; only largeImage is kept, in item order.
                    imageList?.add((obj.items[i] as FeedResponse.FeedPost.PostMedia.AttachmentItem).largeImage)

                }

                // The layout has to be set before any of the findViewById calls below, which find
                // nothing until it exists.
                setContentView(R.layout.activity_stories)

                // One segment per image at 3000 ms each, so 4 images give 4 segments of 3000 ms.
                // Registering this activity as stories listener is what routes completion, next
                // and previous back to it.
                findViewById<StoriesProgressView>(ViewIds.stories).setStoriesCount(PROGRESS_COUNT)
                findViewById<StoriesProgressView>(ViewIds.stories).setStoryDuration(3000L)
                findViewById<StoriesProgressView>(ViewIds.stories).setStoriesListener(this)


                // bind reverse view
                findViewById<View>(ViewIds.reverse).setOnClickListener(this)

                // bind skip view
                findViewById<View>(ViewIds.skip).setOnClickListener(this)


                // Clicks on the image layout reach onClick but match neither branch there.
                findViewById<RelativeLayout>(ViewIds.imagelayout).setOnClickListener(this)

                // bind touch events on reverse and skip
                findViewById<View>(ViewIds.reverse).setOnTouchListener(this)
                // Touch listeners go on reverse and skip only, so pressing either pauses playback
                // and the hold length decides whether its click still fires.
                findViewById<View>(ViewIds.skip).setOnTouchListener(this)
                // Loads the image at the current counter, 0 on a first delivery, passing the
                // activity as the final argument just as onNextStory and onPreviousStory do.
                ImageLoader.loadImage(
                    this,
                    findViewById<PhotoView>(ViewIds.image),
                    imageList!![counter],
                    findViewById<ProgressBar>(ViewIds.imageProgress),
                    this
                )
            }
        }
        
        // Removing the sticky event after use stops the next onStart, such as after returning from
        // another app, from delivering it again and re-inflating the layout.
        val stickyEvent = EventBus.getDefault().getStickyEvent(ItemListEvent::class.java)
        stickyEvent?.let {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }
    /**
     * Resumes playback when the activity returns to the foreground; the null check covers the time
     * before the story layout exists.
     */
    override fun onResume() {
        super.onResume()

        val now = System.currentTimeMillis()
        if(findViewById<StoriesProgressView>(ViewIds.stories) != null) {
            findViewById<StoriesProgressView>(ViewIds.stories).resume()
            // the comparison result is not used
            limit < now - pressTime
        }


    }

    /**
     * Registering here delivers any pending sticky events at once on the main thread, which is how
     * the layout and header get built. onStop unregisters, so no events reach the activity while
     * it is stopped.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Splits a press into tap or hold. ACTION_DOWN pauses and returns false so the view still sees
     * the gesture. ACTION_UP resumes and returns true only when the press lasted longer than
     * limit, which consumes the release and keeps the click from firing. With limit 500, a press
     * from 1000 to 1300 ms gives 300, returns false and the reverse or skip click runs. A press
     * from 1000 to 1700 ms gives 700, returns true and only the pause and resume happen.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (mScaleGestureDetector != null) // Making sure it's not null
            mScaleGestureDetector?.onTouchEvent(event)

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                pressTime = System.currentTimeMillis()
                findViewById<StoriesProgressView>(ViewIds.stories).pause()
                return false
            }
            MotionEvent.ACTION_UP -> {
                val now = System.currentTimeMillis()
                    findViewById<StoriesProgressView>(ViewIds.stories).resume()
                return limit < now - pressTime
            }
        }
        // Other actions, such as moves, are passed on unconsumed.
        return false
    }

    /**
     * Resumes playback when a sticky RefreshEvent2 reports refreshing. A false flag changes
     * nothing except clearing the sticky event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent2) {
        if(event.isRefreshing) {
            val now = System.currentTimeMillis()

                findViewById<StoriesProgressView>(ViewIds.stories).resume()

            // the comparison result is not used
            limit < now - pressTime

        }


            // Cleared for the same reason as ItemListEvent, so the next onStart does not replay
            // it.
            val stickyEvent = EventBus.getDefault().getStickyEvent(RefreshEvent2::class.java)
            stickyEvent?.let {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }

    }


    /**
     * Fills the story header. Avatar, name and timestamp come first, then the share line, then a
     * name line rewritten for tagged users and post types, then the avatar again chosen by post
     * type. A null userDetail skips all of it and only clears the sticky event. isShared and
     * postType are compared as strings, so only the exact values "true", "0", "1" and "2" select
     * branches.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(item: UserStoryEvent) {
        if (item.userDetail != null) {
            // Default avatar and plain name. Later branches overwrite these views for the post
            // types and tag counts they handle and leave them as set here otherwise.
            ImageLoader.loadImage(
                this@StoriesActivity,
                findViewById<CircleImageView>(ViewIds.fn_user_icon),
                item.userDetail!!.user.image
            )
            findViewById<AppCompatTextView>(ViewIds.username).text = item.userDetail!!.user.name
            // createdAt is trimmed so surrounding whitespace does not reach the timestamp
            // formatter.
            FontUtils.setTimeStamp(
                findViewById<AppCompatTextView>(ViewIds.timestamp),
                item.userDetail!!.createdAt.trim(),
                this
            )
            // Share line. The first split is whether the sharer's name equals the owner's name,
            // that is, whether owners shared their own post.
            if (item.userDetail!!.isShared == "true") {
                if (item.userDetail!!.sharedBy.name == item.userDetail!!.user.name) {
                    // Made visible for every self-share, whichever text the branches below set.
                    findViewById<AppCompatTextView>(ViewIds.share_detail).visibility = View.VISIBLE
                    if (item.userDetail!!.sharedWith != null) {
                        // An sharedCount of 0 gives a single-sharer text. A count above 0
                        // gives "and N other shared …", for example "and 2 other shared …" for a
                        // count of 2. A negative count leaves the text unchanged.
                        if (item.userDetail!!.sharedCount == 0) {
                            FontUtils.setShareText(
                                findViewById<AppCompatTextView>(ViewIds.share_detail),
                                "shared post with ${item.userDetail!!.sharedWith.name}",
                                this,
                                item.userDetail!!,
                                this
                            )
                        } else if (item.userDetail!!.sharedCount > 0) {
                            FontUtils.setShareText(
                                findViewById<AppCompatTextView>(ViewIds.share_detail),
                                "and ${item.userDetail!!.sharedCount} other shared ${item.userDetail!!.user.name}'s post with ${item.userDetail!!.sharedWith.name}",
                                this,
                                item.userDetail!!,
                                this
                            )

                        }
                    } else {
                        // Without a recipient, only type 1 posts get a composed text. Any other
                        // type gets the fixed label "shared post", set directly instead of through
                        // FontUtils.setShareText.
                        if (item.userDetail!!.postType == "1" && item.userDetail!!.isShared == "true") {
                            if (item.userDetail!!.sharedBy != null) {
                                // A zero count names only the owner. A positive count prefixes
                                // "and N other", so a count of 3 gives "and 3 other shared
                                // <owner>'s post", with the recipient appended when one has a
                                // name.
                                if (item.userDetail!!.sharedCount == 0) {
                                    if (item.userDetail!!.sharedWith != null) {
                                        FontUtils.setShareText(
                                            findViewById<AppCompatTextView>(ViewIds.share_detail),
                                            "shared ${item.userDetail!!.user.name}'s post with ${item.userDetail!!.sharedWith.name}",
                                            this,
                                            item.userDetail!!,
                                            this
                                        )
                                    } else {
                                        FontUtils.setShareText(
                                            findViewById<AppCompatTextView>(ViewIds.share_detail),
                                            "shared ${item.userDetail!!.user.name}'s post ",
                                            this,
                                            item.userDetail!!,
                                            this
                                        )
                                    }
                                } else if (item.userDetail!!.sharedCount > 0) {
                                    if (item.userDetail!!.sharedWith != null && item.userDetail!!.sharedWith.name != null) {
                                        FontUtils.setShareText(
                                            findViewById<AppCompatTextView>(ViewIds.share_detail),
                                            "and ${item.userDetail!!.sharedCount} other shared ${item.userDetail!!.user.name}'s post with ${item.userDetail!!.sharedWith.name}",
                                            this,
                                            item.userDetail!!,
                                            this
                                        )
                                    } else {
                                        FontUtils.setShareText(
                                            findViewById<AppCompatTextView>(ViewIds.share_detail),
                                            "and ${item.userDetail!!.sharedCount} other shared ${item.userDetail!!.user.name}'s post",
                                            this,
                                            item.userDetail!!,
                                            this
                                        )
                                    }
                                }
                            }
                        } else {
                            findViewById<AppCompatTextView>(ViewIds.share_detail).text =
                                "shared post"
                        }
                    }
                } else {
                    // Shared by someone else. Type 1 posts make the line visible and compose the
                    // text from the owner's name, the count and, where present, the recipient.
                    if (item.userDetail!!.postType == "1" && item.userDetail!!.isShared == "true") {
                        findViewById<AppCompatTextView>(ViewIds.share_detail).visibility =
                            View.VISIBLE
                        if (item.userDetail!!.sharedBy != null) {
                            if (item.userDetail!!.sharedCount == 0) {
                                if (item.userDetail!!.sharedWith != null) {
                                    FontUtils.setShareText(
                                        findViewById<AppCompatTextView>(ViewIds.share_detail),
                                        "shared ${item.userDetail!!.user.name}'s post with ${item.userDetail!!.sharedWith.name}",
                                        this,
                                        item.userDetail!!,
                                        this
                                    )
                                } else {
                                    FontUtils.setShareText(
                                        findViewById<AppCompatTextView>(ViewIds.share_detail),
                                        "shared ${item.userDetail!!.user.name}'s post ",
                                        this,
                                        item.userDetail!!,
                                        this
                                    )
                                }
                            } else if (item.userDetail!!.sharedCount > 0) {
                                // The recipient is named only when both sharedWith and its name
                                // are non-null; otherwise the text ends at "post".
                                if (item.userDetail!!.sharedWith != null && item.userDetail!!.sharedWith.name != null) {
                                    FontUtils.setShareText(
                                        findViewById<AppCompatTextView>(ViewIds.share_detail),
                                        "and ${item.userDetail!!.sharedCount} other shared ${item.userDetail!!.user.name}'s post with ${item.userDetail!!.sharedWith.name}",
                                        this,
                                        item.userDetail!!,
                                        this
                                    )
                                } else {
                                    FontUtils.setShareText(
                                        findViewById<AppCompatTextView>(ViewIds.share_detail),
                                        "and ${item.userDetail!!.sharedCount} other shared ${item.userDetail!!.user.name}'s post",
                                        this,
                                        item.userDetail!!,
                                        this
                                    )
                                }
                            }
                        } else {
                            if (item.userDetail!!.sharedCount > 0) {
                                FontUtils.setShareText(
                                    findViewById<AppCompatTextView>(ViewIds.share_detail),
                                    "and ${item.userDetail!!.sharedCount} other shared ${item.userDetail!!.user.name}'s post",
                                    this,
                                    item.userDetail!!,
                                    this
                                )
                            } else {
                                FontUtils.setShareText(
                                    findViewById<AppCompatTextView>(ViewIds.share_detail),
                                    "shared ${item.userDetail!!.sharedBy.name}'s post ",
                                    this,
                                    item.userDetail!!,
                                    this
                                )
                            }
                        }
                    } else if (item.userDetail!!.sharedBy.name != item.userDetail!!.user.name) {
                        // Reached for posts of any type other than 1, because the outer test
                        // already found the sharer's and owner's names different. The line is made
                        // visible, and with a recipient present a negative count leaves the text
                        // as it was.
                        findViewById<AppCompatTextView>(ViewIds.share_detail).visibility =
                            View.VISIBLE
                        if (item.userDetail!!.sharedWith != null) {
                            if (item.userDetail!!.sharedCount == 0) {
                                FontUtils.setShareText(
                                    findViewById<AppCompatTextView>(ViewIds.share_detail),
                                    "shared ${item.userDetail!!.user.name}'s post with ${item.userDetail!!.sharedWith.name}",
                                    this,
                                    item.userDetail!!,
                                    this
                                )
                            } else if (item.userDetail!!.sharedCount > 0) {
                                FontUtils.setShareText(
                                    findViewById<AppCompatTextView>(ViewIds.share_detail),
                                    "and ${item.userDetail!!.sharedCount} other shared ${item.userDetail!!.user.name}'s post with ${item.userDetail!!.sharedWith.name}",
                                    this,
                                    item.userDetail!!,
                                    this
                                )
                            }
                        } else {
                            // Without a recipient, a count above 0 gives "and N other shared
                            // <owner>'s post", and 0 or below gives "shared <owner>'s post " with
                            // a trailing space.
                            if (item.userDetail!!.sharedCount > 0) {
                                FontUtils.setShareText(
                                    findViewById<AppCompatTextView>(ViewIds.share_detail),
                                    "and ${item.userDetail!!.sharedCount} other shared ${item.userDetail!!.user.name}'s post",
                                    this,
                                    item.userDetail!!,
                                    this
                                )
                            } else {
                                FontUtils.setShareText(
                                    findViewById<AppCompatTextView>(ViewIds.share_detail),
                                    "shared ${item.userDetail!!.user.name}'s post ",
                                    this,
                                    item.userDetail!!,
                                    this
                                )
                            }
                        }
                    }
                }
            } else if (item.userDetail!!.isShared != "true") {
                // Posts not marked shared hide the line entirely, so no share text from an earlier
                // event stays visible.
                findViewById<AppCompatTextView>(ViewIds.share_detail).visibility = View.GONE

            }
            // Name line with tags, used only when taggedUsers is non-null and non-empty. One tag
            // gives "<owner> with <tag>", and type 2 posts repeat the owner as "<owner> > <owner>
            // with <tag>".
            if (item.userDetail!!.taggedUsers != null && item.userDetail!!.taggedUsers.size != 0) {
                // A null owner name skips the tag text and leaves the name view with the value set
                // at the top of the handler.
                if (item.userDetail!!.user.name != null) {
                    if (item.userDetail!!.taggedUsers.size == 1) {
                        if (item.userDetail!!.postType == "1") {
                            // Admin and non-admin owners get the same text here; the role only
                            // matters when more than one user is tagged.
                            if (item.userDetail!!.user.role == "admin") {
                                FontUtils.setUsernameText(
                                    this,
                                    findViewById<AppCompatTextView>(ViewIds.username),
                                    item.userDetail!!.user.name + " with " + item.userDetail!!.taggedUsers.get(
                                        0
                                    ).name,
                                    item.userDetail!!, this
                                )
                            } else {
                                FontUtils.setUsernameText(
                                    this,
                                    findViewById<AppCompatTextView>(ViewIds.username),
                                    item.userDetail!!.user.name + " with " + item.userDetail!!.taggedUsers.get(
                                        0
                                    ).name,
                                    item.userDetail!!, this
                                )
                            }
                        } else {
                            if (item.userDetail!!.postType == "2") {
                                FontUtils.setUsernameText(
                                    this,
                                    findViewById<AppCompatTextView>(ViewIds.username),
                                    item.userDetail!!.user.name + " > " + item.userDetail!!.user.name + " with " + item.userDetail!!.taggedUsers.get(0).name,
                                    item.userDetail!!,
                                    this
                                )
                            } else {
                                FontUtils.setUsernameText(
                                    this,
                                    findViewById<AppCompatTextView>(ViewIds.username),
                                    item.userDetail!!.user.name + " with " + item.userDetail!!.taggedUsers.get(
                                        0
                                    ).name,
                                    item.userDetail!!, this
                                )
                            }
                        }

                    } else {
                        // More than one tag: the first is named and the rest are counted. With 4
                        // tagged users on a type 1 post, an admin owner gets "<owner> with <first>
                        // and 3 others", and a non-admin owner gets the same text behind the
                        // "<owner> > <owner>" prefix.
                        if (item.userDetail!!.postType == "1") {
                            if (item.userDetail!!.user.role == "admin") {
                                if (item.userDetail!!.taggedUsers.size == 1) {
                                    FontUtils.setUsernameText(
                                        this,
                                        findViewById<AppCompatTextView>(ViewIds.username),
                                        item.userDetail!!.user.name + " with " + item.userDetail!!.taggedUsers.get(
                                            0
                                        ).name,
                                        item.userDetail!!, this
                                    )
                                } else {
                                    // size - 1 counts the tags beyond the first one named, so 3
                                    // tags give "and 2 others".
                                    FontUtils.setUsernameText(
                                        this,
                                        findViewById<AppCompatTextView>(ViewIds.username),
                                        item.userDetail!!.user.name + " with " + item.userDetail!!.taggedUsers.get(
                                            0
                                        ).name + " and " + (item.userDetail!!.taggedUsers.size - 1).toString() + " others",
                                        item.userDetail!!, this
                                    )
                                }

                            } else {
                                if (item.userDetail!!.taggedUsers.size == 1) {
                                    FontUtils.setUsernameText(
                                        this,
                                        findViewById<AppCompatTextView>(ViewIds.username),
                                        item.userDetail!!.user.name + " > " + item.userDetail!!.user.name + " with " + item.userDetail!!.taggedUsers.get(
                                            0
                                        ).name,
                                        item.userDetail!!, this
                                    )
                                } else {
                                    FontUtils.setUsernameText(
                                        this,
                                        findViewById<AppCompatTextView>(ViewIds.username),
                                        item.userDetail!!.user.name + " > " + item.userDetail!!.user.name + " with " + item.userDetail!!.taggedUsers.get(
                                            0
                                        ).name + " and " + (item.userDetail!!.taggedUsers.size - 1).toString() + " others",
                                        item.userDetail!!, this
                                    )
                                }

                            }
                        } else {
                            if (item.userDetail!!.postType == "2") {
                                if (item.userDetail!!.taggedUsers.size == 1) {
                                    FontUtils.setUsernameText(
                                        this,
                                        findViewById<AppCompatTextView>(ViewIds.username),
                                        item.userDetail!!.user.name + " > " + item.userDetail!!.user.name + " with " + item.userDetail!!.taggedUsers.get(
                                            0
                                        ).name,
                                        item.userDetail!!, this
                                    )
                                } else {
                                    FontUtils.setUsernameText(
                                        this,
                                        findViewById<AppCompatTextView>(ViewIds.username),
                                        item.userDetail!!.user.name + " > " + item.userDetail!!.user.name + " with " + item.userDetail!!.taggedUsers.get(
                                            0
                                        ).name + " and " + (item.userDetail!!.taggedUsers.size - 1).toString() + " others",
                                        item.userDetail!!, this
                                    )
                                }

                            } else {
                                // Types other than 1 and 2 with several tags use the plain owner
                                // prefix.
                                FontUtils.setUsernameText(
                                    this,
                                    findViewById<AppCompatTextView>(ViewIds.username),
                                    item.userDetail!!.user.name + " with " + item.userDetail!!.taggedUsers.get(
                                        0
                                    ).name + " and " + (item.userDetail!!.taggedUsers.size - 1).toString() + " others",
                                    item.userDetail!!, this
                                )

                            }
                        }

                    }
                }

            } else {
                // No tags. A shared type 1 post shows the sharer's name instead of the owner's,
                // type 2 shows "<owner> > <owner>", and type 0 shows the owner's name. Any other
                // type keeps the name set at the top of the handler.
                if (item.userDetail!!.postType == "1") {
                    if (item.userDetail!!.isShared == "true") {
                        FontUtils.setUsernameText(
                            this,
                            findViewById<AppCompatTextView>(ViewIds.username),
                            item.userDetail!!.sharedBy.name,
                            item.userDetail!!,
                            this
                        )

                    } else {
                        FontUtils.setUsernameText(
                            this,
                            findViewById<AppCompatTextView>(ViewIds.username),
                            item.userDetail!!.user.name,
                            item.userDetail!!,
                            this
                        )
                    }

                } else {
                    if (item.userDetail!!.postType == "2") {
                        FontUtils.setUsernameText(
                            this,
                            findViewById<AppCompatTextView>(ViewIds.username),
                            item.userDetail!!.user.name + " > " + item.userDetail!!.user.name,
                            item.userDetail!!,
                            this
                        )

                    } else if (item.userDetail!!.postType == "0") {
                        FontUtils.setUsernameText(
                            this,
                            findViewById<AppCompatTextView>(ViewIds.username),
                            item.userDetail!!.user.name,
                            item.userDetail!!,
                            this
                        )
                    }
                }

            }

            // Avatar by postType: a shared type 1 post uses sharer.image, otherwise
            // owner.image. Types 2 and 0 use user.image, and any other type keeps the first
            // load.
            if (item.userDetail!!.postType == "1") {
                if (item.userDetail!!.isShared == "true") {
                    ImageLoader.loadImage(
                        this@StoriesActivity,
                        findViewById<CircleImageView>(ViewIds.fn_user_icon),
                        item.userDetail!!.sharedBy.image
                    )

                } else {
                    ImageLoader.loadImage(
                        this@StoriesActivity,
                        findViewById<CircleImageView>(ViewIds.fn_user_icon),
                        item.userDetail!!.user.image
                    )
                }

            } else {
                if (item.userDetail!!.postType == "2") {
                    ImageLoader.loadImage(
                        this@StoriesActivity,
                        findViewById<CircleImageView>(ViewIds.fn_user_icon),
                        item.userDetail!!.user.image
                    )


                } else if (item.userDetail!!.postType == "0") {
                    ImageLoader.loadImage(
                        this@StoriesActivity,
                        findViewById<CircleImageView>(ViewIds.fn_user_icon),
                        item.userDetail!!.user.image
                    )
                }
            }
        }
        // Cleared so the header is not rebuilt from this event after the next onStart.
        val stickyEvent = EventBus.getDefault().getStickyEvent(UserStoryEvent::class.java)
        stickyEvent?.let {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

}
