/*
 * Pages through photos in zoomable PhotoView pages, taking images either from feed attachments or
 * from plain URLs. Each constructor fills only one of the two sources. getCount prefers a
 * non-empty URL list, then the attachment list, and reports 0 when neither is set.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.serverApi.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    List<FeedResponse.FeedPost.PostMedia.AttachmentItem> photos;
    List<String> imageUrls;
    private Context context;


    /**
     * Pages come from the images list.
     */
    public PhotoPagerAdapter(Context context, String photos, List<String> images) {
        this.context = context;
        this.imageUrls = images;
    }

    public PhotoPagerAdapter(Context context, List<FeedResponse.FeedPost.PostMedia.AttachmentItem> photos) {
        this.photos = photos;
        this.context = context;
    }

    /**
     * Wraps a single URL so the pager shows exactly one page.
     */
    public PhotoPagerAdapter(Context context, String imageUrl) {
        this.context = context;
        imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        PhotoView photoView = new PhotoView(container.getContext());

        // An attachment that is null or has no URL leaves its page blank.
        if (photos != null && photos.get(position)!=null ) {
            if (photos.get(position).getImageUrl() != null) {
                ImageLoader.loadImage(context, photoView, photos.get(position).getImageUrl());
            }
        }
        if (imageUrls != null && imageUrls.size() != 0) {
            ImageLoader.loadImage(context, photoView, imageUrls.get(position));
        }
        // The page fills the container in both directions.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        if (imageUrls != null && imageUrls.size() != 0) {
            return imageUrls.size();
        } else if (photos != null) {
            return photos.size();
        } else {
            return 0;
        }

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * No paging state is saved.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

}
