/*
 * Finds the three views of VideoPlayerDialog in the inflated layout, assigns them to its fields
 * and routes clicks on the skip view to closedialog. unbind reverses this once, clearing the
 * fields and the click listener.
 */
package com.garbeza.upca.DialogActivity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class VideoPlayerDialog_ViewBinding implements Unbinder {
  private VideoPlayerDialog target;

  /**
   * Holds the skip view so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view7f0a0c55;

  public VideoPlayerDialog_ViewBinding(VideoPlayerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.skip_video, "field 'skip_video' and method 'closedialog'");
    target.skip_video = Utils.castView(view, R.id.skip_video, "field 'skip_video'", AppCompatTextView.class);
    view7f0a0c55 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls closedialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closedialog();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerDialog target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_view = null;
    target.progress_bar = null;
    target.skip_video = null;

    view7f0a0c55.setOnClickListener(null);
    view7f0a0c55 = null;
  }
}
