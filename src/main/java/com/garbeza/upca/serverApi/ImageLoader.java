/*
 * Every form funnels into request, which trims the address and starts a Glide load for the given
 * context; the simple forms then add one option such as a listener, a placeholder, a fixed size or
 * a round crop before loading into the view. Each load returns without work when context or view
 * is null. The sized forms check their numbers and fall back step by step: a scaled size becomes a
 * fixed size, and an unusable fixed size becomes the plain logged load.
 */
package com.garbeza.upca.serverApi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbeza.upca.listener.ActivityListener;

/**
 * Loads pictures by address into image views with Glide. Every form takes the context, the view
 * and the address; a tag names the screen in the log when a picture fails, profile pictures are
 * cropped round, and given sizes load the picture at that size.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    private static RequestBuilder<Drawable> request(Context context, String url) {
        // Trimming drops spaces around the address so a padded address loads like the bare one; a
        // null address is passed to Glide unchanged.
        return Glide.with(context).load(url == null ? null : url.trim());
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null) return;
        request(context, url).into(imageView);
    }

    /** Loads url into imageView and into the view behind it. */
    public static void loadImage(Context context, ImageView imageView, ImageView background, String url) {
        // Each call checks its own view, so a null background skips only the second load.
        loadImage(context, imageView, url);
        loadImage(context, background, url);
    }

    public static void loadImage(Context context, ImageView imageView, String url, final String tag) {
        if (context == null || imageView == null) return;
        request(context, url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Log.w(tag, "image failed: " + model, e);
                // Returning false leaves Glide's own failure handling in place; this listener only
                // logs.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }

    /** Shows progress while the picture loads, then tells the listener whether it came. */
    public static void loadImage(Context context, ImageView imageView, String url, final ProgressBar progress,
                                 final ActivityListener listener) {
        if (context == null || imageView == null) return;
        // The bar is shown before the load starts and hidden on either outcome, so it never stays
        // visible after a result.
        if (progress != null) progress.setVisibility(View.VISIBLE);
        request(context, url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (progress != null) progress.setVisibility(View.GONE);
                if (listener != null) listener.onImageError();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (progress != null) progress.setVisibility(View.GONE);
                if (listener != null) listener.onStoryResume();
                return false;
            }
        }).into(imageView);
    }

    /** Loads the picture at width x height when both are known. */
    public static void loadImage(Context context, ImageView imageView, String url, String tag, Integer width,
                                 Integer height) {
        if (context == null || imageView == null) return;
        // A missing or non-positive width or height falls back to the logged load without a fixed
        // size.
        if (width == null || height == null || width <= 0 || height <= 0) {
            loadImage(context, imageView, url, tag);
            return;
        }
        request(context, url).override(width, height).into(imageView);
    }

    /** Loads the picture scaled to screenWidth, keeping the proportions of width x height. */
    public static void loadImage(Context context, ImageView imageView, String url, String tag, Integer width,
                                 Integer height, Integer screenWidth) {
        // Width and screenWidth must be positive because width divides and screenWidth becomes the
        // new width; otherwise the given size is tried as is.
        if (width == null || height == null || screenWidth == null || width <= 0 || screenWidth <= 0) {
            loadImage(context, imageView, url, tag, width, height);
            return;
        }
        // Height is scaled by screenWidth / width in long arithmetic so the product of two ints
        // does not overflow, e.g. 400 x 300 on a 1080 screen gives 300 * 1080 / 400 = 810; a zero
        // or negative height gives a non-positive result, which the next form sends to the plain
        // logged load.
        loadImage(context, imageView, url, tag, screenWidth, (int) ((long) height * screenWidth / width));
    }

    public static void loadWithPlaceholder(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null) return;
        // A light gray color fills the view while the picture loads.
        request(context, url).placeholder(new ColorDrawable(Color.LTGRAY)).into(imageView);
    }

    /** Profile pictures are cropped round. */
    public static void loadProfileImage(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null) return;
        request(context, url).circleCrop().into(imageView);
    }

    public static void loadProfileImage(Context context, ImageView imageView, String url, String tag) {
        loadProfileImage(context, imageView, url);
    }
}
