/*
 * Activity that implements ApiCallback, but all three callbacks have empty bodies, so every
 * request event is ignored.
 */
package com.garbeza.upca.activity;

import com.android.volley.VolleyError;
import com.garbeza.upca.serverApi.ApiCallback;

public class CommentHashTagSportsActivity extends BaseActivity implements ApiCallback {

    @Override
    public void onRequestStarted(String tag) {

    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

    }

    @Override
    public void onRequestSuccess(String tag, Object response) {

    }
}
