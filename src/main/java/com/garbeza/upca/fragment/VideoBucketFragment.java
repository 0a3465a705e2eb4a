/*
 * Shows the device's video albums in a three-column grid and, on tap, loads that album's videos
 * into the static videoPaths list before opening OpenGallery. onCreate queries MediaStore once
 * through loadBucketNames, keeping one entry per bucket with its newest existing file as the
 * thumbnail path, and onCreateView binds those lists to AlbumAdapter2. videoPaths and the parallel
 * selectionStates are static and are refilled on each tap, so readers see the album loaded last.
 * The queries run synchronously on the calling thread and need a context, so they run only while
 * the fragment is attached.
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
import java.util.Set;

/**
 * A fragment to display all the albums made on video.
 */
public class VideoBucketFragment extends Fragment {

    /**
     * Static, so it outlives this fragment; loadBucketVideos replaces its contents in place
     * instead of reassigning, so any reference to this list stays current.
     */
    public static List<String> videoPaths = new ArrayList<>(); //store absolute path of media file in this list

    private AlbumAdapter2 mAdapter;
    /**
     * Static and reassigned in every onCreateView, so it refers to the list in the most recently
     * created view.
     */
    private static RecyclerView recyclerView;
    /**
     * Parallel with bitmapList: entry i of each describes the same album, and both go to
     * AlbumAdapter2 by reference.
     */
    private List<String> bucketNames = new ArrayList<>(); //store bucket names aka albums in this list
    private List<String> bitmapList = new ArrayList<>(); //store the path of one video per album, used as its thumbnail
    /**
     * Holds one false flag per videoPaths entry, appended in the same order by loadBucketVideos.
     */
    public static List<Boolean> selectionStates = new ArrayList<>();

    /**
     * Column order matters: loadBucketNames reads index 0 as the bucket name and index 1 as the
     * file path.
     */
    private final String[] projection = {
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATA
    };

    /**
     * loadBucketVideos reads only index 1, the file path.
     */
    private final String[] videoProjection = {
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA
    };


    public interface OnItemClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View viewl, int postion);
    }


    /**
     * Turns raw touches into item clicks: a click fires for the child under the touch when the
     * gesture detector reports a single tap, and long presses are reported from the detector
     * callback; returning false never consumes events, so scrolling still works.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        private OnItemClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerItemClickListener(Context context, final RecyclerView recycleView, OnItemClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    View childView = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null && clickListener != null) {
                        clickListener.onItemLongClick(childView, recycleView.getChildAdapterPosition(childView));
                    }
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

            });

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector is called last in this condition, so it only receives events that land
            // on a child while a listener is set.
            if (childView != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onItemClick(childView, rv.getChildAdapterPosition(childView));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

    }

    /**
     * A tap loads that album's videos synchronously before starting OpenGallery with FROM set to
     * "Videos", so the static lists are already filled when the activity is started.
     */
    private void setupRecyclerView() {
        mAdapter = new AlbumAdapter2(bucketNames, bitmapList, getContext());
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        LinearLayoutManager llm2 = new LinearLayoutManager(getContext());
        llm2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                loadBucketVideos(bucketNames.get(position));
                Intent intent = new Intent(getContext(), OpenGallery.class);
                intent.putExtra("FROM", "Videos");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View viewl, int postion) {

            }
        }));

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears selectionStates, then walks the cursor from last to first over ascending DATE_ADDED
     * so paths come out newest first, keeping a repeated path once; rows added at times 1, 2, 3
     * yield paths 3, 2, 1.
     */
    public void loadBucketVideos(String bucketName) {
        selectionStates.clear();
        Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                videoProjection,
                "bucket_display_name =?",
                new String[]{bucketName},
                MediaStore.Video.Media.DATE_ADDED);


        List<String> tempDirList = new ArrayList<>(cursor.getCount());

        Set<String> albumSet = new HashSet<>();
        File file;

        if (cursor.moveToLast()) {
            do {
                // An interrupted thread stops the scan before videoPaths is replaced, so it keeps
                // the previous album; Thread.interrupted also clears the interrupt flag.
                if (Thread.interrupted()) {
                    return;
                }
                String path = cursor.getString(cursor.getColumnIndex(videoProjection[1]));
                file = new File(path);
                // Rows whose file no longer exists on disk are skipped, so the result can be
                // shorter than the cursor count.
                if (file.exists()) {
                    if (!albumSet.contains(path)) {
                        tempDirList.add(path);
                        albumSet.add(path);
                        selectionStates.add(false);
                    }
                }

            } while (cursor.moveToPrevious());
        }
        cursor.close();

        // Replaced only after the whole scan, and in place.
        videoPaths.clear();
        videoPaths.addAll(tempDirList);
    }

    /**
     * Uses the same newest-first walk over all videos; the first row met for each bucket name, its
     * newest existing video, supplies the thumbnail path, so a bucket with videos added at times 5
     * and 9 gets the path added at 9.
     */
    public void loadBucketNames() {
        Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Video.Media.DATE_ADDED);

        List<String> tempBucketList = new ArrayList<>(cursor.getCount());
        List<String> tempPathList = new ArrayList<>(cursor.getCount());
        Set<String> albumSet = new HashSet<>();
        File file;

        if (cursor.moveToLast()) {
            do {
                if (Thread.interrupted()) {
                    return;
                }
                String bucketName = cursor.getString(cursor.getColumnIndex(projection[0]));
                String path = cursor.getString(cursor.getColumnIndex(projection[1]));
                file = new File(path);

                if (file.exists()) {
                    if (!albumSet.contains(bucketName)) {
                        tempBucketList.add(bucketName);
                        tempPathList.add(path);
                        albumSet.add(bucketName);
                    }
                }

            } while (cursor.moveToPrevious());
        }
        cursor.close();
        // Cleared and refilled in place because the adapter holds these exact lists.
        bucketNames.clear();
        bitmapList.clear();
        bucketNames.addAll(tempBucketList);
        bitmapList.addAll(tempPathList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Albums are scanned here, before any view exists, so the adapter built in onCreateView
        // starts with data; the static videoPaths is emptied as well.
        bucketNames.clear();
        bitmapList.clear();
        videoPaths.clear();
        loadBucketNames();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video, container, false);
        // Assigned before setupRecyclerView, which works through this static field.
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        setupRecyclerView();
        return v;
    }
}
