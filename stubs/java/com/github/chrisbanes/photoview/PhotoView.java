// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, on JitPack, not served by Maven Central):
// an ImageView the user zooms with a pinch or a double tap and pans with a drag. Own code written from the app's calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float minimumScale = 1f;
    private float maximumScale = 3f;
    private float scale = 1f;
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector pinch;
    private final GestureDetector gestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The library's double tap steps through minimum, medium (1.75 by default) and
                // maximum scale; here a tap above minimum resets the zoom, and a tap at minimum
                // doubles the scale, capped at 3.
                if (scale > minimumScale) setScale(minimumScale, false);
                else zoomBy(2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= minimumScale) return false;
                // Panning is not held to the image edges, which the library keeps the picture
                // within.
                zoom.postTranslate(-dx, -dy);
                setAnimationMatrix(zoom);
                return true;
            }
        });
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(minimumScale, Math.min(maximumScale, scale * factor));
        zoom.postScale(target / scale, target / scale, focusX, focusY);
        scale = target;
        setAnimationMatrix(scale == minimumScale ? null : zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinch.onTouchEvent(event);
        gestures.onTouchEvent(event);
        if (scale > minimumScale && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public float getScale() {
        return scale;
    }

    /** Zooms to the scale about the view's centre; animate is accepted but the change is immediate. */
    public void setScale(float newScale, boolean animate) {
        zoom.reset();
        scale = minimumScale;
        if (newScale > minimumScale) zoomBy(newScale / minimumScale, getWidth() / 2f, getHeight() / 2f);
        else setAnimationMatrix(null);
    }
}
