/*
 * Shows a full-screen dialog that plays a video from a URL passed in its arguments. newInstance
 * stores the URL in a bundle, and onActivityCreated reads it back, starts loading through
 * playVideo, then attaches the prepared and completion listeners. The progress bar stays visible
 * until the player reports a video size. The dialog closes itself when playback completes or when
 * the skip view is clicked. The views come from ButterKnife binding in onCreateView, so they must
 * exist before onActivityCreated runs.
 */
package com.garbeza.upca.DialogActivity;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbeza.upca.R;

public class VideoPlayerDialog extends DialogFragment {
    String videoUrl;
    @BindView(R.id.video_view)
    VideoView video_view;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    private Uri mUri;
    @BindView(R.id.skip_video)
    AppCompatTextView skip_video;

    /**
     * The URL travels through the fragment arguments under the key "video_url", which
     * onActivityCreated reads with getString, so the two keys must stay identical.
     */
    public static VideoPlayerDialog newInstance(String videoUrl) {
        VideoPlayerDialog showResultDialog = new VideoPlayerDialog();


        Bundle bundle = new Bundle();
        bundle.putSerializable("video_url", videoUrl);
        showResultDialog.setArguments(bundle);
        return showResultDialog;
    }

    private void setUpCompletionListener() {
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                dismiss();
            }
        });
    }

    /**
     * Shows the progress bar before the listener is set, so it is visible while the video
     * prepares.
     */
    private void setUpPreparedListener() {
        progress_bar.setVisibility(View.VISIBLE);
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        // The progress bar is hidden only once the player reports the video's
                        // width and height, not when preparation finishes, and playback is started
                        // again at that point.
                        progress_bar.setVisibility(View.GONE);
                        mp.start();
                    }
                });
            }
        });
    }


    void playVideo(String videoUrl) {
        mUri = Uri.parse(videoUrl);
        // With no media controller there are no on-screen playback controls, so the skip view is
        // the only way to leave before the video ends.
        video_view.setMediaController(null);
        video_view.setVideoURI(mUri);
        // Places the video's surface above the content of its window.
        video_view.setZOrderOnTop(true);
        video_view.start();
    }

    @OnClick(R.id.skip_video)
    public void closedialog(){
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, videoUrl keeps its previous value and that value is passed to
        // playVideo unchanged.
        if (getArguments() != null) {
            videoUrl = getArguments().getString("video_url");
        }
        // Playback is started first, and the prepared and completion listeners are attached right
        // after it.
        playVideo(videoUrl);
        setUpPreparedListener();
        setUpCompletionListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen style pairs with onStart, which stretches the dialog window to
        // MATCH_PARENT in both directions.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates with the activity's inflater rather than the one passed in; container only
        // supplies layout parameters, because the fragment attaches the view itself.
        View v = getActivity().getLayoutInflater().inflate(R.layout.video_play_dialog, container, false);
        // Fills the annotated fields and wires the skip click through
        // VideoPlayerDialog_ViewBinding; the returned Unbinder is not kept.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The size is set in onStart because the dialog's window exists by then; getDialog is
            // null when the fragment is not shown as a dialog, and the check skips that case.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
