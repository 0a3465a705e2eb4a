// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, never on Maven Central):
// plays a video through YouTube's web embed in a WebView. Own code written from the app's calls.
package com.google.android.youtube.player;

import android.app.Activity;

/** The activity a YouTubePlayerView lives in. */
public class YouTubeBaseActivity extends Activity {
}
