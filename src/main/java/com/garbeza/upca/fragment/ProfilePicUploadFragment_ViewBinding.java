/*
 * Connects the profile photo fragment to its inflated layout. The constructor looks up each view
 * by id, casts it into the matching target field and attaches a debouncing listener that calls
 * skipFragmentClick; unbind undoes all of this.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfilePicUploadFragment_ViewBinding implements Unbinder {
  private ProfilePicUploadFragment target;

  private View skipView;

  public ProfilePicUploadFragment_ViewBinding(final ProfilePicUploadFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.album_art = Utils.findRequiredViewAsType(source, R.id.album_art, "field 'album_art'", CircleImageView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'skipFragmentClick'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.skipFragmentClick();
      }
    });
    target.addtext = Utils.findRequiredViewAsType(source, R.id.addtext, "field 'addtext'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfilePicUploadFragment target = this.target;
    // A second unbind call throws, since the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.album_art = null;
    target.addButton = null;
    target.skip = null;
    target.addtext = null;

    // Removes the listener so the skip view no longer holds a reference back to the fragment.
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
