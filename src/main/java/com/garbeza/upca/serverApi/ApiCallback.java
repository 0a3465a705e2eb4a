package com.garbeza.upca.serverApi;

import com.android.volley.VolleyError;

/**
 * Receives the progress of a ServerRequest under the tag the request was sent with.
 * Implementers name each callback in one of several ways; every name of one step hands on to the
 * next, so the one an implementer overrides is the one called.
 * Start: onRequestStarted, onRequestStart, onRequestComplete, onRequestFinished, onServerMessage.
 * Answer: onRequestSuccess, onRequestSucceeded, onResponse, onSuccess.
 * Failure: onRequestError, onRequestFailed, onError.
 */
public interface ApiCallback {

    default void onRequestStarted(String tag) {
        onRequestStart(tag);
    }

    default void onRequestStart(String tag) {
        onRequestComplete(tag);
    }

    default void onRequestComplete(String tag) {
        onRequestFinished(tag);
    }

    default void onRequestFinished(String tag) {
        onServerMessage(tag);
    }

    default void onServerMessage(String tag) {
    }

    /** response is the answer parsed into the model class the tag is read as. */
    default void onRequestSuccess(String tag, Object response) {
        onRequestSucceeded(tag, response);
    }

    default void onRequestSucceeded(String tag, Object response) {
        onResponse(tag, response);
    }

    default void onResponse(String tag, Object response) {
        onSuccess(tag, response);
    }

    default void onSuccess(String tag, Object response) {
    }

    /** serverAnswered is true when the server answered with an error status. */
    default void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        onRequestFailed(tag, error, serverAnswered);
    }

    default void onRequestFailed(String tag, VolleyError error, boolean serverAnswered) {
        onError(tag, error, serverAnswered);
    }

    default void onError(String tag, VolleyError error, boolean serverAnswered) {
    }
}
