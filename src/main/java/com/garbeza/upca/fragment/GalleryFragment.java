/*
 * Shows the device's image folders in a three-column grid and, on a tap, collects that folder's
 * images into static lists before opening OpenGallery. onCreate scans MediaStore once into
 * bucketNames and bitmapList, two parallel lists of folder name and newest existing image path,
 * and onCreateView builds the grid over them. A tap runs loadBucketImages synchronously, refilling
 * selectedPaths and selectionStates before the next activity starts.
 */
package com.garbeza.upca.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.activity.OpenGallery;
import com.garbeza.upca.adapters.AlbumAdapter2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GalleryFragment extends Fragment {

    /**
     * Static, so it holds the view from the latest onCreateView of any instance.
     */
    private static RecyclerView recyclerView;
    /**
     * Static lists shared across the app: selectedPaths holds the tapped folder's image paths and
     * selectionStates one flag per path at the same index.
     */
    public static List<String> selectedPaths = new ArrayList<>();
    public static List<Boolean> selectionStates = new ArrayList<>();
    private AlbumAdapter2 mAdapter;
    private final String[] projection = {MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
    private final String[] imageProjection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};

    private List<String> bucketNames = new ArrayList<>(); // Names of all folders
    private List<String> bitmapList = new ArrayList<>();  // Path of one image per folder

    // Setup RecyclerView
    private void setupRecyclerView() {
        // The adapter gets the same list instances that loadAllImages filled in onCreate, and
        // bucketNames.get(position) in the click handler relies on that shared order.
        mAdapter = new AlbumAdapter2(bucketNames, bitmapList, getContext());
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new ClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Open folder
                loadBucketImages(bucketNames.get(position));
                // Started only after loadBucketImages has returned, so the static lists are
                // already filled.
                Intent i = new Intent(getContext(), OpenGallery.class);
                i.putExtra("FROM", "Images");
                startActivity(i);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        mAdapter.notifyDataSetChanged();
    }


    // Dispatches item clicks and long presses to the listener
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener
                clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returns true so gestureDetector.onTouchEvent reports a finished tap,
            // which onInterceptTouchEvent turns into onItemClick; long presses go straight to
            // onItemLongClick from onLongPress.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Every event reaches the detector, but only the one ending a tap returns true and
            // fires the click.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {

                clickListener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes the gesture from the RecyclerView, so scrolling and
            // child views still receive the events.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    // Load all images from a certain folder given the name
    public void loadBucketImages(String bucketName) {
        // Cleared before the scan so the flags line up one to one with the new folder's paths.
        selectionStates.clear();
        // Rows come oldest first by DATE_ADDED; walking from the last row back gives newest first,
        // e.g. images added first, second and third end up third, second, first.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, MediaStore.Images.Media.BUCKET_DISPLAY_NAME +
                "=?", new String[]{bucketName}, MediaStore.Images.Media.DATE_ADDED);

        List<String> imagePath = new ArrayList<>(cursor.getCount());
        HashSet<String> albumSet = new HashSet<>();
        File file;
        if (cursor.moveToLast()) {
            do {
                // Thread.interrupted() also clears the interrupt flag; returning here leaves
                // selectedPaths unchanged and selectionStates only partly refilled.
                if ((Thread.interrupted())) {
                    return;
                }
                String path = cursor.getString(cursor.getColumnIndex(imageProjection[1]));
                file = new File(path);
                // Only files still on disk are kept, and albumSet drops repeated paths.
                if (file.exists()) {
                    if (!albumSet.contains(path)) {
                        imagePath.add(path);
                        albumSet.add(path);
                        selectionStates.add(false);
                    }
                }

            } while (cursor.moveToPrevious());

        }
        cursor.close();
        // selectedPaths is replaced only after the whole scan, so the full list is published at
        // once.
        selectedPaths.clear();
        selectedPaths.addAll(imagePath);
    }

    // Load the folders, each with the path of its newest image
    public void loadAllImages() {
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore
                .Images.Media.DATE_ADDED);
        List<String> albums = new ArrayList<>(cursor.getCount());
        List<String> albumPaths = new ArrayList<>(cursor.getCount());
        HashSet<String> albumSet = new HashSet<>();
        File file;
        // Walking newest first, the first existing image met for each folder becomes its cover
        // path, keeping bucketNames and bitmapList aligned index by index.
        if (cursor.moveToLast()) {
            do {
                if ((Thread.interrupted())) {
                    // An interrupt here leaves bucketNames and bitmapList with their earlier
                    // contents.
                    return;
                }
                String album = cursor.getString(cursor.getColumnIndex(projection[0]));
                String path = cursor.getString(cursor.getColumnIndex(projection[1]));
                file = new File(path);
                if (file.exists()) {
                    if (!albumSet.contains(album)) {
                        albums.add(album);
                        albumPaths.add(path);
                        albumSet.add(album);
                    }
                }
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        bucketNames.clear();
        bitmapList.clear();
        bucketNames.addAll(albums);
        bitmapList.addAll(albumPaths);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectedPaths is static, so clearing it here also drops a list left by an earlier
        // instance.
        bitmapList.clear();
        selectedPaths.clear();
        bucketNames.clear();
        loadAllImages();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Get views
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        // Must be assigned before setupRecyclerView, which configures this field.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        setupRecyclerView();
        return view;
    }

    /**
     * Receives the row view and its adapter position from RecyclerTouchListener.
     */
    public interface ClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
