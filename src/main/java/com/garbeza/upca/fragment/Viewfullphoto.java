/*
 * Displays a single image, loaded from the URL passed to newInstance, in a full-screen layout. The
 * URL travels in the arguments under image_url and is handed to ImageLoader when the view is
 * built.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garbeza.upca.R;
import com.garbeza.upca.serverApi.ImageLoader;

/**
 * One photo shown over the screen that opened it; Back (or a tap on the photo) returns there.
 */
public class Viewfullphoto extends CommonFragment {

    public static Viewfullphoto newInstance(String imageUrl) {
        Viewfullphoto fragment = new Viewfullphoto();
        Bundle args = new Bundle();
        args.putString("image_url", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_full_photo, container, false);
        ImageView photo = view.findViewById(R.id.full_photo);
        // With no arguments nothing is loaded, but a tap still closes the screen.
        if (getArguments() != null) {
            ImageLoader.loadImage(getContext(), photo, getArguments().getString("image_url"));
        }
        // Closing pops the parent manager's back stack rather than finishing the activity.
        photo.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return view;
    }
}
