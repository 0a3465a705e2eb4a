/*
 * Pages through a list of image URLs, one page per URL, with each page inflated from a layout and
 * filled by ImageLoader. The page object returned by instantiateItem is the root view itself, so
 * isViewFromObject is a plain equality check and destroyItem just removes that view.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.garbeza.upca.R;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList<String> imageList;
    private Context context;

    public ImagePagerAdapter(Context context, ArrayList<String> imageList) {

        this.imageList = imageList;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.garbeza_power_play_1, container, false);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.power_play_1);
        // The image is loaded into the ImageView found inside the freshly inflated page, using the
        // URL at the page's position.
        ImageLoader.loadImage(container.getContext(), imageView, imageList.get(position));
        container.addView(rootView, 0);
        return rootView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * No paging state is saved, so restoreState has nothing to read.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
