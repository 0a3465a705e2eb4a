// Stand-in for StfalconImageViewer (com.stfalcon:stfalcon-imageviewer is not served by Maven Central):
// a full-screen dialog that pages through the images, each loaded into an ImageView by the caller's
// loader. Only the builder calls the app makes are here.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.stfalcon.imageviewer.listeners.OnImageChangeListener

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {
    private val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    private val pager = ViewPager(builder.context)
    private var transitionImage: ImageView? = builder.transitionView

    init {
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = builder.images.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                builder.loader.loadImage(image, builder.images[position])
                // A tap toggles between 1x and 2x; the library zooms by pinch or double tap.
                if (builder.zooming) image.setOnClickListener {
                    val scale = if (image.scaleX > 1f) 1f else 2f
                    image.scaleX = scale
                    image.scaleY = scale
                }
                container.addView(image)
                return image
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                builder.changeListener?.onImageChange(position)
            }
        })
        if (builder.swipeToDismiss) {
            var startY = 0f
            pager.setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> startY = event.rawY
                    // Dismissed at once when the finger travels more than a quarter of the pager's
                    // height, e.g. over 250 px on a 1000 px pager; the library lets the image
                    // follow the finger first.
                    MotionEvent.ACTION_UP -> if (Math.abs(event.rawY - startY) > pager.height / 4f && pager.height > 0) dismiss()
                }
                false
            }
        }
        pager.currentItem = builder.startPosition.coerceIn(0, maxOf(0, builder.images.size - 1))
        dialog.setContentView(pager)
    }

    fun show(): StfalconImageViewer<T> {
        dialog.show()
        return this
    }

    fun dismiss() {
        // The library animates the image back into this view; here the view is only shown again.
        transitionImage?.visibility = View.VISIBLE
        dialog.dismiss()
    }

    /** The view the viewer closes onto; the current one is shown again when the viewer closes. */
    fun updateTransitionImage(imageView: ImageView?) {
        transitionImage?.visibility = View.VISIBLE
        transitionImage = imageView
    }

    fun interface ImageLoader<T> {
        fun loadImage(imageView: ImageView, image: T)
    }

    class Builder<T>(val context: Context, val images: List<T>, val loader: ImageLoader<T>) {
        internal var startPosition = 0
        internal var transitionView: ImageView? = null
        internal var changeListener: OnImageChangeListener? = null
        internal var zooming = true
        internal var swipeToDismiss = true

        fun withStartPosition(position: Int) = apply { startPosition = position }
        fun withTransitionFrom(imageView: ImageView?) = apply { transitionView = imageView }
        fun withImageChangeListener(listener: OnImageChangeListener) = apply { changeListener = listener }
        fun allowZooming(allow: Boolean) = apply { zooming = allow }
        fun allowSwipeToDismiss(allow: Boolean) = apply { swipeToDismiss = allow }
        fun build() = StfalconImageViewer(this)
        fun show(): StfalconImageViewer<T> = build().show()
    }
}
