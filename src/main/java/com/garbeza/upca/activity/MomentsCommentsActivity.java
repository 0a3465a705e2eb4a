/*
 * Shows the moments comments layout and adds no behavior of its own.
 */
package com.garbeza.upca.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garbeza.upca.R;

public class MomentsCommentsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moments_comments);
    }
}
