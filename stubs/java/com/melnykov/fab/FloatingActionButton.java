/*
 * Stands in for com.melnykov:floatingactionbutton, whose served build takes the old support-library
 * RecyclerView; this one is written from the app's calls: a round action button that hides while a list
 * scrolls down and comes back when it scrolls up.
 */
package com.melnykov.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Gone at once; the library slides the button off screen with an animation.
        setVisibility(View.GONE);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0) hide();
                else if (dy < 0) show();
            }
        });
    }
}
