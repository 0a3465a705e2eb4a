/*
 * Every method has an empty default, so an implementer overrides only the stages it needs and the
 * rest are ignored.
 */
package com.garbeza.upca.serverApi;

import com.android.volley.VolleyError;

/**
 * Receives the progress of a ServerRequest under the tag the request was sent with:
 * onRequestStarted when it is sent, then onRequestSuccess with the answer or onRequestError.
 */
public interface ApiCallback {

    /**
     * The tag lets one callback tell several requests apart.
     */
    default void onRequestStarted(String tag) {
    }

    /** response is the answer parsed into the model class the tag is read as. */
    default void onRequestSuccess(String tag, Object response) {
    }

    /** serverAnswered is true when the server answered with an error status. */
    default void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
    }
}
