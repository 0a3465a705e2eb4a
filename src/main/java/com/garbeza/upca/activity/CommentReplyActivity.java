/*
 * Shows the reply screen for one comment. onCreate reads the serialized CommentItem from the
 * "data" extra, sets up a toolbar titled "Reply" with a back arrow, and then puts a
 * CommentReplyFragment built from that comment into the container. The toolbar arrow and the home
 * menu item both close the activity.
 */
package com.garbeza.upca.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garbeza.upca.R;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.fragment.CommentReplyFragment;

public class CommentReplyActivity extends AppCompatActivity {
    Toolbar toolbar;
    FeedResponse.CommentPage.CommentItem commentData;

    public void showReplyFragment() {
        // commentData has to be read from the intent before this runs. If the extra was absent,
        // the fragment is created with null.
        CommentReplyFragment fragment = CommentReplyFragment.newInstance(commentData);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, fragment, "COMMENT_REPLY");
        ft.commit();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commentreplyactivity);

        Intent startingIntent = getIntent();

        if(startingIntent != null) {
            // getSerializableExtra returns null when "data" is missing, and the cast passes that
            // null through.
            commentData = (FeedResponse.CommentPage.CommentItem) startingIntent.getSerializableExtra("data");
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set before setSupportActionBar, and the title display is turned on, so
        // "Reply" appears in the action bar.
        toolbar.setTitle("Reply");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        toolbar.setNavigationOnClickListener((view) -> {
            onBackPressed();
        });

        showReplyFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home item finishes the activity and still passes the item to the superclass.
        if (id == android.R.id.home) {
            finish();

        }
        return super.onOptionsItemSelected(item);
    }
}
