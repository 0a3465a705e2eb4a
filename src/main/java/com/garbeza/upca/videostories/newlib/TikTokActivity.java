/*
 * Hosts a vertical RecyclerView that snaps to one page at a time, filled from the single item read
 * out of the launching Intent. The activity passes itself to VideoStoryAdapter for three of its
 * arguments. Its public methods change the window: getShareBitmap renders the current view tree,
 * and openFullScreen and onRootViewClicked set and clear the fullscreen flag together with showing
 * or hiding the action bar.
 */
package com.garbeza.upca.videostories.newlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.model.response.explore.ExploreItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen video story opened from the explore lists with the item as the "postdata" extra:
 * one page per story in a vertical pager. The adapter asks it for a picture of the screen to
 * share, to go full screen, and (a tap on the video) to leave full screen.
 */
public class TikTokActivity extends AppCompatActivity implements VideoStoryListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tik_tok);
        List<ExploreItem> stories = new ArrayList<>();
        ExploreItem item = (ExploreItem) getIntent().getSerializableExtra("postdata");
        // A missing extra gives an empty list, so the pager shows no page instead of failing.
        if (item != null) stories.add(item);
        RecyclerView recyclerView = findViewById(R.id.tiktok_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new VideoStoryAdapter(stories, this, this, this));
    }

    /** What is on screen now, as a bitmap for sharing. */
    public Bitmap getShareBitmap() {
        View root = getWindow().getDecorView().getRootView();
        // createBitmap rejects a zero width or height, which the root view has before its first
        // layout, so the floor of 1 yields a 1x1 image in that case. At 1080x2340 the ARGB_8888
        // bitmap takes 10,108,800 bytes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void openFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getSupportActionBar is null when the theme has no action bar, hence the check.
        if (getSupportActionBar() != null) getSupportActionBar().hide();
    }

    public void onRootViewClicked() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) getSupportActionBar().show();
    }
}
