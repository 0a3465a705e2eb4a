/*
 * Wires a PitstopPostActivity to its layout through ButterKnife. The constructor resolves every
 * required id beneath source into an activity field. Ten of those views also get a debouncing
 * click listener that forwards to an activity method such as verififyData or addIntent. Each
 * clicked view is remembered in a private field, so unbind can strip its listener after nulling
 * all the activity fields. Construct once after inflation and unbind once, since a second call
 * throws.
 */
package com.garbeza.upca.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.garbeza.upca.helper.CutCopyPasteEditText;

import com.google.android.material.appbar.AppBarLayout;
import de.hdodenhof.circleimageview.CircleImageView;

public class PitstopPostActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; its null state is the guard against unbinding twice.
   */
  private PitstopPostActivity target;

  /**
   * viewPostText through viewHasTagLayout keep the ten clicked views, in the order they are bound,
   * and are used only by unbind to detach their listeners.
   */
  private View viewPostText;

  private View viewImageButton;

  private View viewIteamDelete;

  private View viewVideoButton;

  private View viewClosebutton;

  private View viewClosevideobutton;

  private View viewTagLayout;

  private View viewTagselectedfriend;

  private View viewHasTagImageLayout;

  private View viewHasTagLayout;

  /**
   * Every lookup here is required. A missing id, or a view of another class, throws
   * IllegalStateException quoting the field description, so the layout must declare all the ids
   * bound below.
   */
  public PitstopPostActivity_ViewBinding(final PitstopPostActivity target, View source) {
    this.target = target;

    View view;
    // Views that only fill a field use findRequiredViewAsType. Clickable ones go through
    // findRequiredView and castView, so the raw View can also be saved for unbind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // post_text is a TextView whose tap runs verififyData. The debounced listener drops other
    // debounced clicks until its re-enable has run on the main thread, so a double tap calls
    // verififyData once.
    view = Utils.findRequiredView(source, R.id.post_text, "field 'postText' and method 'verififyData'");
    target.postText = Utils.castView(view, R.id.post_text, "field 'postText'", TextView.class);
    viewPostText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verififyData();
      }
    });
    // The input is the app's CutCopyPasteEditText, so the view at write_some_thing_tv must be that
    // class.
    target.write_some_thing_tv = Utils.findRequiredViewAsType(source, R.id.write_some_thing_tv, "field 'write_some_thing_tv'", CutCopyPasteEditText.class);
    // The field circleImageView comes from the id write_some_user_pic_iv, and appbarlayout below
    // comes from the id appBarLayout; field and id names differ for these two.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.write_some_user_pic_iv, "field 'circleImageView'", CircleImageView.class);
    target.write_some_user_name_tv = Utils.findRequiredViewAsType(source, R.id.write_some_user_name_tv, "field 'write_some_user_name_tv'", TextView.class);
    target.hasTagText = Utils.findRequiredViewAsType(source, R.id.hasTagText, "field 'hasTagText'", TextView.class);
    target.drop_post = Utils.findRequiredViewAsType(source, R.id.drop_post, "field 'drop_post'", LinearLayout.class);
    target.image_post = Utils.findRequiredViewAsType(source, R.id.image_post, "field 'image_post'", ImageView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appbarlayout'", AppBarLayout.class);
    target.pitstopView = Utils.findRequiredViewAsType(source, R.id.pitstopview, "field 'pitstopView'", RelativeLayout.class);
    // title and description are TextViews bound without handlers.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.pitstop_post_navigation = Utils.findRequiredViewAsType(source, R.id.pitstop_post_navigation, "field 'pitstop_post_navigation'", RelativeLayout.class);
    // imageButton is a LinearLayout, not a Button, and its tap calls addIntent.
    view = Utils.findRequiredView(source, R.id.imageButton, "field 'imageButton' and method 'addIntent'");
    target.imageButton = Utils.castView(view, R.id.imageButton, "field 'imageButton'", LinearLayout.class);
    viewImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addIntent();
      }
    });
    // cameraButton is bound without a click handler, unlike imageButton and videoButton.
    target.cameraButton = Utils.findRequiredViewAsType(source, R.id.cameraButton, "field 'cameraButton'", Button.class);
    // Six containers follow: oneImage is a RelativeLayout, and twoImage through sixImage are
    // LinearLayouts. A cast fails if the layout's class differs.
    target.oneImage = Utils.findRequiredViewAsType(source, R.id.oneImage, "field 'oneImage'", RelativeLayout.class);
    target.twoImage = Utils.findRequiredViewAsType(source, R.id.twoImage, "field 'twoImage'", LinearLayout.class);
    target.threeImage = Utils.findRequiredViewAsType(source, R.id.threeImage, "field 'threeImage'", LinearLayout.class);
    target.fourImage = Utils.findRequiredViewAsType(source, R.id.fourImage, "field 'fourImage'", LinearLayout.class);
    target.fiveImage = Utils.findRequiredViewAsType(source, R.id.fiveImage, "field 'fiveImage'", LinearLayout.class);
    target.sixImage = Utils.findRequiredViewAsType(source, R.id.sixImage, "field 'sixImage'", LinearLayout.class);
    // Twenty ImageView slots, imageView and then imageView2 to imageView20, are bound in order;
    // all twenty ids are required.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
    target.imageView8 = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'imageView8'", ImageView.class);
    target.imageView9 = Utils.findRequiredViewAsType(source, R.id.imageView9, "field 'imageView9'", ImageView.class);
    target.imageView10 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imageView10'", ImageView.class);
    target.imageView11 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imageView11'", ImageView.class);
    target.imageView12 = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imageView12'", ImageView.class);
    target.imageView13 = Utils.findRequiredViewAsType(source, R.id.imageView13, "field 'imageView13'", ImageView.class);
    target.imageView14 = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'imageView14'", ImageView.class);
    target.imageView15 = Utils.findRequiredViewAsType(source, R.id.imageView15, "field 'imageView15'", ImageView.class);
    target.imageView16 = Utils.findRequiredViewAsType(source, R.id.imageView16, "field 'imageView16'", ImageView.class);
    target.imageView17 = Utils.findRequiredViewAsType(source, R.id.imageView17, "field 'imageView17'", ImageView.class);
    target.imageView18 = Utils.findRequiredViewAsType(source, R.id.imageView18, "field 'imageView18'", ImageView.class);
    target.imageView19 = Utils.findRequiredViewAsType(source, R.id.imageView19, "field 'imageView19'", ImageView.class);
    target.imageView20 = Utils.findRequiredViewAsType(source, R.id.imageView20, "field 'imageView20'", ImageView.class);
    target.videoRelative = Utils.findRequiredViewAsType(source, R.id.videoRelative, "field 'videoRelative'", RelativeLayout.class);
    target.imagevideoView = Utils.findRequiredViewAsType(source, R.id.imagevideoView, "field 'imagevideoView'", ImageView.class);
    // The id is iteamDelete, but the field is itemRelative and the handler is itemDeleteActivity;
    // the view is saved as viewIteamDelete.
    view = Utils.findRequiredView(source, R.id.iteamDelete, "field 'itemRelative' and method 'itemDeleteActivity'");
    target.itemRelative = Utils.castView(view, R.id.iteamDelete, "field 'itemRelative'", RelativeLayout.class);
    viewIteamDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemDeleteActivity();
      }
    });
    // Likewise, the id itemLiner fills the field itemLinear.
    target.itemLinear = Utils.findRequiredViewAsType(source, R.id.itemLiner, "field 'itemLinear'", LinearLayout.class);
    // The field, the handler and the id all share the name videoButton; the handler is an activity
    // method, not the field.
    view = Utils.findRequiredView(source, R.id.videoButton, "field 'videoButton' and method 'videoButton'");
    target.videoButton = Utils.castView(view, R.id.videoButton, "field 'videoButton'", LinearLayout.class);
    viewVideoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoButton();
      }
    });
    // editButton comes from the lowercase id editbutton and gets no listener here.
    target.editButton = Utils.findRequiredViewAsType(source, R.id.editbutton, "field 'editButton'", LinearLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBackground, "field 'relativeBackground'", RelativeLayout.class);
    // photoCount and relativeCount are bound as fields only.
    target.photoCount = Utils.findRequiredViewAsType(source, R.id.photoCount, "field 'photoCount'", TextView.class);
    target.relativeCount = Utils.findRequiredViewAsType(source, R.id.relativeCount, "field 'relativeCount'", RelativeLayout.class);
    // The two close buttons are ImageViews whose handlers are named after their fields,
    // closeButton and closeVideoButton.
    view = Utils.findRequiredView(source, R.id.closebutton, "field 'closeButton' and method 'closeButton'");
    target.closeButton = Utils.castView(view, R.id.closebutton, "field 'closeButton'", ImageView.class);
    viewClosebutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.closevideobutton, "field 'closeVideoButton' and method 'closeVideoButton'");
    target.closeVideoButton = Utils.castView(view, R.id.closevideobutton, "field 'closeVideoButton'", ImageView.class);
    viewClosevideobutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeVideoButton();
      }
    });
    // Tag taps: tag_layout goes to friendTagClick, and tagselectedfriend, a TextView, goes to
    // tagSelectedFriend.
    view = Utils.findRequiredView(source, R.id.tag_layout, "field 'tagLayout' and method 'friendTagClick'");
    target.tagLayout = Utils.castView(view, R.id.tag_layout, "field 'tagLayout'", RelativeLayout.class);
    viewTagLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friendTagClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tagselectedfriend, "field 'tagselectedfriend' and method 'tagSelectedFriend'");
    target.tagselectedfriend = Utils.castView(view, R.id.tagselectedfriend, "field 'tagselectedfriend'", TextView.class);
    viewTagselectedfriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tagSelectedFriend();
      }
    });
    target.taging = Utils.findRequiredViewAsType(source, R.id.taging, "field 'taging'", ImageView.class);
    // The two hashtag views use the ids hasTagImageLayout and hasTagLayout but the fields
    // hastagImageLayout and hastagLayout; the second one calls hashTahClick.
    view = Utils.findRequiredView(source, R.id.hasTagImageLayout, "field 'hastagImageLayout' and method 'hastagImageLayoutClick'");
    target.hastagImageLayout = Utils.castView(view, R.id.hasTagImageLayout, "field 'hastagImageLayout'", RelativeLayout.class);
    viewHasTagImageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hastagImageLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hasTagLayout, "field 'hastagLayout' and method 'hashTahClick'");
    target.hastagLayout = Utils.castView(view, R.id.hasTagLayout, "field 'hastagLayout'", RelativeLayout.class);
    viewHasTagLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hashTahClick();
      }
    });
    // tagText is bound as a field only, like hasTagText and taging above.
    target.tagText = Utils.findRequiredViewAsType(source, R.id.tagText, "field 'tagText'", TextView.class);
  }

  /**
   * Reverses the constructor. Every activity field is set to null, and the ten listeners, each
   * capturing target, are removed so the activity is no longer referenced from its views.
   */
  @Override
  public void unbind() {
    PitstopPostActivity target = this.target;
    // A second unbind sees the null that the first call set on the next line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's bound fields are null, so activity code must not use them
    // after unbind.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.postText = null;
    target.write_some_thing_tv = null;
    target.circleImageView = null;
    target.write_some_user_name_tv = null;
    target.hasTagText = null;
    target.drop_post = null;
    target.image_post = null;
    target.appbarlayout = null;
    target.pitstopView = null;
    target.title = null;
    target.description = null;
    target.pitstop_post_navigation = null;
    target.imageButton = null;
    target.cameraButton = null;
    target.oneImage = null;
    target.twoImage = null;
    target.threeImage = null;
    target.fourImage = null;
    target.fiveImage = null;
    target.sixImage = null;
    target.imageView = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
    target.imageView6 = null;
    target.imageView7 = null;
    target.imageView8 = null;
    target.imageView9 = null;
    target.imageView10 = null;
    target.imageView11 = null;
    target.imageView12 = null;
    target.imageView13 = null;
    target.imageView14 = null;
    target.imageView15 = null;
    target.imageView16 = null;
    target.imageView17 = null;
    target.imageView18 = null;
    target.imageView19 = null;
    target.imageView20 = null;
    target.videoRelative = null;
    target.imagevideoView = null;
    target.itemRelative = null;
    target.itemLinear = null;
    target.videoButton = null;
    target.editButton = null;
    target.relativeBackground = null;
    target.photoCount = null;
    target.relativeCount = null;
    target.closeButton = null;
    target.closeVideoButton = null;
    target.tagLayout = null;
    target.tagselectedfriend = null;
    target.taging = null;
    target.hastagImageLayout = null;
    target.hastagLayout = null;
    target.tagText = null;

    // Listeners come off through the saved views because the activity's fields were just nulled;
    // each saved reference is then dropped as well.
    viewPostText.setOnClickListener(null);
    viewPostText = null;
    viewImageButton.setOnClickListener(null);
    viewImageButton = null;
    viewIteamDelete.setOnClickListener(null);
    viewIteamDelete = null;
    viewVideoButton.setOnClickListener(null);
    viewVideoButton = null;
    viewClosebutton.setOnClickListener(null);
    viewClosebutton = null;
    viewClosevideobutton.setOnClickListener(null);
    viewClosevideobutton = null;
    viewTagLayout.setOnClickListener(null);
    viewTagLayout = null;
    viewTagselectedfriend.setOnClickListener(null);
    viewTagselectedfriend = null;
    viewHasTagImageLayout.setOnClickListener(null);
    viewHasTagImageLayout = null;
    viewHasTagLayout.setOnClickListener(null);
    viewHasTagLayout = null;
  }
}
